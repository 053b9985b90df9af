/*
 * Feeds an array of drawable resource ids to an AdapterView as full-size image views stretched to
 * fill their bounds. getView reuses the passed-in view when there is one and creates a new
 * ImageView otherwise. Either way it then sets the image for the position.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class MyStackAdapter extends BaseAdapter {
    private Context mContext = null;
    private int mImageIds[] = null;

    public MyStackAdapter(Context context, int[] imageIds) {
        super();

        this.mContext = context;
        this.mImageIds = imageIds;
    }

    @Override
    public int getCount() {
        return this.mImageIds.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the resource id; getItemId does the same.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = null;
        if (convertView == null) {
            imageView = new ImageView(this.mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(this.mImageIds[position]);
        return imageView;
    }

}
