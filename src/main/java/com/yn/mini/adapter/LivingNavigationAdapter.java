/*
 * Adapts a list of Navigation items to a grid of icon-and-title cells built from
 * item_navigation_title. The base adapter creates a ViewHolder per cell and calls assign with the
 * position; assign reads the item from mObjects, loads its icon with Glide and wires a click that
 * reaches the outer listener only after the press animation's least duration.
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

/**
 * Description:分类导航适配器
 */
public class LivingNavigationAdapter extends BaseCustomAdapter {

    /**
     * title距离顶部的高度
     */
    private int titleMarginTop;

    public LivingNavigationAdapter(Context context, List datas, int marginTop) {
        super(context, datas);

        // Top margin in pixels, applied to each cell's title when its holder is created.
        titleMarginTop = marginTop;
    }

    @Override
    protected BaseCustomAdapterHolder initViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected Integer setLayoutId(int viewType) {
        return R.layout.item_navigation_title;
    }

    public class ViewHolder extends BaseCustomAdapterHolder {

        @BindView(R.id.tv_title)
        TextView title;
        @BindView(R.id.imgView)
        ImageView imgView;
        @BindView(R.id.rl_content)
        ViewGroup ll_content;

        public ViewHolder(View itemView) {
            // title is dereferenced right after this call, so it must already be bound when the
            // super constructor returns; its layout params are cast to LinearLayout ones, so the
            // title's parent must be a LinearLayout.
            super(itemView);

            ((LinearLayout.LayoutParams) title.getLayoutParams()).topMargin = titleMarginTop;
        }

        @Override
        public void assign(final Integer position) {

            final Navigation item = (Navigation) mObjects.get(position);
            LogUtil.i(getClass().getSimpleName(), "websiteNavigation:" + item.getName());

            title.setText(item.getName());
            Glide.with(mContext).load(item.getIcon()).into(imgView);

            // The clicked view is cast to ShrinkLinearLayout, so the rl_content view must be one;
            // item and position are captured at bind time.
            ll_content.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    // A Handler created without a looper uses the clicking thread's looper, here
                    // the UI thread, so the delayed callback runs there too.
                    Handler handler = new Handler();
                    final ShrinkLinearLayout shrinkLinearLayout = (ShrinkLinearLayout) view;
                    // 等点击动画结束后再回调
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The listener is read when the delay ends, so a null listener then
                            // just skips the callback.
                            if (null != mOnItemClickListener) mOnItemClickListener.click(item, position);
                        }
                    }, shrinkLinearLayout.getLeastDuration());
                }
            });
        }

        @Override
        protected void installComponent() {
            ButterKnife.bind(this, mView);
        }
    }

    /**
     * 点击到item
     */
    private OnItemClickListener1 mOnItemClickListener;
    public LivingNavigationAdapter setOnItemClickListener(OnItemClickListener1 listener) {
        this.mOnItemClickListener = listener;
        return this;
    }
}
