/*
 * Produces a tire share image by drawing a banner resource across the bottom of a mutable copy of
 * the given bitmap, leaving the input bitmap untouched. The constructor creates the LargeImage
 * from the URL. Any rendering failure is passed to ApiHelper and returns null.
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
import cn.DorteMex.util.DensityUtils;

public class TireDetailImage implements IMiniGramImage {

    private LargeImage largeImage;

    public TireDetailImage(@NonNull Context context, String imageUrl) {
        this.largeImage = new LargeImage(context, imageUrl);
    }

    @Override
    public LargeImage getLargeImage() {
        return largeImage;
    }

    @Override
    public Bitmap renderImage(Context context, Bitmap image) {
        try {
            Bitmap.Config config = image.getConfig();
            // getConfig can return null for some bitmaps, and copy needs a config, so ARGB_8888 is
            // used in that case.
            if (config == null) {
                config = Bitmap.Config.ARGB_8888;
            }
            Bitmap img = image.copy(config, true);
            Bitmap banner = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_commen_share_tire_bannder);
            Canvas canvas = new Canvas(img);
            Paint paint = new Paint();
            int height = img.getHeight();
            int width = img.getWidth();
            int bannerWidth = banner.getWidth();
            float ratio = 1;
            // The banner only ever shrinks. A 1080 px banner on a 720 px image scales by 720/1080
            // ≈ 0.667, while a 500 px banner keeps a ratio of 1.
            if (bannerWidth > width) {
                ratio = (float) width / bannerWidth;
            }
            Matrix matrix = new Matrix();
            matrix.postScale(ratio, ratio); //长和宽放大缩小的比例
            Bitmap resizeBmp = Bitmap.createBitmap(banner, 0, 0,
                    bannerWidth,
                    banner.getHeight(),
                    matrix,
                    true);
            // The banner's top edge sits 53dp above the image bottom; anything taller than that
            // runs past the edge and is clipped by the canvas.
            canvas.drawBitmap(resizeBmp, 0, height - DensityUtils.dp2px(context, 53.0F), paint);
            resizeBmp.recycle();
            return img;
        } catch (Exception e) {
            ApiHelper.handleException(e, ApiHelper.newBuilder(">>>> Exception"));
            return null;
        }
    }
}
