/*
 * Receives results from the WeChat SDK. onCreate and onNewIntent hand the intent to
 * IWXAPI.handleIntent, which calls onReq or onResp. A successful authorization runs a chain
 * through the login presenter (token, then user info, then app login), each step started by the
 * previous callback, with a spinner shown meanwhile. A share result is reported for statistics
 * and, when it succeeded for a logged-in user, triggers a points task whose result may show a
 * dialog before finishing. Requests and unrecognized responses finish at once.
 */
package com.yn.mini.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.model.LoginResult;
import com.yn.mini.model.mecenter.AddPointBean;
import com.yn.mini.model.weixin.WeChatInfo;
import com.yn.mini.model.weixin.WeChatToken;
import com.yn.mini.mvp.presenters.LoginWXPresenter;
import com.yn.mini.mvp.presenters.TaskPresenter;
import com.yn.mini.mvp.presenters.WXEntryPresenter;
import com.yn.mini.mvp.views.LoginView;
import com.yn.mini.mvp.views.TaskView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.Constant;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.util.WXUtil;
import com.yn.mini.widget.TaskSuccessDialog;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 微信SDK的回调页：授权登录的结果走微信登录，分享的结果做分享统计
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, LoginView, TaskView {
    /*登录方式：2 微信*/
    public static final int LOGIN_TYPE_WX = 2;

    /**
     * Bound by ButterKnife.bind in onCreate, which must run after setContentView.
     */
    @BindView(R.id.userIcon)
    CircleImageView mUserIcon;
    @BindView(R.id.loading)
    ImageView mLoading;
    private IWXAPI mApi;
    private LoginWXPresenter mPresenter;
    private WXEntryPresenter mSharePresenter;
    private TaskPresenter mTaskPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wx_entry);
        ButterKnife.bind(this);
        // Each presenter gets this activity as its view and calls back into the methods below.
        mPresenter = new LoginWXPresenter(this);
        mSharePresenter = new WXEntryPresenter(this);
        mTaskPresenter = new TaskPresenter(this);
        mApi = WXUtil.getApi(this);
        // An intent the SDK does not recognize leaves nothing to handle, so the activity closes.
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest SDK intent. Here a false result from
        // handleIntent is not acted on.
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not handled; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                showLoading();
                // The cast holds because the type is COMMAND_SENDAUTH. The activity stays open
                // until loginSuccess.
                mPresenter.getWechatToken(WXUtil.APP_ID, (SendAuth.Resp) resp);
            } else {
                // Any non-OK code other than user cancel is shown as an authorization failure.
                Toast.makeText(this, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? "取消登录" : "授权失败", Toast.LENGTH_SHORT).show();
                finish();
            }
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            // 统计的类型：1 应用，2 网页资讯；状态：1 成功，2 失败，3 取消
            int type = "2".equals(Constant.shareType) ? 1 : 2;
            // ERR_OK maps to 1, ERR_USER_CANCEL to 3 and any other error code to 2.
            int status = resp.errCode == BaseResp.ErrCode.ERR_OK ? 1
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? 3 : 2;
            // The same type value is sent both as a number and as its string.
            mSharePresenter.shareStatistics(type, String.valueOf(type), status);
            // When points are requested, the activity stays open for completeTask, which finishes
            // it. All other share outcomes finish here.
            if (status == 1 && UserInfoUtil.isLanded()) {
                // 分享成功算"分享给好友"任务
                mTaskPresenter.addPoint(String.valueOf(UserInfoUtil.getUid()), "8", "com.yn.mini",
                        ComUtils.getVersionName(MiniApp.getInstance()), ComUtils.getzzToken());
            } else {
                finish();
            }
        } else {
            finish();
        }
    }

    private void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        // Spins about its own center, one turn per second, until clearAnimation in loginSuccess
        // stops it.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(Animation.INFINITE);
        mLoading.startAnimation(rotate);
    }

    @Override
    public void getWeChatSuccess(WeChatToken weChatToken) {
        // Second step: the token is used to fetch the user's profile.
        mPresenter.getWeChatInfo(weChatToken);
    }

    @Override
    public void getWeChatInfoSuccess(WeChatInfo info) {
        // Shows the WeChat avatar, or the default login icon if loading fails, while the app login
        // runs.
        Glide.with(this).load(info.getHeadimgurl()).error(R.drawable.login_icon).into(mUserIcon);
        mPresenter.loginWX(info, String.valueOf(LOGIN_TYPE_WX), 1);
    }

    @Override
    public void loginSuccess(LoginResult loginResult) {
        mLoading.clearAnimation();
        // Only status 1 with user data counts as success. Anything else shows a failure toast, and
        // both branches end in finish.
        if (loginResult.getStatus() == 1 && loginResult.getData() != null) {
            UserInfoUtil.saveUser(loginResult.getData());
            mPresenter.loginStatistics(LOGIN_TYPE_WX);
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            // Posted after the user has been saved, so the saved data is in place when the event
            // goes out.
            BusProvider.getInstance().post(new LoginSuccessEvent());
        } else {
            Toast.makeText(this, "登录失败", Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    @Override
    public void completeTask(AddPointBean addPointBean) {
        // The data field is parsed as an integer, so it must hold digits. The dialog shows only
        // when a positive number of points was earned.
        if (addPointBean.getCode().equals("200") && Integer.valueOf(addPointBean.getData()) > 0) {
            final TaskSuccessDialog taskDialog = new TaskSuccessDialog(this);
            taskDialog.setData(addPointBean);
            taskDialog.show();
            // The dialog stays for 1.5 s. It is then dismissed if still showing, and the activity
            // finishes.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (taskDialog.isShowing()) {
                        taskDialog.dismiss();
                    }
                    finish();
                }
            }, 1500);
        } else {
            finish();
        }
    }

    @Override
    public Activity getContext() {
        // Supplies this activity as the context the presenters request through the view
        // interfaces.
        return this;
    }
}
