// Stand-in for the phone's camera (its preview frames), which the device stand-in does not have:
// the frame is the bitmap a test sets, else the image file named by the "mini.camera" system property.
package com.yn.mini.device;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class CameraPreview {
    private static Bitmap sFrame;

    private CameraPreview() {
    }

    /**
     * Points the camera at this picture; null takes it away.
     */
    public static void setFrame(Bitmap frame) {
        sFrame = frame;
    }

    /**
     * The picture the camera sees now, or null.
     */
    public static Bitmap getFrame() {
        if (sFrame != null) {
            return sFrame;
        }
        String path = System.getProperty("mini.camera");
        if (path == null) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
