/*
 * Draws spacer items of one fixed width in a multitype list. The width is applied once when each
 * holder is created, so binding has nothing left to do.
 */
package com.yn.mini.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yn.mini.R;
import com.yn.mini.model.home.Divider;

import me.drakeet.multitype.ItemViewBinder;

public class DividerItemViewBinder extends ItemViewBinder<Divider, DividerItemViewBinder.ViewHolder> {

    private int divider_width;
    public DividerItemViewBinder(int dividerWidth) {
        this.divider_width = dividerWidth;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflating with the parent but without attaching gives the root layout params, which the
        // holder then resizes.
        View root = inflater.inflate(R.layout.item_divider, parent, false);
        return new ViewHolder(root);

    }

    /**
     * Every divider looks the same, so the Divider value is not read.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Divider divider) {

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.getLayoutParams().width = divider_width;
        }
    }
}
