/*
 * Vertical container that shows one exchange item. setData inflates the row, fills in the icon,
 * name and points, and wires a click. The click sends a logged-out user to LoginActivity.
 * Otherwise it opens PointShopActivity with the item link (or the constructor's shop URL when the
 * link is empty), the user's points and the item name. The shop URL and points are fixed per
 * instance.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.yn.mini.R;
import com.yn.mini.model.mecenter.ExChangeBean;
import com.yn.mini.util.Constant;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.view.LoginActivity;
import com.yn.mini.view.PointShopActivity;

/**
 * 个人中心的热门兑换商品：点击在积分商城打开商品（没有商品链接时打开商城首页），未登录先去登录
 */
public class HotExChangeLayout extends LinearLayout {
    private Context mContext;
    private String mShopUrl;
    private String mPoint;

    public HotExChangeLayout(Context context, String shopUrl, String point) {
        super(context);
        mContext = context;
        mShopUrl = shopUrl;
        mPoint = point;
        setOrientation(VERTICAL);
    }

    public void setData(int position, final ExChangeBean data) {
        // Clears the previous row, so repeated calls keep a single child.
        removeAllViews();
        View view = LayoutInflater.from(mContext).inflate(R.layout.hot_exchange_item, this, false);
        ImageView icon = view.findViewById(R.id.exchange_icon);
        TextView name = view.findViewById(R.id.exchange_name);
        TextView point = view.findViewById(R.id.exchange_point);
        Glide.with(mContext).load(data.getIcon()).into(icon);
        name.setText(data.getName());
        point.setText(String.format("%s积分", data.getPoint()));
        // The position tag goes on this layout, not on the inflated row.
        setTag(position);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Returning after starting login keeps the shop from opening for a logged-out
                // user.
                if (!UserInfoUtil.isLanded()) {
                    mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    return;
                }
                Intent intent = new Intent(mContext, PointShopActivity.class);
                // TextUtils.isEmpty treats null and "" alike, so either one falls back to
                // mShopUrl.
                intent.putExtra(Constant.KEY_WORD, TextUtils.isEmpty(data.getLink()) ? mShopUrl : data.getLink());
                intent.putExtra("key_point", mPoint);
                intent.putExtra(Constant.KEY_WORD_ANOTHER, data.getName());
                mContext.startActivity(intent);
            }
        });
        addView(view);
    }
}
