/*
 * Drives the browser's top header bar. The constructor finds the header inside a parent view by
 * id, binds its URL text, refresh icon, bookmark icon and progress bar through ButterKnife, and
 * then attaches click handlers. Tapping the URL opens the search screen for a result. Refresh and
 * bookmark taps go to listeners the owner sets later; each is checked for null at click time, so
 * it can be set after construction. updateProgress animates the bar and hides it once loading
 * reaches 100.
 */
package com.yn.mini.ninja.View;

import android.animation.ObjectAnimator;
import android.text.Html;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bilibili.magicasakura.widgets.TintImageView;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.ninja.Activity.BrowserActivity;
import com.yn.mini.ninja.Activity.SearchActivity;
import com.yn.mini.ninja.Unit.BrowserUnit;
import com.yn.mini.util.IntentUtils;

public class HomeWebHeaderController {

    private BaseActivity mContext;
    private View mContent;
    private String mUrl;
    private View.OnClickListener mOnCollectClickListener;
    private View.OnClickListener mOnRefreshClickListener;


    @BindView(R.id.tv_url)TextView tv_url;
    @BindView(R.id.iv_refresh)TintImageView ib_refresh;
    @BindView(R.id.iv_add_mark)ImageView iv_add_mark;
    @BindView(R.id.main_progress_bar)ProgressBar main_progress_bar;


    public HomeWebHeaderController(BaseActivity context, View parent, int id) {

        mContext = context;
        mContent = parent.findViewById(id);

        // initElement must run before initData, because the click handlers are attached to the
        // fields that the bind fills in.
        initElement();
        initData();

    }

    private void initElement() {
        ButterKnife.bind(this,mContent);
    }

    private void initData() {
        tv_url.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoSearch();
            }
        });
        ib_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnRefreshClickListener != null) {
                    mOnRefreshClickListener.onClick(view);
                }
            }
        });
        iv_add_mark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCollectClickListener != null) {
                    mOnCollectClickListener.onClick(view);
                }
            }
        });
    }

    public void setOnRefreshClickListener(View.OnClickListener listener) {
        mOnRefreshClickListener = listener;
    }

    private void gotoSearch() {
        // start search activity
        IntentUtils.startActivityForResult(mContext, SearchActivity.class, BrowserActivity.REQUEST_SEARCH);
    }

    public void updateProgress(int progress) {

        // A rising value animates forward from the current position: if the bar is at 30 and
        // progress is 70, it moves from 30 to 70 over 200 ms. An equal value starts no animation.
        if(progress > main_progress_bar.getProgress()){
            ObjectAnimator animator = ObjectAnimator.ofInt(main_progress_bar, "progress", progress);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }else if(progress<main_progress_bar.getProgress()){
            // 进度回退时从0开始重新播放
            ObjectAnimator animator = ObjectAnimator.ofInt(main_progress_bar, "progress",0, progress);
            animator.setDuration(200);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.start();
        }

        // Any value of 100 or more hides the bar. For example, 99 keeps it visible and 100 removes
        // it from layout.
        if (progress < 100) {
            updateRefresh(true);
            main_progress_bar.setVisibility(View.VISIBLE);

        } else {
            updateRefresh(false);
            main_progress_bar.setVisibility(View.GONE);
        }
    }

    public void updateShownUrl(String url){

        mUrl = url;
        // A null URL clears the text. Any other URL is wrapped by BrowserUnit.urlWrapper, parsed
        // as HTML, and shown as spannable styled text.
        if(url != null){
            tv_url.setText(Html.fromHtml(BrowserUnit.urlWrapper(url)), TextView.BufferType.SPANNABLE);
        }else{
            tv_url.setText(null);
        }
        // Focus is dropped so the field does not stay focused after its text is set in code.
        tv_url.clearFocus();
    }

    private void updateRefresh(boolean isLoading) {
    }


    public void setOnCollectClickListener(View.OnClickListener onCollectClickListener) {
        mOnCollectClickListener = onCollectClickListener;
    }

    /**
     * This only toggles the icon's selected flag. A state-list drawable on the icon can then show
     * the two bookmark states.
     */
    public void setAddMarkState(boolean selected) {
        iv_add_mark.setSelected(selected);
    }
}
