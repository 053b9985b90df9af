/*
 * Lets a multi-type list show life-service navigation as one item backed by a
 * HomeLifeNavigationController. Creating a holder inflates the layout and routes the controller's
 * clicks to the listener set through setOnItemClickListener. Binding passes the item's data to the
 * controller's init.
 */
package com.yn.mini.adapter;

import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.LivingNavigation;
import com.yn.mini.ninja.View.HomeLifeNavigationController;

import me.drakeet.multitype.ItemViewBinder;

public class HomeLivingNavigationViewBinder extends ItemViewBinder<LivingNavigation, HomeLifeNavigationController>{
    private OnItemClickListener1 mOnItemClickListener;
    public HomeLivingNavigationViewBinder setOnItemClickListener(OnItemClickListener1 onItemClickListener){
        mOnItemClickListener = onItemClickListener;
        return this;
    }

    @Override
    @NonNull
    protected HomeLifeNavigationController onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The layout is inflated with a null root, so no LayoutParams are built from its top-level
        // layout_ attributes, unlike an inflate against parent.
        View view = View.inflate(parent.getContext(), R.layout.layout_life_service,null);
        HomeLifeNavigationController homeLifeNavigationController = new HomeLifeNavigationController(view);
        homeLifeNavigationController.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object data, int position) {
                // The outer listener is read at click time, so it can be set or replaced after
                // holders already exist.
                if (mOnItemClickListener != null){
                    mOnItemClickListener.click(data,position);
                }
            }
        });
        return homeLifeNavigationController;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeLifeNavigationController controller, @NonNull LivingNavigation livingNavigation) {
        controller.init(livingNavigation.getData());
    }
}
