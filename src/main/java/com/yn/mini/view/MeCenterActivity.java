/*
 * Shows the user's points center: a header with login state, avatar, sign-in streak and point
 * totals, a row of hot exchange items, and novice and daily task lists. init reads the first
 * stored UserInfo. With a user it asks PointStatusPresenter for the sign-in status, and without
 * one it asks directly for the task list. onPointStatus fills the header through initPoint and
 * then requests the task list, and onPointList rebuilds the exchange row and the task rows. The
 * fields userInfo, mBean, pointStr, shopUrl and mList carry results between these callbacks and
 * the click handlers, and init reruns on login and logout events, pull-to-refresh, and after a
 * completed task.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.squareup.otto.Subscribe;
import com.umeng.analytics.MobclickAgent;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.db.UserInfoDao;
import com.yn.mini.event.LoginSuccessEvent;
import com.yn.mini.event.QuitSuccessEvent;
import com.yn.mini.model.mecenter.AddPointBean;
import com.yn.mini.model.mecenter.ExChangeBean;
import com.yn.mini.model.mecenter.PointBean;
import com.yn.mini.model.mecenter.PointSiginBean;
import com.yn.mini.model.mecenter.PointStatusBean;
import com.yn.mini.model.mecenter.PointTaskResponse;
import com.yn.mini.model.userInfo.UserInfo;
import com.yn.mini.mvp.presenters.PointStatusPresenter;
import com.yn.mini.mvp.presenters.StatisticsManager;
import com.yn.mini.mvp.presenters.TaskPresenter;
import com.yn.mini.mvp.views.PointView;
import com.yn.mini.mvp.views.TaskView;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.Constant;
import com.yn.mini.util.UserInfoUtil;
import com.yn.mini.widget.HotExChangeLayout;
import com.yn.mini.widget.PointTaskLayout;
import com.yn.mini.widget.SiginSuccessDialog;
import com.yn.mini.widget.TaskSuccessDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Serves as the view for both presenters through the PointView and TaskView callbacks, and as the
 * pull-to-refresh listener.
 */
