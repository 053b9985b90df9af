/*
 * Shows the mall page in a NinjaWebView built in code and placed in shop_web_layout, with the
 * points balance shown above it. Back presses step through the web history before leaving the
 * page. onDestroy takes the web view out of the layout before destroying it.
 */
package com.yn.mini.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.ninja.View.NinjaWebView;
import com.yn.mini.util.Constant;
import com.yn.mini.widget.WebViewInterface;

/**
 * 积分商城：打开传入的商城网址（Constant.KEY_WORD），标题为KEY_WORD_ANOTHER；
 * 网页经WebViewInterface取得用户信息和积分（key_point）
 */
public class PointShopActivity extends BaseActivity {
    @BindView(R.id.shop_point_tv)
    TextView shop_point_tv;
    @BindView(R.id.shop_web_layout)
    FrameLayout shop_web_layout;
    private NinjaWebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_shop);
        ButterKnife.bind(this);
        String title = getIntent().getStringExtra(Constant.KEY_WORD_ANOTHER);
        // A missing or empty title falls back to the fixed mall title.
        setToolbarTitle(TextUtils.isEmpty(title) ? "积分商城" : title);
        String point = getIntent().getStringExtra("key_point");
        // A missing or empty key_point shows 0, but the raw value, possibly null, is still handed
        // to the web interface.
        shop_point_tv.setText(String.format("我的积分 %s", TextUtils.isEmpty(point) ? "0" : point));
        mWebView = new NinjaWebView(this);
        WebViewInterface webViewInterface = new WebViewInterface(this, mWebView);
        webViewInterface.setData(point);
        // It is registered before loadUrl, so the first page load can already see the
        // androidCallback object.
        mWebView.addJavascriptInterface(webViewInterface, "androidCallback");
        shop_web_layout.addView(mWebView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        mWebView.loadUrl(getIntent().getStringExtra(Constant.KEY_WORD));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        shop_web_layout.removeAllViews();
        // The web view is removed from its parent before destroy(), as WebView requires.
        mWebView.destroy();
        super.onDestroy();
    }
}
