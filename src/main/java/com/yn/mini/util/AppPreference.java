/*
 * Wraps one private SharedPreferences file behind a process-wide singleton. It offers generic
 * typed get and set by key, plus named accessors for the home style, first-run flags, the default
 * search engine, cached weather text, the gesture pattern and bookmark sync time. Each setter
 * opens an editor and applies one change, except updateSearchEngine, which writes four engine
 * fields together. Getters fall back to per-key defaults when nothing is stored, such as the
 * engine name and URL constants, true for the style-change flag, or an empty string.
 */
package com.yn.mini.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.yn.mini.model.search.SearchEngine;

import java.util.List;

/**
 * 应用设置，保存在SharedPreferences "mini_preference"中
 */
public class AppPreference {
    private static final String PREFERENCE_NAME = "mini_preference";

    private static final String KEY_STYLE_MODE = "STYLE_MODE";
    /**
     * The stored key texts are what saved data is found under; changing any of them makes values
     * already on the device unreadable.
     */
    private static final String KEY_ENGINE_NAME = "DEFAULT_ENGIN_NAME";
    private static final String KEY_ENGINE_URL = "DEFAULT_ENGIN_URL";
    private static final String KEY_ENGINE_ICON = "DEFAULT_ENGIN_ICON";
    private static final String KEY_ENGINE_BIG_ICON = "DEFAULT_ENGIN_BIG_ICON";
    private static final String KEY_SEARCH_KEY_WORD = "SEARCH_KEY_WORD";
    /**
     * The stored key text differs from the constant's name; the text in quotes is the one data is
     * saved under.
     */
    private static final String KEY_IS_SEARCH_FROM_SEARCH_BOX = "IS_SEARCH_FORM_SEARCH_BOX";
    private static final String KEY_TEMPERATURE = "TEMPERATURE";
    private static final String KEY_WEATHER = "WEATHER";
    private static final String KEY_WEATHER_CODE = "WEATHER_CODE";
    private static final String KEY_WEATHER_PM = "WEATHER_PM";
    private static final String KEY_GESTURE_LOCK = "GESTURE_LOCK";
    private static final String KEY_SYNCHRONIZE_BOOK_MARK_TIME = "SYNCHRONIZE_BOOK_MARK_TIME";
    private static final String KEY_FIRST_OPEN_STYLE_CHANGE = "FIRST_OPEN_STYLE_CHANGE";
    private static final String KEY_FIRST_JIAN_YUE_STYLE = "FIRST_JIAN_YUE_STYLE";
    private static final String KEY_SHARE_TITLE = "SHARE_TITLE";
    private static final String KEY_SHARE_URL = "SHARE_URL";

    /*默认风格：1 导航为先*/
    private static final int DEFAULT_STYLE_MODE = 1;
    /*默认搜索引擎，图标在首次拿到服务端引擎列表时补上*/
    private static final String DEFAULT_ENGINE_NAME = "百度";
    /**
     * Search keywords are appended to this URL as-is by callers of getDefaultEngineUrl.
     */
    private static final String DEFAULT_ENGINE_URL = "https://www.baidu.com/s?wd=";

    /*本次启动的时间（秒），用于统计使用时长*/
    private static final long START_TIME = System.currentTimeMillis() / 1000;

    /**
     * Created on the first getInstance call and then shared for the whole process.
     */
    private static AppPreference mInstance;
    private SharedPreferences mPreferences;

