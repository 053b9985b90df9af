// Stands in for the system WebView's reading of a file chooser's result
// (android.webkit.WebChromeClient.FileChooserParams.parseResult), which Robolectric cannot provide (no
// WebView provider): an OK result gives the page the picked file's URI, anything else gives it none.
package com.yn.mini.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebChromeClient;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WebChromeClient.FileChooserParams.class)
public class ShadowFileChooserParams {
    @Implementation
    protected static Uri[] parseResult(int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        return new Uri[] {data.getData()};
    }
}
