/*
 * Drives the browser's bottom bar. It finds the bar's container in the host activity, binds the
 * child views, and forwards taps on back, forward, menu, window count and home to one listener as
 * ITEM_MARK codes. Other code pushes state in through the setters: arrow availability, window
 * count, the menu dot and the theme. translationY slides the bar and tells the current web
 * controller how much bottom space to leave.
 */
package com.yn.mini.ninja.View;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.base.OnClickListener;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.ninja.Browser.MultiWindowManager;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.Constant;

public class HomeBottomNavigationBarController {
    /**
     * Codes passed to the listener's onClick; each button sends exactly one of them.
     */
    public static final int ITEM_MARK_BACK = 0;
    public static final int ITEM_MARK_FORWARD = 1;
    public static final int ITEM_MARK_MORE_FUNCTION = 2;
    public static final int ITEM_MARK_MULTI_WINDOW = 3;
    public static final int ITEM_MARK_HOME=4;

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.v_point_red)
    View v_point_red;
    @BindView(R.id.ivForward)
    ImageView ivForward;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    @BindView(R.id.flWindowsNum)
    ViewGroup flWindowsNum;
    @BindView(R.id.tvPagerNum)
    TextView tvPagerNum;
    @BindView(R.id.ivHome)
    ImageView ivHome;

    private Context mContext;
    /**
     * Single receiver for every bar tap; while it is null, taps are dropped.
     */
    private OnClickListener mOnBottomNavigationBarItemClick;
    private ViewGroup mContent;
    private int mContentHeight;

    public void setOnBottomNavigationBarItemClick(OnClickListener onBottomNavigationBarItemClick) {
        mOnBottomNavigationBarItemClick = onBottomNavigationBarItemClick;
    }

    /**
     * The int is used as a view id looked up in the activity, so the context must be an Activity
     * and that id must already exist in its layout. Binding runs before initData because the
     * listeners are attached to the bound fields.
     */
    public HomeBottomNavigationBarController(Context context,int layout) {
        mContext = context;
        mContent = ((Activity) mContext).findViewById(layout);
        initElement();
        initData();
    }

    private void initElement() {
        ButterKnife.bind(this,mContent);
        // Both arrows start disabled until the page reports history.
        setBackForwardState(false);
        updateFunctionRedPoint();

    }

    private void initData() {
        mContentHeight = mContent.getHeight();
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means unavailable here (see setBackState), so a tap on a disabled arrow
                // is ignored.
                if (!ivBack.isSelected() && mOnBottomNavigationBarItemClick != null) {
                    mOnBottomNavigationBarItemClick.onClick(ITEM_MARK_BACK);
                }
            }
        });
        ivForward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same rule as back: a selected forward arrow swallows the tap.
                if (!ivForward.isSelected() && mOnBottomNavigationBarItemClick != null) {
                    mOnBottomNavigationBarItemClick.onClick(ITEM_MARK_FORWARD);
                }
            }
        });
        ivMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Menu, window count and home have no disabled state and always forward the tap
                // when a listener is set.
                if (mOnBottomNavigationBarItemClick != null) {
                    mOnBottomNavigationBarItemClick.onClick(ITEM_MARK_MORE_FUNCTION);
                }
            }
        });
        flWindowsNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomNavigationBarItemClick != null) {
                    mOnBottomNavigationBarItemClick.onClick(ITEM_MARK_MULTI_WINDOW);
                }
            }
        });

        ivHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnBottomNavigationBarItemClick != null) {
                    mOnBottomNavigationBarItemClick.onClick(ITEM_MARK_HOME);
                }
            }
        });

    }


    /**
     * 设置窗口数量
     * @param windowsNum
     */
    public void setWindowsNum(int windowsNum) {
        // Only the label changes; the window count is not stored here.
        tvPagerNum.setText(String.valueOf(windowsNum));
    }

    public ViewGroup getContent() {
        return mContent;
    }

    public void translationY(float offset){
        LogUtil.i(getClass().getSimpleName(), "translationY:" + offset);

        // In fullscreen mode the web view's bottom space shrinks as the bar slides down: a 150 px
        // bar with offset 50 leaves 100. Otherwise the web view keeps the full bar height whatever
        // the offset.
        mContent.setTranslationY(offset);
        //底部面板移动时，浏览器布局适配
        MultiWindowManager.getSingleInstance().currentHomeContentController().getHomeWebController().translationBottom(
                AppPreference.getInstance(mContext).getBoolean(Constant.IS_FULLSCREEN) ?
                        (int) (mContent.getLayoutParams().height - offset) :
                        mContent.getLayoutParams().height
        );
    }

    public void hide() {
        mContent.setVisibility(View.GONE);
    }
    public void show() {
        mContent.setVisibility(View.VISIBLE);
    }

    /**
     * Selection is the inverse of availability: passing true deselects both arrows, so their
     * clicks go through.
     */
    public void setBackForwardState(boolean canBackForward) {
        ivBack.setSelected(!canBackForward);
        ivForward.setSelected(!canBackForward);
    }

    public void setForwardState(boolean canForward) {
        ivForward.setSelected(!canForward);
    }

    public void setBackState(boolean canBack) {
        ivBack.setSelected(!canBack);
    }


    /**
     * The dot is shown while the first-open style-change flag is set and hidden otherwise.
     */
    public void updateFunctionRedPoint(){
        v_point_red.setVisibility(AppPreference.getInstance(mContext).isFirstOpenStyleChange() ? View.VISIBLE : View.GONE);
    }

    public void changeTheme() {
        LogUtil.i(getClass().getSimpleName(),"changeTheme");
        try {
            // Casts the context to BaseActivity; any exception from the cast or the theme call is
            // printed and not rethrown. Without a background bitmap the bar falls back to plain
            // white.
            if(((BaseActivity)mContext).getBitmapBg()==null){
                LogUtil.i(getClass().getSimpleName(),"changeTheme:没有图片");
                mContent.setBackgroundColor(mContext.getResources().getColor(R.color.white));
            }else {
                LogUtil.i(getClass().getSimpleName(),"changeTheme：有图片");
                ThemeManager.getInstance().bgView(mContent, ((BaseActivity) mContext).getBitmapBg(), 0);
            }
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
