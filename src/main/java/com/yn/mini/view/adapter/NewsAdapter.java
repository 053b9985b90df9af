/*
 * Binds News items into a recycler list, picking one of four row layouts from each item's image
 * count and filling in the title, origin, date and up to three images. bindViewType maps a count
 * of 0 to 3 to a private view-type code, and getItemLayoutId maps that code to a layout. bindData
 * switches on the same count again to fill the matching views, so the three switches must stay in
 * step. Every row click goes to the listener given at construction, with the item's link and
 * message id. Images are loaded through loadPic, which checks a stored no-picture preference.
 */
package com.yn.mini.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.yn.mini.R;
import com.yn.mini.base.BaseRecyclerAdapter;
import com.yn.mini.base.BaseRecyclerViewHolder;
import com.yn.mini.network.model.news.News;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.GlideRoundTransform;
import com.yn.mini.view.fragment.NewsListFragment;

import java.util.List;

public class NewsAdapter extends BaseRecyclerAdapter<News> {


    /**
     * View-type codes produced by bindViewType; they differ from the raw image counts 0 to 3 that
     * are mapped into them.
     */
    private static final int NO_PICTURE = 101;
    private static final int SING_PICTURE = 102;
    private static final int TWO_PICTURE = 103;
    private static final int MULTI_PICTURE = 104;

    private NewsListFragment.OnNewsListItemClickedListener onNewsListItemClickedListener;

    private Context mContext;

    public NewsAdapter(Context context, List<News> data, NewsListFragment.OnNewsListItemClickedListener
            onNewsListItemClickedListener) {
        super(context, data);
        mContext = context;
        this.onNewsListItemClickedListener = onNewsListItemClickedListener;
    }

    @Override
    protected int bindViewType(int position) {
        // Example: an item whose getImagesnum() is 2 yields TWO_PICTURE (103), which
        // getItemLayoutId turns into the two-image layout. Counts outside 0 to 3 fall back to the
        // base class's type.
        News news = getData().get(position);
        int type = news.getImagesnum();
        switch (type) {
            case 0:
                type = NO_PICTURE;
                break;

            case 1:
                type = SING_PICTURE;
                break;

            case 2:
                type = TWO_PICTURE;
                break;

            case 3:
                type = MULTI_PICTURE;
                break;

            default:
                type = super.bindViewType(position);
        }
        return type;
    }

    @Override
    public int getItemLayoutId(int viewType) {

        // Only the four codes from bindViewType are matched; any other view type returns 0.
        int resId = 0;
        switch (viewType) {

            case NO_PICTURE:
                resId = R.layout.item_information_no_picture;
                break;

            case SING_PICTURE:
                resId = R.layout.item_information_single;
                break;

            case TWO_PICTURE:
                resId = R.layout.item_information_two;
                break;

            case MULTI_PICTURE:
                resId = R.layout.item_information_multi;
                break;
        }
        return resId;
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, final int position, final News item) {

        final String time = item.getCreatetime();

        // The listener is called on every click, so it must be non-null by the time rows are
        // bound; link and message id come from the item captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNewsListItemClickedListener.OnNewsListItemClicked(item.getLink(), item
                        .getMessageid());
            }
        });

        // The image count decides how many entries of getImages() are read: case 1 reads index 0,
        // case 2 reads 0 and 1, and case 3 reads 0 to 2, so the images list must be at least that
        // long. Counts above 3 fill no views here, though the row is still clickable.
        switch (item.getImagesnum()) {
            case 0:
                holder.getTextView(R.id.information_title).setText(item.getTitle());
                holder.getTextView(R.id.origin).setText(item.getOrigin());
                holder.getTextView(R.id.date).setText(time);
                break;

            case 1:
                holder.getTextView(R.id.information_title).setText(item
                        .getTitle());
                holder.getTextView(R.id.origin).setText(item.getOrigin());

                holder.getTextView(R.id.date).setText(item
                        .getCreatetime());
                loadPic(item.getImages().get(0).getUrl(), holder.getImageView(R.id
                        .information_image));
                holder.getTextView(R.id.date).setText(time);
                break;

            case 2:
                holder.getTextView(R.id.information_title).setText(item.getTitle());
                holder.getTextView(R.id.origin).setText(item.getOrigin());
                holder.getTextView(R.id.date).setText(time);
                loadPic(item.getImages().get(0).getUrl(), holder.getImageView(R.id.image_1));
                loadPic(item.getImages().get(1).getUrl(), holder.getImageView(R.id.image_2));
                break;

            case 3:
                holder.getTextView(R.id.information_title).setText(item.getTitle());
                holder.getTextView(R.id.origin).setText(item.getOrigin());
                holder.getTextView(R.id.date).setText(time);
                loadPic(item.getImages().get(0).getUrl(), holder.getImageView(R.id.image_1));
                loadPic(item.getImages().get(1).getUrl(), holder.getImageView(R.id.image_2));
                loadPic(item.getImages().get(2).getUrl(), holder.getImageView(R.id.image_3));
                break;
        }
    }

    /**
     * Loads url into imageView unless the IS_NO_PICTRUE preference is true, in which case only the
     * placeholder drawable is set. While loading, the placeholder shows until the image arrives,
     * and the picture is centre-cropped and then rounded, with 5 passed as the radius argument.
     */
    private void loadPic(String url, ImageView imageView) {
        if (!AppPreference.getInstance(mContext).getBoolean("IS_NO_PICTRUE")) {
            Glide.with(mContext).load(url).placeholder(R.drawable.image_placeholder)
                    .transform(new CenterCrop(mContext), new GlideRoundTransform(mContext, 5))
                    .into(imageView);
        } else {
            imageView.setImageResource(R.drawable.image_placeholder);
        }
    }
}
