/*
 * Shows downloads as two tabbed pages, backed by LoadingFragment and LoadedFragment, in a
 * ViewPager linked to a TabLayout. onCreate sets the layout, binds the views and sets the toolbar
 * title. onStart then installs a fresh pager adapter, which hands out each page's fragment through
 * that fragment class's getInstance.
 */
package com.yn.mini.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.view.fragment.BaseFragment;
import com.yn.mini.view.fragment.download.LoadedFragment;
import com.yn.mini.view.fragment.download.LoadingFragment;

public class DownloadActivity extends BaseActivity {

    @BindView(R.id.vp_content) ViewPager mViewPager;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;

    private DownLoadAdapter mDownLoadAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_load);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.download);
    }

    @Override
    protected void onStart() {
        // A new adapter is built on every start, and the tabs are relinked to the pager so their
        // labels come from getPageTitle.
        mDownLoadAdapter = new DownLoadAdapter(getFragmentManager());
        mViewPager.setAdapter(mDownLoadAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        super.onStart();
    }

    private class DownLoadAdapter extends FragmentPagerAdapter{


        /**
         * Tab titles. Their count sets both the page count and the size of mFragments.
         */
        private String[] titles = {"正在下载","下载完成"};
        public BaseFragment[] mFragments = new BaseFragment[titles.length];

        public DownLoadAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            // Only positions 0 and 1 occur, because getCount returns titles.length. mFragments
            // keeps the fragment last returned for each position.
            switch (position) {
                case 0:
                    mFragments[position] = LoadingFragment.getInstance();
                    break;
                case 1:
                    mFragments[position] = LoadedFragment.getInstance();
                    break;
            }
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }


        @Override
        public @Nullable
        CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
