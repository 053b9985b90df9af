/*
 * Lets the user pick one theme per display mode, with each mode shown as a ViewPager page. A
 * horizontal option list shows the themes of the current page's mode, and a seek bar sets how
 * blurred that theme's background is. mThemeOptionsMap holds each mode's theme list from
 * ThemeManager, mThemes holds the selected theme of each mode for the pager, and mThemeOptions is
 * the one list the option adapter draws, refilled whenever the page changes. Blurring runs on a
 * worker thread and stores the bitmap on the Theme. Applying the themes writes those bitmaps under
 * /themes, saves each list through ThemeManager, posts ThemeSwitchEvent and then runs the release
 * thread. Leaving without applying runs only the release thread, which deletes unused files and
 * frees bitmaps.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.enrique.stackblur.StackBlurManager;
import com.pelvelio.www.utillibrary.FileUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.ScreenUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.yn.mini.R;
import com.yn.mini.adapter.ThemeModePagerAdapter;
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
import com.yn.mini.util.Constant;
import com.yn.mini.util.ImagePickerHelper;
import com.yn.mini.util.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ThemeSwitchActivity extends BaseMvpActivity implements ThemeSwitchView, ViewPager.OnPageChangeListener, ThemeOptionRecyclerAdapter.OnThemeOptionCallBack {

    /**
     * Request code passed to the picker in selectAlbum; onActivityResult only accepts a result
     * carrying this code.
     */
    public static final int IMAGE_PICKER = 1111;
    @BindView(R.id.vp_models)
    ViewPager vp_models;
    @BindView(R.id.seekBar)
    SeekBar seekBar;
    /**
     * showSeekBarProgress sets the weight of this view to the progress and the weight of
     * view_hold_place2 to the rest of the seek bar range.
     */
    @BindView(R.id.view_hold_place1)
    View view_hold_place1;
    @BindView(R.id.view_hold_place2)
    View view_hold_place2;
    @BindView(R.id.tv_vague)
    TextView tv_vague;
    @BindView(R.id.rv_theme_options)
    RecyclerView rv_theme_options;
    @BindView(R.id.tv_use_this_theme)
    TextView tv_use_this_theme;
    @BindView(R.id.tv_mode)
    TextView tv_mode;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_vague_title)
    TextView tv_vague_title;
    private ThemeModePagerAdapter mThemeModePagerAdapter;
    /**
     * Holds the selected theme of each mode, in the order getThemeSelections found them, and backs
     * the pager, so a pager position indexes this list.
     */
    private List<Theme> mThemes;
    /**
     * This same list instance is handed to the option adapter, so it is changed in place with
     * clear and addAll rather than replaced.
     */
    private List<Theme> mThemeOptions;
    private ThemeOptionRecyclerAdapter mThemeOptionRecyclerAdapter;
    /**
     * Keys 0, 1 and 2 are the mode numbers passed to ThemeManager.getThemes.
     */
    private Map<Integer, List<Theme>> mThemeOptionsMap;
    private ThemeSwitchPresenter mThemeSwitchPresenter;
    /**
     * Set once the user applies the themes, so onDestroy does not start mThreadRelease again;
     * Thread.start on a thread already started throws IllegalThreadStateException.
     */
    private boolean isUseThisTheme = false;
    /**
     * A single Thread object built with the activity, so it can run at most once per activity
     * instance.
     */
    private Thread mThreadRelease = new Thread(new Runnable() {
        @Override
        public void run() {
            synchronized (this) {
                //delete files
                for (int i = 0; i < 3; i++) {
                    List<Theme> themes = mThemeOptionsMap.get(i);
                    for (Theme theme : themes) {
                        // Files are removed only for themes ThemeManager does not report as in
                        // use, and only for paths containing "/themes", so resource paths outside
                        // that folder are left alone.
                        if (!ThemeManager.getInstance().isUsed(theme)) {
                            if (!StringUtil.isEmpty(theme.getMRes()) && theme.getMRes().contains("/themes"))
                                FileUtil.deleteFile(theme.getMRes());
                            if (!StringUtil.isEmpty(theme.getMBigBackgroundRes()) && theme.getMBigBackgroundRes().contains("/themes"))
                                FileUtil.deleteFile(theme.getMBigBackgroundRes());
                            if (!StringUtil.isEmpty(theme.getMBackgroundRes()) && theme.getMBackgroundRes().contains("/themes"))
                                FileUtil.deleteFile(theme.getMBackgroundRes());
                            if (!StringUtil.isEmpty(theme.getBackgroundResEnd()) && theme.getBackgroundResEnd().contains("/themes"))
                                FileUtil.deleteFile(theme.getBackgroundResEnd());
                        }
                    }
                }
                // A second sweep deletes any file in the themes folder whose name ThemeManager
                // does not know, such as images saved for options that were later dropped.
                File dirTheme = new File(Environment.getExternalStorageDirectory() + "/themes");
                List<File> files = FileUtil.getAllFiles(dirTheme);
                for (File file : files) {
                    if (!ThemeManager.getInstance().contains(file.getName()))
                        FileUtil.deleteFile(file);
                }
                //clear memory
                for (int i = 0; i < 3; i++) {
                    List<Theme> themes = mThemeOptionsMap.get(i);
                    for (Theme theme : themes) {
                        if (theme.getBigBackgroundBitmap() != null)
                            theme.getBigBackgroundBitmap().recycle();
                    }
                    themes.clear();
                }
                ThemeManager.getInstance().clearMemory();
            }
        }
    });

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_theme_switch);
        ButterKnife.bind(this);
        //SeekBar设置
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the layout and the percent label follow the drag; the blur itself is
                // computed once, when the thumb is released.
                showSeekBarProgress(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release runs blurImg with the final progress, which starts one worker thread
                // per release.
                blurImg(seekBar.getProgress());
            }
        });
        //初始化选项数据
        initThemeOptionData();
        //初始化viewpagerdata
        initThemeModeData();
    }

    private void showSeekBarProgress(int progress) {

        // Example: with a maximum of 100 and progress 30, the weights become 30 and 70, and the
        // label reads "30%".
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) view_hold_place1.getLayoutParams();
        layoutParams1.weight = progress;
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) view_hold_place2.getLayoutParams();
        layoutParams2.weight = seekBar.getMax() - progress;
        view_hold_place1.setLayoutParams(layoutParams1);
        view_hold_place2.setLayoutParams(layoutParams2);
        tv_vague.setText(progress + "%");
    }

    private void blurImg(final int progress) {
        LogUtil.i(getClass().getSimpleName(), "progress:" + progress);
        // Read on the UI thread before the worker starts.
        final Theme theme = mThemes.get(vp_models.getCurrentItem());
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    try {
                        // The theme is the page shown at release, even if the user swipes meanwhile.
                        Bitmap bitmap = ImageUtil.getBitmapFromUri(ThemeSwitchActivity.this, Uri.parse(theme.getMBackgroundRes()));
                        bitmap = ImageUtil.imageZoom(bitmap, 200);
                        // The progress value is passed straight to StackBlurManager.process as the
                        // blur radius, after the image is scaled with imageZoom.
                        bitmap = new StackBlurManager(bitmap).process(progress);
                        // A null result leaves the theme's previous blurred bitmap and blur value
                        // unchanged.
                        if (bitmap == null)
                            return;
                        theme.setBackgroundEndBitmap(bitmap);
                        theme.setMBlurVague(progress);
                        // The pager adapter is only touched from the main looper, so the refresh
                        // is posted there.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                mThemeModePagerAdapter.notifyDataSetChanged();
                            }
                        });
                    } catch (Exception e) {
                        // A failed decode or blur is only printed, and the theme keeps its earlier
                        // state.
                        e.printStackTrace();
                    }

                }
            }
        }).start();

    }

    private void initThemeModeData() {
        mThemes = getThemeSelections();
        mThemeModePagerAdapter = new ThemeModePagerAdapter(this, mThemes);
        vp_models.setAdapter(mThemeModePagerAdapter);
        //初始化选用theme
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The saved style mode is used both as the pager position and as an index into
                    // mThemes; an index out of range throws and is logged by the catch below.
                    vp_models.setCurrentItem(AppPreference.getInstance(ThemeSwitchActivity.this).getStyleMode(), false);
                    Theme theme = mThemes.get(AppPreference.getInstance(ThemeSwitchActivity.this).getStyleMode());
                    seekBar.setProgress(theme.getMBlurVague());
                    showSeekBarProgress(theme.getMBlurVague());
                } catch (Exception e) {
                    LogUtil.e(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
                }
            }
        }, 30);

        // The listener is registered before the delayed runnable runs, so a non-zero saved mode
        // makes setCurrentItem fire onPageSelected and load that mode's options; for mode 0 the
        // option list stays as initThemeOptionData filled it.
        vp_models.addOnPageChangeListener(this);
    }

    private void initThemeOptionData() {
        mThemeOptionsMap = new HashMap<>();
        mThemeOptionsMap.put(0, ThemeManager.getInstance().getThemes(0));
        mThemeOptionsMap.put(1, ThemeManager.getInstance().getThemes(1));
        mThemeOptionsMap.put(2, ThemeManager.getInstance().getThemes(2));
        mThemeOptions = new ArrayList<>();
        // The option list starts with mode 0's themes, which matches the pager's first page.
        mThemeOptions.addAll(mThemeOptionsMap.get(0));
        mThemeOptionRecyclerAdapter = new ThemeOptionRecyclerAdapter(ThemeSwitchActivity.this, mThemeOptions);
        mThemeOptionRecyclerAdapter.setOnItemClickListener(new OnItemClickListener1() {
            @Override
            public void click(Object object, int position) {
                // A null item means the album entry, and select then opens the picker instead of
                // choosing a theme.
                select(object);
            }
        });
        mThemeOptionRecyclerAdapter.setOnThemeOptionCallBack(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ThemeSwitchActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_theme_options.setLayoutManager(linearLayoutManager);
        rv_theme_options.setAdapter(mThemeOptionRecyclerAdapter);
    }

    /**
     * For each mode in order 0 to 2, takes the first theme marked selected; a mode with none adds
     * nothing, which moves the themes of later modes down one position.
     */
    private List<Theme> getThemeSelections() {
        List<Theme> themes = new ArrayList<Theme>();
        for (int i = 0; i < 3; i++) {
            List<Theme> options = mThemeOptionsMap.get(i);
            for (Theme theme : options) {
                if (theme.getIsSelected()) {
                    themes.add(theme);
                    break;
                }
            }
        }
        return themes;
    }

    private void select(Object object) {
        // Null comes from the album entry of the option list.
        if (object == null)
            selectAlbum();
        else {
            Theme theme = (Theme) object;
            // Only the options of the current mode are deselected; the other modes keep their own
            // selection.
            for (Theme option : mThemeOptions) {
                option.setIsSelected(false);
            }
            theme.setIsSelected(true);
            // Puts the chosen theme in place of the current page's theme so the pager shows it.
            mThemes.set(vp_models.getCurrentItem(), theme);
            mThemeModePagerAdapter.notifyDataSetChanged();
            mThemeOptionRecyclerAdapter.notifyDataSetChanged();
            tv_cancel.setTextColor(getResources().getColor(theme.getFontColor()));
            tv_title.setTextColor(getResources().getColor(theme.getFontColor()));
            tv_vague_title.setTextColor(getResources().getColor(theme.getFontColor()));
            tv_vague.setTextColor(getResources().getColor(theme.getFontColor()));
            tv_use_this_theme.setTextColor(getResources().getColor(theme.getFontColor()));
            tv_mode.setTextColor(getResources().getColor(theme.getFontColor()));
            // setProgress does not fire the listener when the value does not change, so the layout
            // is also updated directly; no blur is run here because only a released drag calls
            // blurImg.
            seekBar.setProgress(theme.getMBlurVague());
            showSeekBarProgress(theme.getMBlurVague());
        }
    }

    @OnClick(R.id.tv_cancel)
    public void cancel() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the themes were applied, useThisTheme has already started the release thread, and
        // the flag keeps it from being started twice.
        if (!isUseThisTheme)
            mThreadRelease.start();
    }

    @OnClick(R.id.tv_use_this_theme)
    public void useThisTheme() {
        isUseThisTheme = true;
        // Disabled at once so a second tap cannot start another save thread.
        tv_use_this_theme.setEnabled(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                synchronized (this) {
                    for (int i = 0; i < 3; i++) {
                        List<Theme> themes = mThemeOptionsMap.get(i);
                        for (Theme theme : themes) {
                            // Only themes with a blurred bitmap are written, each to a new random
                            // 18-character name under /themes.
                            if (theme.getBackgroundEndBitmap() != null) {
                                String path = Environment.getExternalStorageDirectory() + "/themes/" + StringUtil.getRandomString(18) + ".jpg";
                                ImageUtil.saveBitmap(theme.getBackgroundEndBitmap(), path);
                                // The old blurred file is deleted unless it is the theme's own
                                // image (mRes), and then the theme points to the new file.
                                if (!theme.getMRes().equals(theme.getBackgroundResEnd()))
                                    FileUtil.deleteFile(theme.getBackgroundResEnd());
                                theme.setBackgroundResEnd(path);
                            }
                        }
                        // Each mode's list is saved after its bitmaps are written, so the saved
                        // paths point to files that exist.
                        ThemeManager.getInstance().insertOrReplace(themes);
                    }
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Started on the main thread just before finish; onDestroy then sees
                            // isUseThisTheme set and leaves the thread alone.
                            mThreadRelease.start();
                            BusProvider.getInstance().post(new ThemeSwitchEvent());
                            ThemeSwitchActivity.this.finish();
                        }
                    });
                }
            }
        }).start();

    }

    @Override
    public BasePresenter getPresenter() {
        return mThemeSwitchPresenter;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Theme theme = mThemes.get(position);
        // The mode number indexes Constant.MODE_NAME for the label.
        tv_mode.setText(Constant.MODE_NAME[theme.getMMode()]);
        tv_cancel.setTextColor(getResources().getColor(theme.getFontColor()));
        tv_title.setTextColor(getResources().getColor(theme.getFontColor()));
        tv_vague_title.setTextColor(getResources().getColor(theme.getFontColor()));
        tv_vague.setTextColor(getResources().getColor(theme.getFontColor()));
        tv_use_this_theme.setTextColor(getResources().getColor(theme.getFontColor()));
        tv_mode.setTextColor(getResources().getColor(theme.getFontColor()));
        // The shared option list is refilled in place with the new page's mode, so the adapter
        // shows that mode's themes.
        mThemeOptions.clear();
        List<Theme> list = mThemeOptionsMap.get(theme.getMMode());
        mThemeOptions.addAll(list);
        mThemeOptionRecyclerAdapter.notifyDataSetChanged();
        // Restores the seek bar and layout to the blur value stored on this page's theme.
        seekBar.setProgress(theme.getMBlurVague());
        showSeekBarProgress(theme.getMBlurVague());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void delete(final Theme theme) {
        try {
            // A selected theme is replaced by the option just before it before removal, so the
            // page keeps a selection.
            if (theme.getIsSelected())
                select(mThemeOptions.get(mThemeOptions.indexOf(theme) - 1));
            mThemeOptionsMap.get(vp_models.getCurrentItem()).remove(theme);
            mThemeOptions.remove(theme);
            mThemeOptionRecyclerAdapter.notifyDataSetChanged();
            // The record is removed through ThemeManager first, and then only files under
            // "/themes" are deleted, as in the release thread.
            ThemeManager.getInstance().delete(theme);
            if (!StringUtil.isEmpty(theme.getMRes()) && theme.getMRes().contains("/themes"))
                FileUtil.deleteFile(theme.getMRes());
            if (!StringUtil.isEmpty(theme.getMBigBackgroundRes()) && theme.getMBigBackgroundRes().contains("/themes"))
                FileUtil.deleteFile(theme.getMBigBackgroundRes());
            if (!StringUtil.isEmpty(theme.getMBackgroundRes()) && theme.getMBackgroundRes().contains("/themes"))
                FileUtil.deleteFile(theme.getMBackgroundRes());
            if (!StringUtil.isEmpty(theme.getBackgroundResEnd()) && theme.getBackgroundResEnd().contains("/themes"))
                FileUtil.deleteFile(theme.getBackgroundResEnd());
        } catch (Exception e) {
            // Any failure here is only logged at info level.
            LogUtil.i(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored without a message.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == IMAGE_PICKER) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images == null || images.isEmpty())
                    return;
                // Only the first picked image is used; it is fitted to the screen size, then
                // passed through imageZoom before being saved under /themes.
                Bitmap bitmap = BitmapFactory.decodeFile(new File(images.get(0).path).getPath());
                bitmap = ImageUtil.zoomImage(bitmap, ScreenUtil.getScreenWidth(this), ScreenUtil.getScreenHeight(this));
                bitmap = ImageUtil.imageZoom(bitmap, 300);
                File file = ImageUtil.saveBitmap(bitmap, Environment.getExternalStorageDirectory() + "/themes/" + StringUtil.getRandomString(18) + ".jpg");
                // The same saved file backs the small, big and blur-source images; the theme takes
                // the current page's mode, is not a default, and starts at blur 15.
                final Theme theme = new Theme().setMMode(mThemes.get(vp_models.getCurrentItem()).getMMode()).setMRes(Uri.fromFile(file).toString())
                        .setMBigBackgroundRes(Uri.fromFile(file).toString())
                        .setMBackgroundRes(Uri.fromFile(file).toString())
                        .setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_news_font_white))
                        .setIsDefault(false).setMBlurVague(15);
                // The new theme is added to its mode's list in the map and to the option list on
                // screen, so it shows now and is also saved if the themes are applied.
                mThemeOptionsMap.get(mThemes.get(vp_models.getCurrentItem()).getMMode()).add(theme);
                mThemeOptions.add(theme);
                // The selection runs 100 ms later through a Handler on the main thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        select(theme);
                    }
                }, 100);
            } else {
                // Shown when the picker returns items but the data is null or the request code is
                // not IMAGE_PICKER.
                Toast.makeText(this, "没有数据", Toast.LENGTH_SHORT).show();
            }
        }
    }

    void selectAlbum() {
        // Opens the picker for one photo, with IMAGE_PICKER as the request code that
        // onActivityResult checks.
        ImagePickerHelper.selectSinglePhoto(this, IMAGE_PICKER, false, true);
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
