/*
 * Base for app screens: onCreate takes the shared DaoSession, colors the status bar and applies
 * night brightness, and onPostCreate, after the subclass has set its layout, applies the theme
 * background. The optional toolbar views are filled in when ButterKnife binds the subclass, after
 * which setToolbarTitle sets the title and back action. Subclasses override getStatusBarColor and
 * changeTheme to adapt their own screens.
 */
package com.yn.mini.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;

import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.db.DaoSession;
import com.yn.mini.util.AppPreference;

/**
 * 页面基类：标题栏、状态栏颜色、主题背景图
 */
public class BaseActivity extends AppCompatActivity {
    /*夜间模式时窗口的亮度*/
    private static final float NIGHT_BRIGHTNESS = 0.2f;

    /**
     * The session MiniApp opened at startup; it is null until this class's onCreate has run.
     */
    public DaoSession mDaoSession;

    /*标题栏的标题、返回键和右侧按钮（默认隐藏，由页面设置文字和点击），布局中没有时为null*/
    @Nullable
    @BindView(R.id.toolbar_title)
    TextView mToolbarTitle;
    @Nullable
    @BindView(R.id.toolbar_back)
    View mToolbarBack;
    @Nullable
    @BindView(R.id.toolbar_save)
    protected TextView mSave;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mDaoSession = MiniApp.getInstance().getDaoSession();
        // getStatusBarColor is called here, during super.onCreate, so an override must not rely on
        // fields the subclass sets later in its own onCreate.
        setStatusBarColor2TopBannerColor();
        // Brightness is set once per window at creation; screens already open change only if
        // changeBrightness is called again.
        changeBrightness();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 子类onCreate里布局和控件都已就绪，再套用当前主题
        changeTheme();
    }

    /**
     * 页面状态栏的颜色资源，子类按页面重写
     */
    protected int getStatusBarColor() {
        return R.color.white;
    }

    /**
     * 状态栏设为页面自己的颜色（{@link #getStatusBarColor()}）
     */
    public void setStatusBarColor2TopBannerColor() {
        // ContextCompat.getColor turns the color resource id into an ARGB value.
        applyStatusBarColor(ContextCompat.getColor(this, getStatusBarColor()));
    }

    public void setStatusBarColor2White() {
        applyStatusBarColor(ContextCompat.getColor(this, R.color.white));
    }

    private void applyStatusBarColor(int color) {
        // setStatusBarColor exists only from Lollipop; earlier versions keep the default status
        // bar.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = getWindow();
        // The status bar color takes effect only while the window draws the system bar
        // backgrounds, hence this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 白色状态栏上用深色图标
            View decorView = window.getDecorView();
            int flags = decorView.getSystemUiVisibility();
            // Only exact opaque white gets dark icons; any other color, even near-white, clears
            // the flag and keeps light icons.
            if (color == Color.WHITE) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(flags);
        }
    }

    /**
     * 当前主题的背景图，默认主题为null
     */
    public Bitmap getBitmapBg() {
        return MiniApp.getInstance().getBitmapBg();
    }

    /**
     * 套用当前主题：有背景图时铺满窗口，否则恢复主题的窗口背景。子类重写来调整自己的控件
     */
    public void changeTheme() {
        View decorView = getWindow().getDecorView();
        Bitmap bitmap = getBitmapBg();
        if (bitmap != null) {
            // A new BitmapDrawable wraps the bitmap on every call.
            decorView.setBackground(new BitmapDrawable(getResources(), bitmap));
        } else {
            TypedValue value = new TypedValue();
            getTheme().resolveAttribute(android.R.attr.windowBackground, value, true);
            // windowBackground may resolve to a drawable resource or, when given as a literal
            // color, only to data with resourceId 0; both cases are covered.
            if (value.resourceId != 0) {
                decorView.setBackgroundResource(value.resourceId);
            } else {
                decorView.setBackgroundColor(value.data);
            }
        }
    }

    /**
     * 按夜间模式设置（"IS_NIGHT_MODE"）调暗窗口或恢复系统亮度
     */
    public void changeBrightness() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 0.2 dims the window; BRIGHTNESS_OVERRIDE_NONE hands control back to the system
        // brightness setting.
        params.screenBrightness = AppPreference.getInstance(this).getBoolean("IS_NIGHT_MODE")
                ? NIGHT_BRIGHTNESS : WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
        // The changed params take effect only once written back with setAttributes.
        getWindow().setAttributes(params);
    }

    public void setToolbarTitle(int titleId) {
        setToolbarTitle(getString(titleId));
    }

    /**
     * 设置标题，返回键关闭页面
     */
    public void setToolbarTitle(String title) {
        setToolbarTitle(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Default back action closes the current screen.
                finish();
            }
        });
    }

    /**
     * 设置标题和返回键的点击处理；须在ButterKnife.bind之后调用
     */
    public void setToolbarTitle(String title, View.OnClickListener onBackClickListener) {
        // The views are optional, so on layouts without them, or before binding, these calls do
        // nothing.
        if (mToolbarTitle != null) {
            mToolbarTitle.setText(title);
        }
        if (mToolbarBack != null) {
            mToolbarBack.setOnClickListener(onBackClickListener);
        }
    }
}
