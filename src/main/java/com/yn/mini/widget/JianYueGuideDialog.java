/*
 * Dialog whose whole content is one centered white guide text on a translucent black window.
 * Touching the text or outside it dismisses the dialog.
 */
package com.yn.mini.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.yn.mini.R;

/**
 * 第一次进入简约模式时的引导，点一下就关闭
 */
public class JianYueGuideDialog extends Dialog {

    public JianYueGuideDialog(Context context) {
        super(context);
        TextView guide = new TextView(context);
        guide.setId(R.id.jianyue_guide);
        guide.setText(R.string.jianyue_guide);
        guide.setTextColor(Color.WHITE);
        guide.setGravity(Gravity.CENTER);
        // Converts 24 dp to pixels, e.g. 48 px at density 2.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        guide.setPadding(padding, padding, padding, padding);
        guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Full width, with the height wrapping the text.
        setContentView(guide, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Alpha 0x99 over black gives the dimmed backdrop behind the text.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x99000000));
        setCanceledOnTouchOutside(true);
    }
}
