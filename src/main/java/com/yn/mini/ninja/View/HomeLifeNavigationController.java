/*
 * A list row that shows life-service navigation entries in a static grid. One adapter is created
 * in the constructor over the holder's own list and attached to the grid. After that, init only
 * replaces the list contents and notifies the adapter. Item taps are handled by whichever listener
 * is passed through to that adapter.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.viewlibrary.MFSStaticGridView;
import com.yn.mini.R;
import com.yn.mini.adapter.LivingNavigationAdapter;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.util.ComUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页生活类导航控制器
 */

public class HomeLifeNavigationController extends RecyclerView.ViewHolder {
    @BindView(R.id.gv_life_service)
    MFSStaticGridView gv_life_service;
    private View mContent;
    /**
     * The list handed to the adapter at construction, kept for the life of this holder.
     */
    private List<Navigation> mNavigations;
    private LivingNavigationAdapter mLivingNavigationAdapter;

    private Context mContext;

    public HomeLifeNavigationController(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mContent = itemView;
        ButterKnife.bind(this, mContent);
        mNavigations = new ArrayList<>();
        // The adapter is given the context, the list and a dp-to-px spacing value of 8 dp.
        mLivingNavigationAdapter = new LivingNavigationAdapter(mContext, mNavigations, ComUtils.dip2px(8));
        gv_life_service.setAdapter(mLivingNavigationAdapter);
    }

    /**
     * Clears and refills the existing list, then calls notifyDataSetChanged, so the grid keeps the
     * same adapter and the caller's list is not stored.
     */
    public void init(List<Navigation> arrayList){
        mNavigations.clear();
        mNavigations.addAll(arrayList);
        mLivingNavigationAdapter.notifyDataSetChanged();
    }

    public View getContent() {
        return mContent;
    }

    /**
     * The listener is stored only on the adapter; this holder keeps no reference to it.
     */
    public void setOnItemClickListener(OnItemClickListener1 itemClickListener){
        mLivingNavigationAdapter.setOnItemClickListener(itemClickListener);
    }
}
