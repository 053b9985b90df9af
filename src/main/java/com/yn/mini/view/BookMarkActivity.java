/*
 * Hosts pages in a view pager driven by BookMarkAdapter, with page 0 cast to BookMarkFragment, and
 * opens on the page chosen by the intent's TYPE extra. When the bookmark list returns RESULT_OK,
 * its zxUrl is passed on as this activity's own result and the activity closes. Result code 1
 * instead ends editing on page 0. The back key and goBack end bookmark editing first if it is
 * active, and only otherwise return to the previous activity. Page views are reported to
 * MobclickAgent under one fixed page name.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.adapter.BookMarkAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.util.LogUtils;
import com.yn.mini.view.fragment.BookMarkFragment;
import com.yn.mini.widget.MiniViewPager;

/**
 * 功能：书签和历史
 */
public class BookMarkActivity extends BaseActivity {
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.viewPager) MiniViewPager mViewPager;

    private BookMarkAdapter mAdapter;

    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_mark);
        ButterKnife.bind(this);
        initToolbar();
        initViewPage();
    }

    @OnClick(R.id.back) public void back() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for BookMarkFragment's request code are handled; any other request code is
        // ignored here.
        if (requestCode == BookMarkFragment.REQUEST_CODE_BOOK_MARK_LIST) {
            if (resultCode == Activity.RESULT_OK) {
                // BrowserActivity is not started here. The intent only carries zxUrl back to
                // whoever started this activity for a result.
                Intent intent = new Intent(this,BrowserActivity.class);
                intent.putExtra("zxUrl",data.getStringExtra("zxUrl"));
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else if (resultCode == 1) {
                ((BookMarkFragment) mAdapter.getItem(0)).finishEditing();
            }
        }
    }

    private void initViewPage() {
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabTextColors(ThemeUtils.getColorById(this, R.color.theme_color_primary_light),
            ThemeUtils.getColorById(this, R.color.theme_color_primary));
        // The adapter is set before the TYPE switch, so the pages exist when setCurrentItem
        // selects one.
        mAdapter = new BookMarkAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(mAdapter);
        if (getIntent() != null) {
            // TYPE 1 selects page 0 and TYPE 2 selects page 1. A missing extra (0) or any other
            // value leaves the pager on its default page.
            switch (getIntent().getIntExtra("TYPE", 0)) {
                case 1:
                    mViewPager.setCurrentItem(0);
                    break;
                case 2:
                    mViewPager.setCurrentItem(1);
                    break;
            }
        }
    }

    private void initToolbar() {
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
    }

    public void clearHistory() {
        // Deletes every history row in one call.
        MiniApp.getInstance().getDaoSession().getHistoryDao().deleteAll();
    }

    @Override public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("书签/历史");
        LogUtils.log("MobclickAgent 书签/历史开始");
    }

    @Override public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("书签/历史");
        LogUtils.log("MobclickAgent 书签/历史结束");
    }

    /**
     * No items are added to the menu, so the action bar shows no menu entries.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    /**
     * Back goes to goBack instead of the default back handling, and the method returns false for
     * every key.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
        }
        return false;
    }

    public void goBack() {
        // getItem(0) is cast to BookMarkFragment, so the adapter's first page must be that
        // fragment type.
        BookMarkFragment bookMarkFragment = ((BookMarkFragment) mAdapter.getItem(0));
        if (bookMarkFragment.isEditing()) {
            bookMarkFragment.finishEditing();
        } else {
            IntentUtils.popPreviousActivity(this);
        }
    }
}
