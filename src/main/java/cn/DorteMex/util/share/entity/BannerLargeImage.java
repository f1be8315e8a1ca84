/*
 * Draws a banner drawable over the bottom of a share image, for the mini-program share channel.
 * The constructor wraps the context and url in a LargeImage, which getLargeImage hands back.
 * drawShareImage paints the banner onto a mutable copy of the given bitmap and returns that copy.
 */
package cn.DorteMex.util.share.entity;

import app.common.util.text.ApiHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtil2;


public class BannerLargeImage implements MiniGramShare {
    private LargeImage largeImage;

    public BannerLargeImage(@NonNull Context context, String url) {
        largeImage = new LargeImage(context, url);
    }

    @Override
    public Bitmap drawShareImage(Context context, Bitmap bitmap) {
        try {
            Bitmap.Config bitmapConfig = bitmap.getConfig();
            // getConfig can return null for some bitmaps, so ARGB_8888 is used as the copy's
            // format then.
            if (bitmapConfig == null) {
                bitmapConfig = Bitmap.Config.ARGB_8888;
            }

            // The copy is mutable so the Canvas can draw on it, and the caller's bitmap stays
            // unchanged.
            Bitmap largeBitmap = bitmap.copy(bitmapConfig, true);

            Bitmap tiredeBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_commen_share_tire_bannder);

            Canvas canvas = new Canvas(largeBitmap);

            Paint paint = new Paint();

            int height = largeBitmap.getHeight();

            int largeWidth = largeBitmap.getWidth();

            int tiredWidth = tiredeBitmap.getWidth();
            int tiredHeight = tiredeBitmap.getHeight();

            // Shrink the banner to the image width if it is wider
            float scale = 1;
            if (tiredWidth > largeWidth) {
                // Example: a 1080px banner on a 720px image gives a scale of about 0.667, so the
                // banner is drawn 720px wide; narrower banners are never enlarged.
                scale = (float) largeWidth / (float) tiredWidth;
            }

            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            Bitmap resizeBitmap = Bitmap.createBitmap(tiredeBitmap, 0, 0, tiredWidth, tiredHeight, matrix, true);

            // The banner sits at the left edge, with its top 53dp above the image's bottom edge.
            canvas.drawBitmap(resizeBitmap, 0, height - DensityUtil2.dp2px(context, 53.0F), paint);

            resizeBitmap.recycle();
            return largeBitmap;
        } catch (Exception e) {
            ApiHelper.handleException(e, ApiHelper.newBuilder(">>>> Exception"));
        }
        // Returns null when any step throws, after the exception has been reported.
        return null;
    }

    @Override
    public LargeImage getLargeImage() {
        return largeImage;
    }
}
