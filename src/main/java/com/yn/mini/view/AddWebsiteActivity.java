/*
 * Creates or edits a bookmark from a title and URL form. onCreate reads an optional title, URL and
 * id from the launching intent and fills the two fields with them. The toolbar save button inserts
 * a new bookmark when the id is 0 and otherwise updates the bookmark with that id. After saving,
 * it finishes, posts an EditTabIteratorEvent on the shared bus and shows a toast. Page start and
 * end are reported to MobclickAgent from onResume and onPause.
 */
package com.yn.mini.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.event.EditTabIteratorEvent;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.util.BusProvider;

public class AddWebsiteActivity extends BaseActivity {

    private String mTitle;
    private String mUrl;
    /**
     * Id of the bookmark being edited. It stays 0, the default when the intent has no "website_id"
     * extra, and 0 selects insert instead of update.
     */
    private long mId;
    @BindView(R.id.websiteUrl) EditText mWebsiteUrl;
    @BindView(R.id.websiteTitle) EditText mWebsiteTitle;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_website);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mTitle = getIntent().getStringExtra("website_title");
            mUrl = getIntent().getStringExtra("website_url");
            mId = getIntent().getLongExtra("website_id", 0);
        } //需要添加的标题和网址
        initToolbar();
        mWebsiteTitle.setText(mTitle);
        mWebsiteUrl.setText(mUrl);
    }

    private void initToolbar() {
        setToolbarTitle(R.string.addWebsite);
        // mSave comes from BaseActivity; if it is null, this screen has no save action at all.
        if (mSave != null) {
            mSave.setVisibility(View.VISIBLE);
            mSave.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    //save
                    String title = mWebsiteTitle.getText().toString().trim();
                    String url = mWebsiteUrl.getText().toString().trim();
                    // Both trimmed fields must be non-empty. If either is blank, nothing is
                    // written and the title-required toast is shown, even when only the URL is
                    // missing.
                    if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {
                        if (mId == 0) {
                            // New bookmarks take the current time in milliseconds as their id,
                            // which is nonzero. When that id is later passed back as "website_id",
                            // the update branch runs.
                            BookMark bookMark =
                                new BookMark(System.currentTimeMillis(), title, url);
                            MiniApp.getInstance()
                                .getDaoSession()
                                .getBookMarkDao()
                                .insert(bookMark);
                        } else {
                            // The row with this id gets the new title and URL.
                            BookMark bookMark = new BookMark(mId, title, url);
                            MiniApp.getInstance()
                                .getDaoSession()
                                .getBookMarkDao()
                                .update(bookMark);
                        }
                        finish();
                        // Posted after the database write, so subscribers to this event see the
                        // saved row.
                        BusProvider.getInstance().post(new EditTabIteratorEvent());
                        Toast.makeText(AddWebsiteActivity.this, "保存成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(AddWebsiteActivity.this, "标题不能为空", Toast.LENGTH_LONG).show();
                    }
                }
            });
        }
    }

    /**
     * The clear button empties only the title field and leaves the URL unchanged.
     */
    @OnClick(R.id.clear) public void onViewClicked() {
        mWebsiteTitle.setText("");
    }

    @Override protected void onResume() {
        super.onResume();
        // Pairs with onPageEnd in onPause, using the class's simple name as the page name.
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }
}
