/*
 * Starts the image grid activity for a result using the caller's request code. The caller must
 * match that code in onActivityResult to read the chosen items.
 */
package com.yn.mini.util;

import android.app.Activity;
import android.content.Intent;

import com.lzy.imagepicker.ui.ImageGridActivity;

/**
 * 打开图片选择器，结果回到activity的onActivityResult（ImagePicker.RESULT_CODE_ITEMS）
 */
public class ImagePickerHelper {

    /**
     * 单选一张图片；crop、showCamera是选择器的裁剪和拍照开关，这里的选择器两者都没有
     */
    public static void selectSinglePhoto(Activity activity, int requestCode, boolean crop, boolean showCamera) {
        activity.startActivityForResult(new Intent(activity, ImageGridActivity.class), requestCode);
    }
}
