/*
 * Static Android helpers for image files and bitmaps. They decode with downsampling and EXIF
 * orientation, rotate, crop, scale and JPEG-encode bitmaps, save them under an "image" folder of
 * the app's pictures directory, delete images by Uri, and compose a blurred share picture from a
 * view. The decode paths pick a sample size through calculateInSampleSize, and most crop helpers
 * recycle their input once they succeed, so callers must switch to the returned bitmap. The share
 * flow runs loadBlurredShareImage, then Glide, then the blur, then saveShareImage,
 * createShareBitmap and saveBitmapToFile, and ends with the listener callback. Most failures are
 * reported to DTReportAPI and then turned into null, an empty string or the input value. The only
 * shared state is the public static cachedBitmap.
 */
package app.image2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.tools.BitmapHolder;
import cn.DorteMex.PhotoCamera.image.OnImageSavedListener;
import cn.DorteMex.Activity.forum.tools.RenderBlur;
import cn.DorteMex.ui.DTReportAPI;
import cn.DorteMex.util.AppState;
import cn.DorteMex.util.GlideImageLoader;
import cn.dortemex.util.DisplayUtil;
import cn.dortemex.util.MediaUriUtils;
import cn.dortemex.util.StorageUtil;

import app.file.FileSizeUtils;
import cn.DorteMex.ImageTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * All members are static, and the class has no instance state.
 */
public class BitmapUtils {
    /**
     * A public static bitmap slot. In this class only clearCachedBitmap touches it, and that call
     * just drops the reference without recycling, so the holder must recycle it if needed.
     */
    public static Bitmap cachedBitmap;

    /**
     * Delegates to StorageUtil with the standard Pictures directory name. The save helpers below
     * build their paths through StorageUtil.getPicturesDir instead, which is a different call.
     */
    public static File getPicturesDirectory(Context context) {
        return StorageUtil.getFilesDirOrInternal(context, Environment.DIRECTORY_PICTURES);
    }

