/*
 * Wraps a LargeImage built from a local image path, and decorates share bitmaps by painting a
 * bundled banner drawable across their lower edge, shrunk to fit the width. The two methods do not
 * interact: toLargeImage returns what the constructor built, and decorateBitmap uses only its
 * arguments.
 */
package cn.DorteMex.util.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.Log;
import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.util.DensityUtils;

/**
 * 轮胎详情页本地图片
 */

public class TireDetailImage implements IMiniGramImage {

    private LargeImage largeImage;

    private TireDetailImage(@NonNull Context context, String imagePath) {
        largeImage = new LargeImage(context, imagePath);
    }

    @Override
    public final LargeImage toLargeImage() {
        return largeImage;
    }

    @Override
    public final Bitmap decorateBitmap(Context context, Bitmap sourceBitmap) {
        // Draws on a new mutable copy, which a Canvas requires, and leaves sourceBitmap untouched.
        // Any exception, for example from a null source, is logged and null is returned.
        try {
            Bitmap.Config config = sourceBitmap.getConfig();
            // copy needs a concrete config, so a source that reports none is copied as ARGB_8888.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap bitmap = sourceBitmap.copy(config, true);
            Bitmap banner = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_commen_share_tire_bannder);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            int bitmapHeight = bitmap.getHeight();
            int bitmapWidth = bitmap.getWidth();
            int bannerWidth = banner.getWidth();
            int bannerHeight = banner.getHeight();
            float scaleWidth = 1f; // 按比例缩放
            float scaleHeight = 1f;
            // The banner only ever shrinks, by the same factor on both axes: a 1000px-wide banner
            // on a 500px-wide image scales by 0.5.
            if (bannerWidth > bitmapWidth) {
                scaleWidth = ((float) bitmapWidth) / bannerWidth;
                scaleHeight = scaleWidth;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizeBitmap = Bitmap.createBitmap(banner, 0, 0, bannerWidth, bannerHeight, matrix, true);
            // Left-aligned, with its top edge 53dp above the bottom of the image.
            canvas.drawBitmap(resizeBitmap, 0, bitmapHeight - DensityUtils.dp2px(context, 53f), paint);
            resizeBitmap.recycle();
            return bitmap;
        } catch (Exception e) {
            Log.e("TireDetailImage", ">>>> Exception", e);
        }
        return null;
    }
}
