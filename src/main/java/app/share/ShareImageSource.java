package app.share;

import android.content.Context;
import android.graphics.Bitmap;

import cn.DorteMex.util.share.entity.LargeImage;
import cn.DorteMex.util.share.entity.MiniGramShare;

/**
 * Supplies the large image for sharing and a hook to alter a bitmap before it is shared.
 */
public interface ShareImageSource extends MiniGramShare {
    LargeImage getLargeImage();

    Bitmap processImage(Context context, final Bitmap bitmap);

    /**
     * As a mini-program share image, the card is drawn by processImage.
     */
    @Override
    default Bitmap drawShareImage(Context context, Bitmap bitmap) {
        return processImage(context, bitmap);
    }
}
