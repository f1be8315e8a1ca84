package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.DorteMex.util.share.entity.LargeImage;

/**
 * Supplies the large image for sharing and a hook to alter a bitmap before it is shared.
 */
public interface ShareImageSource {
    LargeImage getLargeImage();

    Bitmap processImage(Context context, final Bitmap bitmap);
}
