/*
 * Runs a full-screen style picker in which a ViewPager of style pages, a row of dot tabs and a
 * title stay in step, each page change updating the tabs, the title and the static
 * CURRENT_POSITION. The starting page comes from AppPreference and is applied shortly after
 * onResume. Tapping a page starts a shared-element transition to another activity under request
 * code 4. A result there stores the chosen page as the style mode before opening BrowserActivity,
 * and the skip link opens BrowserActivity without storing anything.
 */
package com.yn.mini.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.yn.mini.R;
import com.yn.mini.adapter.StylePagerAdapter;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;

public class StyleActivity extends BaseActivity {
    private String TAG      = "StyleActivity";

    @BindView(R.id.tb_num)
    TabLayout            tb_num;
    @BindView(R.id.tv_title)
    TextView             tv_title;
    @BindView(R.id.ll_main)
    ViewGroup            ll_main;
    @BindView(R.id.tv_skip)
    protected TextView   tv_skip;
    @BindView(R.id.vp_content)
    ViewPager            vp_content;
    private StylePagerAdapter   mAdapter;

    /**
     * Static, so it is shared by every instance and outlives the activity; it holds the page to
     * restore in onResume.
     */
    public static int CURRENT_POSITION = 0;

    @Override
    protected void onCreate (final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_style);
        ButterKnife.bind(this);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them, so neighbouring pages stay laid out for the page transformer.
        vp_content.setOffscreenPageLimit(3);
        // Forwards every touch on the outer layout to the pager, so swipes that land outside the
        // pager's own bounds still turn pages; the pager's return value decides whether the event
        // is consumed.
        ll_main.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return vp_content.dispatchTouchEvent(event);
            }
        });
        vp_content.setPageTransformer(false, new CustomPageTransformer());
        mAdapter=new StylePagerAdapter(this);
        mAdapter.setViewPageOnItemClickListener(new StylePagerAdapter.ViewPageOnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                // The tapped page view is passed along so its iv_content child can act as the
                // shared element.
                shareElement(view, vp_content.getCurrentItem());
            }
        });
        vp_content.setAdapter(mAdapter);
        // Adds one dot tab per page; this count of 3 must match the pages the adapter supplies,
        // because onPageSelected calls getTabAt(position).select() and gets null for a missing
        // tab.
        for (int i = 0; i < 3; i++) {
            TabLayout.Tab tab = tb_num.newTab();
            tab.setCustomView(View.inflate(this, R.layout.item_point, null));
            tb_num.addTab(tab);
        }
        vp_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // This tab select and the tab listener's setCurrentItem call each other; the loop
                // stops because re-selecting the current tab goes to onTabReselected, which does
                // nothing.
                tb_num.getTabAt(position).select();
                CURRENT_POSITION = position;
                // 模类名称
                tv_title.setText(Constant.MODE_NAME[position]);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        tb_num.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                vp_content.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        tv_title.setText(Constant.MODE_NAME[0]);
        // Only the stored value is read here; the pager still shows page 0 and its title until the
        // delayed jump posted in onResume.
        CURRENT_POSITION=AppPreference.getInstance(this).getStyleMode();
    }

    @Override
    protected void onResume() {
        // After 200 ms the pager jumps without animation to CURRENT_POSITION, which holds either
        // the stored style mode or the last page shown.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                vp_content.setCurrentItem(CURRENT_POSITION, false);
            }
        }, 200);
        super.onResume();
    }

    @OnClick(R.id.tv_skip)
    public void skip() {
        IntentUtils.startActivity(StyleActivity.this, BrowserActivity.class);
        finish();
    }


    protected void shareElement(View view, int position) {
        // The transition name comes from the tapped page's iv_content view, and the same view and
        // name go into the scene transition options, so the target activity can match the element.
        String transitionName = ViewCompat.getTransitionName(view.findViewById(R.id.iv_content));
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this,
                view.findViewById(R.id.iv_content), transitionName);
        Intent intent = new Intent(this, setShareElementActivity())
                .putExtra(Constant.TRANSITION_VIEW_NAME, transitionName)
                .putExtra(Constant.TRANSITION_POSITION_TAG, vp_content.getCurrentItem()).putExtra(Constant.SHARE_ELEMENT_COME_ACTIVITY_NAME,StyleActivity.class.getSimpleName());
        intent.setAction(Constant.ACTION_NAME_SHARE_ELEMENT);
        // Request code 4 is the value onActivityResult checks before calling returnBack.
        ActivityCompat.startActivityForResult(this, intent, 4, activityOptions.toBundle());
    }

    /**
     * Protected hook naming the activity that shareElement opens; a subclass can return a
     * different class.
     */
    protected Class setShareElementActivity(){
        return StyleSharedElementActivity.class;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode==RESULT_OK && requestCode==4) {
            returnBack(data);
        }
    }

    protected void returnBack(Intent intent){
        // Saves the page index sent back by the target activity as the style mode, using 1 when
        // the result carries no index, then leaves for BrowserActivity.
        AppPreference.getInstance(this).setStyleMode(intent.getIntExtra(Constant.TRANSITION_POSITION_TAG,1));
        IntentUtils.startActivity(StyleActivity.this, BrowserActivity.class);
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Shrinks pages as they move off centre, with alpha held at 1 because BASE_ALPHA is 0.
     */
    private class CustomPageTransformer implements ViewPager.PageTransformer {
        private static final float BASE_SCALE   = 0.1f;
        private static final float BASE_SCALE_X = 0.1f;
        private static final float BASE_ALPHA   = 0.0f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages further than one page width away get the same fixed values as a page exactly
            // at ±1, namely scale 0.9 and alpha 1, so nothing jumps where the middle branch ends.
            if (position < -1) {
                page.setScaleY(1 - BASE_SCALE);
                page.setScaleX(1 - BASE_SCALE_X);
                page.setAlpha(1 - BASE_ALPHA);
            } else if (position <= 1) {
                // Scale runs from 0.9 at |position| = 1 up to 1.0 at the centre, for example 0.95
                // at position 0.5. With BASE_ALPHA at 0, alpha stays 1.
                page.setScaleY((1 - BASE_SCALE) + BASE_SCALE * (1 - Math.abs(position)));
                page.setScaleX((1 - BASE_SCALE_X) + BASE_SCALE_X * (1 - Math.abs(position)));
                page.setAlpha((1 - BASE_ALPHA) + BASE_ALPHA * (1 - Math.abs(position)));
            } else {
                page.setScaleY(1 - BASE_SCALE);
                page.setScaleX(1 - BASE_SCALE_X);
                page.setAlpha(1 - BASE_ALPHA);
            }
        }

    }
}
