/*
 * Builds explicit Intents for activity navigation. Each forward jump targets a class, optionally
 * adds one or two extras under keys from Constant, and starts it, with a request code in the
 * for-result variants; it then plays the right-to-left slide animation pair. The for-result
 * variants also add CLEAR_TOP and SINGLE_TOP, and the pop methods finish the current activity,
 * setting a result first when asked. Each animation call comes straight after its start or finish,
 * because overridePendingTransition only applies to the transition just requested.
 */
package com.yn.mini.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.model.bookmark.BookMark;
import com.yn.mini.view.NewsActivity;

/**
 * 管理跳转类
 *
 */
public class IntentUtils {

    /**
     * 跳转页面(intent可携带id参数)
     */
    public static void startActivity(Context cxt, Class<?> cls,int id) {
        Intent intent = new Intent(cxt, cls);
        // The id is an int extra under Constant.KEY_ID, so the receiver has to read it with
        // getIntExtra.
        intent.putExtra(Constant.KEY_ID, id);
        cxt.startActivity(intent);
        // overridePendingTransition exists only on Activity, so any other Context starts the
        // screen with the default animation.
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 跳转页面(intent携带word参数)
     */
    public static void startActivity(Context cxt, Class<?> cls,String word) {
        Intent intent = new Intent(cxt, cls);
        intent.putExtra(Constant.KEY_WORD, word);
        cxt.startActivity(intent);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 跳转页面
     */
    public static void startActivity(Context cxt, Class<?> cls) {
        Intent intent = new Intent(cxt, cls);
        cxt.startActivity(intent);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 带回调的跳转
     */
    public static void startActivityForResult(Activity cxt, Class<?> cls, int requestCode) {
        Intent intent = new Intent(cxt, cls);
        // If the target is already in the task, these flags remove the activities above it and
        // hand the Intent to the existing instance through onNewIntent instead of creating a new
        // one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        cxt.startActivityForResult(intent, requestCode);
        if(cxt instanceof Activity)
            cxt.overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 带回调的跳转(intent携带word参数)
     */
    public static void startActivityForResult(Context cxt, Class<?> cls,String word, int requestCode) {
        // cxt must really be an Activity, because startActivityForResult is reached through a cast
        // that throws ClassCastException for any other Context; the same holds for every
        // Context-typed for-result overload below.
        Intent intent = new Intent(cxt, cls);
        intent.putExtra(Constant.KEY_WORD, word);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) cxt).startActivityForResult(intent, requestCode);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 跳转页面(intent可携带两参数)
     */
    public static void startActivity(Context cxt, Class<?> cls, String word, String anotherWord) {
        Intent intent = new Intent(cxt, cls);
        intent.putExtra(Constant.KEY_WORD, word);
        // The first string uses the same KEY_WORD as the one-word variants, so a target reads it
        // the same way whichever overload started it.
        intent.putExtra(Constant.KEY_WORD_ANOTHER, anotherWord);
        cxt.startActivity(intent);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 带回调的跳转(intent可携带两参数)
     */
    public static void startActivityForResult(Context cxt, Class<?> cls, String word,
                                              String anotherWord, int requestCode) {
        Intent intent = new Intent(cxt, cls);
        intent.putExtra(Constant.KEY_WORD, word);
        intent.putExtra(Constant.KEY_WORD_ANOTHER, anotherWord);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) cxt).startActivityForResult(intent, requestCode);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 带回调的跳转(intent携带BookMark参数)
     */
    public static void startActivityForResult(Context cxt, Class<?> cls, BookMark bookMark, int requestCode) {
        Intent intent = new Intent(cxt, cls);
        // BookMark goes in through putExtra under Constant.KEY_OBJECT, so it must be Serializable
        // or Parcelable for this overload to compile.
        intent.putExtra(Constant.KEY_OBJECT, bookMark);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) cxt).startActivityForResult(intent, requestCode);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 带回调的跳转（intent携带code参数）
     *
     * @param cxt
     * @param cls
     * @param requestCode
     */
    public static void startActivityForResult(Context cxt, Class<?> cls, int code, int requestCode) {
        Intent intent = new Intent(cxt, cls);
        // code travels to the target as data, while requestCode comes back to the caller in
        // onActivityResult to tell which launch returned.
        intent.putExtra(Constant.KEY_CODE, code);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ((Activity) cxt).startActivityForResult(intent, requestCode);
        if(cxt instanceof Activity)
            ((Activity)cxt).overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 非回调方式的返回
     *
     */
    public static void popPreviousActivity(Activity cxt) {
        cxt.finish();
    }

    /**
     * 回调方式的返回
     * @param cxt
     */
    public static void popPreviousActivityWithResult(Activity cxt)
    {
        // setResult must come before finish because the result is sent when the activity finishes;
        // the caller gets RESULT_OK with an empty data Intent.
        cxt.setResult(Activity.RESULT_OK, new Intent());
        popPreviousActivity(cxt);
        if(cxt instanceof Activity)
            cxt.overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 回调方式的返回
     * @param cxt
     * @param resultCode
     */
    public static void popPreviousActivityWithResult(Activity cxt, int resultCode)
    {
        // Same order, but the caller receives the given resultCode, for example RESULT_CANCELED.
        cxt.setResult(resultCode, new Intent());
        popPreviousActivity(cxt);
        if(cxt instanceof Activity)
            cxt.overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }

    /**
     * 跳转到NewsActivity
     * @param activity
     */

    public static void startNewsActivity(BaseActivity activity) {
        activity.startActivity(new Intent(activity, NewsActivity.class));
        if(activity instanceof Activity)
            activity.overridePendingTransition(R.anim.righttoleft, R.anim.righttoleft_out);
    }
}
