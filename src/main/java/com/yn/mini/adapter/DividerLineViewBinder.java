/*
 * Renders DividerLine items as a line whose height and side margins come from each item. The
 * holder binds view_line once, and assign rewrites its layout params on every bind.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.model.home.DividerLine;

import me.drakeet.multitype.ItemViewBinder;

public class DividerLineViewBinder extends ItemViewBinder<DividerLine, DividerLineViewBinder.ViewHolder> {
    Context mContext;

    public DividerLineViewBinder(Context context) {
        mContext = context;
    }
    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_divider_line,parent,false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DividerLine dividerLine) {
        holder.assign(dividerLine);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_line)
        View view_line;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void assign(DividerLine dividerLine) {
            // The cast requires the line's parent in the layout to be a FrameLayout; any other
            // parent type throws ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)view_line.getLayoutParams();
            layoutParams.height = dividerLine.getHeight();
            layoutParams.leftMargin = dividerLine.getMargin();
            layoutParams.rightMargin = dividerLine.getMargin();
            // Setting the params back requests a new layout, so recycled views pick up the new
            // sizes.
            view_line.setLayoutParams(layoutParams);
        }
    }
}
