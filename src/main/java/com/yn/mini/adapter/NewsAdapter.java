/*
 * Shows a mixed list of news items and advertisements in a RecyclerView built on the base adapter.
 * bindViewType gives each position a type: advertisement for Advertisement entries, otherwise one
 * of four types chosen by the news image count. getItemLayoutId maps that type to a row layout,
 * and bindData fills the row. Advertisements are handed to AdvertisementManager together with the
 * row's content container. News rows get a title, source and formatted time, up to three images
 * through loadPic, and a click handler that forwards to the fragment's listener.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.TimeUtil;
import com.yn.mini.R;
import com.yn.mini.base.BaseRecyclerAdapter;
import com.yn.mini.base.BaseRecyclerViewHolder;
import com.yn.mini.model.news.News;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.util.AppPreference;
import com.yn.mini.view.fragment.NewsListFragment;

import java.util.List;

import paopao.yn.com.advertisementplatform.model.Advertisement;
import paopao.yn.com.advertisementplatform.model.AdvertisementManager;

/**
 * Description:资讯Adapter
 */
public class NewsAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * ItemType:无图
     */
    private static final int ITEM_TYPE_NO_PICTURE = 101;
    /**
     * ItemType:单图
     */
    private static final int ITEM_TYPE_SINGLE_PICTURE = 102;
    /**
     * ItemType:两图
     */
    private static final int ITEM_TYPE_TWO_PICTURE = 103;
    /**
     * ItemType:多图
     */
    private static final int ITEM_TYPE_MULTI_PICTURE = 104;

    /**
     * ItemType:广告
     */
    private static final int ITEM_TYPE_ADVERTISEMENT = 105;

    /**
     * Used for the advertisement manager, the preference lookup and Glide, so it must stay valid
     * for as long as the adapter binds rows.
     */
    private Context mContext;

    /**
     * Called when a news row is tapped. Its boolean result decides whether the item is marked as
     * watched.
     */
    private NewsListFragment.OnNewsListItemClickedListener onNewsListItemClickedListener;

    /**
     * The list may hold both News and Advertisement objects. bindViewType treats every entry that
     * is not an Advertisement as News.
     */
    public NewsAdapter(Context context, List datas, NewsListFragment.OnNewsListItemClickedListener
            onNewsListItemClickedListener) {
        super(context, datas);
        this.mContext = context;
        this.onNewsListItemClickedListener = onNewsListItemClickedListener;
    }

    /**
     * 设置ViewType
     *
     * @param position 位置
     * @return ViewType
     */
    @Override
    protected int bindViewType(int position) {
        //通过instanceof来区分新闻条目和广告栏
        Object object = null;
        // The lookup reads the base class's mData. Any exception it throws is logged at info level
        // and leaves object null.
        try {
            object = mData.get(position);
        } catch (Exception e) {
            LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }
        if (object instanceof Advertisement) {
            return ITEM_TYPE_ADVERTISEMENT;
        } else {
            // The image count picks the layout. For example, 0 gives no picture, 2 gives two
            // pictures, and 5 falls to the default multi-picture type.
            switch (((News) object).getImagesnum()) {
                case 0:
                    return ITEM_TYPE_NO_PICTURE;
                case 1:
                    return ITEM_TYPE_SINGLE_PICTURE;
                case 2:
                    return ITEM_TYPE_TWO_PICTURE;
                default:
                    return ITEM_TYPE_MULTI_PICTURE;
            }
        }
    }

    @Override
    public void bindData(BaseRecyclerViewHolder holder, int position, Object object) {
        //判断是否是广告栏
        if (getItemViewType(position) == ITEM_TYPE_ADVERTISEMENT) {
            // Advertisement rows get no click handler or text here. The whole ll_content container
            // is given to the manager to fill.
            AdvertisementManager.getInstance(mContext).showAdvertisementByView(
                    holder.itemView.findViewById(R.id.ll_content), (Advertisement) object);
        } else {
            final News item = (News) object;
            // createtime is parsed as a long and multiplied by 1000 before formatting; for
            // example, 1500 becomes "1500000". A non-numeric value throws NumberFormatException
            // during binding.
            String strTime = TimeUtil.getStrTime(String.valueOf(Long.parseLong(item.getCreatetime()) * 1000), null);
            //点击条目
            holder.itemView.findViewById(R.id.ll_content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exceptions from the statistics call or the listener are logged here instead
                    // of being thrown back into the click dispatch.
                    try {
                        StatisticsManager.getInstance().clickStatistics("1004-0");
                        // Only a true result marks the item as watched. The whole data set is then
                        // refreshed, so every visible row is bound again.
                        if (onNewsListItemClickedListener.OnNewsListItemClicked(item)) {
                            item.setAlreadyWatched(true);
                            notifyDataSetChanged();
                        }
                    } catch (Exception e) {
                        Log.e(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
                    }
                }
            });
            // Counts 0 to 2 have their own case; any other count has the multi layout from
            // bindViewType and is bound with its first three images.
            switch (item.getImagesnum()) {
                case 0:
                    holder.getTextView(R.id.information_title).setText(item.getTitle());
                    //来源
                    holder.getTextView(R.id.origin).setText(item.getOrigin());
                    //发布时间
                    holder.getTextView(R.id.date).setText(strTime);
                    break;
                // This case expects the images list to have at least one entry.
                case 1:
                    holder.getTextView(R.id.information_title).setText(item.getTitle());
                    //来源
                    holder.getTextView(R.id.origin).setText(item.getOrigin());
                    //图片地址
                    String imageUrl1 = item.getImages().get(0).getUrl();
                    loadPic(imageUrl1, holder.getImageView(R.id.information_image));
                    holder.getTextView(R.id.date).setText(strTime);
                    break;
                // This case expects at least two images; image_1 and image_2 show them in list
                // order.
                case 2:
                    holder.getTextView(R.id.information_title).setText(item.getTitle());
                    //来源
                    holder.getTextView(R.id.origin).setText(item.getOrigin());
                    //图片地址
                    String imageUrl2 = item.getImages().get(0).getUrl();
                    String imageUrl3 = item.getImages().get(1).getUrl();
                    loadPic(imageUrl2, holder.getImageView(R.id.image_1));
                    loadPic(imageUrl3, holder.getImageView(R.id.image_2));
                    holder.getTextView(R.id.date).setText(strTime);
                    break;
                default:
                    holder.getTextView(R.id.information_title).setText(item.getTitle());
                    //来源
                    holder.getTextView(R.id.origin).setText(item.getOrigin());
                    //发布时间
                    holder.getTextView(R.id.date).setText(strTime);
                    //图片地址
                    String imageUrl4 = item.getImages().get(0).getUrl();
                    // The default case reads indices 0 to 2, so it needs at least three images.
                    // Any further images are not shown.
                    String imageUrl5 = item.getImages().get(1).getUrl();
                    String imageUrl6 = item.getImages().get(2).getUrl();
                    loadPic(imageUrl4, holder.getImageView(R.id.image_1));
                    loadPic(imageUrl5, holder.getImageView(R.id.image_2));
                    loadPic(imageUrl6, holder.getImageView(R.id.image_3));
                    break;
            }
        }
    }

    /**
     * 加载图片
     *
     * @param url     图片路径
     * @param imgView 显示view
     */
    private void loadPic(String url, ImageView imgView) {
        // When the IS_NO_PICTRUE preference is true, no network load happens and every image slot
        // shows the placeholder. The preference is read again on each call.
        if (!AppPreference.getInstance(mContext).getBoolean("IS_NO_PICTRUE")) {
            // A null or empty url skips Glide entirely and leaves the view unchanged.
            if (!TextUtils.isEmpty(url)) {
                Glide.with(mContext).load(url).placeholder(R.drawable.image_placeholder).into(imgView);
            }
        } else {
            imgView.setImageResource(R.drawable.image_placeholder);
        }
    }

    @Override
    public int getItemLayoutId(int viewType) {
        // Each of the five item types has its own layout. Any other value returns 0.
        switch (viewType) {
            case ITEM_TYPE_NO_PICTURE:
                return R.layout.item_information_no_picture;
            case ITEM_TYPE_SINGLE_PICTURE:
                return R.layout.item_information_single;
            case ITEM_TYPE_TWO_PICTURE:
                return R.layout.item_information_two;
            case ITEM_TYPE_MULTI_PICTURE:
                return R.layout.item_information_multi;
            case ITEM_TYPE_ADVERTISEMENT:
                return R.layout.item_adversement;
        }
        return 0;
    }
}
