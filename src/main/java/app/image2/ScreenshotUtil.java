/*
 * Turns a view into a saved JPEG, either as a plain capture or as a share card that layers a
 * blurred, darkened background, the view's content scaled to the card width, and a watermark.
 * saveBlurredImage and saveViewImage take a LinearLayout and use its first child. saveBlurredImage
 * first loads and blurs a background image before calling saveView, while saveViewImage calls it
 * at once. saveView builds the bitmap for the mode, writes it with saveBitmapToFile and reports
 * the bitmap and path to the callback.
 */
package app.image2;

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

import cn.DorteMex.Activity.forum.tools.RenderBlur;
import cn.DorteMex.Activity.forum.tools.BitmapHolder;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.StorageUtil;

import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScreenshotUtil {

    /**
     * Modes for saveView: MODE_DECORATED builds the share card, and any other value, including
     * MODE_PLAIN, captures the view as it is.
     */
    public static final int MODE_DECORATED = 1;
    public static final int MODE_PLAIN = 2;

    /**
     * Scales the bitmap by the larger of the two axis ratios so it covers the target, then crops
     * the centre. For a 100x200 bitmap drawn into 300x300, the width ratio 3 beats the height
     * ratio 1.5, giving a 300x600 copy whose source rect (0,150,300,450) fills the canvas.
     */
    public static void drawCenterCrop(Canvas canvas, Bitmap blurredBitmap, int targetWidth, int targetHeight) {

        if (blurredBitmap == null) {
            return;
        }

        // 直接缩放底图铺满目标尺寸（X/Y方向都填满，保持比例裁剪多余部分）
        Rect finalDst = new Rect(0, 0, targetWidth, targetHeight);
        float bitmapWidth = blurredBitmap.getWidth();
        float bitmapHeight = blurredBitmap.getHeight();
        float heightScale = targetHeight / bitmapHeight;
        float widthScale = targetWidth / bitmapWidth;

        float scaledWidth, scaledHeight;
        if (heightScale >= widthScale) {
            scaledWidth = bitmapWidth * heightScale;
            scaledHeight = bitmapHeight * heightScale;
        } else {
            scaledWidth = bitmapWidth * widthScale;
            scaledHeight = bitmapHeight * widthScale;
        }
        Bitmap drawBitmap = Bitmap.createScaledBitmap(blurredBitmap, (int) scaledWidth, (int) scaledHeight, false);
        // 多余部分裁剪（居中）
        float left = (scaledWidth - targetWidth) / 2.0f;
        float top = (scaledHeight - targetHeight) / 2.0f;
        Rect src = new Rect((int) left, (int) top, (int) (scaledWidth - left), (int) (scaledHeight - top));
        canvas.drawBitmap(drawBitmap, src, finalDst, null);
    }

    /**
     * Returns null for a null source, and also when any later step throws, since the error is only
     * reported.
     */
    public static Bitmap createShareCard(View source, Bitmap blurredBitmap) {
        if (source == null) {
            return null;
        }
        Bitmap resultBitmap = null;
        try {
            int contentPadding = DisplayUtil.dpToPxStatic(24.0f);
            int bottomPadding = DisplayUtil.dpToPxStatic(32.0f);
            // The card width is AppState.launchCount, the same value used below as the result
            // width, minus 24dp of padding on each side.
            int contentWidth = AppState.launchCount - contentPadding * 2;
            Bitmap contentBitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            source.draw(new Canvas(contentBitmap));
            // 内容部分（原始比例缩放到内容宽度）
            int contentHeight = (int) (contentBitmap.getHeight() * 1.0f * contentWidth / contentBitmap.getWidth());
            contentBitmap = Bitmap.createScaledBitmap(contentBitmap, contentWidth, contentHeight, false);

            // 水印图（原始比例缩放到内容宽度）
            Bitmap watermarkBitmap = BitmapHolder.bitmap;
            int watermarkHeight = (int) (watermarkBitmap.getHeight() * 1.0f * contentWidth / watermarkBitmap.getWidth());
            watermarkBitmap = Bitmap.createScaledBitmap(watermarkBitmap, contentWidth, watermarkHeight, false);
            // 获取屏幕尺寸
            int screenWidth = AppState.launchCount;
            int screenHeight = DisplayUtil.getRealScreenHeight(source.getContext());

            // 生成最终拼接图（背景底图 + 内容 + 水印）
            resultBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(resultBitmap);
            // 画背景底图（放最底层）
            drawCenterCrop(canvas, blurredBitmap, screenWidth, screenHeight);

            Bitmap blackBitmap = Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888);
            blackBitmap.eraseColor(Color.parseColor("#33000000"));
            canvas.drawBitmap(blackBitmap, 0, 0, null);

            // left holds the vertical offset. The height left above the bottom padding is split in
            // two, giving equal gaps above the content and between the content and the watermark.
            // With height 2000, padding 96, watermark 104 and content 1200, the offset is 300, so
            // the content starts at 300 and the watermark at 1800, ending 96 above the bottom. If
            // the content is taller than the space, the offset goes negative.
            int left = (screenHeight - bottomPadding - watermarkHeight - contentHeight) / 2;
            canvas.drawBitmap(contentBitmap, contentPadding, left, null);
            canvas.drawBitmap(watermarkBitmap, contentPadding, left * 2 + contentHeight, null);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        return resultBitmap;
    }

    /**
     * Draws the view at its current size into a new ARGB bitmap, and a view with zero width or
     * height makes createBitmap throw.
     */
    public static Bitmap captureView(View source) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        source.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static void saveView(int mode, Context context, View source, Bitmap blurredBitmap, @Nullable ImageSaveCallback callback) {
        Bitmap bitmap = null;
        String path = null;
        try {
            if (mode == MODE_DECORATED) {
                bitmap = createShareCard(source, blurredBitmap);
            } else {
                bitmap = captureView(source);
            }
            long currentTime = System.currentTimeMillis();
            // The name carries the time only to the second, so two saves within the same second
            // share a file name and the later one overwrites the earlier.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String dateStr = dateFormat.format(new Date(currentTime));
            String imageName = String.format("Image%s", dateStr);
            // A null bitmap makes saving throw; the error is reported and the callback receives
            // an empty path.
            path = saveBitmapToFile(context, bitmap, imageName);
            // An I/O failure inside saveBitmapToFile returns "" without throwing, so in that case
            // the callback receives the bitmap with an empty path here.
            if (callback != null) {
                callback.onSaved(bitmap, path);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            // The path check stops a callback that threw after a successful save from being called
            // a second time.
            if (callback != null && path == null) {
                callback.onSaved(bitmap, "");
            }
        }
    }

    /**
     * Writes a JPEG at quality 80 into an "image" folder under StorageUtil's pictures directory,
     * creating the folder if needed. Returns the absolute path, or "" when opening or writing the
     * file fails, and closes the stream whenever it was opened.
     */
    public static String saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        String saveDir = StorageUtil.getPicturesDir(context) + File.separator;
        File dir = new File(saveDir, "image");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String suffix = ".jpg";
        String fullFileName = fileName + suffix;
        File file = new File(dir, fullFileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    DTReportAPI.reportException(e, null);
                    e.printStackTrace();
                }
            }
        }
        return "";
    }

    /**
     * A view that is not a LinearLayout fails quietly: the ClassCastException is reported and no
     * callback runs. On success, the save happens later, when the image load finishes.
     */
    public static void saveBlurredImage(Context context, @NonNull View view, @NonNull String bgImageUrl, @Nullable ImageSaveCallback callback) {
        if (view == null) {
            return;
        }
        try {
            LinearLayout container = (LinearLayout) view;
            View contentView = container.getChildAt(0);
            GlideImageLoader.createForContext(context).loadBitmapCallback(bgImageUrl, new ImageTarget<Bitmap>() {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    saveView(MODE_DECORATED, context, contentView, new RenderBlur(context).blurInPlace(25, resource), callback);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Without a background image the card is still saved. drawCenterCrop skips the
                    // null bitmap, which leaves only the dark layer behind the content.
                    saveView(MODE_DECORATED, context, contentView, null, callback);
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    /**
     * Unlike saveBlurredImage, this has no try block, so a view that is not a LinearLayout throws
     * to the caller. An empty layout gives a null child, which saveView turns into a callback with
     * an empty path.
     */
    public static void saveViewImage(Context context, @NonNull View view, @Nullable ImageSaveCallback callback) {
        if (view == null) {
            return;
        }
        LinearLayout container = (LinearLayout) view;
        View contentView = container.getChildAt(0);
        saveView(MODE_PLAIN, context, contentView, null, callback);
    }
}
