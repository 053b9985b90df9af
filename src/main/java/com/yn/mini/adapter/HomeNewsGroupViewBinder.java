/*
 * Supplies a multitype list row for a NewsGroup: a view pager above a strip of channel-title tabs.
 * onCreateViewHolder inflates the row and the holder binds its two views through ButterKnife.
 * onBindViewHolder hands the group to the holder's assign, which rebuilds the tabs. Every row's
 * pager is given the one NewsPageAdapter passed to the constructor.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.viewlibrary.MFSStaticViewPager;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.news.NewsGroup;

import me.drakeet.multitype.ItemViewBinder;

public class HomeNewsGroupViewBinder extends ItemViewBinder<NewsGroup, HomeNewsGroupViewBinder.ViewHolder> {
    private Context mContext;
    private OnItemClickListener1 mOnItemClickListener1;
    /**
     * One instance shared by all rows; each bind sets this same adapter on that row's pager.
     */
    private NewsPageAdapter newsPageAdapter;
    private View mContentView;
    private View.OnClickListener onClickListener;

    public HomeNewsGroupViewBinder(Context context, OnItemClickListener1 onItemClickListener1,NewsPageAdapter newsPageAdapter) {
        mContext=context;
        mOnItemClickListener1=onItemClickListener1;
        this.newsPageAdapter=newsPageAdapter;
    }

    @NonNull
    @Override
    protected HomeNewsGroupViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with no parent, so layout params on the root of home_news are not resolved
        // against the RecyclerView.
        View contentView=View.inflate(mContext, R.layout.home_news,null);

        return new HomeNewsGroupViewBinder.ViewHolder(contentView);
    }

    @Override
    protected void onBindViewHolder(@NonNull HomeNewsGroupViewBinder.ViewHolder holder, @NonNull NewsGroup newsGroup) {
        holder.assign(newsGroup);
    }



    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.vp_content)
        MFSStaticViewPager vp_content;
        @BindView(R.id.tl_news_navigation)
        TabLayout tl_news_navigation;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills both @BindView fields; a missing id or a wrong view type in home_news makes
            // binding fail here.
            ButterKnife.bind(this,itemView);

        }
        /**
         * Runs on every bind, drops the old tabs and adds one tab per title in list order, so tab i
         * matches channel title i.
         */
        public void assign(NewsGroup newsGroup){
            vp_content.setAdapter(newsPageAdapter);
            tl_news_navigation.removeAllTabs();
            // Titles are read again on every pass; an empty list leaves the strip with no tabs,
            // and a null list fails on size().
            for(int i=0;i<newsGroup.getNewsChannelTitles().size();i++){
                TabLayout.Tab tab = tl_news_navigation.newTab();
                tab.setText(newsGroup.getNewsChannelTitles().get(i));
                tl_news_navigation.addTab(tab);
            }
        }
    }
}
