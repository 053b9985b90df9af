/*
 * Contract for an item exposing a view, a title, a cover bitmap and an int flag, with activation
 * toggled through activate/deactivate.
 */
package com.yn.mini.ninja.Browser;

import android.graphics.Bitmap;
import android.view.View;

public interface AlbumController {
    View getAlbumView();

    void setAlbumTitle(String title);

    String getAlbumTitle();

    void setAlbumCover(Bitmap favicon);

    void setFlag(int flag);

    int getFlag();

    void activate();

    void deactivate();
}
