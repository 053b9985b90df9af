/*
 * Supplies the item_more row for a multi-type list. When a row's more_item text view is clicked,
 * it writes a log line, passes the click to the listener given to the constructor, and records an
 * analytics event with the stored context. Binding a MoreItem changes nothing on the row, so every
 * such row looks the same whatever item it shows.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.yn.mini.R;
import com.yn.mini.model.home.MoreItem;
import com.yn.mini.util.LogUtils;

import me.drakeet.multitype.ItemViewBinder;

public class MoreItemViewBinder extends ItemViewBinder<MoreItem, MoreItemViewBinder.ViewHolder> {
    private Context context;

    /**
     * Shared by all rows this binder creates; it receives the clicked more_item view, not the
     * whole row.
     */
    View.OnClickListener onClickListener;

    public MoreItemViewBinder(Context context,View.OnClickListener onClickListener) {
        this.onClickListener=onClickListener;
        this.context = context;
    }

    @NonNull
    @Override
    protected MoreItemViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        final View view = inflater.inflate(R.layout.item_more, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MoreItemViewBinder.ViewHolder holder, @NonNull MoreItem moreItem) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView more_item;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            more_item = itemView.findViewById(R.id.more_item);
            // The listener is attached once, when the holder is created, so recycled rows keep it
            // without rebinding.
            more_item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LogUtils.log("dddddddddddddd");
                    onClickListener.onClick(v);
                    MobclickAgent.onEvent(context,"HotNews_MoreBom");
                }
            });
        }
    }
}
