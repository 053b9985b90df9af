/*
 * Declares an activity with no members, adding nothing to BaseActivity.
 */
package com.yn.mini.view;

import com.yn.mini.base.BaseActivity;

public class SupportActiviyt extends BaseActivity {
}
