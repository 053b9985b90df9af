/*
 * Fills a list of navigation shortcuts, where each row is either taken over by an advertisement or
 * shows a Navigation's icon and name. When showMore is set, the last position becomes a "更多" entry
 * that opens MoreNavigationActivity instead of calling the item listener. The adapter registers
 * with AdvertisementManager when it is constructed and redraws all rows whenever a download
 * succeeds, so rows can switch to advertisements. Each click is delayed by the pressed view's
 * least duration before it takes effect.
 */
package com.yn.mini.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.pelvelio.www.utillibrary.BaseCustomAdapter;
import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.model.home.Navigation;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.ninja.Activity.MoreNavigationActivity;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.widget.ShrinkLinearLayout;

import java.util.List;

import paopao.yn.com.advertisementplatform.OnDownloadAdvertisementSuccessCallBack;
import paopao.yn.com.advertisementplatform.model.AdvertisementManager;

public class SecondNavigationAdapter extends BaseCustomAdapter implements OnDownloadAdvertisementSuccessCallBack {
    private boolean showMore = false;
    private OnItemClickListener1 mOnItemClickListener;
    /**
     * Top margin in pixels given to each row's title.
     */
    private int titleMarginTop;
    public SecondNavigationAdapter(Context context, List objects, int titleMarginTop) {
        super(context, objects);
        this.titleMarginTop = titleMarginTop;
        // Registers for download callbacks so onDownloadSuccess can redraw rows once
        // advertisements arrive.
        AdvertisementManager.getInstance(context).addOnDownloadAdvertisementSuccessCallBack(this);
    }

    @Override
    protected BaseCustomAdapterHolder initViewHolder(View view) {
        return new WebsiteNavigationViewHolder(view);
    }

    @Override
    protected Integer setLayoutId(int position) {
        return R.layout.item_navigation_title;
    }

    public class WebsiteNavigationViewHolder extends BaseCustomAdapterHolder {
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.rl_content)
        ViewGroup ll_content;

        public WebsiteNavigationViewHolder(View view) {
            super(view);
            // Sets the title's top margin from the constructor value; the title must sit in a
            // LinearLayout for this cast to hold.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.topMargin = titleMarginTop;
        }

        @Override
        public void assign(Integer position) {
            // An advertisement keyed "b_" plus the position, such as "b_2" for position 2, takes
            // the row when the manager shows one, and the navigation item is then left unbound.
            if (AdvertisementManager.getInstance(mContext).showAdvertisementByView(ll_content, "b_" + position))
                return;
            final Navigation item = (Navigation) mObjects.get(position);
            LogUtil.i(this.getClass().getSimpleName(), "websiteNavigation:" + item.getName());

            // The last position is the more entry only while showMore is on; for example, with 8
            // objects, position 7 gets the more label and icon.
            title.setText(showMore && mObjects.size() == position + 1 ? "更多" : item.getName());
            if (showMore && mObjects.size() == position + 1)
                imgView.setImageResource(R.mipmap.ic_more_navigation);
            else
                Glide.with(mContext).load(item.getIcon()).into(imgView);

            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {

                    // Acts only after the view's least duration has passed; ll_content must be a
                    // ShrinkLinearLayout or this cast throws.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (showMore && mObjects.size() == position + 1)
                                showMore();
                            else if (mOnItemClickListener != null)
                                mOnItemClickListener.click(item, position);
                        }
                    }, ((ShrinkLinearLayout) view).getLeastDuration());

                }
            });

        }

        @Override
        protected void installComponent() {
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * Returns this so calls can be chained; no refresh is triggered, so set it before the rows are
     * bound.
     */
    public SecondNavigationAdapter setShowMore(boolean showMore) {
        this.showMore = showMore;
        return this;
    }

    @Override
    public void onDownloadSuccess() {
        // Rebinds every row so each position checks again for a newly downloaded advertisement.
        notifyDataSetChanged();
    }

    private void showMore() {
        // Records a click statistic, then opens MoreNavigationActivity; the held reference must be
        // an Activity for the cast to succeed.
        StatisticsManager.getInstance().clickStatistics("3-11");
        IntentUtils.startActivity((Activity) mSoftReference.get(), MoreNavigationActivity.class);
    }

    public SecondNavigationAdapter setOnItemClickListener(OnItemClickListener1 listener) {
        this.mOnItemClickListener = listener;
        return this;
    }
}
