/*
 * Registers with the multitype library as the binder for Advertisement items, pairing them with a
 * plain RecyclerView holder. The context given at construction is held only through a soft
 * reference, so this binder does not by itself keep that context reachable.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yn.mini.model.home.Advertisement;

import java.lang.ref.SoftReference;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 广告适配器
 */
public class AdvertisementViewBinder extends ItemViewBinder<Advertisement, AdvertisementViewBinder.ItemViewHolder> {
    private SoftReference<Context> mContextSoftReference;

    public AdvertisementViewBinder(Context context) {
        mContextSoftReference = new SoftReference<Context>(context);
    }

    @NonNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup root) {
        return null;
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull Advertisement advertisement) {

    }

    /**
     * Holds only the item view passed to the base RecyclerView holder and adds no fields of its
     * own.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
