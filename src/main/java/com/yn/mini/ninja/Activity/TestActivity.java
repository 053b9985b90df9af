/*
 * Bare activity that only shows the home navigation content layout, with no data or listeners
 * attached.
 */
package com.yn.mini.ninja.Activity;

import android.os.Bundle;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;

public class TestActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_content_navigation);
    }
}
