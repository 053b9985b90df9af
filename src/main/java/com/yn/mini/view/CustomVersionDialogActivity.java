/*
 * Replaces the base version dialog with a custom layout showing the title and update message, and
 * blocks dismissal by touching outside. "Later" just closes the screen; "update now" starts the
 * base class's download and then closes. title and updateMsg come from the VersionDialogActivity
 * base.
 */
package com.yn.mini.view;

import android.view.View;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.yn.mini.R;

/**
 * 新版本提示：本页面以对话框样式显示标题、更新说明，升级时交给系统下载
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {

    @Override
    protected void showVersionDialog() {
        setContentView(R.layout.activity_version_dialog);
        // Touching outside does not dismiss, so the user must pick one of the two buttons.
        setFinishOnTouchOutside(false);
        ((TextView) findViewById(R.id.tv_version_title)).setText(title);
        ((TextView) findViewById(R.id.tv_version_message)).setText(updateMsg);
        findViewById(R.id.tv_update_later).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_update_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The download is started before finish, so it does not rely on this activity
                // staying open.
                downloadApk();
                finish();
            }
        });
    }
}
