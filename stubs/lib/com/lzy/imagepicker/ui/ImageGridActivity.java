// Stand-in for ImagePicker's com.lzy.imagepicker.ui.ImageGridActivity (com.lzy.widget:imagepicker, not served by Maven Central).
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Lets the user pick one image with the system picker (ACTION_GET_CONTENT) and returns it to the
 * caller as ImagePicker.RESULT_CODE_ITEMS with a one-item ImagePicker.EXTRA_RESULT_ITEMS list. A
 * content:// image is copied into the cache folder so the item has a file path. Shows nothing of
 * its own.
 */
public class ImageGridActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                ArrayList<ImageItem> items = new ArrayList<>();
                items.add(toImageItem(data.getData()));
                Intent result = new Intent();
                result.putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
                setResult(ImagePicker.RESULT_CODE_ITEMS, result);
            } catch (IOException e) {
                Log.w(getClass().getSimpleName(), "picked image unreadable", e);
            }
        }
        finish();
    }

    private ImageItem toImageItem(Uri uri) throws IOException {
        ImageItem item = new ImageItem();
        if ("file".equals(uri.getScheme())) {
            item.path = uri.getPath();
            return item;
        }
        File file = new File(getCacheDir(), "picked_" + System.currentTimeMillis());
        InputStream in = getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("no stream for " + uri);
        }
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            out.close();
            in.close();
        }
        item.path = file.getAbsolutePath();
        return item;
    }
}
