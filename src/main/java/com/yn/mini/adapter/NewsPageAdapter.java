/*
 * Pages prebuilt fragments in a ViewPager, adding each one on first display and afterwards
 * detaching and reattaching it instead of removing it. All changes from one update pass go into a
 * single FragmentTransaction that finishUpdate commits. Titles come from the channel list at the
 * same index, while getCount follows the fragment list, so both lists must match in length and
 * order.
 */
package com.yn.mini.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.yn.mini.model.news.NewsChannel;
import com.yn.mini.view.fragment.BaseFragment;

import java.util.List;

/**
 * 新闻频道的ViewPager适配器：每个频道一个NewsListFragment，标题是频道名
 */
public class NewsPageAdapter extends PagerAdapter {
    private FragmentManager mFragmentManager;
    private List<BaseFragment> mFragments;
    private List<NewsChannel> mChannels;
    /**
     * Opened lazily by instantiateItem or destroyItem and committed and cleared in finishUpdate.
     */
    private FragmentTransaction mTransaction;

    public NewsPageAdapter(FragmentManager fm, List<BaseFragment> fragments, List<NewsChannel> channels) {
        mFragmentManager = fm;
        mFragments = fragments;
        mChannels = channels;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mChannels.get(position).getName();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mTransaction == null) {
            mTransaction = mFragmentManager.beginTransaction();
        }
        Fragment fragment = mFragments.get(position);
        // A fragment added earlier and since detached is attached again, which recreates its view;
        // on first use it is added into the container by id, so the container needs an id.
        if (fragment.isAdded()) {
            mTransaction.attach(fragment);
        } else {
            mTransaction.add(container.getId(), fragment);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (mTransaction == null) {
            mTransaction = mFragmentManager.beginTransaction();
        }
        // Detaching destroys the fragment's view but keeps the instance and its state in the
        // manager, so a later attach can restore it.
        mTransaction.detach((Fragment) object);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (mTransaction != null) {
            // commitAllowingStateLoss lets the commit run even after the activity saved its state,
            // at the cost of losing these changes if that state is restored.
            mTransaction.commitAllowingStateLoss();
            mTransaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // A page view belongs to a fragment when it is that fragment's root view.
        return ((Fragment) object).getView() == view;
    }
}
