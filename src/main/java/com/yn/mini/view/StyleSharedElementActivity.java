/*
 * Shows a full-screen pager of styles that the user enters through a shared-element animation,
 * then returns the chosen page to the caller as a result. onCreate binds views, names the shared
 * image from the launching intent, postpones the enter transition and lets displayData set up the
 * image and animation. The postponement is released either at once on older SDKs or on the image's
 * first pre-draw. The pager and a row of three tab dots select each other. The current page is
 * mirrored into StyleActivity.CURRENT_POSITION, a static field that onResume reads back to restore
 * the page.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.transition.Transition;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.adapter.StylePagerAdapter;
import com.yn.mini.base.BaseMvpActivity;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.WelcomeSharedElementPresenter;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;

public class StyleSharedElementActivity extends BaseMvpActivity implements BaseView {

    /**
     * Filled in when ButterKnife.bind runs in onCreate; like the other bound fields it is null
     * before that and after unbind.
     */
    @BindView(R.id.vp_models)
    protected ViewPager vp_models;
    @BindView(R.id.iv_shared_element)
    ImageView iv_shared_element;
    /**
     * Created in onCreate only after displayData, so getPresenter returns null if it is called
     * before that point.
     */
    protected WelcomeSharedElementPresenter mPresenter;
    private StylePagerAdapter mAdapter;
    @BindView(R.id.tb_num)
    TabLayout tb_num;
    /**
     * Bound to the iv_back id even though the field holds a TextView; a click on that view calls
     * back().
     */
    @BindView(R.id.iv_back)
    TextView tv_back;
    @BindView(R.id.tv_use_this_mode)
    TextView tv_use_this_mode;
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //初始化页面
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_welcome_shared_element);
        ButterKnife.bind(this);
        // The name must equal the transition name the launching activity gave its view so the
        // framework can pair the two; without the extra the name is null and the image takes part
        // in no shared-element match.
        ViewCompat.setTransitionName(iv_shared_element, getIntent().getStringExtra(Constant.TRANSITION_VIEW_NAME));
        // The enter transition is held until the shared image has its picture and has been laid
        // out; scheduleStartPostponedTransition releases it on the first pre-draw. On SDK 21 and
        // below it is released at once.
        ActivityCompat.postponeEnterTransition(this);
        //显示共享动画需要的数据
        displayData();
        //创建presenter
        mPresenter = new WelcomeSharedElementPresenter(this);
        //设置viewpager和指示器
        mAdapter = new StylePagerAdapter(this);
        vp_models.setAdapter(mAdapter);
        // Three dots are added; the page index from onPageSelected is used directly as a tab
        // index, so each selectable page needs its own tab here.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tb_num.newTab();
            tab.setCustomView(View.inflate(this, R.layout.item_point, null));
            tb_num.addTab(tab);
        }
        vp_models.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the dot row in step when the page changes by swiping; the reverse
                // direction is handled by the tab listener below.
                tb_num.getTabAt(i).select();
                //记录当前的位置，为了退出时恢复选中
                StyleActivity.CURRENT_POSITION = i;
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tb_num.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tapping a dot moves the pager, and the resulting onPageSelected then updates
                // CURRENT_POSITION.
                vp_models.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.iv_back)
    public void back() {
        // Leaves without setting a result here, unlike useThisMode.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The jump is posted 20 ms later rather than made directly, and it passes false so the
        // restored page appears without a scroll animation; when the page actually changes,
        // onPageSelected writes the same index back to CURRENT_POSITION.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //恢复前一个界面记住的位置
                vp_models.setCurrentItem(StyleActivity.CURRENT_POSITION, false);
            }
        }, 20);
    }

    @OnClick(R.id.tv_use_this_mode)
    public void useThisMode() {
        //记录用户所选页面
        Intent data = new Intent();
        // Returns the zero-based pager index under TRANSITION_POSITION_TAG, the same key
        // displayData reads to pick the picture.
        data.putExtra(Constant.TRANSITION_POSITION_TAG, vp_models.getCurrentItem());
        setResult(RESULT_OK, data);
        IntentUtils.popPreviousActivity(StyleSharedElementActivity.this);
        // Statistics get a one-based page number, so page index 2 is reported as 3; this call is
        // made after the pop is requested.
        mPresenter.modeChangeStatistics(1, vp_models.getCurrentItem() + 1);
    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    @Override
    public BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public Activity getContext() {
        return this;
    }

    /**
     * 显示共享动画需要的数据
     */
    private void displayData() {
        // The shared image is only set up above SDK 21; at 21 and below it keeps its layout
        // visibility and the postponed transition starts at once.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            ActivityCompat.startPostponedEnterTransition(this);
            return;
        }
        // The index defaults to 0 when the extra is absent and must be within
        // StylePagerAdapter.mImgResIds, or the lookup throws.
        int pictureIndex = getIntent().getIntExtra(Constant.TRANSITION_POSITION_TAG, 0);
        iv_shared_element.setImageResource(StylePagerAdapter.mImgResIds[pictureIndex]);
        iv_shared_element.setVisibility(View.VISIBLE);

        // The window's shared-element enter transition is adjusted here, stored back below, and
        // only then is the postponement released.
        Transition transition = getWindow().getSharedElementEnterTransition();
        transition.setDuration(400); // setDuration 不要忘记，这个动画时间是使用差值器的重要因素
        transition.setInterpolator(new AccelerateDecelerateInterpolator());
        // Only onTransitionEnd changes views; the other callbacks just log with the class's simple
        // name.
        transition.addListener(new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionStart");
            }

            @Override
            public void onTransitionEnd(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionEnd");
                // 动画结束后稍作延时再隐藏共享view，避免闪动
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        iv_shared_element.setVisibility(View.GONE);
                    }
                }, 30);

            }

            @Override
            public void onTransitionCancel(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionCancel");
            }

            @Override
            public void onTransitionPause(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionPause");
            }

            @Override
            public void onTransitionResume(Transition transition) {
                LogUtil.i(getClass().getSimpleName(), "onTransitionResume");
            }
        });
        getWindow().setSharedElementEnterTransition(transition);
        // Waits for the image to be laid out with its picture before the transition starts, so the
        // animation aims at its final bounds.
        scheduleStartPostponedTransition(iv_shared_element);
    }

    /**
     * 等待开始过渡动画
     *
     * @param sharedElement shared element
     */
    private void scheduleStartPostponedTransition(final View sharedElement) {
        // Repeats displayData's check; on these SDKs displayData has already released the
        // postponement and never reaches this call.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        sharedElement.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                    @Override
                    public boolean onPreDraw() {
                        // Removed first so the transition is started only once, on the first
                        // pre-draw.
                        sharedElement.getViewTreeObserver().removeOnPreDrawListener(this);
                        startPostponedEnterTransition();
                        // Returning true lets that first frame draw instead of skipping it.
                        return true;
                    }
                });
    }

}
