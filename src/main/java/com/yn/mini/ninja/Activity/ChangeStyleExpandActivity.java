/*
 * When the user takes the shown style, it returns the pager's current index to the caller and
 * closes, then sends statistics with 2 and the index plus one, so index 0 is sent as 1.
 */
package com.yn.mini.ninja.Activity;

import android.content.Intent;

import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.view.StyleSharedElementActivity;

public class ChangeStyleExpandActivity extends StyleSharedElementActivity {

    @Override
    public void useThisMode() {
        Intent changeStyleActivity = new Intent();
        changeStyleActivity.putExtra(Constant.TRANSITION_POSITION_TAG,vp_models.getCurrentItem());
        setResult(RESULT_OK,changeStyleActivity);
        IntentUtils.popPreviousActivity(this);
        mPresenter.modeChangeStatistics(2,vp_models.getCurrentItem()+1);
    }
}
