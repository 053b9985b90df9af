/*
 * Lists LikeBean titles as selectable rows in a multi-choice RecyclerView and enables the supplied
 * confirm TextView once anything is selected. Selection tracking comes from MultiChoiceAdapter,
 * which calls the overridden setActive with each row view and its new state.
 */
package com.yn.mini.view.adapter;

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

public class MutilSelectedAdapter extends MultiChoiceAdapter<MutilSelectedAdapter.MutilViewHolder> {
    private ArrayList<LikeBean> mData;
    private Context mContext;
    private TextView mTextView;

    public MutilSelectedAdapter(ArrayList<LikeBean> likeBeanArrayList, Context context, TextView textView) {
        mData = likeBeanArrayList;
        mContext = context;
        mTextView = textView;
    }

    @Override
    public MutilViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_selector_age, parent, false);
        return new MutilViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MutilViewHolder holder, int position) {
        // The base bind runs first so the library can apply its own per-row selection handling
        // before the title is set.
        super.onBindViewHolder(holder, position);
        holder.bindData(mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void setActive(@NonNull View view, boolean state) {
        view.findViewById(R.id.tvAge).setSelected(state);
        // Only the enabling direction is handled here; a count of zero leaves mTextView's state
        // and style unchanged in this method.
        if (getSelectedItemCount() > 0) {
            mTextView.setEnabled(true);
            mTextView.setBackgroundResource(R.drawable.enter_button_sel_bg);
            mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
        }
    }

    static class MutilViewHolder extends RecyclerView.ViewHolder {
        private TextView mTextView;

        MutilViewHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a TextView, since itemView is cast directly.
            mTextView = (TextView) itemView;
        }

        void bindData(LikeBean likeBean) {
            mTextView.setText(likeBean.getTitle());
        }
    }
}
