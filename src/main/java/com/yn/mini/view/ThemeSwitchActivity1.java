/*
 * Full-screen editor for the background themes of the current style mode, with a live preview of
 * the selected theme. A worker thread loads the themes from ThemeManager into mThemeOptions, which
 * the list adapter, select and assign all share; select keeps one theme flagged and assign draws
 * its images, blurring them on worker threads and posting results back to the main thread. A
 * picked photo is cropped to the screen's shape, saved under /themes and added as a new theme.
 * Leaving the screen starts mThreadRelease, which deletes theme files that are no longer
 * referenced and recycles bitmaps; confirming first saves blurred backgrounds and persists the
 * list.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enrique.stackblur.StackBlurManager;
import com.pelvelio.www.utillibrary.DensityUtil;
import com.pelvelio.www.utillibrary.FileUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.ScreenUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yn.mini.R;
import com.yn.mini.adapter.ThemeOptionRecyclerAdapter;
import com.yn.mini.base.BaseMvpActivity;
import com.yn.mini.base.OnItemClickListener1;
import com.yn.mini.event.ThemeSwitchEvent;
import com.yn.mini.model.theme.Theme;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.ThemeSwitchPresenter;
import com.yn.mini.mvp.views.ThemeSwitchView;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.GlideImageLoader;
import com.yn.mini.util.ResourceUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ThemeSwitchActivity1 extends BaseMvpActivity implements ThemeSwitchView, ViewPager.OnPageChangeListener, ThemeOptionRecyclerAdapter.OnThemeOptionCallBack {

    /**
     * Request code that onActivityResult must see before it reads the picked images.
     */
    public static final int IMAGE_PICKER = 1111;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_vague)
    TextView tv_vague;
    @BindView(R.id.tv_vague_title)
    TextView tv_vague_title;
    @BindView(R.id.tv_use_this_theme)
    TextView tv_use_this_theme;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.rv_theme_options)
    RecyclerView rv_theme_options;
    @BindView(R.id.iv_content)
    ImageView iv_content;
    @BindView(R.id.fl_content)
    ViewGroup fl_content;
    @BindView(R.id.iv_big_bg)
    ImageView iv_big_bg;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.view_hold_place1)
    View view_hold_place1;
    @BindView(R.id.view_hold_place2)
    View view_hold_place2;


    /**
     * Set by useThisTheme and reset if saving fails; onDestroy reads it to decide whether it must
     * start the release thread itself.
     */
    private boolean isUseThisTheme = false;
    private ThemeSwitchPresenter mThemeSwitchPresenter;
    /**
     * Assigned by the loader thread in initThemeOptionData; holds the same Theme objects as
     * ThemeManager's list, so flags set through either are seen by both.
     */
    private List<Theme> mThemeOptions;
    private ThemeOptionRecyclerAdapter mThemeOptionRecyclerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theme_switch1);
        // Binding must follow setContentView so the @BindView fields exist before the listeners
        // below are attached to them.
        ButterKnife.bind(this);

        // Every progress change only moves the placeholders and the label; the costly re-blur runs
        // once, when the thumb is released.
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar bar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                //模糊图片
                blurImg(bar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                //进度
                showSeekBarProgress(progress);
            }
        });
        // Keeps the preview frame's width in the same proportion to its height as the screen's
        // width to the window height. With a frame 960 tall, a window 1920 tall and a screen 1080
        // wide, the width becomes 960 / 1920 * 1080 = 540.
        fl_content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) fl_content.getLayoutParams();
                int width = (int) ((fl_content.getHeight() * 1.0f / DensityUtil.getWindowHeight(ThemeSwitchActivity1.this)) * ScreenUtil.getScreenWidth(ThemeSwitchActivity1.this));
                // This listener fires on every layout pass, so the params are reset only when the
                // width actually differs; setting them every time would request another layout.
                if (layoutParams.width != width) {
                    layoutParams.width = width;
                    fl_content.setLayoutParams(layoutParams);
                }
            }
        });

        tv_use_this_theme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                useThisTheme();
            }
        });

        initThemeOptionData();
    }

    /**
     * Splits ll_content between the two placeholders by weight. With a max of 100 and progress 30
     * the weights are 30 and 70, so the first takes 30% of the space.
     */
    private void showSeekBarProgress(int progress) {
        //控制两个view的比重
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_hold_place1.getLayoutParams();
        layoutParams.weight = progress;
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view_hold_place2.getLayoutParams();
        layoutParams1.weight = (seekBar.getMax() - progress);

        view_hold_place1.setLayoutParams(layoutParams);
        view_hold_place2.setLayoutParams(layoutParams1);
        tv_vague.setText(progress + "%");
    }


    /**
     * 模糊图片 - 背后景图片
     *
     * @param progress 模糊度
     */
    private void blurImg(int progress) {
        LogUtil.i(getClass().getSimpleName(), "progress:" + progress);
        Theme theme = getThemeSelection();
        // Clearing the cached end bitmap makes assign skip the cached branch and re-blur the
        // source at the new radius.
        theme.setMBlurVague(progress);
        theme.setBackgroundEndBitmap(null);
        assign(theme);
    }

    /**
     * 按当前被选择的主题刷新界面
     */
    private void initThemeModeData() {
        select(getThemeSelection());
    }

    /**
     * 更新列表中所有主题选择的状态
     */
    private void initThemeOptionData() {
        // Loads on a background thread; views are touched only through runOnUiThread and the
        // main-looper Handler below.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mThemeOptions = new ArrayList<>();
                List<Theme> themes = ThemeManager.getInstance().getThemes(AppPreference.getInstance(ThemeSwitchActivity1.this).getStyleMode());
                mThemeOptions.addAll(themes);

                // All flags are cleared and then only the theme whose id matches the stored
                // selection is set, so at most one theme starts out selected.
                for (Theme theme : themes) {
                    theme.setIsSelected(false);
                }

                //从未选择更改为选择
                Theme select_theme = ThemeManager.getInstance().getThemeSelected(AppPreference.getInstance(ThemeSwitchActivity1.this).getStyleMode());
                for (Theme theme : themes) {
                    if (theme.getId() == select_theme.getId()) {
                        theme.setIsSelected(true);
                        break;
                    }
                }

                mThemeOptionRecyclerAdapter = new ThemeOptionRecyclerAdapter(ThemeSwitchActivity1.this, mThemeOptions);
                mThemeOptionRecyclerAdapter.setOnItemClickListener(new OnItemClickListener1() {
                    @Override
                    public void click(Object item, int position) {
                        select(item);
                    }
                });
                mThemeOptionRecyclerAdapter.setOnThemeOptionCallBack(ThemeSwitchActivity1.this);
                final LinearLayoutManager manager = new LinearLayoutManager(ThemeSwitchActivity1.this);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                // The adapter is built on the worker thread but attached on the UI thread, as
                // RecyclerView must be changed there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rv_theme_options.setLayoutManager(manager);
                        rv_theme_options.setAdapter(mThemeOptionRecyclerAdapter);
                    }
                });

                // Runs on the main thread 30 ms later, after the adapter post above. The index
                // stays 0 when no theme is flagged; with the selection at index 2 the list scrolls
                // to position 3, and select then paints the preview.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        int select_index = 0;
                        //定位被选择的主题
                        for (Theme theme : mThemeOptions) {
                            if (theme.getIsSelected()) {
                                select_index = mThemeOptions.indexOf(theme);
                                break;
                            }
                        }
                        rv_theme_options.scrollToPosition(select_index + 1);
                        select(mThemeOptions.get(select_index));
                    }
                }, 30);
            }
        }).start();
    }

    /**
     * A Thread can be started only once; onDestroy and the confirm path both start it, and
     * isUseThisTheme ensures only one of them does. Any exception is logged and skips the
     * remaining cleanup steps.
     */
    private Thread mThreadRelease = new Thread(new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                try {
                    //释放关联资源，被选择的资源留着
                    for (Theme theme : mThemeOptions) {
                        //如果不是被选择的主题，则删除对应图片
                        if (!ThemeManager.getInstance().isUsed(theme)) {
                            // Only paths containing "/themes" are deleted, so resource URIs of
                            // built-in themes are left alone.
                            if (!StringUtil.isEmpty(theme.getMRes()) && theme.getMRes().contains("/themes")) {
                                FileUtil.deleteFile(theme.getMRes());
                            }

                            if (!StringUtil.isEmpty(theme.getMBigBackgroundRes()) && theme.getMBigBackgroundRes().contains("/themes")) {
                                FileUtil.deleteFile(theme.getMBigBackgroundRes());
                            }

                            if (!StringUtil.isEmpty(theme.getMBackgroundRes()) && theme.getMBackgroundRes().contains("/themes")) {
                                FileUtil.deleteFile(theme.getMBackgroundRes());
                            }

                            if (!StringUtil.isEmpty(theme.getBackgroundResEnd()) && theme.getBackgroundResEnd().contains("/themes")) {
                                FileUtil.deleteFile(theme.getBackgroundResEnd());
                            }
                        }
                    }
                    //清洗【如果没有数据库引用，则删除】
                    List<File> files = FileUtil.getAllFiles(new File(Environment.getExternalStorageDirectory() + "/themes"));
                    for (File file : files) {
                        if (!ThemeManager.getInstance().contains(file.getName())) {  //不包含的话则清洗掉
                            FileUtil.deleteFile(file);
                        }
                    }

                    //清理内存中所有未被选择主题的Bitmap对应的内存
                    for (Theme theme : mThemeOptions) {
                        // A bitmap is kept if its theme is flagged here or is the stored selection
                        // for the current style mode.
                        if (!theme.getIsSelected() && theme.getId() != ThemeManager.getInstance().getThemeSelected(AppPreference.getInstance(ThemeSwitchActivity1.this).getStyleMode()).getId()) {
                            theme.recycle();
                        }
                    }

                    // Cleared last, after the loops above have finished iterating it.
                    mThemeOptions.clear();
                    ThemeManager.getInstance().clearMemory();
                } catch (Exception e) {
                    LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
                }
            }
        }
    });

    /**
     * 获取被选择的主题
     */
    private Theme getThemeSelection() {
        // Returns the first flagged theme, or null when none is flagged.
        for (Theme theme : mThemeOptions) {
            if (theme.getIsSelected()) {
                return theme;
            }
        }
        return null;
    }

    /**
     * A null item keeps the current selection and just repaints it. All flags are cleared before
     * one is set, which keeps a single selected theme.
     */
    private void select(Object item) {
        Theme select_theme;
        if (item == null) {
            //未传值，默认为所有主题中被选择的
            select_theme = getThemeSelection();
        } else {
            select_theme = (Theme) item;
        }
        for (Theme theme : mThemeOptions) {
            theme.setIsSelected(false);
        }
        select_theme.setIsSelected(true);
        //更新列表主题选择状态位
        mThemeOptionRecyclerAdapter.notifyDataSetChanged();

        // getFontColor yields a color resource id, resolved here through getResources().getColor
        // for each text view.
        tv_cancel.setTextColor(getResources().getColor(select_theme.getFontColor()));
        tv_title.setTextColor(getResources().getColor(select_theme.getFontColor()));
        tv_vague_title.setTextColor(getResources().getColor(select_theme.getFontColor()));
        tv_vague.setTextColor(getResources().getColor(select_theme.getFontColor()));
        tv_use_this_theme.setTextColor(getResources().getColor(select_theme.getFontColor()));
        tv_mode.setTextColor(getResources().getColor(select_theme.getFontColor()));
        // setProgress calls onProgressChanged only when the value changes, so showSeekBarProgress
        // is called directly as well to cover an unchanged value.
        seekBar.setProgress(select_theme.getMBlurVague());
        showSeekBarProgress(select_theme.getMBlurVague());
        //更新主题模糊值
        assign(select_theme);
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // When the theme was confirmed, the confirm path has already started the release thread.
        if (!isUseThisTheme) {  //不采用
            mThreadRelease.start();
        }
    }

    /**
     * 确定使用此主题，保存数据库
     */
    public void useThisTheme() {
        // The flag is set and the button disabled before saving starts, so a second tap cannot
        // start a second save.
        isUseThisTheme = true;
        tv_use_this_theme.setEnabled(false);

        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        //图片转化文件，保存在sd卡里
                        for (Theme theme : mThemeOptions) {
                            // Only themes with a live blurred end bitmap are written, that is
                            // those re-blurred during this session; each gets an 18-character
                            // random .jpg name under /themes.
                            if (theme.getBackgroundEndBitmap() != null && !theme.getBackgroundEndBitmap().isRecycled()) {  //有改变
                                //保存图片
                                String path = Environment.getExternalStorageDirectory() + "/themes/" + StringUtil.getRandomString(18) + ".jpg";
                                ImageUtil.saveBitmap(theme.getBackgroundEndBitmap(), path);

                                //删除覆盖
                                if (!theme.getMRes().equals(theme.getBackgroundResEnd())) {
                                    FileUtil.deleteFile(theme.getBackgroundResEnd());
                                }

                                theme.setBackgroundResEnd(path);
                            }
                        }

                        // The whole list is persisted, including new themes and the selection
                        // flags.
                        ThemeManager.getInstance().insertOrReplace(mThemeOptions);  //持久化到数据库

                        //放入主线程
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mThreadRelease.start();

                                BusProvider.getInstance().post(new ThemeSwitchEvent());
                                finish();
                            }
                        }, 200);
                    } catch (Exception e) {
                        LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
                        // Not used after all: the button works again and leaving releases as usual.
                        isUseThisTheme = false;
                        // The button is re-enabled on the UI thread, since views may only be
                        // changed there.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tv_use_this_theme.setEnabled(true);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    @Override
    public BasePresenter getPresenter() {
        return mThemeSwitchPresenter;
    }

    /**
     * ViewPager page callbacks are implemented as no-ops.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's result code is handled; a missing intent or a different request code
        // shows the no-data toast. Only the first picked image is used.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                final ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && !images.isEmpty()) {
                    File file = new File(images.get(0).path);
                    try {
                        Bitmap bitmap = ImageUtil.getBitmapFromUri(this, Uri.fromFile(file));

                        // Photos tagged as rotated 90, 180 or 270 degrees are turned upright
                        // before cropping.
                        int orientation = getExifOrientation(images.get(0).path);
                        if (orientation == 90 || orientation == 180 || orientation == 270) {
                            bitmap = ImageUtil.rotateImage(bitmap, orientation);
                        }

                        handleBitmapBack(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } else {
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Crops the photo around its centre to the screen's height-to-width ratio r. scale_wa is the
     * height a full-width crop needs and scale_ha the width a full-height crop needs. For a
     * 1920x1080 screen (r about 1.778) and a 4000x3000 photo, scale_wa is 7111, not below 3000,
     * and scale_ha is 1687, below 4000, so the crop is 1687 wide from x 1156 and the full 3000
     * tall from y 0.
     */
    private void handleBitmapBack(final Bitmap bitmap) {
        //裁剪图片，以手机宽高裁剪,裁剪以中心为界
        new Thread(new Runnable() {
            @Override
            public void run() {
                //以下为原图原始宽高
                int bitmap_h = bitmap.getHeight();
                int bitmap_w = bitmap.getWidth();
                //裁剪原图
                //屏幕高宽比
                float screen_h_w_scale = ScreenUtil.getScreenHeight(ThemeSwitchActivity1.this) * 1.0f / ScreenUtil.getScreenWidth(ThemeSwitchActivity1.this);
                int scale_wa = (int) (bitmap_w * screen_h_w_scale);
                int scale_ha = (int) (bitmap_h / screen_h_w_scale);
                if (scale_wa < bitmap_h) {
                    bitmap_h = scale_wa;
                } else if (scale_ha < bitmap_w) {
                    bitmap_w = scale_ha;
                }

                Bitmap croppedBitmap = ImageUtil.cropBitmap(bitmap, (int) ((bitmap.getWidth() * 1.0f - bitmap_w * 1.0f) / 2f), (int) ((bitmap.getHeight() * 1.0f - bitmap_h * 1.0f) / 2f), bitmap_w, bitmap_h);
                // The crop is scaled to the screen size before it is saved.
                Bitmap scaledBitmap = ImageUtil.imageZoom(ImageUtil.zoomImage(croppedBitmap, ScreenUtil.getScreenWidth(ThemeSwitchActivity1.this), ScreenUtil.getScreenHeight(ThemeSwitchActivity1.this)), 100);

                //保存图片
                File file = ImageUtil.saveBitmap(scaledBitmap, Environment.getExternalStorageDirectory() + "/themes/" + StringUtil.getRandomString(18) + ".jpg");

                //释放
                bitmap.recycle();
                // The source and scaled bitmaps are recycled once the file is written; from here
                // on the theme refers only to the saved file.
                scaledBitmap.recycle();
                System.gc();

                // The new theme uses the saved file's URI for its preview, big background and
                // background, the white font style, and an initial blur of 15.
                final Theme theme = new Theme()
                        .setMMode(AppPreference.getInstance(ThemeSwitchActivity1.this).getStyleMode())
                        .setMRes(Uri.fromFile(file).toString()) //预览封面图片
                        .setMBigBackgroundRes(Uri.fromFile(file).toString())
                        .setMBackgroundRes(Uri.fromFile(file).toString())
                        .setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_news_font_white))
                        .setIsDefault(false)
                        .setMBlurVague(15);
                // Added and selected on the main thread, where the list is shown and iterated.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mThemeOptions.add(theme);
                        select(theme);
                    }
                });
            }
        }).start();
    }

    /**
     * A selected theme hands the selection to the one before it in the list. For the first item
     * indexOf gives 0, get(-1) throws, and the catch logs it before anything is removed.
     */
    @Override
    public void delete(Theme theme) {
        try {
            if (theme.getIsSelected()) {  //被选择的需要换其他选择
                select(mThemeOptions.get(mThemeOptions.indexOf(theme) - 1));
            }
            // The theme is removed from the list, the adapter and ThemeManager before its files
            // are deleted; only paths containing "/themes" are deleted.
            mThemeOptions.remove(theme);
            mThemeOptionRecyclerAdapter.notifyDataSetChanged();
            ThemeManager.getInstance().delete(theme);

            if (!StringUtil.isEmpty(theme.getMRes()) && theme.getMRes().contains("/themes")) {
                FileUtil.deleteFile(theme.getMRes());
            }

            if (!StringUtil.isEmpty(theme.getMBigBackgroundRes()) && theme.getMBigBackgroundRes().contains("/themes")) {
                FileUtil.deleteFile(theme.getMBigBackgroundRes());
            }

            if (!StringUtil.isEmpty(theme.getMBackgroundRes()) && theme.getMBackgroundRes().contains("/themes")) {
                FileUtil.deleteFile(theme.getMBackgroundRes());
            }

            if (!StringUtil.isEmpty(theme.getBackgroundResEnd()) && theme.getBackgroundResEnd().contains("/themes")) {
                FileUtil.deleteFile(theme.getBackgroundResEnd());
            }
        } catch (Exception e) {
            LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }
    }

    /**
     * Draws three layers of the theme's preview. Each image layer uses a cached bitmap when it is
     * live; otherwise it decodes the source URI and blurs it on a worker thread, and the result is
     * posted to the main thread 200 ms later. A layer without a source is cleared.
     */
    public void assign(final Theme theme) {
        try {
            if (theme.getBigBackgroundBitmap() != null && !theme.getBigBackgroundBitmap().isRecycled()) {
                iv_big_bg.setImageBitmap(theme.getBigBackgroundBitmap());
            } else if (!StringUtil.isEmpty(theme.getMBigBackgroundRes())) {
                // The unblurred source is shown at once, so the preview is not empty while the
                // radius-20 blur runs.
                final Bitmap finalOriginalBitmap = ImageUtil.getBitmapFromUri(this, Uri.parse(theme.getMBigBackgroundRes()));
                if (finalOriginalBitmap != null && !finalOriginalBitmap.isRecycled()) {
                    iv_big_bg.setImageBitmap(finalOriginalBitmap);
                }

                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            try {
                                StackBlurManager blurManager = new StackBlurManager(finalOriginalBitmap);
                                final Bitmap bitmap = blurManager.process(20);
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    theme.setBigBackgroundBitmap(bitmap);
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (finalOriginalBitmap != null && !finalOriginalBitmap.isRecycled()) {
                                                finalOriginalBitmap.recycle();
                                            }
                                            // Another theme may have been selected during the
                                            // blur; then the result is only cached on its theme
                                            // and not shown.
                                            if (theme.getIsSelected())
                                                iv_big_bg.setImageBitmap(theme.getBigBackgroundBitmap());
                                        }
                                    }, 200);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                // Resource id 0 clears the image view.
                iv_big_bg.setImageResource(0);
            }

            if (theme.getBackgroundEndBitmap() != null && !theme.getBackgroundEndBitmap().isRecycled()) {
                iv_bg.setImageBitmap(theme.getBackgroundEndBitmap());
            } else if (!StringUtil.isEmpty(theme.getMBackgroundRes())) {
                final Bitmap finalOriginalBitmap = ImageUtil.getBitmapFromUri(this, Uri.parse(theme.getMBackgroundRes()));
                // The blur value is captured before the thread starts, so the check below can tell
                // whether the slider moved during the blur: a blur started at 30 is dropped if the
                // theme's value became 60 meanwhile.
                final int vague = theme.getMBlurVague();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (this) {
                            try {
                                StackBlurManager blurManager = new StackBlurManager(finalOriginalBitmap);
                                final Bitmap bitmap = blurManager.process(vague);
                                // A blur for an older slider value is dropped.
                                if (bitmap != null && !bitmap.isRecycled() && vague == theme.getMBlurVague()) {
                                    theme.setBackgroundEndBitmap(bitmap);

                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            // Comparing references drops this result if a newer
                                            // blur replaced the cached bitmap within the 200 ms
                                            // delay.
                                            Bitmap bitmap_last = theme.getBackgroundEndBitmap();
                                            // Shown only while its theme is still the selected one.
                                            if (theme.getIsSelected() && bitmap == bitmap_last)
                                                iv_bg.setImageBitmap(bitmap);

                                            // The decoded source is recycled only after the
                                            // blurred copy has been stored or shown.
                                            if (finalOriginalBitmap != null && !finalOriginalBitmap.isRecycled()) {
                                                finalOriginalBitmap.recycle();
                                            }
                                        }
                                    }, 200);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }).start();
            } else {
                iv_bg.setImageResource(0);
            }

            // The font-style overlay is loaded through Glide, or cleared when the theme has none.
            if (!StringUtil.isEmpty(theme.getMFontStyle())) {
                GlideImageLoader.load(Uri.parse(theme.getMFontStyle()), iv_content);
            } else {
                iv_content.setImageResource(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the EXIF orientation tag to degrees of rotation. An unreadable file, a missing tag or
     * any other tag value gives 0.
     */
    public static int getExifOrientation(String filepath) {
        int degree = 0;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (exif != null) {
            // -1 is the default returned when the file has no orientation tag.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            if (orientation != -1) {
                // We only recognize a subset of orientation tag values.
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        degree = 90;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_180:
                        degree = 180;
                        break;
                    case ExifInterface.ORIENTATION_ROTATE_270:
                        degree = 270;
                        break;
                }
            }
        }
        return degree;
    }

    /**
     * Hands the activity to the view interface as its context.
     */
    @Override
    public Activity getContext() {
        return this;
    }

}
