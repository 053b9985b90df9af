/*
 * A base fragment that inflates the layout from layoutId() without attaching it to the container.
 * It binds ButterKnife fields and handlers to that view, then calls init(), so subclasses can use
 * bound views inside init(). The binding lasts from onCreateView until onDestroyView unbinds it.
 */
package com.yn.mini.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yn.mini.view.fragment.BaseFragment;

/**
 * 资讯列表Fragment基类：加载layoutId()的布局、绑定控件后调用init()
 */
public abstract class BaseNewsFragment extends BaseFragment {
    protected Activity mActivity;
    private Unbinder mUnbinder;

    protected abstract int layoutId();

    protected abstract void init();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored on attach, so subclasses have the host activity even before a view exists.
        mActivity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(layoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
            // Nulled so that a later onDestroyView with no new binding skips the unbind.
            mUnbinder = null;
        }
    }
}
