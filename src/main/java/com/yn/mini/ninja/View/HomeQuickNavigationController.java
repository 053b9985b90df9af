/*
 * Holds a quick-navigation list inside a RecyclerView row. The constructor binds the list view
 * from the row and attaches an adapter backed by a list that this holder owns. set replaces that
 * list's contents in place and notifies the adapter, and the item click listener is passed
 * straight through to the adapter.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.viewlibrary.MFSStaticListView;
import com.yn.mini.R;
import com.yn.mini.adapter.HomeQuickNavigationAdapter;
import com.yn.mini.base.OnItemClickListener2;
import com.yn.mini.model.home.QuickNavigation;

import java.util.ArrayList;
import java.util.List;

public class HomeQuickNavigationController extends RecyclerView.ViewHolder {

    @BindView(R.id.list_view)
    MFSStaticListView mListView;


    private HomeQuickNavigationAdapter mQuickNavigationAdapter;
    private List<QuickNavigation> mQuickNavigations;

    /**
     * 内容view
     */
    private View mContent;
    private Context mContext;

    public HomeQuickNavigationController(View item) {
        super(item);
        mContext=item.getContext();
        mContent=item;
        // Binding must come before initData, which sets the adapter on mListView.
        ButterKnife.bind(this,mContent);
        initData();
    }
    private void initData(){
        // The adapter is given this list object once, so all later updates must mutate it rather
        // than replace it.
        mQuickNavigations=new ArrayList<>();
        mQuickNavigationAdapter=new HomeQuickNavigationAdapter(mContext,mQuickNavigations);
        mListView.setAdapter(mQuickNavigationAdapter);
    }
    public View getContent() {
        return mContent;
    }

    public void set(List<QuickNavigation> lst) {
        mQuickNavigations.clear();
        // Elements are copied into the adapter's own list, so later structural changes to lst are
        // not seen.
        mQuickNavigations.addAll(lst);
        mQuickNavigationAdapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener2(OnItemClickListener2 listener) {
        // The adapter already exists here because the constructor ran initData.
        mQuickNavigationAdapter.setOnItemClickListener2(listener);
    }


}
