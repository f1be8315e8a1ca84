/*
 * Builds a screen-sized share image and writes it as a JPEG into the app cache. A background
 * bitmap is center-cropped to fill the screen and dimmed by a translucent black layer, then a
 * snapshot of a view and the shared brand bitmap are drawn on top. blurAndSaveFromUrl loads the
 * background from a URL, blurs it and calls saveViewImage, which runs composeViewBitmap and then
 * saveBitmapToFile and reports through OnImageSavedListener. Composition reads the screen width
 * from AppConfig and the brand bitmap from BitmapHolder, so both must be set first.
 */
package cn.DorteMex.PhotoCamera.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.transition.Transition;

import cn.DorteMex.Activity.forum.tools.BitmapHolder;
import cn.DorteMex.Activity.forum.tools.BlurHelper;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.util.StorageUtil;
import cn.DorteMex.ImageTarget;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Description 将视图和图片合成
 */
public class ImageComposer {

    /**
     * 居中切图
     */
    private static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int destWidth, int destHeight) {
        // Scales by the larger of the two ratios so the bitmap covers the whole destination, then
        // takes the centered window of the destination size. Example: 1000x500 into 1080x1920
        // gives hScale 3.84 and wScale 1.08, so the bitmap becomes 3840x1920, xOffset is 1380 and
        // the source rect is (1380, 0, 2460, 1920). A null bitmap draws nothing.
        if (bitmap == null) return;
        Rect destRect = new Rect(0, 0, destWidth, destHeight);
        float destBitmapWidth = bitmap.getWidth();
        float destBitmapHeight = bitmap.getHeight();
        float srcHeight, srcWidth, xOffset, yOffset;
        float hScale = destHeight * 1f / destBitmapHeight;
        float wScale = destWidth * 1f / destBitmapWidth;
        if (hScale >= wScale) {
            srcHeight = destBitmapHeight * hScale;
            srcWidth = destBitmapWidth * hScale;
        } else {
            srcHeight = destBitmapHeight * wScale;
            srcWidth = destBitmapWidth * wScale;
        }
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, (int) srcWidth, (int) srcHeight, false);
        xOffset = (srcWidth - destWidth) / 2.0f;
        yOffset = (srcHeight - destHeight) / 2.0f;

        Rect srcRect = new Rect((int) xOffset, (int) yOffset, (int) (srcWidth - xOffset), (int) (srcHeight - yOffset));
        canvas.drawBitmap(scaledBitmap, srcRect, destRect, null);
    }

    /**
     * 将图像和视图合成
     *
     * @param viewContent 布局
     * @param bitmap      背景图
     * @return Bitmap
     */
    public static Bitmap composeViewBitmap(View viewContent, Bitmap bitmap) {
        Bitmap canvasBitmap = null;

        if (viewContent == null) return null;
        try {
            int sizeOfSpace = DensityUtil2.dp2px(24f);
            int verticalSpace = DensityUtil2.dp2px(32f);
            // Content and brand are both scaled to the screen width minus a margin on each side,
            // keeping their aspect ratios, so a 500x250 snapshot at viewWidth 1000 becomes
            // 1000x500.
            int viewWidth = AppConfig.screenWidth - 2 * sizeOfSpace;

            // A view that has not been laid out has zero width or height, which makes createBitmap
            // throw; the catch then returns null because canvasBitmap is still unset.
            Bitmap contentBitmap = Bitmap.createBitmap(viewContent.getWidth(), viewContent.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas contentCanvas = new Canvas(contentBitmap);
            viewContent.draw(contentCanvas);
            int viewHeight = (int) (1f * viewWidth * contentBitmap.getHeight() / contentBitmap.getWidth());
            Bitmap scaledContent = Bitmap.createScaledBitmap(contentBitmap, viewWidth, viewHeight, false);

            Bitmap targetBrand = BitmapHolder.brandBitmap;
            int brandHeight = (int) (1f * viewWidth * targetBrand.getHeight() / targetBrand.getWidth());
            Bitmap scaledBrand = Bitmap.createScaledBitmap(targetBrand, viewWidth, brandHeight, false);

            int canvasWidth = AppConfig.screenWidth;
            int canvasHeight = DensityUtil2.getScreenHeight(viewContent.getContext());

            canvasBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(canvasBitmap);

            // A null background leaves the canvas transparent under the dimming layer.
            drawCenterCrop(canvas, bitmap, canvasWidth, canvasHeight);

            Bitmap blackBitmap = Bitmap.createBitmap(canvasWidth, canvasHeight, Bitmap.Config.ARGB_8888);
            blackBitmap.eraseColor(Color.parseColor("#33000000"));
            canvas.drawBitmap(blackBitmap, 0, 0, null);

            // Centers the stack of content, spacing and brand vertically: with canvas height 2000,
            // spacing 100, brand 200 and content 900, marginTop is 400.
            int marginTop = (canvasHeight - verticalSpace - brandHeight - viewHeight) / 2;
            canvas.drawBitmap(scaledContent, sizeOfSpace, marginTop, null);
            canvas.drawBitmap(scaledBrand, sizeOfSpace, marginTop + viewHeight + marginTop, null);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }

        // Null if the failure came before the canvas was created, otherwise whatever had been
        // drawn up to that point.
        return canvasBitmap;
    }

    /**
     * 将图像和视图合成
     *
     * @param viewContent 布局
     * @param bitmap      背景图
     * @param listener    图片保存成功的回调
     */
    public static void saveViewImage(Context context, View viewContent, Bitmap bitmap, final @Nullable OnImageSavedListener listener) {
        String path = null;
        try {
            bitmap = composeViewBitmap(viewContent, bitmap);

            long dataTake = System.currentTimeMillis();
            // Names have second precision, so two saves within the same second write to the same
            // file.
            String fileName = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(new Date(dataTake));

            String thumbFilePath = String.format("Image%s", fileName);
            path = saveBitmapToFile(context, bitmap, thumbFilePath);

            // path is empty when composition returned null or the file could not be written.
            if (listener != null) listener.onImageSaved(bitmap, path);
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
            // Fires only if the failure came before saveBitmapToFile returned, so an exception
            // thrown by the listener itself does not produce a second callback.
            if (listener != null && path == null) listener.onImageSaved(bitmap, "");
        }
    }

    public static String saveBitmapToFile(Context context, final Bitmap bm, String filename) {
        if (bm == null) return "";
        // Writes to the image folder under the cache path as filename plus .jpg at JPEG quality
        // 80, returning the absolute path, or an empty string for a null bitmap or an I/O failure.
        String appCachePath = StorageUtil.getCachePath(context) + File.separator;
        File dir = new File(appCachePath, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String sdcard = filename + ".jpg";

        File file = new File(dir, sdcard);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bm.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            String result = file.getAbsolutePath();
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close(); // 关闭流
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }


    public static void blurAndSaveFromUrl(final Context context, @NonNull View root, @NonNull String url, final @Nullable OnImageSavedListener listener) {
        if (root == null) return;
        try {
            // root must be a LinearLayout whose first child is the view to capture; any other type
            // throws a ClassCastException that is only logged, and the listener is never called.
            final View child = ((LinearLayout) root).getChildAt(0);
            GlideImageLoader.fromContext(context).loadBitmapAsync(url, new ImageTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap loadedImage, @Nullable Transition<? super Bitmap> transition) {
                    // 对图片进行模糊处理后与视图合成并保存
                    BlurHelper blurHelper = new BlurHelper(context);
                    // The loaded image is blurred through BlurHelper with 25 as its argument
                    // before serving as background.
                    Bitmap blurBitmap = blurHelper.blurInPlace(25, loadedImage);

                    saveViewImage(context, child, blurBitmap, listener);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed download still composes and saves the image, over a bare dimmed
                    // canvas.
                    saveViewImage(context, child, null, listener);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                    // do nothing
                }
            });
        } catch (Exception e) {
            LogUtil2.error(e.getMessage());
        }
    }
}
