/*
 * Shows a list of LikeBean titles as selectable rows on a multi-choice adapter base, which tracks
 * the selection and calls setActive when a row's state changes. Each row is a TextView whose
 * selected state mirrors its selection. The confirm TextView passed to the constructor gets
 * enabled, with the selected background and white text, whenever a change leaves at least one row
 * selected.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.davidecirillo.multichoicerecyclerview.MultiChoiceAdapter;
import com.yn.mini.R;
import com.yn.mini.model.investigate.LikeBean;

import java.util.ArrayList;

public class MultiSelectedAdapter extends MultiChoiceAdapter<MultiSelectedAdapter.MultiViewHolder> {
    private ArrayList<LikeBean> mData;
    private Context mContext;
    private TextView mTextView;

    public MultiSelectedAdapter(ArrayList<LikeBean> data, Context context, TextView textView) {
        super();
        this.mData = data;
        this.mContext = context;
        this.mTextView = textView;
    }

    @Override
    public MultiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selector_age, parent, false);
        return new MultiViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MultiViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void setActive(@NonNull View view, boolean toActive) {
        view.findViewById(R.id.tvAge).setSelected(toActive);
        // The button's look is changed only inside this branch; with a count of 0 this method
        // updates the row and nothing else.
        if (this.getSelectedItemCount() > 0) {
            mTextView.setEnabled(true);
            mTextView.setBackgroundResource(R.drawable.enter_button_sel_bg);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    static class MultiViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        MultiViewHolder(View itemView) {
            super(itemView);
            // The row root is cast directly, so the root of item_selector_age must be a TextView
            // or the cast throws.
            mTextView = (TextView) itemView;
        }

        void bindData(LikeBean data) {
            mTextView.setText(data.getTitle());
        }
    }
}
