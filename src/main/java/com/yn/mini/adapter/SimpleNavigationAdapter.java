/*
 * Shows a list of navigation entries, each with a title and an icon, where any slot may instead
 * show an advertisement. The adapter registers itself with the advertisement manager when built,
 * and every finished ad download refreshes the whole list. For each row, the holder first asks the
 * manager to place an ad in the row's content area. Only if none is placed does it bind the
 * Navigation at that position and set up a delayed click that reaches the listener.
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

public class SimpleNavigationAdapter extends BaseCustomAdapter implements
        OnDownloadAdvertisementSuccessCallBack{
    private OnItemClickListener1 mOnItemClickListener;
    private int titleMarginTop;

    public SimpleNavigationAdapter(Context context, List objects,int titleMarginTop) {
        super(context, objects);
        this.titleMarginTop = titleMarginTop;
        // Registration happens once per adapter instance, and onDownloadSuccess below is the
        // method this registration makes reachable.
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

    @Override
    public void onDownloadSuccess() {
        // This rebinds every visible row, so assign asks the advertisement manager again for each
        // slot.
        notifyDataSetChanged();
    }

    public class WebsiteNavigationViewHolder extends BaseCustomAdapterHolder{
        @BindView(R.id.tv_title)
        TextView title;

        @BindView(R.id.imgView)
        ImageView imgView;

        @BindView(R.id.rl_content)
        ViewGroup ll_content;

        public WebsiteNavigationViewHolder(View itemView) {
            super(itemView);
            // title must already be bound here, so this relies on installComponent having run
            // inside super(itemView). The cast also requires tv_title's parent to be a
            // LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.topMargin = titleMarginTop;
        }

        @Override
        protected void installComponent() {
            ButterKnife.bind(this, mView);
        }

        @Override
        public void assign(final Integer position) {
            // an advertisement may occupy this slot instead of the navigation item
            if(AdvertisementManager.getInstance(mContext)
                    .showAdvertisementByView(ll_content,
                            "c_" + (position - 1))){
                // The ad key is offset by one from the position, so position 3 asks for slot
                // "c_2". When an ad is shown, this call sets no title, icon or click handler.
                return;
            }

            // The cast assumes every position that shows no ad holds a Navigation.
            final Navigation item = (Navigation) mObjects.get(position);

            LogUtil.i(getClass().getSimpleName(), "websiteNavigation:" + item.getName());

            title.setText(item.getName());
            // The first navigation entry uses the X2 icon; all others use the normal icon.
            Glide.with(mContext).load(item.isFirstNavigation()?item.getIconX2():item.getIcon())
                    .into(imgView);

            ll_content.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(final View view) {
                                                // Notifying waits for the clicked view's least
                                                // duration, and the cast requires rl_content to be a
                                                // ShrinkLinearLayout. The item and position used are
                                                // the ones captured by this assign call.
                                                new Handler().postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if(mOnItemClickListener != null){
                                                            mOnItemClickListener.click(item, position);
                                                        }
                                                    }
                                                }, ((ShrinkLinearLayout)view).getLeastDuration());

                                            }
                                        }
            );
        }

    }

    private void showMore() {
        StatisticsManager.getInstance().clickStatistics("3-11");
        IntentUtils.startActivity((Activity) mSoftReference.get(), MoreNavigationActivity.class);
    }

    /**
     * Returns this so the setter can be chained; clicks made while no listener is set are ignored.
     */
    public SimpleNavigationAdapter setOnItemClickListener(
            OnItemClickListener1 onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
        return this;
    }
}
