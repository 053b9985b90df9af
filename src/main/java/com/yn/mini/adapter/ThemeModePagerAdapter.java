/*
 * Builds a pager of theme previews, with one page per Theme in the given list. Each page view is
 * inflated once per position and cached, and instantiateItem rebinds its holder to the theme at
 * that position. Binding sizes the content frame to the screen's aspect ratio after layout, then
 * fills three layers: a large background, a background and a font style image. Blurred bitmaps are
 * made on worker threads, stored back on the Theme and shown through the main looper, so a later
 * bind of the same theme reuses them instead of blurring again.
 */
package com.yn.mini.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.enrique.stackblur.StackBlurManager;
import com.pelvelio.www.utillibrary.DensityUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.ScreenUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.model.theme.Theme;
import com.bumptech.glide.Glide;
import com.yn.mini.util.GlideImageLoader;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeModePagerAdapter extends PagerAdapter {
    /**
     * This is a position-to-view cache whose entries survive destroyItem, so each position is
     * inflated only once.
     */
    private Map<Integer,View> mItemViewMap = new HashMap<>();

    /**
     * The context is held weakly, and every get() below assumes it is still alive while pages are
     * bound.
     */
    private WeakReference<Context> mContextWeakReference;

    private List<Theme> mThemes;

    public ThemeModePagerAdapter(Context context, List<Theme> themes) {
        mContextWeakReference = new WeakReference<>(context);
        mThemes = themes;
    }

    @Override
    public int getCount() {
        // The list is read live, so its size must match what the pager was last told through
        // notifyDataSetChanged.
        return mThemes.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only detaches the view; the view stays in the cache.
        container.removeView(mItemViewMap.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mItemViewMap.get(position);
        if(itemView == null){
            itemView = View.inflate(mContextWeakReference.get(), R.layout.item_theme_mode, null);
            itemView.setTag(new ItemViewHolder(itemView));
            mItemViewMap.put(position, itemView);
        }

        ItemViewHolder viewHolder = (ItemViewHolder) itemView.getTag();
        Theme theme = mThemes.get(position);
        viewHolder.assign(theme);

        container.addView(itemView);
        return itemView;
    }

    @Override
    public int getItemPosition(Object object) {
        // This forces each data-set change to rebuild the instantiated pages, which rebinds the
        // cached views to the current themes.
        return POSITION_NONE;
    }

    public class ItemViewHolder {
        @BindView(R.id.iv_big_bg)
        ImageView iv_big_bg;

        @BindView(R.id.fl_content)
        ViewGroup fl_content;

        @BindView(R.id.iv_bg)
        ImageView iv_bg;

        @BindView(R.id.iv_content)
        ImageView iv_content;

        public ItemViewHolder(View itemView) {
            ButterKnife.bind(this,itemView);
        }

        /**
         * Each image layer is chosen by fallback: a cached, unrecycled bitmap on the theme first,
         * then a resource string, and otherwise the layer is cleared.
         */
        public void assign(final Theme theme) {
            // The listener removes itself after the first layout, so assigns do not pile them up.
            fl_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    fl_content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    // The cast requires fl_content to sit in a FrameLayout. For example, a frame
                    // 800 px high, a window 1600 px high and a screen 1080 px wide give a width of
                    // 800/1600*1080 = 540.
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_content.getLayoutParams();
                    // keep the preview at the screen's aspect ratio
                    layoutParams.width
                            = (int)(
                                fl_content.getHeight() * 1.0f /
                                        DensityUtil.getWindowHeight(mContextWeakReference.get()) *
                            ScreenUtil.getScreenWidth(mContextWeakReference.get()));
                    fl_content.setLayoutParams(layoutParams);
                }
            });
            if(theme.getBigBackgroundBitmap() != null && !theme.getBigBackgroundBitmap().isRecycled()) {
                iv_big_bg.setImageBitmap(theme.getBigBackgroundBitmap());
            }else if(!StringUtil.isEmpty(theme.getMBigBackgroundRes())) {
                // The bitmap is decoded on the calling thread as the blur source; on IOException
                // it stays null.
                Bitmap originalBitmap = null;
                try {
                    originalBitmap = ImageUtil.getBitmapFromUri(mContextWeakReference.get(),Uri.parse(theme.getMBigBackgroundRes()));
                    iv_big_bg.setImageBitmap(originalBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Glide also loads the same URI into iv_big_bg, and the main-thread post below
                // clears that Glide request so it cannot replace the blurred bitmap.
                GlideImageLoader.load(Uri.parse(theme.getMBigBackgroundRes()), iv_big_bg);
                final Bitmap finalOriginalBitmap = originalBitmap;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this){
                            Bitmap newBitmap = null;
                            try {
                                // If decoding failed, finalOriginalBitmap is null; the resulting
                                // exception is caught and the plain image stays.
                                StackBlurManager blurManager = new StackBlurManager(finalOriginalBitmap);
                                // The large background uses a fixed radius of 20, unlike the
                                // per-theme radius used for iv_bg.
                                newBitmap = blurManager.process(20);
                                if(newBitmap == null){
                                    return;
                                }

                                // The blurred bitmap is stored on the theme, so the next bind of
                                // this theme takes the cached branch above.
                                theme.setBigBackgroundBitmap(newBitmap);
                                // Views may only be touched on the main thread, so the update is
                                // posted there after 200 ms and reads the bitmap back from the
                                // theme when it runs.
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Glide.clear(iv_big_bg);
                                        iv_big_bg.setImageBitmap(theme.getBigBackgroundBitmap());
                                    }
                                },200);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }else {
                // Resource 0 clears the image, so a reused page keeps no picture from a previous
                // theme.
                iv_big_bg.setImageResource(0);
            }

            if(theme.getBackgroundEndBitmap() != null && !theme.getBackgroundEndBitmap().isRecycled()) {
                iv_bg.setImageBitmap(theme.getBackgroundEndBitmap());
            }else if(!StringUtil.isEmpty(theme.getMBackgroundResEnd())) {
                // The end background is a file path, turned into a content URI through the app's
                // FileProvider authority and decoded without blurring.
                Context context = MiniApp.getInstance().getApplicationContext();
                Uri iconUri = FileProvider.getUriForFile(context,
                        "com.yn.mini.fileprovider", new File(theme.getMBackgroundResEnd()));
                Bitmap originalBitmap = null;
                try {
                    originalBitmap = ImageUtil.getBitmapFromUri(context,iconUri);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The bitmap is cached even when null, in which case the next bind decodes the
                // file again.
                theme.setBackgroundEndBitmap(originalBitmap);
                iv_bg.setImageBitmap(originalBitmap);
            }else if(!StringUtil.isEmpty(theme.getMBackgroundRes())) {
                Uri uri = Uri.parse(theme.getMBackgroundRes());
                Bitmap originalBitmap = null;
                try {
                    originalBitmap = ImageUtil.getBitmapFromUri(mContextWeakReference.get(), uri);
                    iv_bg.setImageBitmap(originalBitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap finalOriginalBitmap = originalBitmap;
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this){
                            Bitmap newBitmap = null;
                            try {
                                StackBlurManager blurManager = new StackBlurManager(finalOriginalBitmap);
                                newBitmap = blurManager.process(theme.getMBlurVague());
                                if(newBitmap == null){
                                    return;
                                }

                                // The blurred copy goes into the end-bitmap slot, so later binds
                                // of this theme skip both decode paths.
                                theme.setBackgroundEndBitmap(newBitmap);
                                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        iv_bg.setImageBitmap(theme.getBackgroundEndBitmap());
                                    }
                                },200);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            }else {
                iv_bg.setImageResource(0);
            }

            // The font style image is loaded by URI through Glide, and cleared when the theme has
            // none.
            if(!StringUtil.isEmpty(theme.getMFontStyle())) {
                GlideImageLoader.load(Uri.parse(theme.getMFontStyle()), iv_content);
            } else {
                iv_content.setImageResource(0);
            }

        }

    }


}