    private AppPreference(Context context) {
        // The application context is kept, so the singleton never holds on to the Activity that
        // first asked for it.
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so concurrent first calls create only one instance; the Context passed on later
     * calls is not used.
     */
    public static synchronized AppPreference getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppPreference(context);
        }
        return mInstance;
    }

    //============================通用============================
    public boolean getBoolean(String key) {
        // A missing key reads as false, so an unset flag cannot be told apart from one stored as
        // false.
        return mPreferences.getBoolean(key, false);
    }

    public void setBoolean(String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background.
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public String getString(String key) {
        // Missing keys read as an empty string, never null.
        return mPreferences.getString(key, "");
    }

    public void setString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public int getInt(String key) {
        // Missing keys read as 0.
        return mPreferences.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    //============================风格============================
    /**
     * 0:搜索为先，1:导航为先，2:资讯为先
     */
    public int getStyleMode() {
        // Defaults to 1 when no style has been stored.
        return mPreferences.getInt(KEY_STYLE_MODE, DEFAULT_STYLE_MODE);
    }

    public void setStyleMode(int mode) {
        mPreferences.edit().putInt(KEY_STYLE_MODE, mode).apply();
    }

    public boolean isFirstOpenStyleChange() {
        // Defaults to true, unlike the generic getBoolean, so the flag reads as first-time until
        // stored as false.
        return mPreferences.getBoolean(KEY_FIRST_OPEN_STYLE_CHANGE, true);
    }

    public void setFirstOpenStyleChange(boolean first) {
        mPreferences.edit().putBoolean(KEY_FIRST_OPEN_STYLE_CHANGE, first).apply();
    }

    /**
     * 简约风格的引导是否已经显示过
     */
    public boolean isFirstJianYueStyle() {
        // Defaults to false until setFirstJianYueStyle stores true.
        return mPreferences.getBoolean(KEY_FIRST_JIAN_YUE_STYLE, false);
    }

    public void setFirstJianYueStyle(boolean shown) {
        mPreferences.edit().putBoolean(KEY_FIRST_JIAN_YUE_STYLE, shown).apply();
    }

    //============================搜索引擎============================
    public String getDefaultEngineName() {
        // Falls back to the built-in default name until updateSearchEngine stores one.
        return mPreferences.getString(KEY_ENGINE_NAME, DEFAULT_ENGINE_NAME);
    }

    /**
     * 搜索地址，关键词直接拼在后面
     */
    public String getDefaultEngineUrl() {
        return mPreferences.getString(KEY_ENGINE_URL, DEFAULT_ENGINE_URL);
    }

    public void setDefaultEngineUrl(String url) {
        mPreferences.edit().putString(KEY_ENGINE_URL, url).apply();
    }

    public String getDefaultEngineIcon() {
        // Empty until an engine is saved with updateSearchEngine.
        return mPreferences.getString(KEY_ENGINE_ICON, "");
    }

    public String getDefaultEngineBigIcon() {
        return mPreferences.getString(KEY_ENGINE_BIG_ICON, "");
    }

    /**
     * 把选中的引擎设为默认
     */
    public void updateSearchEngine(Context context, SearchEngine searchEngine) {
        // All four fields go into one editor and one apply, so in this process readers see either
        // the old engine or the new one, never a mix.
        mPreferences.edit()
                .putString(KEY_ENGINE_NAME, searchEngine.getName())
                .putString(KEY_ENGINE_URL, searchEngine.getUrl())
                .putString(KEY_ENGINE_ICON, searchEngine.getIcon())
                .putString(KEY_ENGINE_BIG_ICON, searchEngine.getBigicon())
                .apply();
    }

    public String getSearchKeyWord() {
        // Empty string until a keyword is stored.
        return mPreferences.getString(KEY_SEARCH_KEY_WORD, "");
    }

    public void setSearchKeyWord(String keyWord) {
        mPreferences.edit().putString(KEY_SEARCH_KEY_WORD, keyWord).apply();
    }

    public void setIsSearchFromSearchBox(boolean fromSearchBox) {
        mPreferences.edit().putBoolean(KEY_IS_SEARCH_FROM_SEARCH_BOX, fromSearchBox).apply();
    }

    //============================天气缓存============================
    public String getTemperature() {
        return mPreferences.getString(KEY_TEMPERATURE, "");
    }

    public void setTemperature(String temperature) {
        mPreferences.edit().putString(KEY_TEMPERATURE, temperature).apply();
    }

    public String getWeather() {
        return mPreferences.getString(KEY_WEATHER, "");
    }

    public void setWeather(String weather) {
        mPreferences.edit().putString(KEY_WEATHER, weather).apply();
    }

    public void setWeatherCode(String code) {
        mPreferences.edit().putString(KEY_WEATHER_CODE, code).apply();
    }

    public String getWeatherPM() {
        return mPreferences.getString(KEY_WEATHER_PM, "");
    }

    public void setWeatherPM(String pm) {
        mPreferences.edit().putString(KEY_WEATHER_PM, pm).apply();
    }

    //============================手势锁============================
    /**
     * 手势密码，按经过的点依次保存，如"0,4,8"；未设置时为空数组
     */
    public int[] getGestureLock() {
        // Example: the stored text "0,4,8" returns [0, 4, 8]; nothing stored returns an empty
        // array, and a part that is not a whole number makes parseInt throw NumberFormatException.
        String value = mPreferences.getString(KEY_GESTURE_LOCK, "");
        if (value.length() == 0) {
            return new int[0];
        }
        String[] items = value.split(",");
        int[] gestures = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            gestures[i] = Integer.parseInt(items[i]);
        }
        return gestures;
    }

    /**
     * Inverse of getGestureLock: [0, 4, 8] is stored as "0,4,8", and an empty list stores an empty
     * string, which reads back as an empty array.
     */
    public void setGestureLock(List<Integer> gestures) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < gestures.size(); i++) {
            if (i > 0) sb.append(',');
            sb.append(gestures.get(i));
        }
        mPreferences.edit().putString(KEY_GESTURE_LOCK, sb.toString()).apply();
    }

    //============================其他============================
    /**
     * 上次同步书签的时间，未同步过为空
     */
    public String getSynchronizeBookMarkTime() {
        // Stored as text exactly as given to the setter; empty until a sync time is set.
        return mPreferences.getString(KEY_SYNCHRONIZE_BOOK_MARK_TIME, "");
    }

    public void setSynchronizeBookMarkTime(String time) {
        mPreferences.edit().putString(KEY_SYNCHRONIZE_BOOK_MARK_TIME, time).apply();
    }

    public String getShareTitle() {
        return mPreferences.getString(KEY_SHARE_TITLE, "");
    }

    public String getShareUrl() {
        return mPreferences.getString(KEY_SHARE_URL, "");
    }

    /**
     * 本次启动的时间（秒）
     */
    public long getStartTime() {
        // The value is set once when this class is initialized, i.e. on first use of AppPreference
        // in the process, as whole seconds (milliseconds divided by 1000, truncated).
        return START_TIME;
    }
}
