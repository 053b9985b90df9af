/*
 * Renders one points task as a single inflated row and routes taps on its action label to the
 * screen or request that completes that task. The host builds it with a TaskPresenter and a
 * PointStatusPresenter. It then calls setData with a PointBean whenever the row must be redrawn,
 * and setData removes the previous row first. The done count compared with the required count sets
 * the row's look, and the point type id chooses both the finished label and the click target. The
 * first stored UserInfo is read once at construction, and without it every tap goes to the login
 * screen.
 */
package com.yn.mini.widget;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.magicasakura.utils.ThemeUtils;
import com.bumptech.glide.Glide;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.db.UserInfoDao;
import com.yn.mini.model.mecenter.PointBean;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.mvp.presenters.PointStatusPresenter;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.mvp.presenters.TaskPresenter;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.Constant;
import com.yn.mini.util.ShareUtils;
import com.yn.mini.view.BindPhoneActivity;
import com.yn.mini.view.EditUserProfileActivity;
import com.yn.mini.view.LoginActivity;

/**
 * 积分任务
 */

public class PointTaskLayout extends LinearLayout {
    private Context mContext;
    private UserInfo userInfo;
    private TaskPresenter mTaskPre;
    private PointStatusPresenter mPointPre;
    private AppCompatActivity activity;

    /**
     * Only this constructor sets the presenters and loads the user; the attribute-based
     * constructors leave all three null.
     */
    public PointTaskLayout(Context context, TaskPresenter taskPre, PointStatusPresenter pointPre) {
        super(context);
        init(context);
        mTaskPre = taskPre;
        mPointPre = pointPre;
        UserInfoDao infoDao = MiniApp.getInstance().getDaoSession().getUserInfoDao();
        if (infoDao.loadAll() != null && infoDao.loadAll().size() > 0) {
            userInfo = infoDao.loadAll().get(0);
        } else {
            userInfo = null;
        }
    }

