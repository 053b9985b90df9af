/*
 * Keeps per-mode themes in a greenDAO table behind a singleton that shares one ThemeDao. For modes
 * 0, 1 and 2, a default selected theme is inserted lazily the first time the selection is read,
 * and getThemes adds two more seeded themes. At most one theme per mode is meant to be selected;
 * insert keeps this by clearing the old selection before adding a selected theme.
 * getThemeSelectedResEnd loads the selected theme's bottom bitmap and caches it on that Theme
 * object, and bgView crops a strip of such a bitmap to match a view's place on screen.
 */
package com.yn.mini.model.theme;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewTreeObserver;

import com.pelvelio.www.utillibrary.DensityUtil;
import com.pelvelio.www.utillibrary.ImageUtil;
import com.pelvelio.www.utillibrary.LogUtil;
import com.pelvelio.www.utillibrary.StringUtil;
import com.yn.mini.MiniApp;
import com.yn.mini.R;
import com.yn.mini.db.ThemeDao;
import com.yn.mini.util.ResourceUtil;

import java.io.File;
import java.util.List;

/**
 * Lazily created singleton using double-checked locking; the volatile field lets other threads see
 * a fully built instance.
 */
public class ThemeManager {
    private static volatile ThemeManager mInstance;

    private ThemeManager() {
    }

    /**
     * Blur value given to every theme this class creates.
     */
    public final static int DEFAULT_VAGUE = 15;

