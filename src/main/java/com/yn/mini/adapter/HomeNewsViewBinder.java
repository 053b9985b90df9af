/*
 * Binds a News item into a list row showing title, origin, a formatted time and zero to three
 * images. Row clicks go to a NewsListFragment listener. onBindViewHolder converts the time, hides
 * every image view, then shows and fills the ones that getImagesnum calls for. Each image goes
 * through loadPic, which checks a stored no-picture preference before using Glide. When the
 * listener reports success, the item is marked watched and the whole adapter is refreshed.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.pelvelio.www.utillibrary.TimeUtil;
import com.yn.mini.R;
import com.yn.mini.model.news.News;
import com.yn.mini.util.AppPreference;
import com.yn.mini.view.fragment.NewsListFragment;

import me.drakeet.multitype.ItemViewBinder;

public class HomeNewsViewBinder extends ItemViewBinder<News, HomeNewsViewBinder.ViewHolder> {
    private Context mContext;
    private NewsListFragment.OnNewsListItemClickedListener onNewsListItemClickedListener;

    public HomeNewsViewBinder(Context context, NewsListFragment.OnNewsListItemClickedListener onNewsListItemClickedListener) {
        mContext = context;
        this.onNewsListItemClickedListener = onNewsListItemClickedListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_home_news, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull News item) {
        // getCreatetime is taken as seconds and multiplied by 1000 for milliseconds, e.g.
        // "1500000000" becomes "1500000000000" before TimeUtil formats it; a null or non-numeric
        // value throws here.
        String strTime = TimeUtil.getStrTime(String.valueOf(Long.parseLong(item.getCreatetime()) * 1000), null);
        // The tag carries the item so the first listener can read it back from the clicked view.
        holder.itemView.setTag(item);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                News news = (News) v.getTag();
                if (null == news) {
                    return;
                }
                boolean success = onNewsListItemClickedListener.OnNewsListItemClicked(news);// 标记已读
                if (success) {
                    news.setAlreadyWatched(true);
                    // Refreshes every row, not just this one, after the item's watched flag
                    // changes.
                    getAdapter().notifyDataSetChanged();
                }
            }
        });

        holder.information_title.setText(item.getTitle());
        holder.origin.setText(item.getOrigin());
        holder.date.setText(strTime);


        // Rows are reused, so every image view and the multi-image container start hidden;
        // otherwise a row that earlier showed three images would keep showing them.
        holder.image.setVisibility(View.GONE);
        holder.image1.setVisibility(View.GONE);
        holder.image2.setVisibility(View.GONE);
        holder.image3.setVisibility(View.GONE);
        holder.multi_image_layout.setVisibility(View.GONE);

        // Counts other than 1, 2 or 3, such as 0, leave all images hidden; for 2 or 3, getImages()
        // must hold at least that many entries or get() throws.
        switch(item.getImagesnum()){
            case 3:
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                holder.image3.setVisibility(View.VISIBLE);
                loadPic(item.getImages().get(0).getUrl(), holder.image1);
                loadPic(item.getImages().get(1).getUrl(), holder.image2);
                loadPic(item.getImages().get(2).getUrl(), holder.image3);
                holder.multi_image_layout.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.image1.setVisibility(View.VISIBLE);
                holder.image2.setVisibility(View.VISIBLE);
                loadPic(item.getImages().get(0).getUrl(), holder.image1);
                loadPic(item.getImages().get(1).getUrl(), holder.image2);
                holder.multi_image_layout.setVisibility(View.VISIBLE);
                break;
            // A single image uses the separate large view, and the multi-image container stays
            // hidden.
            case 1:
                holder.image.setVisibility(View.VISIBLE);
                loadPic(item.getImages().get(0).getUrl(), holder.image);
                break;
        }

        // This listener replaces the one set above on the same view, so it marks the item read too.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the captured item rather than the view's tag.
                if (onNewsListItemClickedListener.OnNewsListItemClicked(item)) {
                    item.setAlreadyWatched(true);
                    getAdapter().notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * If the IS_NO_PICTRUE preference is true, the placeholder is set and nothing is loaded.
     * Otherwise Glide loads a non-empty URL and shows the placeholder meanwhile. An empty or null
     * URL leaves whatever image the reused view last held.
     */
    private void loadPic(String imgUrl, ImageView imageView) {
        boolean isNoPicture=AppPreference.getInstance(mContext).getBoolean("IS_NO_PICTRUE");

        if (!isNoPicture) {
            if(!TextUtils.isEmpty(imgUrl)) {
                Glide.with(mContext).load(imgUrl).placeholder(R.drawable.image_placeholder).into(imageView);
            }
        } else {
            imageView.setImageResource(R.drawable.image_placeholder);

        }
    }

    /**
     * Looks each view up once, when the row is created, so every later bind reuses the same
     * references.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView information_title;
        final TextView origin;
        final TextView date;
        ImageView image;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        View mask_view;
        View multi_image_layout;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            information_title = itemView.findViewById(R.id.information_title);
            origin = itemView.findViewById(R.id.origin);
            date = itemView.findViewById(R.id.date);
            image = itemView.findViewById(R.id.information_image);
            image1 = itemView.findViewById(R.id.image_1);
            image2 = itemView.findViewById(R.id.image_2);
            image3 = itemView.findViewById(R.id.image_3);
            multi_image_layout = itemView.findViewById(R.id.multi_image_layout);
            mask_view = itemView.findViewById(R.id.mask_view);
        }
    }
}
