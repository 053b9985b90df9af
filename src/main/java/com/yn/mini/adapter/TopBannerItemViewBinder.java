/*
 * Shows one view, supplied by the caller, as the row for a TopBanner item in a MultiType list.
 * Binding does nothing, so the banner's content is managed wherever that view was built.
 */
package com.yn.mini.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yn.mini.model.home.TopBanner;

import me.drakeet.multitype.ItemViewBinder;

public class TopBannerItemViewBinder extends ItemViewBinder<TopBanner, TopBannerItemViewBinder.ViewHolder> {

    private View topBannerView;

    public TopBannerItemViewBinder(View topBannerView) {
        this.topBannerView = topBannerView;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        // The same View instance is returned for every holder. A view can have only one parent, so
        // this works for a single TopBanner row.
        return new ViewHolder(topBannerView);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TopBanner banner) {
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        ViewHolder(@NonNull View itemView) {
            super(itemView);

        }
    }
}
