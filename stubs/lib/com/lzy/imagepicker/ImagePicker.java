// Stand-in for ImagePicker's com.lzy.imagepicker.ImagePicker (com.lzy.widget:imagepicker, not served by Maven Central).
package com.lzy.imagepicker;

/**
 * How ui.ImageGridActivity hands back its result.
 */
public final class ImagePicker {
    /** The result code when images were picked. */
    public static final int RESULT_CODE_ITEMS = 1004;
    /** The extra holding the picked images, an ArrayList of bean.ImageItem. */
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";

    private ImagePicker() {
    }
}
