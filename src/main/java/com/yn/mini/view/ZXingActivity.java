/*
 * Polls for a camera frame every 300 ms while the activity is resumed, shows the frame in the
 * preview image and tries to decode a barcode from it. The runnable reposts itself on a
 * main-thread handler until a frame decodes. It then returns the text as the "zxUrl" extra with
 * RESULT_OK and finishes. onResume starts the loop and onPause removes it, so nothing is polled
 * while the activity is paused.
 */
package com.yn.mini.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.yn.mini.R;
import com.yn.mini.base.BaseActivity;
import com.yn.mini.device.CameraPreview;

/**
 * 扫一扫：定时取相机画面解码，解出的文字以"zxUrl"返回
 */
public class ZXingActivity extends BaseActivity {
    /**
     * Delay in milliseconds between frame attempts.
     */
    private static final long SCAN_INTERVAL = 300;

    private ImageView iv_preview;
    private Handler mHandler = new Handler();
    /**
     * Runs on the handler's thread. A null frame or a failed decode just schedules the next
     * attempt.
     */
    private Runnable mScanRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap frame = CameraPreview.getFrame();
            if (frame != null) {
                iv_preview.setImageBitmap(frame);
                String text = decode(frame);
                if (text != null) {
                    setResult(RESULT_OK, new Intent().putExtra("zxUrl", text));
                    finish();
                    // Returning here skips the repost, so the loop ends once a result has been
                    // sent.
                    return;
                }
            }
            mHandler.postDelayed(this, SCAN_INTERVAL);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zxing);
        ButterKnife.bind(this);
        setToolbarTitle("扫一扫");
        iv_preview = findViewById(R.id.iv_preview);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mHandler.post(mScanRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Without removing the callback the loop would keep polling after the activity is paused.
        mHandler.removeCallbacks(mScanRunnable);
    }

    /**
     * 画面中没有可识别的码时返回null
     */
    private static String decode(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // ARGB pixels with a row stride equal to the width, which is the layout RGBLuminanceSource
        // expects.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            // Converts the pixels to luminance, binarizes them with HybridBinarizer and lets
            // MultiFormatReader try the formats it supports by default.
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }
}
