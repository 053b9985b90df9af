/*
 * Fills rows of item_search_engine from SearchEngine items; getItemLayoutId and getItemViewHolder
 * supply the row layout and holder. ViewHolder looks up its views in initComponent and fills them
 * in assign, where the stored default engine URL is compared with the item's URL on every bind.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvelio.www.utillibrary.BaseRecyclerAdapter;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.R;
import com.yn.mini.model.search.SearchEngine;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.GlideImageLoader;

import java.util.List;

/**
 * The engine picker of the search page: icon and name of each engine, the stored default marked.
 * A tap reaches the caller through setOnItemClickCallBack.
 */
public class SearchEngineAdapter extends BaseRecyclerAdapter {

    private Context mContext;

    public SearchEngineAdapter(Context context, List<SearchEngine> data) {
        super(context, data);
        this.mContext = context;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_search_engine;
    }

    @Override
    public ItemViewHolder getItemViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    /**
     * Non-static inner class, so each holder can read the adapter's mContext.
     */
    class ViewHolder extends ItemViewHolder {
        ImageView iv_icon;
        TextView tv_name;

        ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void initComponent() {
            iv_icon = (ImageView) findViewById(R.id.iv_icon);
            tv_name = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void assign(Object bean, int position) {
            SearchEngine item = (SearchEngine) bean;
            GlideImageLoader.load(item.getIcon(), iv_icon);
            // A null or empty name is shown as an empty string.
            tv_name.setText(StringUtil.isEmpty(item.getName()) ? "" : item.getName());
            // The preference is read at bind time, so the mark moves only when rows are rebound
            // after the default changes; setSelected on the row root lets a state-based background
            // show the default.
            mView.setSelected(AppPreference.getInstance(mContext).getDefaultEngineUrl().equals(item.getUrl()));
        }
    }
}
