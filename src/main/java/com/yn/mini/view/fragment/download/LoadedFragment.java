/*
 * Holds the download screen's page for finished downloads. It inflates and binds its layout in
 * onCreateView, then creates its presenter in onViewCreated.
 */
package com.yn.mini.view.fragment.download;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.LoadedPresenter;
import com.yn.mini.mvp.views.LoadedView;
import com.yn.mini.view.fragment.BaseFragment;

public class LoadedFragment extends BaseFragment implements LoadedView {

    private LoadedPresenter mLoadedPresenter;

    public LoadedFragment() {
    }

    public static LoadedFragment getInstance() {
        return new LoadedFragment();
    }

    /**
     * Binding happens here, before onViewCreated, so bound fields are set by the time the
     * presenter is built.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_loaded, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mLoadedPresenter = new LoadedPresenter(this);
    }

    /**
     * Returns null until onViewCreated has created the presenter.
     */
    @Override
    public BasePresenter getPresenter() {
        return mLoadedPresenter;
    }

    @Override
    public Activity getContext() {
        return getActivity();
    }
}
