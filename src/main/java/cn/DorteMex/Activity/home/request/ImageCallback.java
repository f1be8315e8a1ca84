/*
 * Single-method callback that receives an ImageView to act on.
 */
package cn.DorteMex.Activity.home.request;

import android.widget.ImageView;

public interface ImageCallback {
    void onImage(ImageView view);
}
