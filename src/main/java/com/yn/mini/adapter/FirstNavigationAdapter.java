/*
 * Shows navigation entries, each a title and an icon, in list rows, and lets an advertisement take
 * over a row when one is available for its position. On construction the adapter registers itself
 * with the AdvertisementManager singleton, and it redraws every row when that manager reports a
 * finished download. Each holder binds its views in installComponent. Its assign then either hands
 * the row to an advertisement or fills it from the Navigation at that position, and it wires a
 * delayed click to the listener set through setOnItemClickListener.
 */
package com.yn.mini.adapter;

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
import com.yn.mini.widget.ShrinkLinearLayout;

import java.util.List;

import paopao.yn.com.advertisementplatform.OnDownloadAdvertisementSuccessCallBack;
import paopao.yn.com.advertisementplatform.model.AdvertisementManager;

public class FirstNavigationAdapter extends BaseCustomAdapter implements OnDownloadAdvertisementSuccessCallBack{
    private int titleMarginTop;
    public FirstNavigationAdapter(Context context,List objects,int titleMarginTop) {
        super(context,objects);
        this.titleMarginTop = titleMarginTop;
        AdvertisementManager.getInstance(context).addOnDownloadAdvertisementSuccessCallBack(this);
    }

    @Override
    protected BaseCustomAdapterHolder initViewHolder(View v) {
        return new WebsiteNavigationViewHolder(v);
    }

    @Override
    protected Integer setLayoutId(int viewType) {
        return R.layout.item_navigation_title_white;
    }

    @Override
    public void onDownloadSuccess() {
        // Rebinding all rows makes assign ask the manager again, so rows whose advertisement has
        // just arrived switch over to it.
        notifyDataSetChanged();
    }

    public class WebsiteNavigationViewHolder extends BaseCustomAdapterHolder{
        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.rl_content)
        ViewGroup rl_content;

        public WebsiteNavigationViewHolder(View itemView) {
            super(itemView);
            // The cast requires the title's parent to be a LinearLayout. Title must also already
            // be bound when super(itemView) returns, or this line fails.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) title.getLayoutParams();
            layoutParams.topMargin = titleMarginTop;
        }

        @Override
        public void assign(final Integer position) {

            // The key is built from the row position, so position 3 asks for advertisement "a_3".
            // When the manager shows one in rl_content, the navigation data is not bound.
            if (AdvertisementManager.getInstance(getContext()).showAdvertisementByView(rl_content, "a_"+position)) {
                return;
            }

            final Navigation firstNavigation = (Navigation) mObjects.get(position);
            LogUtil.i(getClass().getSimpleName(),"firstNavigation:"+firstNavigation.getName());
            title.setText(firstNavigation.getName());
            Glide.with(mContext).load(firstNavigation.getIcon()).into(imgView);
            rl_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs only after the pressed ShrinkLinearLayout's least
                    // duration, so rl_content must be that type or the cast throws. The listener
                    // field is read when the delay ends, not when the row is tapped.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mOnItemClickListener != null){
                                mOnItemClickListener.click(firstNavigation,position);
                            }
                        }
                    },((ShrinkLinearLayout)v).getLeastDuration());
                }
            });
        }

        @Override
        protected void installComponent() {
            ButterKnife.bind(this,mView);
        }
    }
    private OnItemClickListener1 mOnItemClickListener;
    public FirstNavigationAdapter setOnItemClickListener(OnItemClickListener1 onItemClickListener){
        mOnItemClickListener = onItemClickListener;
        return this;
    }
}
