/*
 * Shows the open browser windows as pages of a ViewPager inside the switcher panel, one page per
 * entry in MultiWindowManager's list. initData runs from the base constructor after binding and
 * installs ContentAdapter and CustomPageTransformer; show then scrolls to the manager's current
 * index. Each page shows a window's screenshot over a background chosen by whether it is the
 * current window. A tap or the OK button hands the pager's current item to takeChoiceBack, and a
 * swipe removes that window and rebuilds the adapter. With more than one window, neighbouring
 * pages stay partly visible and are scaled down by the transformer.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.R;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.ninja.Browser.MultiWindowManager;

import java.util.HashMap;
import java.util.List;

public class HomeMultiWindowControllerApi16 extends HomeMultiWindowController {

    /**
     * Filled by ButterKnife during the base constructor's initElement, before initData runs.
     */
    @BindView(R.id.vp_content)
    ViewPager vp_content;

    /**
     * Replaced by a fresh adapter whenever a window is dismissed.
     */
    ContentAdapter mContentAdapter;

    public HomeMultiWindowControllerApi16(Context context, ViewGroup fatherView) {
        super(context, fatherView);
    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter keeps the list MultiWindowManager returns at construction time.
        mContentAdapter = new ContentAdapter(mWeakReference.get());
        vp_content.setAdapter(mContentAdapter);
        // false keeps the normal drawing order; the transformer only changes scale, since its
        // alpha term is zero.
        vp_content.setPageTransformer(false, new CustomPageTransformer());
    }

    @Override
    public void show() {
        super.show();
        // Jumps without animation so the panel opens on the current window; with 3 windows and
        // index 2, the third page is shown at once.
        int currentItem = MultiWindowManager.getSingleInstance().getCurrentHomeContentControllerIndex();
        LogUtil.i(getClass().getSimpleName(), "index:" + currentItem);
        vp_content.setCurrentItem(currentItem, false);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void closeAll() {
        // the pager shows MultiWindowManager's list, which closeAll empties and the browser refills
        vp_content.setAdapter(null);
        super.closeAll();
    }

    @Override
    protected void complete() {
        // The OK button picks whichever page the pager is currently on.
        takeChoiceBack(vp_content.getCurrentItem());
    }

    @Override
    int getContentLayoutId() {
        return R.layout.view_home_multi_window_content_api16;
    }

    private class ContentAdapter extends PagerAdapter {

        private Context mContext;
        private List<HomeContentController> mHomeContentControllers;
        /**
         * Page views cached per position: instantiateItem reuses them and destroyItem only
         * detaches them, so each position is inflated at most once per adapter.
         */
        private HashMap<Integer, View> mIntegerViewMap;

        private String TAG = getClass().getSimpleName();

        public ContentAdapter(Context context) {
            mContext = context;
            // Dismissal creates a new adapter instead of refreshing this list.
            mHomeContentControllers = MultiWindowManager.getSingleInstance().list();
            mIntegerViewMap = new HashMap<>();
        }

        @Override
        public int getCount() {

            return mHomeContentControllers.size();
        }


        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so identity comparison is
            // enough.
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Detaches the cached view for the position but keeps it in the map for reuse.
            container.removeView(mIntegerViewMap.get(position));
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = mIntegerViewMap.get(position);
            if (view == null) {
                view = View.inflate(mContext, R.layout.item_multi_window_api16, null);
                view.setTag(new ItemViewHolder(view));
                mIntegerViewMap.put(position, view);
            }
            ((ItemViewHolder) view.getTag()).assign(position);
            container.addView(view);
            return view;
        }

        @Override
        public float getPageWidth(int position) {
            // With two or more windows each page takes 0.8 of the pager width, exposing part of
            // the next page; a lone window fills it at 1f.
            return mHomeContentControllers.size() > 1 ? 0.8f : 1f;
        }

        @Override
        public int getItemPosition(Object object) {
            // 返回POSITION_NONE，刷新时重建所有页面
            return POSITION_NONE;
        }

        /**
         * Keeps a page's child views so that assign can rebind without looking them up again.
         */
        public class ItemViewHolder {
            private FrameLayout fl_content;
            private FrameLayout fl_bg;
            private ImageView imageView;
            private View mView;

            public ItemViewHolder(View item) {
                mView = item;
                imageView = mView.findViewById(R.id.imageView);
                fl_content = mView.findViewById(R.id.fl_content);
                fl_bg = mView.findViewById(R.id.fl_bg);
            }

            public void assign(int index) {
                try {
                    // An index outside the list throws here; the catch logs it and the method
                    // still sets the transition name and listeners below.
                    HomeContentController homeContentController = mHomeContentControllers.get(index);
                    imageView.setImageBitmap(homeContentController.getBitmap());
                    Bitmap bitmap;
                    // The current window gets the theme's selected background for its mode; the
                    // others use their cached background.
                    if (MultiWindowManager.getSingleInstance().getCurrentHomeContentControllerIndex() == index) {
                        bitmap = ThemeManager.getInstance().getThemeSelectedResEnd(homeContentController.getMode());
                    } else {
                        bitmap = homeContentController.getBitmapCacheBg();
                    }
                    // Falls back to plain white when no bitmap is available.
                    if (bitmap == null) {
                        fl_bg.setBackgroundColor(mContext.getResources().getColor(R.color.white));
                    } else {
                        fl_bg.setBackground(new BitmapDrawable(bitmap));
                    }
                    // Only the current window's selected background is passed to setBitmapCacheBg.
                    if (MultiWindowManager.getSingleInstance().getCurrentHomeContentControllerIndex() == index) {
                        homeContentController.setBitmapCacheBg(bitmap);
                    }
                } catch (Exception e) {
                    LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
                }
                // Gives each page image a name such as image_view_2 for index 2, which is the name
                // shareElement reads back from a clicked view.
                ViewCompat.setTransitionName(imageView, "image_view_" + index);
                mView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Uses the pager's current item, not this page's index.
                        takeChoiceBack(vp_content.getCurrentItem());
                    }
                });
                // canDismiss always allows the swipe, and onDismiss decides whether anything is
                // removed.
                mView.setOnTouchListener(new SwipeToDismissListener(mView, null,
                        new SwipeToDismissListener.DismissCallback() {

                            @Override
                            public boolean canDismiss(Object token) {
                                LogUtil.i(getClass().getSimpleName(), "canDismiss");
                                return true;
                            }

                            @Override
                            public void onDismiss(View view, Object token) {
                                LogUtil.i(getClass().getSimpleName(), "onDismiss");
                                try {
                                    // The last window is never removed: with one window the swipe
                                    // changes nothing, but with 3 windows, removing index 1 leaves
                                    // 2 and a new adapter rebuilds every page.
                                    if (MultiWindowManager.getSingleInstance().size() > 1) {
                                        MultiWindowManager.getSingleInstance().remove(index);
                                        mContentAdapter = new ContentAdapter(mContext);
                                        vp_content.setAdapter(mContentAdapter);
                                    }
                                } catch (Exception e) {
                                }

                            }
                        }));
            }
        }

    }

    /**
     * Scales pages by their offset from the centre; alpha always ends at 1 because BASE_Alpha is
     * 0.
     */
    private class CustomPageTransformer implements ViewPager.PageTransformer {

        private static final float BASE_Alpha = 0;
        private static final float BASE_SCALE = 0.15f;
        private static final float BASE_SCALE_X = 0.15f;

        @Override
        public void transformPage(@NonNull View page, float position) {
            // Pages more than one width to the left rest at 85% size.
            if (position < -1) {
                page.setScaleY(0.85f);
                page.setScaleX(0.85f);
                page.setAlpha(1);
            } else if (position <= 1) { // a页滑动至b页 ； a页从 0.0  -1 ；b页从1 ~ 0.0
                // Scale grows linearly as a page nears the centre: position 0 gives 0.85 + 0.15 =
                // 1.0, ±0.5 gives 0.925 and ±1 gives 0.85, matching the resting value so there is
                // no jump.
                page.setScaleY(0.85f + ((1 - Math.abs(position)) * BASE_SCALE_X));
                page.setScaleX(0.85f + ((1 - Math.abs(position)) * BASE_SCALE_X));
                page.setAlpha(1 + ((1 - Math.abs(position)) * BASE_Alpha));
            } else {
                // Pages more than one width to the right also rest at 85%.
                page.setScaleY(0.85f);
                page.setScaleX(0.85f);
                page.setAlpha(1);
            }
        }
    }
}
