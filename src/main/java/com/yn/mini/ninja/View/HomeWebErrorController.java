/*
 * Controls the error panel shown when a web page fails to load; the visibility of the view found
 * by the given id is the error state itself, which isShowError reads. Its network button opens the
 * system wireless settings when ComUtils.isIntentSafe accepts the intent. Its refresh button
 * forwards the click to whatever listener the owner set.
 */
package com.yn.mini.ninja.View;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.yn.mini.R;
import com.yn.mini.util.ComUtils;

public class HomeWebErrorController {
    @BindView(R.id.error_iv)
    ImageView error_iv;
    @BindView(R.id.check_network)
    TextView check_network;
    @BindView(R.id.refresh)
    TextView refresh;
    private View mContent;
    private Context mContext;
    private View.OnClickListener mOnRefreshClickListener;

    /**
     * contentParent must contain the view with resourceId; the Context is taken from it to start
     * the settings screen.
     */
    public HomeWebErrorController(View contentParent, int resourceId) {

        mContext = contentParent.getContext();
        mContent = contentParent.findViewById(resourceId);
        initElement();
        initData();
    }

    private void initElement() {
        ButterKnife.bind(this, mContent);
    }

    private void initData() {
        check_network.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                if (ComUtils.isIntentSafe(mContext, intent)) {
                    mContext.startActivity(intent);
                }

            }
        });
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, a refresh click does nothing.
                if (mOnRefreshClickListener != null)
                    mOnRefreshClickListener.onClick(v);
            }
        });

    }

    public void showErrorView() {
        mContent.setVisibility(View.VISIBLE);
    }
    public boolean isShowError(){
        return mContent.getVisibility()==View.VISIBLE;
    }

    public void hideErrorView() {
        mContent.setVisibility(View.GONE);
    }

    public void setOnRefreshClickListener(View.OnClickListener onRefreshClickListener) {
        mOnRefreshClickListener = onRefreshClickListener;
    }
}
