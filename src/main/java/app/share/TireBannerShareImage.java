/*
 * Overlays a bundled banner onto the bottom of a shared image. The constructor creates the
 * LargeImage that getLargeImage returns. processImage copies the incoming bitmap and draws the
 * banner, scaled down to the image width if needed, a fixed distance above the bottom edge. It
 * returns the copy, or null after reporting any exception.
 */
package app.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.share.entity.LargeImage;
import cn.dortemex.util.DisplayUtil;

public class TireBannerShareImage implements ShareImageSource {

    public LargeImage image;

    public TireBannerShareImage(@NonNull Context ctx, String imgUrl) {
        image = new LargeImage(ctx, imgUrl);
    }

    @Override
    public Bitmap processImage(Context ctx, Bitmap bitmap) {
        try {
            Bitmap.Config config = bitmap.getConfig();
            // Canvas needs a mutable bitmap, so the input is copied and left untouched. A null
            // config falls back to ARGB_8888.
            Bitmap bitmap_share = bitmap.copy(config == null ? Bitmap.Config.ARGB_8888 : config, true);

            Bitmap bannder = BitmapFactory.decodeResource(ctx.getResources(),
                    R.drawable.icon_commen_share_tire_bannder);

            Canvas canvas = new Canvas(bitmap_share);
            Paint paint = new Paint();
            int height = bitmap_share.getHeight();
            int width = bitmap_share.getWidth();
            // The banner's top edge goes this many pixels above the image bottom. The scaled
            // banner's own height is not used to place it.
            int targetHeight = DisplayUtil.dpToPx(ctx, 53.0F);
            // shrink the banner to the image width if it is wider
            float scale = 1.0F;
            if (bannder.getWidth() > width) {
                // The banner is only ever shrunk, never enlarged. For example, a 750 px banner on
                // a 600 px image gets a scale of 0.8.
                scale = (float) width / (float) bannder.getWidth();
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap cropped = Bitmap.createBitmap(bannder, 0, 0, bannder.getWidth(), bannder.getHeight(), matrix, true);

            canvas.drawBitmap(cropped, 0, height - targetHeight, paint);
            // Recycled once drawn, because its pixels are already painted into bitmap_share.
            cropped.recycle();
            return bitmap_share;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return null;
    }

    @Override
    public LargeImage getLargeImage() {
        return image;
    }
}
