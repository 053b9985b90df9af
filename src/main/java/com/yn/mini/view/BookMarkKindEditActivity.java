/*
 * Edits a single bookmark passed as a parcelable under Constant.KEY_OBJECT. EditBookMarkController
 * builds the edit form, which is added into ll_main. The finish button writes the edited bookmark
 * back through the bookmark DAO and returns to the previous page through
 * IntentUtils.popPreviousActivityWithResult.
 */
package com.yn.mini.view;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.db.BookMarkDao;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;

/**
 *显示单个书签的编辑页面
 */
public class BookMarkKindEditActivity extends BaseActivity {
    EditBookMarkController mEditBookMarkController;
    private BookMark mBookMark;

    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark_kind_edit);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.edit);
        mSave.setText(getText(R.string.finish));
        mSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the form's current values when finish is pressed. This relies on the
                // controller having been created in onCreate.
                BookMark bookMarkEdited = (BookMark) mEditBookMarkController.getBookMarkEdited();
                BookMarkDao bookMarkDao = MiniApp.getInstance().getDaoSession().getBookMarkDao();
                bookMarkDao.update(bookMarkEdited);
                IntentUtils.popPreviousActivityWithResult(BookMarkKindEditActivity.this);
            }
        });

        // The bookmark must arrive under Constant.KEY_OBJECT; the caller supplies it when starting
        // this page.
        mBookMark = getIntent().getParcelableExtra(Constant.KEY_OBJECT);
        mEditBookMarkController = new EditBookMarkController(this);
        // setData runs before the content view is added. The classify section's edit bar is hidden
        // on this page.
        mEditBookMarkController
                .setData(mBookMark)
                .getClassifyBookMarkController()
                .hideEditBar();
        ll_main.addView(mEditBookMarkController.getContentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The finish button is made visible on every resume, not only once in onCreate.
        mSave.setVisibility(View.VISIBLE);
    }
}
