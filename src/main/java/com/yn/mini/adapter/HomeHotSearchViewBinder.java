/*
 * Lets a multi-type list show a group of hot searches as one item. Each created
 * HomeHotSearchController gets a click listener that records a statistic and then forwards the
 * click to the listener passed to the constructor. Each bind steps the controller's page index
 * back by one and then hands it the group's hot searches.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.HotSearchGroup;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.View.HomeHotSearchController;

import me.drakeet.multitype.ItemViewBinder;

public class HomeHotSearchViewBinder extends ItemViewBinder<HotSearchGroup,HomeHotSearchController>{
    private Context mContext;

    public HomeHotSearchViewBinder(Context context, OnItemClickListener1 onItemClickListener1) {
        mContext = context;
        mOnItemClickListener1 = onItemClickListener1;
    }

    @Override
    @NonNull
    protected HomeHotSearchController onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_hot_search, parent, false);
        HomeHotSearchController homeHotSearchController = new HomeHotSearchController(view);
        homeHotSearchController.setOnItemClickListener1(new OnItemClickListener1() {
            @Override
            public void click(Object data, int position) {
                // The statistic key joins a fixed prefix with the position, so position 4 records
                // "9-4". The statistic is recorded even when no outer listener is set.
                StatisticsManager.getInstance().clickStatistics("9-" + position);
                if (mOnItemClickListener1 != null){
                    mOnItemClickListener1.click(data,position);
                }
            }
        });
        return homeHotSearchController;
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeHotSearchController controller, @NonNull HotSearchGroup hotSearchGroup) {
        LogUtil.i(getClass().getSimpleName(),"onBindViewHolder:");
        // The page index is lowered by one but kept at least 1. A page index of 3 becomes 2, while
        // 1 would give 0 and is raised back to 1.
        int pageIndex = controller.getPageIndex()-1;
        controller.setPageIndex(pageIndex < 1 ? 1 : pageIndex);
        controller.assign(hotSearchGroup.getHotSearches());
    }
    private OnItemClickListener1 mOnItemClickListener1;
}
