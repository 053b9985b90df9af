/*
 * Shows a list of strings, one plain text row each, using the platform's simple_list_item_1
 * layout. The list is kept by reference, so changes the caller makes appear once it notifies the
 * adapter.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context mContext;
    private List<String> mList;

    public ContentAdapter(Context context, List<String> list) {
        mContext = context;
        mList = list;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        return new ContentViewHolder(view);
    }

    /**
     * The cast holds because onCreateViewHolder creates only ContentViewHolder instances.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ContentViewHolder)holder).mTextView.setText(mList.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Uses the same indexing as the rows, so an index outside the list throws.
     */
    public String getItem(int position){
        return mList.get(position);
    }

    class ContentViewHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        public ContentViewHolder(View itemView) {
            super(itemView);
            // The layout's root is the TextView itself, so the item view is cast directly.
            mTextView = (TextView) itemView;
        }
    }
}