public class MeCenterActivity extends BaseActivity implements PointView,TaskView,OnRefreshListener {
    @BindView(R.id.hot_exchange_layout)
     LinearLayout exLayout;
    @BindView(R.id.top_layout)
    RelativeLayout top_layout;
     @BindView(R.id.sigin_layout)
    RelativeLayout sigin_layout;
    @BindView(R.id.to_login)
    TextView to_login;
    @BindView(R.id.point_tv)
    TextView point_tv;
    @BindView(R.id.point_right_tv)
    TextView point_right_tv;
    @BindView(R.id.new_task_layout)
    LinearLayout new_task_layout;
    @BindView(R.id.every_task_layout)
    LinearLayout every_task_layout;
    @BindView(R.id.more_shop_layout)
    LinearLayout more_shop_layout;
    @BindView(R.id.dividers_view)
    View dividers_view;
    @BindView(R.id.continue_tv)
    TextView continue_tv;
    @BindView(R.id.point_count)
    TextView point_count;
    @BindView(R.id.after_tv)
    TextView after_tv;
    @BindView(R.id.user_icon)
    CircleImageView user_icon;
    @BindView(R.id.task_list_layout)
    LinearLayout task_list_layout;
    @BindView(R.id.refreshLayout)
    RefreshLayout mSwipeRefresh;
    private PointStatusPresenter pointPresenter;
    /**
     * First row of the local user table as read by init, or null when none is stored; null is
     * treated as logged out everywhere below.
     */
    private UserInfo userInfo;
    /**
     * Latest sign-in status from onPointStatus; initPoint and the sign-in click read it.
     */
    private PointStatusBean mBean;
    private TaskPresenter taskPresenter;
    /**
     * Novice tasks from the last task list; onActivityResult scans them for the task with point
     * type id "1".
     */
    private List<PointBean> mList;
    /**
     * Total points text from the last status, passed to each exchange item and to the shop screen.
     */
    private String pointStr;
    /**
     * Shop address from the last task list; the more-shop click does nothing while it is empty.
     */
    private String shopUrl;
    /**
     * Request code for the profile editor; onActivityResult checks only resultCode, not this code.
     */
    public static final int  EDIT_BACK=1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_me_center);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so login and logout events reach this
        // screen for its whole life.
        BusProvider.getInstance().register(this);
        initToolbar();
        // Both presenters take this activity as their view and must exist before init runs,
        // because init calls pointPresenter.
        pointPresenter=new PointStatusPresenter(this);
        taskPresenter=new TaskPresenter(this);
        // The first load runs 200 ms after creation instead of directly inside onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                init();
            }
        },200);

    }

    private void initToolbar() {
        setToolbarTitle("个人中心");
        mSwipeRefresh.setPrimaryColorsId(R.color.gray, R.color.white);
         // A pull calls onRefresh, which reruns init; the indicator is finished in onPointList.
         mSwipeRefresh.setOnRefreshListener(this);

    }

    /**
     * A logout reloads the screen, and with no stored user init switches to the logged-out layout.
     */
    @Subscribe
    public void quitSuccess(QuitSuccessEvent event){
        init();
    }
    @Subscribe
    public void loginSuccess(LoginSuccessEvent event){
        init();
    }


    /**
     * All items share one params object with width 0 and weight 1, so the row is split evenly; for
     * example, three items each take a third of the width, minus their 7dp side margins. Each item
     * receives the shop address and the current pointStr.
     */
    private void initExChange( List<ExChangeBean> hotChangeList, String shop_url) {
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),0,getResources().getDimensionPixelOffset(R.dimen.dimen_7dp),0);
        layoutParams.weight=1;
        // Clearing first keeps repeated loads from stacking duplicate items.
        exLayout.removeAllViews();
         for (int i = 0; i <hotChangeList.size() ; i++) {
             HotExChangeLayout exChangeLayout=new HotExChangeLayout(this,shop_url,pointStr);
             exChangeLayout.setData(i,hotChangeList.get(i));
             exLayout.addView(exChangeLayout,layoutParams);
         }
    }

    /**
     * Rebuilds both task sections from scratch, and an empty list leaves its section empty. Each
     * row gets both presenters so it can send its own requests.
     */
    private void  initTaskItem(List<PointBean> noviceTasks,List<PointBean> every_day_task){
         new_task_layout.removeAllViews();
         every_task_layout.removeAllViews();
        for (int i = 0; i < noviceTasks.size() ; i++) {
            PointTaskLayout taskLayout=new PointTaskLayout(this,taskPresenter,pointPresenter);
             taskLayout.setData(noviceTasks.get(i));
             new_task_layout.addView(taskLayout);
        }
        for (int i = 0; i < every_day_task.size() ; i++) {
            PointTaskLayout taskLayout=new PointTaskLayout(this,taskPresenter,pointPresenter);
            taskLayout.setData(every_day_task.get(i));
            every_task_layout.addView(taskLayout);
        }
    }

    @Override
    public void completeTask(AddPointBean data) {
        // Only code "200" with a positive number of added points shows the dialog, and getData
        // must parse as an integer. Every other response is ignored.
        if(data.getCode().equals("200")&&Integer.valueOf(data.getData())>0){
            final TaskSuccessDialog  dialog=new TaskSuccessDialog(this);
            dialog.setData(data);
            dialog.show();
            // Reloads status and tasks so the new total and task progress appear behind the
            // dialog.
            init();
            // Closes the dialog after 1.5 s; the isShowing check skips a dialog the user has
            // already closed.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(dialog!=null&&dialog.isShowing()){
                        dialog.dismiss();
                    }
                }
            },1500);
        }
    }


    @Override
    public void onPointList(PointTaskResponse response) {
          // Ends the refresh animation even for a null response, passing false as the success
          // flag.
          mSwipeRefresh.finishRefresh(false);
          if(response!=null){
              // The task area is made visible only once a non-null list arrives.
              task_list_layout.setVisibility(View.VISIBLE);
              shopUrl=response.getShop_url();
              initExChange(response.getExchange_thing_list(),response.getShop_url());
              // Kept so onActivityResult can find the novice task to credit.
              mList=response.getNovice_task();
              initTaskItem(response.getNovice_task(),response.getEvery_day_task());
          }
     }
    @Override
    public void onPointStatus(PointStatusBean bean) {
        // mBean and pointStr are stored before initPoint, which reads them. The task-list request
        // here means a status response is always followed by a fresh list. This callback is
        // requested only when userInfo is non-null.
        this.mBean=bean;
        pointStr=bean.getTotal_point();
        initPoint();
        pointPresenter.getPointTask(String.valueOf(userInfo.getUserid()),ComUtils.getVersionName(MiniApp.getInstance()), "com.yn.mini",ComUtils.getzzToken());
    }
    @Override
    public void onPointSigin(final PointSiginBean data) {
        // Fetches the sign-in status again, which refreshes the header and the task list through
        // onPointStatus.
        if(pointPresenter!=null&&userInfo!=null){
            pointPresenter.getPointSignStatus(String.valueOf(userInfo.getUserid()));
        }
        // The success dialog closes itself after 1.5 s, the same way as in completeTask.
        final SiginSuccessDialog  dialog=new SiginSuccessDialog(this);
        dialog.setData(data);
        dialog.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(dialog!=null&&dialog.isShowing()){
                    dialog.dismiss();
                }
            }
        },1500);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page start, paired with the page end in onPause.
        MobclickAgent.onPageStart("个人中心开始");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        BusProvider.getInstance().unregister(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("个人中心结束");
    }

    /**
     * Does nothing unless both a user and a status are present. When init calls it before any
     * status has arrived it returns at once, and the call from onPointStatus does the work.
     */
    private void initPoint(){
        if(userInfo!=null&&mBean!=null){
            // A streak of zero days hides the streak row.
            if(mBean.getContinue_sign_days()==0){
                sigin_layout.setVisibility(View.GONE);
            }else{
                sigin_layout.setVisibility(View.VISIBLE);
            }
            continue_tv.setText(String.format("已连续签到%s天",mBean.getContinue_sign_days()));
            String str1=String.format("今日已获得%s积分",mBean.getToday_total());
            SpannableString spannableString = new SpannableString(str1);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this,R.color.yellow));
            // Colours only the number. The fixed prefix before %s is 5 characters, so a
            // today_total of "30" is coloured from index 5 up to 7.
            spannableString.setSpan(foregroundColorSpan, 5,5+mBean.getToday_total().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            point_count.setText(spannableString);
            after_tv.setText(String.format("明日签到将获得%s积分",mBean.getSign_well_get_point()));
            String str=String.format("总积分  %s",mBean.getTotal_point());
            SpannableString spannableString2 = new SpannableString(str);
            int textSize= getResources().getDimensionPixelSize(R.dimen.text_size_18sp);
            AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(textSize);
            // The prefix "总积分" plus two spaces is 5 characters, so a total of "1200" is enlarged
            // and bolded from index 5 up to 9.
            spannableString2.setSpan(absoluteSizeSpan,5, 5+mBean.getTotal_point().length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString2.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 5, 5+mBean.getTotal_point().length(),  Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置加粗
            point_tv.setText(spannableString2);
            // Status "0" means not signed in today and shows the sign-in invitation; any other
            // value shows it as done. onViewClicked uses the same test to decide whether to send a
            // sign-in.
            if(mBean.getSignin_status().equals("0")){
                point_right_tv.setTextColor(ContextCompat.getColor(this,R.color.common_black));
                   point_right_tv.setBackground(ContextCompat.getDrawable(this,R.drawable.me_center_no_login_shape));
                point_right_tv.setText("签到赚积分");
            }else{
                point_right_tv.setTextColor(ContextCompat.getColor(this,R.color.c_ff9d1d));
                   point_right_tv.setBackground(ContextCompat.getDrawable(this,R.drawable.me_center_login_shape));
                point_right_tv.setText("签到成功");
            }
        }
    }

    private void init() {
        // Each loadAll call reads the table again, and only the first row is used as the current
        // user.
        UserInfoDao userInfoDao = MiniApp.getInstance().getDaoSession().getUserInfoDao();
       if(userInfoDao.loadAll()!=null&&userInfoDao.loadAll().size()>0){
           userInfo= userInfoDao.loadAll().get(0);
       }else{
           userInfo=null;
       }
        // With a user, the status request comes first and its callback then asks for tasks.
        // Without one, tasks are requested directly with an empty user id.
        if(userInfo!=null){
            pointPresenter.getPointSignStatus(String.valueOf(userInfo.getUserid()));
        }else{
            pointPresenter.getPointTask("",ComUtils.getVersionName(MiniApp.getInstance()), "com.yn.mini",ComUtils.getzzToken());
        }
        if(userInfo!=null){
            dividers_view.setVisibility(View.GONE);
            sigin_layout.setVisibility(View.VISIBLE);
            to_login.setTextColor(ContextCompat.getColor(this,R.color.white));
            point_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            // Texts are cleared before initPoint, which refills point_tv only when a status is
            // present; to_login stays empty if there is no nickname.
            to_login.setText("");
            point_tv.setText("");
            initPoint();
            if(!TextUtils.isEmpty(userInfo.getAvatar())){
                // The avatar value is appended to a fixed base address, and a failed load falls
                // back to login_icon.
                Glide.with(this).load("http://avatar.example/"+userInfo.getAvatar())
                       .error(R.drawable.login_icon).into(user_icon);
            }else {
                user_icon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.login_icon));
            }
            if(!TextUtils.isEmpty(userInfo.getNickname())){
                to_login.setText(userInfo.getNickname());
            }
            point_count.setVisibility(View.VISIBLE);
        }else{
            point_count.setVisibility(View.GONE);
            dividers_view.setVisibility(View.VISIBLE);
            sigin_layout.setVisibility(View.GONE);
            user_icon.setImageDrawable(ContextCompat.getDrawable(this,R.drawable.login_icon));
            // Without a custom background bitmap the logged-out header text is black, and with one
            // it is white.
            if( MiniApp.getInstance().getBitmapBg()==null){
                to_login.setTextColor(ContextCompat.getColor(this,R.color.common_black));
                point_tv.setTextColor(ContextCompat.getColor(this,R.color.common_black));
            }else{
                to_login.setTextColor(ContextCompat.getColor(this,R.color.white));
                point_tv.setTextColor(ContextCompat.getColor(this,R.color.white));
            }
            // Resets the button to the sign-in invitation, because a previous login may have left
            // it styled as done.
            point_right_tv.setTextColor(ContextCompat.getColor(this,R.color.common_black));
            point_right_tv.setBackground(ContextCompat.getDrawable(this,R.drawable.me_center_no_login_shape));
            point_right_tv.setText("签到赚积分");

            to_login.setText("点击登录");
            point_tv.setText("登录赚积分,兑好礼");
        }
    }

    @OnClick({R.id.to_login, R.id.user_icon, R.id.point_right_tv,R.id.more_shop_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_login:
            case R.id.user_icon:
                // Name and avatar clicks share one statistics id. Without a user they open login;
                // with one they open the profile editor for a result.
                StatisticsManager.getInstance().clickStatistics("1003-5-1");
                if (userInfo == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    Intent intent=new Intent(this, EditUserProfileActivity.class);
                    startActivityForResult(intent,EDIT_BACK);
                }
                break;
            case R.id.point_right_tv:
                StatisticsManager.getInstance().clickStatistics("1003-5-2");
                if (userInfo == null) {
                    startActivity(new Intent(this, LoginActivity.class));
                } else {
                    // A sign-in is sent only when the status is known and is "0", so taps after
                    // signing in do nothing.
                    if(mBean!=null&&mBean.getSignin_status().equals("0")){
                        // The request signature is built by encode2hex from the package name, the
                        // version name and a fixed suffix, the same way as in onActivityResult.
                        String sign =ComUtils.encode2hex("com.yn.mini" + ComUtils.getVersionName(MiniApp.getInstance()) + "SIGN_SALT_PLACEHOLDER");
                        pointPresenter.clickGetPoint(String.valueOf(userInfo.getUserid()), "com.yn.mini", ComUtils.getVersionName(MiniApp.getInstance()),sign);
                    }
                }
                break;
              case R.id.more_shop_layout:
               if(userInfo==null){
                    startActivity(new Intent(this, LoginActivity.class));
               }else{
                   // Shop navigation needs both a login and a shop address from a loaded task
                   // list.
                   if(!TextUtils.isEmpty(shopUrl)){
                       Intent intent=new Intent(this,PointShopActivity.class);
                       intent.putExtra(Constant.KEY_WORD,shopUrl);
                       // Passes the current total so the shop screen can show it.
                       intent.putExtra("key_point",pointStr);
                       intent.putExtra(Constant.KEY_WORD_ANOTHER,"更多精选商品");
                       startActivity(intent);
                   }
               }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result with resultCode 1 credits unfinished novice tasks whose point type is "1";
        // the request code is not checked. For example, do_times "0" against need_how_many_times
        // "1" sends addPoint, while "1" against "1" is skipped. Both counts must parse as
        // integers.
        if(resultCode==1&&mList!=null&&userInfo!=null){
            for (int i = 0; i <mList.size() ; i++) {
                PointBean  pointBean=mList.get(i);
                  if(pointBean.getPoint_type_id().equals("1")){
                      if(Integer.valueOf(pointBean.getDo_times())< Integer.valueOf(pointBean.getNeed_how_many_times())){
                          String sign =ComUtils.encode2hex("com.yn.mini" + ComUtils.getVersionName(MiniApp.getInstance()) + "SIGN_SALT_PLACEHOLDER");
                          taskPresenter.addPoint(String.valueOf(userInfo.getUserid()),pointBean.getPoint_type_id(), "com.yn.mini",ComUtils.getVersionName(MiniApp.getInstance()),sign);
                      }
                  }
            }
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
          // A pull reloads everything through init.
          init();
    }
    @Override
    public void changeTheme() {
        super.changeTheme();
        // Picks the header banner by login state, but only when no custom background bitmap is
        // set; with one, top_layout keeps its current background.
        if(UserInfoUtil.isLanded()){
            if(MiniApp.getInstance().getBitmapBg()==null){
                top_layout.setBackground(ContextCompat.getDrawable(this,R.drawable.me_center_banner));
            }
        }else{
            if(MiniApp.getInstance().getBitmapBg()==null){
                top_layout.setBackground(ContextCompat.getDrawable(this, R.drawable.me_center_banner_shape));
            }
        }


    }

    /**
     * Returns this activity as the context for the view interfaces.
     */
    @Override
    public Activity getContext() {
        return this;
    }
}