    public static ThemeManager getInstance() {
        if (null == mInstance) {
            synchronized (ThemeManager.class) {
                if (null == mInstance) {
                    mInstance = new ThemeManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Runs inside the private constructor, so the application's DaoSession must exist before the
     * first getInstance call.
     */
    private ThemeDao mThemeDao = MiniApp.getInstance().getDaoSession().getThemeDao();

    public List<Theme> getThemes(int mode) {
        // Seeding runs when a mode has fewer than three rows. On a fresh install a mode has 0
        // rows: getThemeSelected adds the default, then two inserts follow, giving 3. Modes other
        // than 0, 1 and 2 are never seeded.
        if (mThemeDao.queryBuilder().where(ThemeDao.Properties.MMode.eq(mode)).build().list().size() < 3) {
            switch (mode) {
                case 0:
                    // Called only for its side effect, which adds the selected default theme if
                    // the mode has none, so the seeded set always contains one selected row.
                    getThemeSelected(0);//插入默认数值
                    mThemeDao.insert(new Theme().setMMode(0).setIsSelected(false).setIsDefault(false).setMBlurVague(DEFAULT_VAGUE).setMRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_simple2)).setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_simple2)).setMBigBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_simple2)).setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_simple_font_white)));

                    mThemeDao.insert(new Theme().setMMode(0).setIsSelected(false).setIsDefault(false).setMBlurVague(DEFAULT_VAGUE).setMRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_simple3)).setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_simple3)).setMBigBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_simple3)).setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_simple_font_white)));
                    break;
                case 1:
                    getThemeSelected(1);//插入默认数值
                    mThemeDao.insert(new Theme().setMMode(1).setIsSelected(false).setIsDefault(false).setMBlurVague(DEFAULT_VAGUE).setMRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_navigation2)).setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_navigation2)).setMBigBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_navigation2)).setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_navigation_font_white)));
                    mThemeDao.insert(new Theme().setMMode(1).setIsSelected(false).setIsDefault(false).setMBlurVague(DEFAULT_VAGUE).setMRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_navigation3)).setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_navigation3)).setMBigBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_navigation3)).setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_navigation_font_white)));
                    break;
                case 2:
                    getThemeSelected(2);//插入默认数值
                    mThemeDao.insert(new Theme().setMMode(2).setIsSelected(false).setIsDefault(false).setMBlurVague(DEFAULT_VAGUE).setMRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_news2)).setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_news2)).setMBigBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_news2)).setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_news_font_white)));
                    mThemeDao.insert(new Theme().setMMode(2).setIsSelected(false).setIsDefault(false).setMBlurVague(DEFAULT_VAGUE).setMRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_news3)).setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_news3)).setMBigBackgroundRes(ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_news3)).setMFontStyle(ResourceUtil.getResUriPath(R.mipmap.ic_theme_news_font_white)));
                    break;
            }
        }
        // Queried again so the result includes the rows just inserted.
        return mThemeDao.queryBuilder().where(ThemeDao.Properties.MMode.eq(mode)).build().list();
    }

    /**
     * Returns 1 for a default theme, 2 when the theme's font color is black and 3 when it is
     * white. Needs a mode of 0, 1 or 2 or an existing selected row, because otherwise
     * getThemeSelected returns null.
     */
    public int getThemeSelectedFontColor(int mode) {
        Theme theme = getThemeSelected(mode);
        if (!theme.getIsDefault()) {
            if (theme.getFontColor() == R.color.common_black) {
                return 2;
            } else if (theme.getFontColor() == R.color.white) {
                return 3;
            }
        }
        return 1;
    }


    /**
     * Gives null for a default theme or when both background strings are empty. Otherwise a
     * cached, unrecycled bitmap is reused. If there is none, the bitmap is decoded from
     * mBackgroundResEnd when set, else from mBackgroundRes, and stored back on the theme.
     */
    public Bitmap getThemeSelectedResEnd(int mode) throws Exception {
        Theme theme = getThemeSelected(mode);
        if (!theme.getIsDefault()) {
            if (null != theme.getBackgroundEndBitmap() && !theme.getBackgroundEndBitmap()
                    .isRecycled()) {
                return theme.getBackgroundEndBitmap();
            } else if (!StringUtil.isEmpty(theme.getMBackgroundResEnd()) || (!StringUtil.isEmpty(theme.getMBackgroundRes()))) {
                Bitmap bitmap = null;
                if (!StringUtil.isEmpty(theme.getMBackgroundResEnd())) {
                    // mBackgroundResEnd holds a file-system path, so it is turned into a content
                    // URI through the app's FileProvider authority; mBackgroundRes below is
                    // already a URI string and is only parsed.
                    Uri imageUri = FileProvider.getUriForFile(MiniApp.getInstance().getApplicationContext(), "com.yn.mini.fileprovider", new File(theme.getMBackgroundResEnd()));
                    bitmap = ImageUtil.getBitmapFromUri(MiniApp.getInstance().getApplicationContext(), imageUri);
                    theme.setBackgroundEndBitmap(bitmap);
                } else if (!StringUtil.isEmpty(theme.getMBackgroundRes())) {
                    Uri imageUri = Uri.parse(theme.getMBackgroundRes());
                    bitmap = ImageUtil.getBitmapFromUri(MiniApp.getInstance().getApplicationContext(), imageUri);
                    theme.setBackgroundEndBitmap(bitmap);
                }
                return bitmap;
            }
        }
        return null;
    }

    /**
     * unique() expects at most one selected row per mode; greenDAO throws when the query matches
     * several. If none matches, a selected default is built and inserted for modes 0 to 2. Mode
     * 0's default has no background resources, unlike modes 1 and 2. Any other mode returns null.
     */
    public Theme getThemeSelected(int mode) {
        Theme theme = mThemeDao.queryBuilder().where(ThemeDao.Properties.MMode.eq
                (mode), ThemeDao.Properties.IsSelected.eq(true)).build().unique();
        if (theme == null) {
            switch (mode) {
                case 0:
                    theme = new Theme().setIsSelected(true).setIsDefault(true).setMBlurVague
                            (DEFAULT_VAGUE).setMMode(0).setMRes(ResourceUtil.getResUriPath(R
                            .mipmap.ic_theme_simple1)).setMFontStyle(ResourceUtil
                            .getResUriPath(R.mipmap.ic_theme_simple_font_black));
                    mThemeDao.insert(theme);
                    break;
                case 1:
                    theme = new Theme().setIsSelected(true).setIsDefault(true).setMBlurVague
                            (DEFAULT_VAGUE).setMMode(1).setMRes(ResourceUtil.getResUriPath(R
                            .mipmap.ic_theme_navigation1)).setMBigBackgroundRes
                            (ResourceUtil.getResUriPath(R.mipmap.ic_theme_bg_big_navigation1))
                            .setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap
                                    .ic_theme_bg_navigation1)).setMFontStyle(ResourceUtil
                            .getResUriPath(R.mipmap.ic_theme_navigation_font_black));
                    mThemeDao.insert(theme);
                    break;
                case 2:
                    theme = new Theme().setIsSelected(true).setIsDefault(true).setMBlurVague
                            (DEFAULT_VAGUE).setMMode(2).setMRes(ResourceUtil.getResUriPath(R
                            .mipmap.ic_theme_news1)).setMBigBackgroundRes(ResourceUtil
                            .getResUriPath(R.mipmap.ic_theme_bg_big_news1))
                            .setMBackgroundRes(ResourceUtil.getResUriPath(R.mipmap
                                    .ic_theme_bg_news1)).setMFontStyle(ResourceUtil
                            .getResUriPath(R.mipmap.ic_theme_news_font_black));
                    mThemeDao.insert(theme);
                    break;
            }
        }
        return theme;
    }

    /**
     * The lock on the singleton makes the deselect-then-insert pair atomic against other insert
     * calls. If the mode has no selected row yet, getThemeSelected first inserts the default,
     * which is then deselected right away.
     */
    public void insert(Theme theme) {
        synchronized (this) {
            if (theme.getIsSelected()) {
                Theme selectedTheme = getThemeSelected(theme.getMMode());
                selectedTheme.setIsSelected(false);
                mThemeDao.update(selectedTheme);
            }
            mThemeDao.insert(theme);
        }
    }

    /**
     * Clears the session's cached entities. Later queries build new Theme objects, so bitmaps
     * cached on earlier instances are not found through them.
     */
    public void clearMemory() {
        MiniApp.getInstance().getDaoSession().clear();
    }

    /**
     * Writes all themes in one transaction; a row whose id already exists is replaced.
     */
    public void insertOrReplace(List<Theme> themes) {
        mThemeDao.insertOrReplaceInTx(themes);
    }

    /**
     * Only reports whether the theme is still in the table. Selection state is not checked.
     */
    public boolean isUsed(Theme theme) {
        return mThemeDao.load(theme.getId()) != null;
    }

    /**
     * Defers the work to the first global layout, when the view's screen position and height are
     * known. The position and height are scaled from window height to bitmap height. Example: with
     * a window of 2000 and a bitmap of 1000, a view at y=400 with height 300 gives y=200 and
     * h=150, so rows 200 to 349 are cropped.
     */
    public void bgView(View view, Bitmap bitmap, int position) throws Exception {
        if (view != null && bitmap != null) {
            try {
                view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                        .OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int location[] = new int[2];
                        view.getLocationOnScreen(location);
                        LogUtil.i(getClass().getSimpleName(), "view :x=" + location[0] + ";y=" + location[1] + "  " + DensityUtil.getWindowHeight(view.getContext()));
                        int y = (int) (location[1] * 1.0f / DensityUtil.getWindowHeight(view
                                .getContext()) * bitmap.getHeight());
                        int h = (int) (view.getHeight() * 1.0f / DensityUtil.getWindowHeight
                                (view.getContext()) * bitmap.getHeight());
                        // Clamps a view that runs past the bottom. With y=1800 and height 400 the
                        // values become y=900 and h=200, and h is cut to 100.
                        if (h > bitmap.getHeight() - y) {
                            h = bitmap.getHeight() - y;
                        }
                        // Skips the background for views off screen, partly above its top or with
                        // zero height. Only a
                        // strip of full bitmap width is used.
                        if (y >= 0 && y + h <= bitmap.getHeight() && h > 0 && y < bitmap.getHeight())
                            view.setBackground(new BitmapDrawable(ImageUtil.cropBitmap
                                    (bitmap, 0, y, bitmap.getWidth(), h)));
                        // The listener removes itself after one call, even when no crop was set,
                        // so later layouts do not repeat the crop.
                        view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                });
            } catch (Exception e) {
                // Catches only failures while registering the listener; exceptions thrown later
                // inside onGlobalLayout do not pass through here.
                throw new Exception(e.toString());
            }
        }
    }

    /**
     * Default themes are never deleted, so the selected fallback rows stay in the table.
     */
    public void delete(Theme theme) {
        if (null != theme && !theme.getIsDefault())
            mThemeDao.delete(theme);
    }

    /**
     * Substring match over four resource fields, not including the font style. An empty path
     * matches any theme that has one of these fields non-empty.
     */
    public boolean contains(String path) {
        List<Theme> themes = mThemeDao.loadAll();
        for (Theme theme : themes) {
            if ((!StringUtil.isEmpty(theme.getBackgroundResEnd()) && theme.getBackgroundResEnd
                    ().contains(path)) ||
                    (!StringUtil.isEmpty(theme.getMRes()) && theme.getMRes().contains(path)) ||
                    (!StringUtil.isEmpty(theme.getMBigBackgroundRes()) && theme
                            .getMBigBackgroundRes().contains(path)) ||
                    (!StringUtil.isEmpty(theme.getMBackgroundRes()) && theme.getMBackgroundRes()
                            .contains(path))) {
                return true;
            }
        }
        return false;
    }
}
