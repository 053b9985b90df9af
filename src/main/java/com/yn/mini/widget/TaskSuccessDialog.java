/*
 * Dialog that shows the points awarded for a finished task, reusing the sign-in dialog layout with
 * the renwuwancheng background and three-quarter screen width. setData must run before the first
 * show, since onCreate reads the AddPointBean's data value for both texts and a missing bean
 * throws NullPointerException.
 */
package com.yn.mini.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.yn.mini.R;
import com.yn.mini.model.mecenter.AddPointBean;

public class TaskSuccessDialog extends Dialog{
    private Context mContext;
    private TextView bottom_tv,top_tv;
    private RelativeLayout layout;
    private AddPointBean mBean;

    public TaskSuccessDialog(@NonNull Context context) {
        this(context,R.style.dialog_Translucent_NoTitle);
        mContext=context;
    }

    /**
     * The context must be an Activity; onCreate casts it to read the display metrics.
     */
    public TaskSuccessDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sigin_success_dialog);

        //设置宽度
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        //这里设置宽度为屏幕宽度的 3/4
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example a 720-pixel display yields 540; the int cast drops fractions.
        p.width = (int) (dm.widthPixels * 0.75);
        bottom_tv = findViewById(R.id.bottom_tv);
        top_tv = findViewById(R.id.top_tv);
        layout = findViewById(R.id.layout);
        layout.setBackground(ContextCompat.getDrawable(mContext,R.drawable.renwuwancheng));
        // The same value appears in the sentence and in the "+N" badge.
        bottom_tv.setText(String.format("任务成功,积分+%s",mBean.getData()));
        top_tv.setText(String.format("+%s",mBean.getData()));
    }

    public void setData(AddPointBean data) {
        mBean=data;
    }
}
