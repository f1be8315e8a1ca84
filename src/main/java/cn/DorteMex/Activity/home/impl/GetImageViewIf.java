/*
 * Callback contract through which an implementer receives an ImageView handed over by its caller.
 */
package cn.DorteMex.Activity.home.impl;

import android.widget.ImageView;

public interface GetImageViewIf {
    void acceptImageView(ImageView iv);
}