    /**
     * 根据 uri 删除数据库记录 及图片文件
     */
    public static boolean deleteDocument(Context context, Uri uri) {
        // A false result means either that the provider returned false or that the call threw.
        // Both exception branches only report the error and fall through to false.
        try {
            return DocumentsContract.deleteDocument(context.getApplicationContext().getContentResolver(), uri);
        } catch (java.io.FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return false;
    }

    public static boolean deleteImage(Context context, Uri uri) {
        try {
            // Content Uris go straight to the documents provider. Any other scheme is first
            // resolved to a file path.
            if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
                return deleteDocument(context, uri);
            } else {
                String filePath = MediaUriUtils.getFilePath(context, uri);
                if (!MyCenterUtil.isEmptyString(filePath)) {
                    // A resolved path that still carries a content marker is not a plain file, so
                    // it goes back to the documents provider instead of File.delete.
                    if (filePath.contains("content://") || filePath.contains("/mnt/content/")) {
                        return deleteDocument(context, uri);
                    } else {
                        File file = new File(filePath);
                        // A missing file, an empty path and any exception all end in false. So
                        // false does not tell "already gone" apart from "could not delete".
                        if (file.exists()) {
                            return file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return false;
    }

    public static ParcelFileDescriptor openUriFileDescriptor(Context context, Uri uri) {
        if (context == null) return null;
        try {
            Uri myUri = Uri.fromFile(new File(uri.getPath()));
            ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(myUri, "r");
            return descriptor;
        } catch (FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            return null;
        }
    }

    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("#.##");
        // The thresholds are binary: 1024, 1024² and 1024³. The "#.##" pattern keeps up to two
        // decimals and drops trailing zeros. Examples: 500 gives "500B", 1536 gives "1.5KB", and
        // 1048576 gives "1MB".
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1048576) {
            return df.format(((double) size / 1024)) + "KB";
        } else if (size < 1073741824) {
            return df.format(((double) size / 1048576)) + "MB";
        } else {
            return df.format(((double) size / 1073741824)) + "GB";
        }
    }

    public static int[] getImageSize(String res) {
        int width = 0;
        int height = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This is a bounds-only decode: no pixels are allocated, and only outWidth and
            // outHeight are filled.
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(res, options);
            int orientationInDegrees = getExifRotation(res);
            // A rotation of 90 or 270 means the stored pixels lie a quarter turn off, so width and
            // height are swapped to report the upright size. For example, a 4000x3000 file tagged
            // 90 returns {3000, 4000}.
            if (orientationInDegrees == 90 || orientationInDegrees == 270) {
                width = options.outHeight;
                height = options.outWidth;
            } else {
                width = options.outWidth;
                height = options.outHeight;
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // When an exception is caught, the array still holds {0, 0}.
        return new int[]{width, height};
    }

    /**
     * Decodes at full resolution with no sampling, so a large photo costs its full pixel memory.
     * Returns null on any failure.
     */
    public static Bitmap loadBitmap(String imageFilePath) {
        Bitmap bitmap = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFilePath);
            bitmap = BitmapFactory.decodeStream(fis);
            fis.close();
            return bitmap;
        } catch (FileNotFoundException fnfe) {
            DTReportAPI.reportException(fnfe, null);
            fnfe.printStackTrace();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap decodeSampledBitmapWithMin(String imagePath, int reqWidth, int reqHeight) {
        // The request is raised to at least 480 wide and 800 high before sampling, so small or
        // zero requests never sample below that floor. For example, 300x600 becomes 480x800, while
        // 1080x1920 is kept as is.
        int minWidth = 480;
        int minHeight = 800;
        if (minWidth < reqWidth) {
            minWidth = reqWidth;
        }
        if (minHeight < reqHeight) {
            minHeight = reqHeight;
        }
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, minWidth, minHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        // The second pass decodes the pixels at the chosen sample size. Nothing here catches, and
        // an undecodable path returns null from BitmapFactory.
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * The same two-pass decode without the 480x800 floor. rewriteImageFile only calls it when both
     * requested sizes are positive.
     */
    public static Bitmap decodeSampledBitmap(String imagePath, int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * getFrameAtTime with no time lets the retriever choose a representative frame. The result is
     * null when the source cannot be opened.
     */
    public static Bitmap getVideoFrame(String videoFilePath) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFilePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (RuntimeException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static Bitmap scaleBitmapByMemory(Bitmap bitmap, int maxWidth, int maxHeight, float ratio, float mediumMaxFileSize) {
        if (bitmap == null) {
            return null;
        }
        // Scaling is decided by the bitmap's allocation in bytes, not by its pixel dimensions.
        int size = getAllocationSize(bitmap);
        int maxWidthHalf = maxWidth / 2;
        int maxHeightHalf = maxHeight / 2;
        // Only allocations strictly between 1 MiB and 1 GiB are scaled. Smaller or larger bitmaps
        // come back as the same instance.
        if (isMediumSized(size)) {
            if (FileSizeUtils.convertSizeValue(size, 3) < mediumMaxFileSize) {
                // scaleBitmap takes target pixel sizes, so this stretches to exactly
                // maxWidth/ratio by maxHeight/ratio whatever the source's aspect. For example,
                // limits of 1080x1920 with ratio 1.5 give 720x1280.
                bitmap = BitmapUtils.scaleBitmap(bitmap, maxWidth / ratio, maxHeight / ratio);
            } else {
                // Otherwise the target is half of each limit, for example 540x960 for the same
                // limits.
                bitmap = BitmapUtils.scaleBitmap(bitmap, maxWidthHalf, maxHeightHalf);
            }
        }
        return bitmap;
    }

    /**
     * 压缩到目标大小
     *
     * @param oldBitmap 原图
     * @param kbSize    目标大小
     */
    public static Bitmap compressToSize(Bitmap oldBitmap, double kbSize) {
        if (oldBitmap == null) return null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // The JPEG bytes are only used to measure the size; the returned bitmap is never taken
        // from them.
        oldBitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos); //质量压缩方法
        byte[] bytes = baos.toByteArray(); //将压缩后的图片保存到byte[]数组里
        // bytes.length / 1024 is integer division, so the size is whole kilobytes rounded down
        // before it becomes a double. For example, 1500 bytes counts as 1.
        double sizes = bytes.length / 1024;//当前图片大小

        if (sizes > kbSize) {
            // Area grows with the square of each side, so each side is divided by the square root
            // of the size ratio. Example: a 400 KB encoding with a target of 100 gives scale 4 and
            // realScale 2, so a 2000x1000 bitmap becomes 1000x500. The encoded size of the result
            // is not measured again.
            double scale = sizes / kbSize;
            double realScale = (Math.sqrt(scale));
            Bitmap newBitmap = scaleBitmap(oldBitmap, (double) oldBitmap.getWidth() / realScale, (double) oldBitmap.getHeight() / realScale);
            return newBitmap;
        } else {
            // At or under the target the same instance is returned, so callers cannot assume they
            // got a copy.
            return oldBitmap;
        }
    }

    public static boolean isExternalStorageMounted() {
        // True only for the read-write mounted state; a read-only mount counts as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static int getAllocationSize(Bitmap bitmap) {
        // getAllocationByteCount counts the whole backing allocation, which can exceed width times
        // height times bytes per pixel for a reused bitmap.
        return bitmap.getAllocationByteCount();
    }

    public static boolean isMediumSized(long allocationSize) {
        // Both bounds are exclusive, so exactly 1048576 or 1073741824 bytes does not qualify. A
        // 2000x1500 ARGB_8888 bitmap uses 12,000,000 bytes and qualifies.
        return allocationSize > 1048576L && allocationSize < 1073741824L;
    }

    /**
     * The time is taken from the wall clock, and the name keeps the literal
     * TuHu prefix.
     */
    public static String generateTimestampName() {
        // The quoted prefix is copied literally, followed by the year, month, day and 24-hour time
        // down to the second. Two calls within the same second therefore produce the same name.
        return DateFormatUtil.formatDate("'TuHu'-yyyy-MMdd-HHmmss",
                new Date(System.currentTimeMillis()));
    }

    public static String generateTimestampFileName(String suffix) {
        // The suffix is appended as given, so it must carry its own dot, as in ".jpg".
        return generateTimestampName() + suffix;
    }

    public static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int width, int height) {
        // A null bitmap draws nothing and leaves the canvas as it was.
        if (bitmap == null) return;
        // 创建一个矩形，确定绘制区域
        Rect rect = new Rect(0, 0, width, height);
        float bw = bitmap.getWidth();
        float bh = bitmap.getHeight();
        // 等比缩放至铺满绘制区域
        float scale1 = height / bh;
        float scale2 = width / bw;
        float wr; // 缩放后，图片的宽
        float hr; // 缩放后，图片的高
        // Taking the larger factor makes the scaled image cover both target dimensions. Example: a
        // 100x200 bitmap drawn into 300x300 gives scale1 1.5 and scale2 3, so it is scaled to
        // 300x600.
        if (scale1 >= scale2) { //取较大的缩放比例，保证铺满
            wr = bw * scale1;
            hr = bh * scale1;
        } else {
            wr = bw * scale2;
            hr = bh * scale2;
        }
        // 缩放
        bitmap = Bitmap.createScaledBitmap(bitmap, (int) wr, (int) hr, false);
        // 截取中间
        float l = (wr - width) / 2;
        float t = (hr - height) / 2;
        float r = wr - l;
        float b = hr - t;
        canvas.drawBitmap(bitmap, new Rect((int) l, (int) t, (int) r, (int) b), rect, null);
    }

    public static Bitmap captureView(View view, int bgcolor) {
        view.setDrawingCacheEnabled(true);
        // UNSPECIFIED in both directions measures the view at its natural content size, ignoring
        // any limits from its parent.
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(),
                view.getMeasuredHeight());
        view.buildDrawingCache();
        int width = view.getWidth();
        int height = view.getHeight();

        // A view that measures to zero in either direction yields null rather than an empty
        // bitmap.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The background colour is painted first, so transparent parts of the view show bgcolor in
        // the result.
        canvas.drawColor(bgcolor);
        view.layout(0, 0, width, height);
        view.draw(canvas);
        // The drawing cache is turned off afterwards, whatever its state was before the call.
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    public static void saveShareImage(final Context context, View container, Bitmap blurBitmap, @Nullable OnImageSavedListener callback) {
        Bitmap ReportDetailBitmap = null;
        String imagePath = null;
        try {
            ReportDetailBitmap = createShareBitmap(container, blurBitmap);
            long imageName = System.currentTimeMillis();
            // The name is "Image" plus a dash-separated timestamp to the second; saveBitmapToFile
            // appends ".jpg".
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String s = String.format("Image%s", simpleDateFormat.format(new Date(imageName)));
            imagePath = saveBitmapToFile(context, ReportDetailBitmap, s);
            if (callback != null) {
                // saveBitmapToFile returns "" on I/O failure rather than throwing, so that case
                // also reaches the listener here as a normal call with an empty path.
                callback.onImageSaved(ReportDetailBitmap, imagePath);
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            // A null share bitmap makes compress throw inside saveBitmapToFile, which lands here,
            // and the listener gets a null bitmap and "". The imagePath check stops a second
            // callback when the throw came from the listener itself after a path was already set.
            if (callback != null && imagePath == null) {
                callback.onImageSaved(ReportDetailBitmap, "");
            }
        }
    }

    public static void loadBlurredShareImage(final Context context, @NonNull View container, @NonNull String url, @Nullable final OnImageSavedListener callback) {
        if (container == null) return;
        try {
            // The container is cast to LinearLayout, and only its first child is captured, not the
            // container itself. A failed cast is caught below, and then no callback is made at
            // all.
            final View child = ((LinearLayout) container).getChildAt(0);
            GlideImageLoader.createForContext(context).loadBitmapCallback(url, new ImageTarget<Bitmap>() {

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onLoadFailed(@Nullable Drawable e) {
                    // A failed load still produces a share image. With a null blur, drawCenterCrop
                    // draws nothing and only the dark overlay fills the background.
                    saveShareImage(context, child, null, callback);
                }

                @Override
                public void onResourceReady(@NonNull Bitmap imageBitmap, @Nullable Transition<? super Bitmap> transition) {
                    // The loaded bitmap goes to RenderBlur as is, and blurInPlace's return value
                    // is what gets composed.
                    Bitmap blurBitmap = new RenderBlur(context).blurInPlace(25, imageBitmap);
                    saveShareImage(context, child, blurBitmap, callback);
                }
            });
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
    }

    public static Bitmap createShareBitmap(View container, Bitmap blurBitmap) {
        if (container == null) return null;
        Bitmap result = null;
        try {
            // Side margins of 24dp on each side and a vertical reserve of 32dp, converted to
            // pixels for the current density.
            int SpacingWidth = DisplayUtil.dpToPxStatic(24.0F);
            int SpacingHeight = DisplayUtil.dpToPxStatic(32.0F);
            //报告详情背景宽度
            int ReportDetailBackgroundWidth = AppState.launchCount - SpacingWidth * 2;
            // The container must already be laid out. A zero width or height makes createBitmap
            // throw, which is caught below while result is still null, so null comes back.
            Bitmap bitmap = Bitmap.createBitmap(container.getWidth(), container.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            container.draw(canvas);
            //报告详情背景重新计算高度
            int ReportDetailBackgroundHeight = (int) (ReportDetailBackgroundWidth * 1f * bitmap.getHeight() / bitmap.getWidth());
            //报告详情背景，报告详情长图
            Bitmap ReportDetailBackground = Bitmap.createScaledBitmap(bitmap, ReportDetailBackgroundWidth, ReportDetailBackgroundHeight, false);
            //LOGO
            Bitmap titleBitmap = BitmapHolder.bitmap;
            //logo重新计算高度
            int titleBitmapHeight = (int) ((titleBitmap.getHeight() * 1f * ReportDetailBackgroundWidth) / titleBitmap.getWidth());
            //报告详情LOGO
            Bitmap ReportDetailLogoImage = Bitmap.createScaledBitmap(titleBitmap, ReportDetailBackgroundWidth, titleBitmapHeight, false);
            int resultWidth = AppState.launchCount;
            // The canvas is AppState.launchCount wide and as high as the real screen.
            int resultHeight = DisplayUtil.getRealScreenHeight(container.getContext());
            result = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas1 = new Canvas(result);
            //绘制背景
            drawCenterCrop(canvas1, blurBitmap, resultWidth, resultHeight);

            int color = Color.parseColor("#33000000");

            // A full-size translucent black layer is drawn over the blurred background to dim it.
            Bitmap backgroundBitmap = Bitmap.createBitmap(resultWidth, resultHeight, Bitmap.Config.ARGB_8888);
            backgroundBitmap.eraseColor(color);
            canvas1.drawBitmap(backgroundBitmap, 0, 0, null);

            //绘制背景下报告背景计算距离顶部的位置
            int reportDetailBMTop = (resultHeight - SpacingHeight - titleBitmapHeight - ReportDetailBackgroundHeight) / 2;
            canvas1.drawBitmap(ReportDetailBackground, SpacingWidth, reportDetailBMTop, null);
            //绘制LOGO,LOGO与长图的间距等于长图距离顶部的距离
            canvas1.drawBitmap(ReportDetailLogoImage, SpacingWidth, reportDetailBMTop * 2 + ReportDetailBackgroundHeight, null);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
        }
        // If a step after result is allocated throws, the partly drawn result is still returned.
        return result;
    }


    public static byte[] readUriBytes(Context context, Uri uri) {
        if (context == null) return null;
        byte[] byt = null;
        ParcelFileDescriptor fd = null;
        InputStream inputSteam = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            // The descriptor is opened first, through the file-path route and then the resolver.
            // If opening fails, it throws, and the method returns null before reading, even though
            // the bytes come from openInputStream.
            fd = openUriFileDescriptor(context, uri);
            if (fd == null) {
                fd = context.getContentResolver().openFileDescriptor(uri, "r");
            }
            inputSteam = context.getContentResolver().openInputStream(uri);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] readBuff = new byte[1024];
            int read;
            // Copies in 1 KB chunks until read returns -1.
            while ((read = inputSteam.read(readBuff)) != -1) {
                byteArrayOutputStream.write(readBuff, 0, read);
            }
            byt = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            inputSteam.close();
            // The finally block repeats these closes so they also run when reading throws midway.
            fd.close();
        } catch (Exception ignored) {
            byt = null;
            DTReportAPI.reportException(ignored, null);
            ignored.printStackTrace();
        } finally {
            try {
                if (byteArrayOutputStream != null) byteArrayOutputStream.close();
                if (inputSteam != null) inputSteam.close();
                if (fd != null) fd.close();
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        // Both failure and empty content return null, so the result is never an empty array.
        return byt == null ? null : (byt.length <= 0 ? null : byt);
    }

    public static int getExifRotation(String path) {
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(path);
            int orientation = exif.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            // Only the four plain rotation values map to degrees. Mirrored or transposed
            // orientations, a missing tag and an unreadable file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    rotation = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return rotation;
    }

    public static String stripImageExtension(String filepath) {
        if (MyCenterUtil.isEmptyString(filepath)) {
            return "";
        }
        String[] export = new String[]{".jpg", ".JPG", ".png", ".PNG"};
        for (String s : export) {
            // The first match in list order wins, and replace removes every occurrence of it
            // anywhere in the path, not only at the end. For example, "a.jpg.bak.jpg" becomes
            // "a.bak", while "photo.jpeg" is unchanged.
            if (filepath.contains(s)) {
                filepath = filepath.replace(s, "");
                break;
            }
        }
        return filepath;
    }

    public static Bitmap rotateBitmapCentered(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree, 0.5f, 0.5f);
        // With a filtered matrix transform, a 90-degree turn changes a 400x300 bitmap into
        // 300x400. The input is not recycled.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        return bitmap;
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        // Rotates about the origin, and createBitmap sizes the output to the rotated bounds, just
        // as rotateBitmapCentered does.
        matrix.postRotate(degree);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
        return bitmap;
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap, String fileName) {
        String savePath = StorageUtil.getPicturesDir(context) + File.separator;
        // The target folder is "image" under the pictures directory. The mkdirs result is not
        // checked, so a failure shows up as a FileNotFoundException when the stream opens.
        File filePic = new File(savePath, "image");
        if (!filePic.exists()) {
            filePic.mkdirs();
        }
        // ".jpg" is always appended, so pass the name without an extension. An existing file with
        // the same name is overwritten.
        fileName += ".jpg";
        filePic = new File(filePic, fileName);

        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            // Returns the absolute path on success and "" on an I/O failure. A null bitmap throws
            // a NullPointerException out of this method, since nothing here catches it.
            return filePic.getAbsolutePath();
        } catch (FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return "";
    }


    /**
     * 保存 bitmap 为 jpg 文件，recycle 为 true 时回收 bitmap
     */
    public static String saveBitmap(Context context, Bitmap b, String fileName, boolean recycle) {
        // A null input returns "" without touching storage.
        if (b == null) {
            return "";
        }
        String savePath = StorageUtil.getPicturesDir(context) + File.separator;
        File filePic = new File(savePath, "image");
        if (!filePic.exists()) {
            filePic.mkdirs();
        }
        fileName += ".jpg";
        filePic = new File(filePic, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePic);
            // Encodes at quality 90, compared with 80 in saveBitmapToFile.
            b.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            return filePic.getAbsolutePath();
        } catch (FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (NullPointerException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                // Recycling happens in finally, so with recycle set the bitmap is gone whether or
                // not the write succeeded. The caller must not use it afterwards.
                if (recycle && !b.isRecycled()) {
                    b.recycle();
                }
            } catch (IOException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String writeBytesToFile(byte[] bytes, File targetFile) {
        // A null target returns "" without writing.
        if (targetFile == null) {
            return "";
        }
        FileChannel fc = null;
        ByteBuffer byteBuffer = null;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(targetFile);
            fc = fos.getChannel();
            byteBuffer = ByteBuffer.allocate(bytes.length);
            byteBuffer.put(bytes);
            // flip sets the limit to the number of bytes put and the position to zero. Without it
            // the buffer would look empty and nothing would be written.
            byteBuffer.flip();
            fc.write(byteBuffer);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
                if (fc != null) {
                    fc.close();
                }
                if (byteBuffer != null) {
                    byteBuffer.clear();
                }
            } catch (IOException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        // The target path is returned whether or not the write succeeded, because exceptions are
        // only reported.
        return targetFile.getPath();
    }


    /**
     * @param savePath 图片所在文件夹名字
     */
    public static String saveBitmapToDirectory(Context context, Bitmap bmp, String fileName, String savePath) {
        // savePath names a subfolder under the pictures directory, not a full path.
        String path = StorageUtil.getPicturesDir(context) + File.separator
                + savePath;
        String name = generateTimestampFileName(".jpg");
        // A non-empty caller name is used verbatim with no extension appended, unlike saveBitmap.
        // The default timestamp name already ends in ".jpg".
        if (!MyCenterUtil.isEmptyString(fileName)) {
            name = fileName;
        }
        File file = new File(path, name);
        try {
            // If a file with that name already exists, nothing is written and its existing path is
            // returned.
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            // An IOException gives null. Other exceptions, such as a null bmp, propagate to the
            // caller.
            return null;
        }
        return file.getAbsolutePath();
    }


    public static File createTimestampImageFile(Context context) {
        File output = null;
        try {
            // The file is named by timestamp, so two calls within the same second resolve to the
            // same file, and the existing one is kept.
            String fileName = generateTimestampFileName(".jpg");
            String path = StorageUtil.getPicturesDir(context) + File.separator
                    + "image";
            File imagesDir = new File(path);
            output = new File(imagesDir, fileName);
            if (!output.exists()) {
                output.getParentFile().mkdirs();
                output.createNewFile();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The File is returned even if createNewFile reported false. It is null only if an
        // exception hit before output was assigned.
        return output;
    }

    public static File createImageFileForUri(Context context, Uri uri) {
        File output = null;
        try {
            // Takes the last segment of the Uri path. For example, ".../IMG_1.png" yields the
            // literal prefix plus "IMG_1.jpg", because stripImageExtension removes ".png".
            String name = new File(uri.getPath()).getName();
            String fileName = "TuHu_" + MyCenterUtil.nullToEmpty(stripImageExtension(name)) + ".jpg";
            String path = StorageUtil.getPicturesDir(context) + File.separator
                    + "image";
            File imagesDir = new File(path);
            output = new File(imagesDir, fileName);
            // An existing file is left in place. A later write through FileOutputStream replaces
            // its contents.
            if (!output.exists()) {
                output.getParentFile().mkdirs();
                output.createNewFile();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return output;
    }


    /**
     * 将 uri 对应的图片按 exif 角度旋转后保存到 image 目录，返回新文件的 uri；失败时返回原 uri
     */
    public static Uri saveUriImageToFile(Context context, Uri imageUri,
                                         final String saveedPath) {

        // A null context returns null, while every other failure returns the original Uri.
        if (context == null) return null;
        Bitmap bitmap = null;
        ParcelFileDescriptor fd = null;
        Uri resultUri = imageUri;
        try {
            // The same two-step open as readUriBytes: the file-path route first, then the
            // resolver.
            fd = openUriFileDescriptor(context, imageUri);
            if (fd == null) {
                fd = context.getContentResolver().openFileDescriptor(imageUri, "r");
            }
            // Decodes at full resolution with no sampling before handing off for rotation and
            // saving.
            bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
            if (bitmap != null) {
                // When a file already exists at the Uri's path, that same file comes back
                // unchanged. If a null comes back, Uri.fromFile throws, is caught, and resultUri
                // stays the input.
                final File file = saveRotatedBitmapToUri(context, bitmap, imageUri);
                Uri newUri = Uri.fromFile(file);
                resultUri = newUri;
                bitmap.recycle();
            }
            fd.close();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // The original Uri is returned on failure, so callers can only detect failure by comparing
        // with their input.
        return resultUri;
    }

    public static Bitmap decodeHalfScaledBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        ParcelFileDescriptor fd = null;
        try {
            fd = context.getContentResolver().openFileDescriptor(uri, "r");
            // The full-size decode must fit in memory before the half scale runs, unlike a sampled
            // decode.
            bitmap = BitmapFactory.decodeFileDescriptor(fd.getFileDescriptor());
            if (bitmap != null) {
                Matrix m = new Matrix();
                // With filtering on, a 4000x3000 bitmap becomes 2000x1500.
                m.setScale((float) 0.5, (float) 0.5);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), m, true);
            }
            fd.close();
        } catch (VirtualMachineError e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } finally {
            try {
                if (fd != null) fd.close();
            } catch (IOException e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return bitmap;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // Stays 1 when the image already fits within both requested sizes.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // The smaller ratio keeps the tighter side close to the request. Rounding to nearest
            // can dip below it: 4000x3000 with a 1000x800 request gives round(3.75)=4 and 4, so 4,
            // which decodes to about 1000x750. BitmapFactory also rounds non-power-of-two values
            // down to a power of two.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static File saveRotatedBitmapToUri(Context context, Bitmap b,
                                              Uri uri) {
        if (uri == null || b == null) {
            return null;
        }
        File output = null;
        try {
            String path = uri.getPath();
            output = new File(path);
            // An existing file at the Uri's path is returned at once, without rotating, writing or
            // recycling b.
            if (output.exists()) {
                return output;
            }
            int rotate = getExifRotation(path);
            // b now refers to the rotated bitmap, and the recycle below releases that one after
            // encoding.
            b = rotateBitmapCentered(rotate, b);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            b.compress(Bitmap.CompressFormat.JPEG, 80, bytes);
            b.recycle();
            // The target name comes from createImageFileForUri, which creates the file before it
            // is written.
            output = createImageFileForUri(
                    context, uri);
            FileOutputStream stream = new FileOutputStream(output.getPath());
            stream.write(bytes.toByteArray());
            stream.flush();
            stream.close();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // On an exception, the last File assigned is returned. That may be the Uri's own path
        // rather than a written file.
        return output;
    }

    /**
     * 裁剪图片底部
     *
     * @param source        原图bitmap
     * @param cropHeight    要裁剪的高度
     * @param isDisposedSrc 是否要销毁原图bitmap
     */
    public static Bitmap cropBottom(Bitmap source, int cropHeight, boolean isDisposedSrc) {
        // Starts as the source, so any exception returns the input untouched.
        Bitmap cropResultBitmap = source;
        try {
            if (source == null || source.getHeight() - cropHeight + cropHeight > source
                    .getHeight()) {
                return source;
            }
            // Keeps the top rows, so a 100x80 bitmap with cropHeight 20 becomes 100x60. A
            // non-positive remaining height makes createBitmap throw, which is caught, and the
            // source comes back.
            cropResultBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight() - cropHeight);
            // The source is recycled only when the flag is set, and only after the crop exists.
            if (isDisposedSrc && cropResultBitmap != null && !source.isRecycled()) {
                source.recycle();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return cropResultBitmap;
    }

    public static Bitmap cropLeft(Bitmap source, int cropWidth, boolean isDisposedSrc) {
        Bitmap cropResultBitmap = source;
        try {
            if (source == null || source.getWidth() - cropWidth + cropWidth > source
                    .getWidth()) {
                return source;
            }
            // Keeps the right part, starting at column cropWidth. For example, a 100x80 bitmap
            // with 30 keeps columns 30 to 99, giving 70x80.
            cropResultBitmap = Bitmap.createBitmap(source, cropWidth, 0, source.getWidth() - cropWidth, source.getHeight());
            if (isDisposedSrc && cropResultBitmap != null && !source.isRecycled()) {
                source.recycle();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return cropResultBitmap;
    }

    public static Bitmap cropRight(Bitmap source, int cropWidth, boolean isDisposedSrc) {
        Bitmap cropResultBitmap = source;
        try {
            if (source == null || source.getWidth() - cropWidth + cropWidth > source
                    .getWidth()) {
                return source;
            }
            // Keeps the left part. For the same example, columns 0 to 69 remain.
            cropResultBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth() - cropWidth, source.getHeight());
            if (isDisposedSrc && cropResultBitmap != null && !source.isRecycled()) {
                source.recycle();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return cropResultBitmap;
    }

    /**
     * 裁剪 Grid 区块
     *
     * @param source      原图bitmap
     * @param leftCount   裁剪区左侧的格数
     * @param rightCount  裁剪区右侧的格数
     * @param topCount    裁剪区上方的格数
     * @param bottomCount 裁剪区下方的格数
     * @param clipWNum    裁剪多少列
     * @param clipHNum    裁剪多少行
     * @param m           边距格数
     * @return 裁剪结果，越界或失败时为 null
     */
    public static Bitmap cropGridCell(Bitmap source, int leftCount, int rightCount, int topCount, int bottomCount, int clipWNum, int clipHNum, int m) {
        // A null source or non-positive clip counts return null without recycling the source.
        if (source == null || clipWNum <= 0 || clipHNum <= 0) {
            return null;
        }
        Bitmap cropResultBitmap = null;
        final float width = source.getWidth();
        final float height = source.getHeight();

        // 每格的宽高
        final float wUnit = width / (leftCount + clipWNum + rightCount);
        final float hUnit = height / (topCount + clipHNum + bottomCount);

        // m widens the area by m cells on each side. In that example, m=0 gives x=300 and w=300,
        // and m=1 gives x=0 and w=900.
        final float x = wUnit * (leftCount - m);
        final float y = hUnit * (topCount - m);

        // 含边距的裁剪区域宽高
        final float w = wUnit * (clipWNum + m * 2);
        final float h = hUnit * (clipHNum + m * 2);

        // Only overruns on the right and bottom are checked. A negative x or y, from m exceeding
        // the left or top count, makes createBitmap throw, which is caught and returns null.
        if (x + w > width || y + h > height) {
            return null;
        }

        try {
            cropResultBitmap = Bitmap.createBitmap(source, (int) x, (int) y, (int) w, (int) h);
            // The source is recycled after a successful crop, so the caller must not reuse it. On
            // failure it stays alive.
            if (!source.isRecycled())
                source.recycle();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return cropResultBitmap;
    }

    public static Bitmap cropToRatio(Bitmap source, int widthRatio, int heightRatio) {
        if (source == null) {
            return null;
        }
        float width = source.getWidth();
        float height = source.getHeight();
        float output_x = 0;
        float output_y = 0;
        float output_X = width;
        float output_Y = height;
        // Landscape ratio. Example: 1000x500 at 4:3 gives ratio 1.333. Keeping the full width
        // would need height 750, which exceeds 500, so the width becomes 666.67 and the x offset
        // 166.67, truncated to 666 and 166.
        if (widthRatio > heightRatio) {
            float ratio = widthRatio * 1f / heightRatio; // 宽高比
            float y = width / ratio;
            if (height > y) {
                output_y = (height - y) / 2;
                output_Y = y;
            } else {
                float x = height * ratio;
                output_x = (width - x) / 2;
                output_X = x;
            }
        } else if (widthRatio < heightRatio) {
            float ratio = heightRatio * 1f / widthRatio; // 宽高比
            float y = height / ratio;
            if (width > y) {
                output_x = (width - y) / 2;
                output_X = y;
            } else {
                float x = width * ratio;
                output_y = (height - x) / 2;
                output_Y = x;
            }
        } else {
            if (width > height) {
                output_x = (width - height) / 2;
                output_X = height;
            } else {
                output_y = (height - width) / 2;
                output_Y = width;
            }
        }
        Bitmap output = null;
        try {
            // The float bounds are truncated to ints. The source is recycled only after a
            // successful crop.
            output = Bitmap.createBitmap(source, (int) output_x, (int) output_y, (int) output_X, (int) output_Y, null, false);
            if (!source.isRecycled()) {
                source.recycle();
            }
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return output;
    }

    public static Bitmap cropToSquare(Bitmap bitmap) {
        // A null bitmap throws here. Example: 800x600 crops from x offset 100 to 600x600, and
        // 600x800 crops from y offset 100.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = width;
        if (width > height) {
            newWidth = height;
        }
        int newHeight = newWidth;
        int cropW = 0;
        int cropH = 0;
        if (width > height) {
            cropW = (width - height) / 2;
            if (cropW < 0) {
                cropW = 0;
            }
        } else {
            cropH = (height - width) / 2;
            if (cropH < 0) {
                cropH = 0;
            }
        }
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight, null, false);

    }

    public static Bitmap scaleBitmap(Bitmap bm, double widthRatio, double heightRatio) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        // widthRatio and heightRatio are used as target pixel sizes, and each factor is set on its
        // own. For example, 1000x500 with 250 and 125 gives 0.25 on both axes.
        float scaleWidth = (float) widthRatio / width;
        float scaleHeight = (float) heightRatio / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // A filtered new bitmap; the input is not recycled.
        Bitmap result = Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
        return result;
    }


    /**
     * 按角度旋转图片，并以质量 85 覆盖保存
     *
     * @param baseURL      图片路径
     * @param rotateDegree 旋转角度
     * @return 图片路径
     */
    public static String compressImageFile(String baseURL, int rotateDegree) {
        // Zero sizes send decoding down the 480x800-floor path.
        return rewriteImageFile(baseURL, rotateDegree, 0, 0, 85);
    }


    public static String compressImageFileWithQuality(String baseURL, int rotateDegree, int quality) {
        // quality is passed straight to the JPEG encoder, whose scale runs from 0 to 100.
        return rewriteImageFile(baseURL, rotateDegree, 0, 0, quality);
    }


    /**
     * 按 inSampleSize 解码图片并以 jpg 另存到 image 目录，返回原路径对应的文件
     */
    public static File compressUriToFile(Context ctx, Uri mUri, int inSampleSize) {
        File file = null;
        // A null Uri returns null before touching any file.
        if (mUri == null) {
            return null;
        }
        try {
            String path = mUri.getPath();
            if (!MyCenterUtil.isEmptyString(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();// 创建OPtions
                options.inJustDecodeBounds = true;            // inJustDecodeBounds
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;//关键:再次解析，否则会返回null
                options.inSampleSize = inSampleSize;
                // The sample size is used as given. BitmapFactory treats values below 1 as 1 and
                // rounds others down to a power of two.
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);//以 options 来解析图片
                // If decoding fails, the method returns null and nothing is written.
                if (bitmap == null) return null;
                //将bitmap保存到本地
                ByteArrayOutputStream os = new ByteArrayOutputStream();
                // Encodes at quality 100 into a new timestamp-named file under the image folder,
                // not back to the source path.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                FileOutputStream fos = new FileOutputStream(createTimestampImageFile(ctx));
                fos.write(os.toByteArray());
                fos.flush();
                fos.close();
            }
            // Returns a File for the source path, not for the file just written. The written copy
            // can only be found through the image folder.
            return new File(path);
        } catch (FileNotFoundException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        } catch (IOException e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // null after an I/O failure.
        return file;
    }

    // 旋转图片并按指定质量覆盖保存
    public static String rewriteImageFile(String baseURL, int rotatedigree, int w, int h1, int quality) {
        // An empty path skips all work and returns as given.
        if (!TextUtils.isEmpty(baseURL)) {
            Bitmap resultBitmap = null;         //创建图片对象
            try {
                // The first attempt always uses the floor decode plus rotation, whatever w and h
                // are. A null decode makes rotateBitmap throw, which is caught and leads to the
                // fallback.
                Bitmap bitmap = decodeSampledBitmapWithMin(baseURL, w, h1);
                bitmap = rotateBitmap(rotatedigree, bitmap);
                resultBitmap = bitmap;
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
            if (resultBitmap == null) {
                // The fallback skips rotation. It samples to the exact request only when both
                // sizes are positive; otherwise it uses the 480x800 floor.
                resultBitmap = (w > 0 && h1 > 0) ? decodeSampledBitmap(baseURL, w, h1) : decodeSampledBitmapWithMin(baseURL, w, h1);
            }
            if (resultBitmap == null || resultBitmap.isRecycled()) {
                // If nothing could be decoded, the file is left untouched and the path is
                // returned.
                return baseURL;
            }
            // 压缩保存图片
            File file = new File(baseURL);
            try {
                // The original file is replaced in place by the re-encoded JPEG, whatever its
                // previous format.
                FileOutputStream fOut = new FileOutputStream(file);
                resultBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fOut);
                fOut.close();
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                resultBitmap.recycle();
            }
            resultBitmap.recycle();
        }
        // The same path is returned in every case, so the return value is not a success signal.
        return baseURL;
    }

    public static void clearCachedBitmap() {
        // Only drops the reference; the bitmap is not recycled.
        cachedBitmap = null;
    }

    public static Bitmap reencodeBitmap(Bitmap bitmap, Bitmap.Config inPreferredConfig) {
        if (bitmap == null) return null;
        try {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteOutputStream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = inPreferredConfig;
            // The allocation is measured here because the source is recycled next. Example:
            // 2000x1500 ARGB_8888 is 12,000,000 bytes, so the sample size is 2 and the result is
            // about 1000x750.
            options.inSampleSize = isMediumSized(bitmap.getAllocationByteCount()) ? 2 : 1;
            // The source is recycled before decoding, so the caller's reference is unusable after
            // this call even if decoding fails.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            Bitmap result = BitmapFactory.decodeByteArray(byteOutputStream.toByteArray(), 0, byteOutputStream.size(), options);
            return result;
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        // On an exception this returns null if the source was already recycled, otherwise the
        // original bitmap.
        return bitmap;
    }

    public static int getCompressQuality(Bitmap data) {
        int compressQuality = 100;
        if (data != null) {
            // Only width counts. Null or under 720 gives 100, 720 to 1080 gives 90, 1081 to 1440
            // gives 85, and anything wider gives 80.
            if (data.getWidth() >= 720 && data.getWidth() <= 1080) {
                compressQuality = 90;
            } else if (data.getWidth() > 1080 && data.getWidth() <= 1440) {
                compressQuality = 85;
            } else if (data.getWidth() > 1440) {
                compressQuality = 80;
            }
        }
        return compressQuality;
    }

    public static Bitmap copyBitmapViaJpeg(Bitmap bitmap, int quality) {
        if (bitmap == null)  return null;
        try {
            // A JPEG round trip produces a new decoded bitmap; the source is left untouched.
            // Returns null on failure.
            byte[] compressedData = toJpegBytesWithQuality(bitmap, quality);
            return BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap copyBitmapViaJpegWithOptions(Bitmap bitmap, int quality, BitmapFactory.Options options) {
        if (bitmap == null) return null;
        try {
            byte[] compressedData = toJpegBytesWithQuality(bitmap, quality);
            // The caller's options, such as sample size or pixel config, apply to the decode step
            // only.
            return BitmapFactory.decodeByteArray(compressedData, 0, compressedData.length, options);
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        // Uses the default JPEG quality of 85.
        return toJpegBytesWithQuality(bitmap, 85);
    }

    public static byte[] toJpegBytesWithQuality(Bitmap bitmap, int quality) {
        // Starts empty, so a null input or an encoding failure returns an empty array, never null.
        byte[] bytes = new byte[]{};
        if (bitmap != null) {
            ByteArrayOutputStream byteOutputStream = new ByteArrayOutputStream();
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteOutputStream);
                bytes = byteOutputStream.toByteArray();
                byteOutputStream.close();
            } catch (Exception e) {
                DTReportAPI.reportException(e, null);
                e.printStackTrace();
            }
        }
        return bytes;
    }
}
