/*
 * Supplies a view pager with two fixed pages, a collection page and a history page. Each page is
 * backed by a fragment created once along with the adapter, and its title comes from a parallel
 * array.
 */
package com.yn.mini.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.yn.mini.view.fragment.BookMarkFragment;
import com.yn.mini.view.fragment.BookMarkHistoryFragment;

/**
 * 书签适配器
 */
public class BookMarkAdapter extends FragmentPagerAdapter {
    /**
     * Titles match mFragments by index, so both arrays must keep the same order; getCount uses
     * only the fragment array's length.
     */
    private String[] mTitles = {"收藏", "历史"};
    private Fragment[] mFragments = {
            new BookMarkFragment(),
            new BookMarkHistoryFragment()
    };

    public BookMarkAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments[position];
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }
}
