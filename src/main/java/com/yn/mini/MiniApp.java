/*
 * Keeps the application instance in a static field and opens the mini.db database once in
 * onCreate, holding one DaoSession for the whole process; getInstance and getDaoSession return
 * null until onCreate has run. getBitmapBg resolves the background image of the theme chosen for
 * the stored style mode.
 */
package com.yn.mini;

import android.app.Application;
import android.graphics.Bitmap;

import com.pelvelio.www.utillibrary.LogUtil;
import com.yn.mini.db.DaoMaster;
import com.yn.mini.db.DaoSession;
import com.yn.mini.model.theme.ThemeManager;
import com.yn.mini.util.AppPreference;

public class MiniApp extends Application {
    private static MiniApp mInstance;
    private DaoSession mDaoSession;

    public static MiniApp getInstance() {
        return mInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mInstance = this;
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, "mini.db");
        mDaoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    /**
     * 当前风格所选主题的背景图；默认主题没有背景图，返回null
     */
    public Bitmap getBitmapBg() {
        try {
            // Any exception from the theme lookup is logged and turned into null, which
            // BaseActivity.changeTheme treats as having no background image.
            return ThemeManager.getInstance().getThemeSelectedResEnd(AppPreference.getInstance(this).getStyleMode());
        } catch (Exception e) {
            LogUtil.e(getClass().getSimpleName(), e.getMessage() + "/" + e.getCause());
            return null;
        }
    }
}
