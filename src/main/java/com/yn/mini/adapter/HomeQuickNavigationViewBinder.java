/*
 * Supplies a multitype list row for a QuickNavigationGroup, held in a
 * HomeQuickNavigationController built from the quick-navigation layout. Each created controller
 * gets a listener that forwards clicks to the one set on this binder. Each bind hands the group's
 * content list to the controller.
 */
package com.yn.mini.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener2;
import com.yn.mini.model.home.QuickNavigationGroup;
import com.yn.mini.ninja.View.HomeQuickNavigationController;

import me.drakeet.multitype.ItemViewBinder;

public class HomeQuickNavigationViewBinder extends ItemViewBinder<QuickNavigationGroup, HomeQuickNavigationController> {
    private OnItemClickListener2 mOnItemClickListener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public HomeQuickNavigationViewBinder setOnItemClickListener(OnItemClickListener2 onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    @NonNull
    @Override
    protected HomeQuickNavigationController onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        HomeQuickNavigationController controller = new HomeQuickNavigationController(View.inflate(parent.getContext(), R.layout.layout_home_quick_navigation, null));
        // mOnItemClickListener is read when a click happens, so it can be set or replaced after
        // rows exist; with none set, clicks are dropped.
        controller.setOnItemClickListener2(new OnItemClickListener2() {
            @Override
            public void click(Object data, String position) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.click(data, position);
                }
            }
        });
        return controller;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeQuickNavigationController controller, @NonNull QuickNavigationGroup quickNavigationGroup) {
        controller.set(quickNavigationGroup.getContent());
    }
}
