/*
 * Style picker screen with the skip button hidden, whose expanded view is
 * ChangeStyleExpandActivity and which reports a changed style to its caller.
 */
package com.yn.mini.ninja.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.yn.mini.util.AppPreference;
import com.yn.mini.util.Constant;
import com.yn.mini.util.IntentUtils;
import com.yn.mini.view.StyleActivity;

public class ChangeStyleActivity extends StyleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tv_skip.setVisibility(View.GONE);
    }

    @Override
    protected Class setShareElementActivity() {
        return ChangeStyleExpandActivity.class;
    }

    @Override
    protected void returnBack(Intent data) {
        // Returns a result only when the chosen position differs from the stored style mode, with
        // 1 used when the extra is absent; for example, stored 2 and chosen 0 sends 0, while
        // chosen 2 sets no result.
        if (data.getIntExtra(Constant.TRANSITION_POSITION_TAG, 1) !=
                AppPreference.getInstance(this).getStyleMode()) {
            Intent intent = new Intent();
            intent.putExtra(Constant.TRANSITION_POSITION_TAG, data.getIntExtra(Constant.TRANSITION_POSITION_TAG, 1));
            setResult(RESULT_OK, intent);
        }
        IntentUtils.popPreviousActivity(this);
    }
}
