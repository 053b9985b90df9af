// Stand-in for ImagePicker's com.lzy.imagepicker.bean.ImageItem (com.lzy.widget:imagepicker, not served by Maven Central).
package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * One picked image.
 */
public class ImageItem implements Serializable {
    /** The image's file path. */
    public String path;
}