    public PointTaskLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PointTaskLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        // The host context must be an AppCompatActivity or this cast throws ClassCastException;
        // the activity is needed for startActivityForResult.
        activity = (AppCompatActivity) mContext;
    }


    public void setData(PointBean data) {
        // Clearing first keeps at most one row, since fillView appends a freshly inflated view on
        // each call.
        removeAllViews();
        fillView(data);
    }


    private void fillView(final PointBean data) {

        // Inflated without a parent, so the root layout params from point_list_item are not
        // applied; addView at the end attaches it.
        View view = LayoutInflater.from(mContext).inflate(R.layout.point_list_item, null);
        ImageView taskIcon = view.findViewById(R.id.task_icon);
        TextView titleTv = view.findViewById(R.id.tv_title);
        TextView pointTv = view.findViewById(R.id.point);
        TextView progressTv = view.findViewById(R.id.progress_tv);
        final TextView taskTv = view.findViewById(R.id.task_tv);
        final String id = data.getPoint_type_id();
        // Both counts arrive as strings; a non-numeric value throws NumberFormatException here.
        final int doTime = Integer.valueOf(data.getDo_times());//已完成
        final int time = Integer.valueOf(data.getNeed_how_many_times());//需要完成的次数
        // The displayed count is clamped to the required count, e.g. 5 done of 3 needed shows 3/3.
        int realDoTime = doTime;
        // A finished task gets theme-colored text with no background; an unfinished one gets
        // yellow text on the go-shape drawable.
        if (doTime >= time) {
            taskTv.setTextColor(ThemeUtils.getColorById(mContext, R.color.theme_color_primary_light));
            taskTv.setBackground(null);
            realDoTime = time;
        } else {
            taskTv.setTextColor(ContextCompat.getColor(mContext, R.color.yellow));
            taskTv.setBackground(ContextCompat.getDrawable(mContext, R.drawable.point_task_go_shape));
        }
        taskTv.setText(data.getAction_name());


        String str = String.format("完成 %d/%s", realDoTime, data.getNeed_how_many_times());
        SpannableString spannableString = new SpannableString(str);
        ForegroundColorSpan foreground = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.yellow));
        // The number starts at index 3, after the two-character prefix and a space, e.g. "完成
        // 12/20" colors indices 3 to 5, the "12".
        spannableString.setSpan(foreground, 3, String.valueOf(realDoTime).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        progressTv.setText(spannableString);


        // Finished labels replace the action name: id 10 shows the signed-in text, id 3 shows the
        // stored phone when present and otherwise keeps the action name, and any other id shows
        // the claimed text.
        if (doTime >= time) {
            //如果完成的任务等于总任务
            if (id.equals("10")) {
                taskTv.setText("已签到");
            } else {
                if (id.equals("3")) {
                    if (userInfo != null && !TextUtils.isEmpty(userInfo.getPhone())) {
                        taskTv.setText(userInfo.getPhone());
                    }
                } else {
                    taskTv.setText("已领取");
                }
            }

        } else {
            // For an unfinished id 2 task, points are requested as soon as notifications are found
            // enabled, with no tap needed; this repeats on every setData while the task stays
            // unfinished.
            if (id.equals("2")) {
                //查看通知状态
                if (userInfo != null) {
                    if (checkNotifi()) {
                        mTaskPre.addPoint(String.valueOf(userInfo.getUserid()), data.getPoint_type_id(), "com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()), ComUtils.getzzToken());
                    }
                }
            }
        }
        Glide.with(mContext).load(data.getIs_chose_pic()).into(taskIcon);
        titleTv.setText(data.getPoint_name());
        pointTv.setText(String.format("+%s", data.getPoint()));
        taskTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is logged before any check, so taps on finished tasks and by
                // logged-out users are counted too.
                StatisticsManager.getInstance().clickStatistics("1003-5-4");
                if (userInfo != null) {
                    // Taps on finished tasks do nothing beyond the statistics call, and ids not
                    // listed below also fall through with no action.
                    if (doTime < time) {
                        //没有做完的任务
                        if (id.equals("1")) {
                            Intent intent = new Intent(mContext, EditUserProfileActivity.class);
                            // Request code 1 lets the host activity's onActivityResult receive the
                            // profile edit result.
                            activity.startActivityForResult(intent, 1);
                        } else if (id.equals("3")) {
                            Intent intent = new Intent(mContext, BindPhoneActivity.class);
                            intent.putExtra("userid", String.valueOf(userInfo.getUserid()));
                            mContext.startActivity(intent);
                        } else if (id.equals("2")) {
                            // Only opens settings; addPoint for this id is called from fillView
                            // once notifications are found enabled.
                            goNotifi();
                        } else if (id.equals("4")) {
                            Intent intent = new Intent(mContext, BrowserActivity.class);
                            intent.putExtra("action", Constant.GO_NEWS);
                            mContext.startActivity(intent);
                        } else if (id.equals("10")) {
                            // Id 10 requests points directly through the status presenter instead
                            // of opening a screen.
                            mPointPre.clickGetPoint(String.valueOf(userInfo.getUserid()),"com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()), ComUtils.getzzToken());
                        } else if (id.equals("8")) {
                            // Sets the shared share-type flag before opening the share sheet with
                            // the stored title and URL.
                            Constant.shareType = "2";
                            new ShareUtils().showShare((AppCompatActivity) mContext, AppPreference.getInstance(mContext).getShareTitle(), null,
                                    AppPreference.getInstance(mContext).getShareUrl(), null);

                        } else if (id.equals("6")) {
                            Intent intent = new Intent(mContext, BrowserActivity.class);
                            intent.putExtra("action", Constant.GO_NEWS);
                            mContext.startActivity(intent);
                        } else if (id.equals("7")) {
                            Intent intent = new Intent(mContext, BrowserActivity.class);
                            intent.putExtra("action", Constant.GO_SEARCH);
                            mContext.startActivity(intent);
                        }
                    }
                } else {
                    goIntent(LoginActivity.class);
                }


            }
        });
        addView(view);
    }

    private void goIntent(Class target) {
        Intent intent = new Intent(mContext, target);
        mContext.startActivity(intent);
    }


    private boolean checkNotifi() {
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(mContext);
        return notificationManagerCompat.areNotificationsEnabled();
    }

    private void goNotifi() {
// 跳转到系统设置页面，让用户打开App通知权限
        Intent intent = new Intent();
        // API 21 and above open this app's notification settings, passing the package both as the
        // app_package/app_uid extras and as the provider extra; API 19 opens the app details page;
        // on API 20 and below 19 no activity is started.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //这种方案适用于 API 21 及以上
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            intent.putExtra("app_package", mContext.getPackageName());
            intent.putExtra("app_uid", mContext.getApplicationInfo().uid);
            intent.putExtra("android.provider.extra.APP_PACKAGE", mContext.getPackageName());
            mContext.startActivity(intent);

        } else if (android.os.Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            //这种方案适用于 API 19
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            // A data URI of the form package:<name> points the details screen at this app.
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setData(Uri.parse("package:" + mContext.getPackageName()));
            mContext.startActivity(intent);

        }
    }
}
