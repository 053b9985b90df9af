/*
 * Shows a bottom popup with two share buttons and a cancel button. Each share button passes the
 * title, description, link and image URL to WXUtil.wechatShare and then closes the popup, while
 * cancel only closes it. showShare just forwards to showShare1, which hands DialogUtil the layout
 * id and a callback that wires the buttons up from the popup's content view.
 */
package com.yn.mini.util;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvelio.www.utillibrary.DialogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yn.mini.R;
import com.yn.mini.widget.ShrinkLinearLayout;

import java.util.concurrent.ExecutionException;

public class ShareUtils {

    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }
    };


    /**
     * 弹出分享面板
     *
     * @param context Activity
     * @param title   标题
     * @param desc    描述
     * @param webUrl  分享链接
     * @param imgUrl  图片URL连接
     */
    public void showShare(final Activity context, final String title, final String desc, final String webUrl,
                          final String imgUrl) {
        showShare1(context, title, desc, webUrl, imgUrl);
    }

    public void showShare1(final Activity context, final String title, final String desc, final String shareUrl,
                           final String imgUrl) {
        DialogUtil.showPopWindowFromBottom(context, new DialogUtil.OnPopupWindow() {
            @Override
            public int setLayoutId() {
                return R.layout.popupwindow_share;
            }

            @Override
            public void installPopupWindow(final PopupWindow popupWindow) {
                // The buttons are looked up in the popup's content view, so the ids below must
                // exist in popupwindow_share.
                View shareView = popupWindow.getContentView();
                ShrinkLinearLayout shareWxLayout = shareView.findViewById(R.id.ll_share_wx);
                ShrinkLinearLayout shareFriendCircleLayout = shareView
                        .findViewById(R.id.ll_share_friend_circle);
                TextView cancelTV = shareView.findViewById(R.id.tv_cancel);
                shareWxLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // This button passes 0 as the second argument, turns an empty title
                            // into "" and replaces an empty desc with the fixed promotional text,
                            // so an empty desc sends that text instead.
                            WXUtil.wechatShare(context, 0, shareUrl,
                                    StringUtil.isEmpty(title) ? "" : title,
                                    StringUtil.isEmpty(desc) ? "我正在使用Mini浏览器。浏览快，省流量，超级赞，还不赶快试一试" : desc, imgUrl);
                            // The popup is dismissed only if wechatShare returns normally; on
                            // ExecutionException or InterruptedException, the trace is printed and
                            // the popup stays open.
                            popupWindow.dismiss();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                shareFriendCircleLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Unlike the first button, this one passes 1, sends title unchanged
                            // even when empty, and always uses the fixed text, ignoring desc.
                            WXUtil.wechatShare(context, 1, shareUrl, title, "我正在使用Mini浏览器。浏览快，省流量，超级赞，还不赶快试一试", imgUrl);
                            popupWindow.dismiss();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                });
                cancelTV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
            }
        });
    }
}
