// Stand-in for AllenVersionChecker's com.allenliu.versionchecklib.core.VersionParams (com.allenliu.versionchecklib:library, not served by Maven Central).
package com.allenliu.versionchecklib.core;

import android.app.Activity;

import java.io.Serializable;

/**
 * What a version check asks for: the URL to request, the service that reads the answer, and the
 * activity that offers the update.
 */
public class VersionParams implements Serializable {
    private String requestUrl;
    private Class<? extends AVersionService> service;
    private Class<? extends Activity> customDownloadActivityClass = VersionDialogActivity.class;
    private boolean showNotification;

    public String getRequestUrl() {
        return requestUrl;
    }

    public Class<? extends AVersionService> getService() {
        return service;
    }

    public Class<? extends Activity> getCustomDownloadActivityClass() {
        return customDownloadActivityClass;
    }

    /**
     * Whether the APK download shows its notification when done.
     */
    public boolean isShowNotification() {
        return showNotification;
    }

    public static class Builder {
        private final VersionParams params = new VersionParams();

        public Builder setRequestUrl(String requestUrl) {
            params.requestUrl = requestUrl;
            return this;
        }

        public Builder setService(Class<? extends AVersionService> service) {
            params.service = service;
            return this;
        }

        public Builder setCustomDownloadActivityClass(Class<? extends Activity> customDownloadActivityClass) {
            params.customDownloadActivityClass = customDownloadActivityClass;
            return this;
        }

        public Builder setShowNotification(boolean showNotification) {
            params.showNotification = showNotification;
            return this;
        }

        public VersionParams build() {
            return params;
        }
    }
}
