/*
 * Fragment base that requires a presenter and detaches it from its view in onDestroy, before the
 * superclass teardown. A null presenter is skipped.
 */
package com.yn.mini.view.fragment;

import android.app.Fragment;

import com.yn.mini.mvp.presenters.BasePresenter;

/**
 * 带Presenter的Fragment，销毁时解除Presenter与页面的关联
 */
public abstract class BaseFragment extends Fragment {

    public abstract BasePresenter getPresenter();

    @Override
    public void onDestroy() {
        if (getPresenter() != null) {
            getPresenter().detachView();
        }
        super.onDestroy();
    }
}
