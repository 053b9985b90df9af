/*
 * Feeds camera frames to the scanner screen through the static CameraPreview frame and checks that
 * only a decodable QR code ends the screen and returns its text. Native graphics mode makes
 * bitmaps hold real pixels, which both the drawn QR image and its decoding depend on.
 */
package com.yn.mini.setting;

import com.yn.mini.AppSingletons;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.yn.mini.device.CameraPreview;
import com.yn.mini.view.ZXingActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZXingTest {

    @Before
    public void setUp() throws Exception {
        AppSingletons.reset();
    }

    /**
     * The frame is static, so clearing it after each test keeps it from feeding a later test's
     * scanner.
     */
    @After
    public void takeCameraAway() {
        CameraPreview.setFrame(null);
    }

    @Test
    public void aQrCodeInFrontOfTheCameraReturnsItsText() throws Exception {
        ZXingActivity activity = Robolectric.buildActivity(ZXingActivity.class).setup().get();
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        CameraPreview.setFrame(blank);
        // One second of looper time lets the scanner try the blank frame, and the screen must stay
        // open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.isFinishing());

        CameraPreview.setFrame(qr("http://example.com/scanned"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The decoded text comes back in the "zxUrl" extra of a RESULT_OK result.
        assertEquals("http://example.com/scanned", shadow.getResultIntent().getStringExtra("zxUrl"));
    }

    private static Bitmap qr(String text) throws Exception {
        // The matrix is encoded at 240 by 240, the same size the loops copy. Set modules become
        // black pixels and the rest white, giving a dark-on-light code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }
}
