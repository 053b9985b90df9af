/*
 * Reads each stored setting into its switch or label once in onCreate and writes it back as soon
 * as the user changes it. Two stores are used: AppPreference for no-picture, full-screen, weather
 * push and the search engine, and the default SharedPreferences for the volume-key mode and
 * clear-on-quit. Clearing the cache only posts ClearCacheEvent on the bus, and weather push also
 * tells SettingPresenter. The version check hands VERSION_URL, a custom dialog activity and a
 * service to AllenChecker. Choosing an engine uses the search bar list from NavigationGroup.
 */
package com.yn.mini.view;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.allenliu.versionchecklib.core.AllenChecker;
import com.allenliu.versionchecklib.core.VersionParams;
import com.yn.mini.R;
import com.yn.mini.base.BaseMvpActivity;
import com.yn.mini.event.ClearCacheEvent;
import com.yn.mini.model.home.NavigationGroup;
import com.yn.mini.model.search.SearchEngine;
import com.yn.mini.mvp.presenters.BasePresenter;
import com.yn.mini.mvp.presenters.SettingPresenter;
import com.yn.mini.mvp.views.BaseView;
import com.yn.mini.util.AppPreference;
import com.yn.mini.util.BusProvider;
import com.yn.mini.util.ComUtils;
import com.yn.mini.util.Constant;
import com.yn.mini.view.dialog.ShiftSearchDialog;

/**
 * 设置：BrowserActivity读取的开关、默认搜索引擎、清除缓存、天气推送、检查更新
 */
public class SettingActivity extends BaseMvpActivity implements BaseView {
    /*与BrowserActivity启动时检查更新的地址相同*/
    private static final String VERSION_URL = "http://browser.example/ddz/systemconfig?version=1.5.1&package=com.yn.mini";
    /*天气推送开关的状态*/
    private static final String KEY_WEATHER_PUSH = "IS_WEATHER_PUSH";

    /**
     * Created in onCreate and returned by getPresenter.
     */
    private SettingPresenter mSettingPresenter;
    /**
     * Kept as a field so the label can change after a choice in the engine dialog.
     */
    private TextView tv_search_engine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);
        setToolbarTitle("设置");
        mSettingPresenter = new SettingPresenter(this);

        final AppPreference preference = AppPreference.getInstance(this);
        // The two stores are separate, so each switch must read and write the same store and the
        // same key.
        final SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);

        // The key string is kept exactly as written; a different spelling would not find values
        // already saved under it.
        bindSwitch(R.id.sw_no_picture, preference.getBoolean("IS_NO_PICTRUE"), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preference.setBoolean("IS_NO_PICTRUE", isChecked);
            }
        });
        bindSwitch(R.id.sw_full_screen, preference.getBoolean(Constant.IS_FULLSCREEN), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                preference.setBoolean(Constant.IS_FULLSCREEN, isChecked);
            }
        });
        //音量键："1"翻页（默认），"2"调节音量
        bindSwitch(R.id.sw_volume, !"2".equals(sp.getString(getString(R.string.sp_volume), "1")), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // On writes "1" and off writes "2". On load, only a stored "2" shows the switch
                // off, so a missing or unexpected value reads as on.
                sp.edit().putString(getString(R.string.sp_volume), isChecked ? "1" : "2").apply();
            }
        });
        // Clear-on-quit reads as off when nothing is stored.
        bindSwitch(R.id.sw_clear_quit, sp.getBoolean(getString(R.string.sp_clear_quit), false), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sp.edit().putBoolean(getString(R.string.sp_clear_quit), isChecked).apply();
            }
        });
        bindSwitch(R.id.sw_weather_push, preference.getBoolean(KEY_WEATHER_PUSH), new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Stores the flag first and then passes it to the presenter.
                preference.setBoolean(KEY_WEATHER_PUSH, isChecked);
                mSettingPresenter.setWeatherPush(isChecked);
            }
        });

        tv_search_engine = findViewById(R.id.tv_search_engine);
        // Shows the engine name held by AppPreference; chooseSearchEngine updates it after a
        // choice.
        tv_search_engine.setText(preference.getDefaultEngineName());
        findViewById(R.id.ll_search_engine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseSearchEngine();
            }
        });

        findViewById(R.id.tv_clear_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only posts ClearCacheEvent; the clearing is left to whichever bus subscriber
                // handles that event.
                BusProvider.getInstance().post(new ClearCacheEvent());
            }
        });

        ((TextView) findViewById(R.id.tv_version)).setText("当前版本 " + ComUtils.getVersionName(this));
        findViewById(R.id.ll_check_version).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds new params. The check uses VERSION_URL, shows downloads through
                // CustomVersionDialogActivity with a notification, and runs through
                // CheckVersionService.
                VersionParams.Builder builder = new VersionParams.Builder()
                        .setRequestUrl(VERSION_URL)
                        .setCustomDownloadActivityClass(CustomVersionDialogActivity.class)
                        .setShowNotification(true)
                        .setService(CheckVersionService.class);
                // Passes the application context, not the activity.
                AllenChecker.startVersionCheck(getApplication(), builder.build());
            }
        });
    }

    /**
     * Sets the stored state before attaching the listener, because setChecked fires an attached
     * listener. Loading therefore neither writes the value back nor calls the presenter.
     */
    private void bindSwitch(int id, boolean checked, CompoundButton.OnCheckedChangeListener listener) {
        SwitchCompat switchCompat = findViewById(id);
        switchCompat.setChecked(checked);
        switchCompat.setOnCheckedChangeListener(listener);
    }

    /**
     * 引擎列表来自首页数据，没有时不弹出
     */
    private void chooseSearchEngine() {
        NavigationGroup navigationGroup = NavigationGroup.getInstance();
        // If NavigationGroup, its data or its search bar is null, the tap does nothing.
        if (navigationGroup == null || navigationGroup.getData() == null || navigationGroup.getData().getSearchbar() == null) {
            return;
        }
        final ShiftSearchDialog dialog = new ShiftSearchDialog(this, navigationGroup.getData().getSearchbar());
        dialog.setOnItemClickListener(new ShiftSearchDialog.DialogOnItemClickListener() {
            @Override
            public void onItemClick(SearchEngine searchEngine) {
                // Saves the chosen engine, updates the label and then dismisses. The dialog is
                // final so the listener can reach it.
                AppPreference.getInstance(SettingActivity.this).updateSearchEngine(SettingActivity.this, searchEngine);
                tv_search_engine.setText(searchEngine.getName());
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public BasePresenter getPresenter() {
        // Returns the presenter created in onCreate, so it is null before onCreate runs.
        return mSettingPresenter;
    }

    @Override
    public Activity getContext() {
        return this;
    }
}
