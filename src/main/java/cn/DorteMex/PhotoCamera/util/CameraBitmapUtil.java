/*
 * Static helpers for camera and gallery images: decoding files and content URIs into bitmaps with
 * downsampling, rotating and cropping them, and re-encoding them as JPEG bytes or files under the
 * app storage directory's "image" folder. Most file-producing paths decode with BitmapFactory,
 * rotate or scale through a Matrix, then compress to JPEG at a fixed or width-based quality.
 * Several methods build on each other: the compress-in-place routines use the sampled decoders,
 * which use calculateInSampleSize, and uriToFileUri goes through saveBitmapToUri,
 * createImageFileFromUri and stripImageSuffix. The share-image path loads a remote image, blurs
 * it, composes it with a view snapshot and a shared tip bitmap, and saves the result.
 */
package cn.DorteMex.PhotoCamera.util;

import app.shared.util.helper.ApiHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.tools.BBSTempBitmapUtil;
import cn.DorteMex.Activity.forum.tools.RenderScriptBitmapBlur;
import cn.DorteMex.util.ImageUriUtil;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.DensityUtils;
import cn.DorteMex.util.ImageLoaderUtil;
import cn.DorteMex.util.LogUtil;
import cn.DorteMex.util.StorageUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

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
 * bitmap 处理工具类
 */
public class CameraBitmapUtil {

    /**
     * Process-wide bitmap slot shared by any caller of this class; nothing here fills it, and
     * clearing only drops the reference without recycling the bitmap.
     */
    public static Bitmap cachedBitmap;

    public static void clearCachedBitmap() {
        cachedBitmap = null;
    }

    /**
     * On API 28 and above the app storage directory from StorageUtils is used; below that the
     * external storage root is used when it is mounted, otherwise the app's internal files
     * directory.
     */
    public static File getStorageDirectory(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) return new File(StorageUtils.getAppStorageDir(context));
        return isExternalStorageMounted() ? Environment.getExternalStorageDirectory() : context.getFilesDir();
    }

    public static boolean isExternalStorageMounted() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * getFrameAtTime() with no argument lets the retriever pick a representative frame; any
     * runtime failure from setting the source or extracting is printed and null is returned, and
     * the retriever is released in every case.
     */
    public static Bitmap extractVideoFrame(String srcPath) throws IOException {
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap frameAtTime = null;
        try {
            media.setDataSource(srcPath);
            frameAtTime = media.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                media.release();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        return frameAtTime;
    }

    /**
     * Maps the EXIF orientation tag to clockwise degrees 0, 90, 180 or 270; mirrored or transposed
     * orientations and a missing tag fall to the default and give 0, as does an IOException while
     * reading.
     */
    public static int getExifRotation(String path) {
        int rotate = 0;
        try {
            ExifInterface ei = new ExifInterface(path);
            int orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    /**
     * Removes the first suffix in list order that appears anywhere in the name, replacing every
     * occurrence of it; for example "a.jpg.png" matches ".jpg" first and becomes "a.png". When
     * MyCenterUtil.isEmpty reports the name empty, an empty string is returned.
     */
    public static String stripImageSuffix(String name) {
        if (MyCenterUtil.isEmpty(name)) {
            return "";
        } else {
            String[] suffixes = new String[]{".jpg", ".JPG", ".png", ".PNG"};

            for (int i = 0; i < suffixes.length; ++i) {
                String suffix = suffixes[i];
                if (name.contains(suffix)) {
                    name = name.replace(suffix, "");
                    break;
                }
            }
            return name;
        }
    }

    /**
     * The timestamp has one-second resolution, so two calls within the same second with the same
     * base name produce identical names.
     */
    public static String buildTimestampedName(String baseName) {
        String timeStamp = generateTimestampName();
        return timeStamp + baseName;
    }

    /**
     * Decodes the whole file at full resolution; a missing file or any decode error is printed and
     * gives null.
     */
    public static Bitmap loadBitmap(String fileName) {
        try {
            FileInputStream imageInputStream = new FileInputStream(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(imageInputStream);
            imageInputStream.close();
            return bitmap;
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the array through a FileChannel: the buffer is filled, then flipped so the channel
     * reads from position 0 up to the written length. A null target returns an empty string; any
     * other failure is printed and the path is still returned.
     */
    public static String writeBytesToFile(byte[] bytes, File fileName) {
        if (fileName == null) return "";
        FileOutputStream out = null;
        FileChannel fc = null;
        ByteBuffer buf = null;
        try {
            out = new FileOutputStream(fileName);
            fc = out.getChannel();
            buf = ByteBuffer.allocate(bytes.length);
            buf.put(bytes);
            buf.flip();
            fc.write(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
                if (fc != null) {
                    fc.close();
                }
                if (buf != null) {
                    buf.clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return fileName.getPath();
    }

    /**
     * Reads the whole content of the URI into memory. A descriptor is first tried by treating the
     * URI path as a local file, then through the content resolver; if neither opens, the exception
     * aborts the read and null comes back. The bytes themselves come from the resolver's input
     * stream in 1 KB chunks.
     */
    public static byte[] readUriBytes(Context context, Uri recipientUri) {
        ParcelFileDescriptor parcelFileDescriptor = null;
        InputStream inputStream = null;
        ByteArrayOutputStream baos = null;
        try {
            if (context == null) {
                return null;
            }
            parcelFileDescriptor = openUriDescriptor(context, recipientUri);
            if (parcelFileDescriptor == null) {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(recipientUri,
                        "r");
            }
            inputStream = context.getContentResolver().openInputStream(recipientUri);
            baos = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len;
            while ((len = inputStream.read(buf)) != -1) {
                baos.write(buf, 0, len);
            }
            // Empty content falls through to the final null return, so callers never receive a
            // zero-length array.
            byte[] bytes = baos.toByteArray();
            baos.close();
            inputStream.close();
            parcelFileDescriptor.close();
            if (bytes != null && bytes.length > 0) {
                try {
                    baos.close();
                    inputStream.close();
                    parcelFileDescriptor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return bytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The quoted literal is emitted as-is, followed by year, month and day, and hour, minute and
     * second fields in the default locale.
     */
    public static String generateTimestampName() {
        Date currentDate = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'Lumora'-yyyy-MMdd-HHmmss");
        return dateFormat.format(currentDate);
    }

    public static int getAllocationSize(Bitmap bitmap) {
        return bitmap.getAllocationByteCount();
    }

    /**
     * Goes through DocumentsContract with the application context's resolver; any failure,
     * including a document that is not found, yields false.
     */
    private static boolean deleteDocumentUri(Context context, Uri uri) {
        try {
            return DocumentsContract.deleteDocument(context.getApplicationContext()
                    .getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Quality falls as width grows: 720 to 1080 pixels gives 90, 1081 to 1440 gives 85, above 1440
     * gives 80. Widths under 720 and a null bitmap give 100.
     */
    public static int getJpegQualityForWidth(Bitmap bitmap) {
        if (bitmap != null) {
            if (bitmap.getWidth() >= 720 && bitmap.getWidth() <= 1080) {
                return 90;
            } else if (bitmap.getWidth() > 1080 && bitmap.getWidth() <= 1440) {
                return 85;
            } else if (bitmap.getWidth() > 1440) {
                return 80;
            }
        }
        return 100;
    }

    /**
     * Two-pass decode: the first pass with inJustDecodeBounds only fills outWidth and outHeight,
     * which feed calculateInSampleSize, and the second pass decodes the pixels at that sample
     * size.
     */
    public static Bitmap decodeSampledBitmap(String pathName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Passing true filters the result; a 90 or 270 degree turn swaps width and height, e.g.
     * 4000x3000 becomes 3000x4000.
     */
    public static Bitmap rotateBitmap(int rotateDegrees, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Fixed quality of 85; a null bitmap gives an empty array via compressToBytes.
     */
    public static byte[] compressToJpegBytes(Bitmap bmp) {
        return compressToBytes(bmp, 85);
    }

    /**
     * A content-scheme URI is deleted as a document. Any other URI is resolved to a path by
     * ImageUriUtil; a path that still looks like content is again deleted as a document, otherwise
     * the file is deleted only if it exists. An empty path or any exception leaves the result
     * false.
     */
    public static boolean deleteUriFile(Context context, Uri uri) {
        boolean result = false;
        try {
            String scheme = uri.getScheme();
            if ("content".equalsIgnoreCase(scheme)) {
                result = deleteDocumentUri(context, uri);
            } else {
                String filePath = ImageUriUtil.getPath(context, uri);
                if (!MyCenterUtil.isEmpty(filePath)) {
                    if (filePath.contains("content://") || filePath.contains("/mnt/content/")) {
                        result = deleteDocumentUri(context, uri);
                    } else {
                        File file = new File(filePath);
                        if (file.exists()) {
                            result = file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Ignores the URI scheme and authority: only its path is wrapped as a file URI, so this works
     * only when the path names a readable local file. FileNotFoundException gives null so callers
     * can fall back to the resolver.
     */
    public static ParcelFileDescriptor openUriDescriptor(Context context, Uri recipientUri) {
        if (context == null) {
            return null;
        }
        try {
            return context.getContentResolver().openFileDescriptor(Uri.fromFile(new File(recipientUri.getPath())),
                    "r");
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * Raises the requested bounds to at least 480x800 before sampling, so passing 0,0 decodes
     * against 480x800. For a 4000x3000 image that gives a sample size of 4 from
     * calculateInSampleSize.
     */
    public static Bitmap decodeSampledBitmapBounded(String pathName, int reqWidth, int reqHeight) {
        if (reqWidth < 480) {
            reqWidth = 480;
        }
        if (reqHeight < 800) {
            reqHeight = 800;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * Decodes bounds only, then swaps width and height when EXIF says 90 or 270, so the result is
     * the upright size. An exception leaves both values 0; a file the decoder cannot read leaves
     * the decoder's outWidth and outHeight, which it sets to -1 on a decode error.
     */
    public static int[] getImageDimensions(String srcPath) {
        int[] dimensions = new int[2];
        int width = 0;
        int height = 0;
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(srcPath, options);
            int rotation = getExifRotation(srcPath);
            if (rotation == 90 || rotation == 270) {
                width = options.outHeight;
                height = options.outWidth;
            } else {
                width = options.outWidth;
                height = options.outHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dimensions[0] = width;
        dimensions[1] = height;
        return dimensions;
    }

    /**
     * Uses 0,0 bounds, which the bounded decoder raises to 480x800, and quality 85.
     */
    public static String compressImageFile(String srcPath, int rotation) {
        return compressImageFileScaled(srcPath, rotation, 0, 0, 85);
    }

    public static String compressImageFileQuality(String srcPath, int rotation, int quality) {
        return compressImageFileScaled(srcPath, rotation, 0, 0, quality);
    }

    /**
     * Overwrites the file at srcPath with a re-encoded JPEG and returns srcPath whether or not
     * anything was written. An empty path skips all work.
     */
    public static String compressImageFileScaled(String srcPath, int rotation, int maxWidth, int maxHeight
            , int quality) {
        Bitmap bmp = null;
        if (!TextUtils.isEmpty(srcPath)) {
            try {
                // If the decode returns null, rotateBitmap throws on it; the catch leaves bmp null
                // so the unrotated fallback below runs.
                bmp = rotateBitmap(rotation, decodeSampledBitmapBounded(srcPath, maxWidth, maxHeight));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bmp == null) {
                // With both bounds positive the fallback decodes without the 480x800 floor;
                // otherwise it repeats the bounded decode without rotation.
                if (maxWidth > 0 && maxHeight > 0) {
                    bmp = decodeSampledBitmap(srcPath, maxWidth, maxHeight);
                } else {
                    bmp = decodeSampledBitmapBounded(srcPath, maxWidth, maxHeight);
                }
            }
            // The FileOutputStream truncates the source file before compression starts, so a
            // failure mid-write leaves the original image lost or partial.
            if (bmp != null && !bmp.isRecycled()) {
                File f = new File(srcPath);
                try {
                    FileOutputStream fos = new FileOutputStream(f);
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.close();
                } catch (Exception e) {
                    bmp.recycle();
                }
                bmp.recycle();
            }
        }
        return srcPath;
    }

    /**
     * Keeps the leftmost cutX columns at full height. A cutX that does not fit the bitmap makes
     * createBitmap throw, and the source is then returned unchanged. The source is recycled only
     * when asked and when a distinct bitmap came back.
     */
    public static Bitmap cropBitmapWidth(Bitmap src, int cutX, boolean isRecycle) {
        try {
            if (src != null && src.getWidth() - cutX + cutX <= src.getWidth()) {
                Bitmap target = Bitmap.createBitmap(src, 0, 0, cutX, src.getHeight());
                if (isRecycle && target != null && target != src && !src.isRecycled()) {
                    src.recycle();
                }
                return target;
            }
            return src;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Decodes the full image from the descriptor, then halves both sides, e.g. 4000x3000 becomes
     * 2000x1500. Because VirtualMachineError is caught, running out of memory during the scale
     * returns the full-size decode, and one during the decode returns null.
     */
    public static Bitmap loadScaledBitmapFromUri(Context context, Uri uri) {
        Bitmap thumbnail = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            thumbnail = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            if (thumbnail != null) {
                float s = 0.5f;
                Matrix matrix = new Matrix();
                matrix.setScale(s, s);
                Bitmap oldBitmap = thumbnail;
                thumbnail = Bitmap.createBitmap(oldBitmap, 0, 0, oldBitmap.getWidth(), oldBitmap.getHeight(), matrix,
                        true);
            }
            parcelFileDescriptor.close();
        } catch (VirtualMachineError e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (parcelFileDescriptor != null) parcelFileDescriptor.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return thumbnail;
    }

    /**
     * Encodes at JPEG quality 90 to measure the size in KB, then shrinks both sides by the square
     * root of the overshoot so the pixel area drops by the overshoot factor.
     */
    public static Bitmap scaleBitmapToKb(Bitmap bitmap, double maxSize) {
        if (bitmap == null) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);

        // The division is integer before widening, so 1500 bytes counts as 1 KB. Example: 400 KB
        // with maxSize 100 gives a factor of 4, square root 2, so a 2000x1000 bitmap becomes
        // 1000x500.
        double currentSize = baos.toByteArray().length / 1024;
        //判断bitmap占用空间是否大于允许最大空间 如果大于则压缩 小于则不压缩
        if (currentSize > maxSize) {
            //获取bitmap大小 是允许最大大小的多少倍
            double i = currentSize / maxSize;
            //开始压缩  此处用到平方根 将宽带和高度压缩掉对应的平方根倍
            //（1.保持刻度和高度和原bitmap比率一致，压缩后也达到了最大大小占用空间的大小）
            bitmap = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(i),
                    bitmap.getHeight() / Math.sqrt(i));
        }

        return bitmap;
    }

    /**
     * Despite the parameter names, the two values are target width and height in pixels; each is
     * divided by the current size to get the scale, e.g. 500 over 1000 gives 0.5.
     */
    public static Bitmap scaleBitmap(Bitmap origin, double ratioWidth, double ratioHeight) {
        float width = origin.getWidth();
        float height = origin.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(((float) ratioWidth) / width, ((float) ratioHeight) / height);
        return Bitmap.createBitmap(origin, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * The bitmap is always encoded as JPEG whatever its source format; a null bitmap or any
     * failure gives an empty array, never null.
     */
    public static byte[] compressToBytes(Bitmap bmp, int quality) {
        try {
            if (bmp != null) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                bmp.compress(Bitmap.CompressFormat.JPEG, quality, out);
                byte[] bytes = out.toByteArray();
                out.close();
                return bytes;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new byte[0];
    }

    /**
     * Example: 1200x800 gives an 800x800 square starting at x 200; 800x1200 gives one starting at
     * y 200. Odd differences round the offset down.
     */
    public static Bitmap cropToSquare(Bitmap originalBitmap) {
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();

        // 截取正中间的正方形
        int newSize = width > height ? height : width; // 取最小值
        int deltaX = width > height ? (width - height) / 2 : 0; // 截取正中间
        int deltaY = width > height ? 0 : (height - width) / 2; // 截取正中间

        return Bitmap.createBitmap(originalBitmap, deltaX, deltaY, newSize, newSize, null, false);
    }

    /**
     * Drops the leftmost deltaX columns and keeps the rest at full height; the same recycling and
     * exception rules as cropBitmapWidth apply.
     */
    public static Bitmap cropBitmapLeft(Bitmap src, int deltaX, boolean isRecycle) {
        try {
            if (src != null && src.getWidth() - deltaX + deltaX <= src.getWidth()) {
                Bitmap target = Bitmap.createBitmap(src, deltaX, 0, src.getWidth() - deltaX, src.getHeight());
                if (isRecycle && target != null && target != src && !src.isRecycled()) {
                    src.recycle();
                }
                return target;
            }

            return src;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * The pivot is given in pixel coordinates, i.e. half a pixel from the top-left corner, not as
     * a fraction of the bitmap size.
     */
    public static Bitmap rotateBitmapAroundCenter(int rotateDegrees, Bitmap bitmap) {
        final float pivotFactor = 0.5f;
        Matrix matrix = new Matrix();
        matrix.postRotate((float) rotateDegrees, pivotFactor, pivotFactor);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Returns the smaller of the two rounded size ratios when either side exceeds its target, else
     * 1. Example: 4000x3000 against 480x800 gives round(8.33)=8 and round(3.75)=4, so 4; the
     * decoder rounds sample sizes down to a power of two and treats values below 1 as 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 源图片的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    /**
     * Creates an empty timestamped .jpg in the "image" folder under the app storage directory,
     * creating parent folders as needed. A name collision within the same second returns the
     * existing file. Failures are printed, and the File object may still be returned without the
     * file existing.
     */
    public static File createImageFile(Context context) {
        String fileName = "";
        File image = null;
        try {
            fileName = buildTimestampedName(".jpg");
            File dir = new File(StorageUtils.getAppStorageDir(context) + File.separator + "image");
            image = new File(dir, fileName);
            if (!image.exists()) {
                image.getParentFile().mkdirs();
                image.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Derives the name from the last segment of the URI path: image suffixes are stripped, the
     * rest passed through MyCenterUtil.formatName, and it is wrapped as "Lumora_" plus that plus
     * ".jpg". An existing file of that name is reused as-is.
     */
    public static File createImageFileFromUri(Context context, Uri urlUri) {
        String fileName = "";
        File image = null;
        try {
            File urlFile = new File(urlUri.getPath());
            String baseName = MyCenterUtil.formatName(stripImageSuffix(urlFile.getName()));
            fileName = "Lumora_" + baseName + ".jpg";
            File dir = new File(StorageUtils.getAppStorageDir(context) + File.separator + "image");
            image = new File(dir, fileName);
            if (!image.exists()) {
                image.getParentFile().mkdirs();
                image.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return image;
    }

    /**
     * Re-encodes the image at the URI path at JPEG quality 100 into a new timestamped file. The
     * sample size is supplied by the caller, not computed from the bounds pass, so 2 halves each
     * side. A failed decode gives null.
     */
    public static File compressUriToFile(Context context, Uri urlUri, int inSampleSize) {
        if (urlUri == null) {
            return null;
        }
        try {
            File newFile = null;
            String path = urlUri.getPath();
            if (MyCenterUtil.isEmpty(path)) {
                return new File(path);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;//只解析图片边沿，获取宽高
            BitmapFactory.decodeFile(path, options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = inSampleSize;
            //bm就是得到的图片
            Bitmap bm = BitmapFactory.decodeFile(path, options);
            if (bm == null) return null;
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            newFile = CameraBitmapUtil.createImageFile(context);
            FileOutputStream stream = new FileOutputStream(newFile);
            stream.write(fos.toByteArray());
            stream.flush();
            stream.close();
            return newFile;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * If a file already exists at the URI path it is returned untouched and the bitmap is neither
     * written nor recycled. Otherwise the bitmap is rotated by that path's EXIF rotation, encoded
     * at quality 80, recycled, and written to the file from createImageFileFromUri.
     */
    public static File saveBitmapToUri(Context context, Bitmap bitmap, Uri uri) {
        if (uri == null || bitmap == null) {
            return null;
        }
        File labeledImage = null;
        try {
            String path = uri.getPath();
            labeledImage = new File(path);
            if (labeledImage.exists()) {
                return labeledImage;
            }
            int rotation = CameraBitmapUtil.getExifRotation(path);
            bitmap = CameraBitmapUtil.rotateBitmapAroundCenter(rotation, bitmap);
            ByteArrayOutputStream fos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            // The variable now holds the rotated bitmap, so that one is recycled; the caller's
            // original is only recycled when rotation returned the same instance.
            bitmap.recycle();
            labeledImage = CameraBitmapUtil.createImageFileFromUri(context, uri);
            FileOutputStream stream = new FileOutputStream(labeledImage.getPath());
            stream.write(fos.toByteArray());
            stream.flush();
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return labeledImage;
    }

    /**
     * The file is only written when it does not yet exist; an existing file's path is returned
     * without writing. A null or empty name gets a timestamped .jpg name, and an IOException gives
     * null.
     */
    public static String saveBitmapToDirectory(Context context, Bitmap bitmap, String fileName, String directory) {
        if (MyCenterUtil.isEmpty(fileName)) {
            fileName = buildTimestampedName(".jpg");
        }

        File dir = new File(StorageUtils.getAppStorageDir(context) + File.separator + directory, fileName);
        try {
            if (!dir.exists()) {
                dir.getParentFile().mkdirs();
                dir.createNewFile();
                FileOutputStream fos = new FileOutputStream(dir);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            return null;
        }
        return dir.getAbsolutePath();
    }

    /**
     * Round-trips through JPEG at the given quality to get a new bitmap carrying that
     * compression's loss; an empty byte array makes the decode return null.
     */
    public static Bitmap recompressBitmap(Bitmap original, int quality) {
        if (original != null) {
            try {
                byte[] bytes = compressToBytes(original, quality);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Same round trip as recompressBitmap, with caller options applied to the decode, for example
     * an inSampleSize to shrink it.
     */
    public static Bitmap recompressBitmapWithOptions(Bitmap original, int quality, BitmapFactory.Options options) {
        if (original != null) {
            try {
                byte[] bytes = compressToBytes(original, quality);
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                return bitmap;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Uses 1024 steps and at most two decimals, formatted in the default locale: 512 gives "512B",
     * 1536 gives "1.5KB", 1048576 gives "1MB".
     */
    public static String formatFileSize(long fileSize) {
        DecimalFormat df = new DecimalFormat("#.##");
        final long kb = 1024;
        final long mb = 1024 * kb;
        final long gb = 1024 * mb;
        if (fileSize < kb) {
            return df.format((double) fileSize) + "B";
        } else if (fileSize < mb) {
            return df.format((double) fileSize / kb) + "KB";
        } else if (fileSize < gb) {
            return df.format((double) fileSize / mb) + "MB";
        } else {
            return df.format((double) fileSize / gb) + "GB";
        }
    }

    /**
     * The view must be a LinearLayout; its first child is what gets composed. The image is loaded
     * asynchronously, and on success it is blurred with radius 25 before composing; on failure
     * composition runs with a null background. Both listener methods return false so the loader
     * still handles the result itself.
     */
    public static void applyBlurredBackground(final Context context, @NonNull View shareFrameView, @NonNull String imageUrl, @Nullable final ShotCallback callback) {
        if (shareFrameView == null) {
            return;
        }
        try {
            final LinearLayout layoutDaren = (LinearLayout) shareFrameView;
            final View child = layoutDaren.getChildAt(0);
            ImageLoaderUtil.create(context).loadBitmap(imageUrl, new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target,
                                            boolean isFirstResource) {
                    composeAndSaveShot(context, child, null, callback);
                    return false;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource
                        dataSource, boolean isFirstResource) {
                    RenderScriptBitmapBlur blur = new RenderScriptBitmapBlur(context);
                    Bitmap blurBitmap = blur.blur(25, resource);
                    composeAndSaveShot(context, child, blurBitmap, callback);
                    return false;
                }
            });
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }

    /**
     * The file name is "Image" plus a second-resolution timestamp, saved as JPEG in the "image"
     * folder; the callback receives the bitmap and the saved path, which is empty if saving
     * failed.
     */
    public static void composeAndSaveShot(Context context, View shareView, Bitmap backgroundBitmap, @Nullable final ShotCallback callback) {
        try {
            Bitmap shareBitmap = CameraBitmapUtil.composeShareImage(shareView, backgroundBitmap);
            String shareTxt = String.format("Image%s", new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss")
                    .format(new Date(System.currentTimeMillis())));
            String logoUrl = CameraBitmapUtil.saveBitmapToImageDirectory(context, shareBitmap, shareTxt);
            if (callback != null) callback.onShot(shareBitmap, logoUrl);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
    }


    /**
     * Builds a screen-sized image whose width comes from CGlobal.pageLoadCount: the scaled
     * background, a translucent black overlay, the view snapshot, and the shared tip bitmap below
     * it. Any exception is logged and whatever resultBitmap holds is returned, so a null
     * background leaves it blank.
     */
    public static Bitmap composeShareImage(View view, Bitmap backgroundBitmap) {
        if (view == null) return null;
        Bitmap resultBitmap = null;
        try {
            int marginLeft = DensityUtils.dp2px(24.0f);
            int marginTop = DensityUtils.dp2px(32.0f);
            // Both the snapshot and the tip are scaled to this inner width, which leaves a margin
            // on each side equal to marginLeft.
            int staticWidth = CGlobal.pageLoadCount - marginLeft * 2;
            //截取show view 的 bitmap
            Bitmap shareViewBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas shareViewCanvas = new Canvas(shareViewBitmap);
            view.draw(shareViewCanvas);
            //缩放show view 的 bitmap
            int dynamicHeight = (int) (staticWidth * 1.0f * shareViewBitmap.getHeight() /
                    shareViewBitmap.getWidth());
            shareViewBitmap = Bitmap.createScaledBitmap(shareViewBitmap, staticWidth, dynamicHeight, false);

            //获取tip bitmap
            Bitmap tipBitmap = BBSTempBitmapUtil.tempBitmap;
            //缩放tip bitmap
            int staticTipHeight = (int) (tipBitmap.getHeight() * 1.0f * staticWidth / tipBitmap.getWidth());
            tipBitmap = Bitmap.createScaledBitmap(tipBitmap, staticWidth, staticTipHeight, false);
            //获取合成后的bitmap
            int composeBitmapWidth = CGlobal.pageLoadCount;
            int composeBitmapHeight = DensityUtils.getScreenHeight(view.getContext());
            resultBitmap = Bitmap.createBitmap(composeBitmapWidth, composeBitmapHeight, Bitmap.Config
                    .ARGB_8888);
            Canvas composeCanvas = new Canvas(resultBitmap);
            //缩放背景bitmap
            backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, composeBitmapWidth, composeBitmapHeight,
                    false);
            composeCanvas.drawBitmap(backgroundBitmap, 0, 0, null);

            //添加纯黑半透明蒙层
            Bitmap aliasBitmap = Bitmap.createBitmap(composeBitmapWidth, composeBitmapHeight,
                    Bitmap.Config.ARGB_8888);
            // The colour's alpha byte is 0x33, about 20% black over the background.
            aliasBitmap.eraseColor(Color.parseColor("#33000000"));
            composeCanvas.drawBitmap(aliasBitmap, 0, 0, null);
            //设置偏移量 上位置水平垂直居中
            float top = (composeBitmapHeight - marginTop - staticTipHeight - dynamicHeight) / 2;
            //绘制show view
            composeCanvas.drawBitmap(shareViewBitmap, marginLeft, top, null);
            //绘制tip
            composeCanvas.drawBitmap(tipBitmap, marginLeft, top * 2 + dynamicHeight, null);
        } catch (Exception e) {
            LogUtil.log(e.getMessage());
        }
        return resultBitmap;
    }

    /**
     * The ".jpg" extension is joined onto the name via ApiHelper.concat, and the bitmap is encoded
     * at quality 80. The returned absolute path is only set after a successful write, so any
     * failure returns an empty string.
     */
    public static String saveBitmapToImageDirectory(Context context, Bitmap bitmap, String fileName) {
        String imageUrl = "";
        String parentDir = StorageUtils.getAppStorageDir(context) + File.separator;
        File fileDir = new File(parentDir, "image");
        if (!fileDir.exists()) fileDir.mkdirs();
        fileName = ApiHelper.concat(fileName, ".jpg");
        File file = new File(fileDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
            fos.flush();
            imageUrl = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return imageUrl;
    }

    /**
     * Like saveBitmapToImageDirectory but at quality 90. When asked, the bitmap is recycled in the
     * finally block, so it happens even if writing failed. A null bitmap gives an empty string.
     */
    public static String saveBitmapWithRecycle(Context context, Bitmap bitmap, String fileName, boolean isRecycle) {
        if (bitmap == null) {
            return "";
        }
        String imageUrl = "";
        String parentDir = StorageUtils.getAppStorageDir(context) + File.separator;
        File fileDir = new File(parentDir, "image");
        if (!fileDir.exists()) fileDir.mkdirs();
        fileName = ApiHelper.concat(fileName, ".jpg");
        File file = new File(fileDir, fileName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            imageUrl = file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (isRecycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        return imageUrl;
    }

    /**
     * Crops the largest centred region with the aspectX:aspectY ratio and recycles the source when
     * a new bitmap is produced, returning null on failure. Example: 1000x1000 at 16:9 gives a
     * target height of 562.5, so the crop is 1000x562 starting at y 218.
     */
    public static Bitmap cropCenterToRatio(Bitmap sourceBitmap, int aspectX, int aspectY) {
        // 获取图片的宽和高
        float width = sourceBitmap.getWidth();
        float height = sourceBitmap.getHeight();
        float scaleWidth;
        float scaleHeight;

        float startX = 0;
        float startY = 0;

        if (aspectX > aspectY) {
            //横向裁剪
            float tempScale = aspectX * 1.0f / aspectY;
            float temHeight = width / tempScale;
            if (height > temHeight) {
                scaleHeight = temHeight;
                scaleWidth = width;
                startY = (height - scaleHeight) / 2;
            } else {
                scaleHeight = height;
                scaleWidth = height * tempScale;
                startX = (width - scaleWidth) / 2;
            }
        } else if (aspectX < aspectY) {
            //纵向裁剪
            float tempScale = aspectY * 1.0f / aspectX;
            float temWidth = height / tempScale;
            if (width > temWidth) {
                scaleWidth = temWidth;
                scaleHeight = height;
                startX = (width - scaleWidth) / 2;
            } else {
                scaleWidth = width;
                scaleHeight = tempScale * width;
                startY = (height - scaleHeight) / 2;
            }
        } else {
            //1:1
            if (width > height) {
                scaleWidth = height;
                scaleHeight = height;
                startX = (width - scaleWidth) / 2;
            } else {
                scaleWidth = width;
                scaleHeight = width;
                startY = (height - scaleHeight) / 2;
            }
        }

        // 按计算出的区域裁剪，并回收原图
        try {
            Bitmap croppedBitmap = Bitmap.createBitmap(sourceBitmap, (int) startX, (int) startY, (int) scaleWidth, (int) scaleHeight, null, false);
            // createBitmap 可能直接返回原图，此时不能回收
            if (croppedBitmap != sourceBitmap && !sourceBitmap.isRecycled()) sourceBitmap.recycle();
            return croppedBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap cropBitmapBottom(Bitmap src, int cutY, boolean isRecycle) {
        try {
            if (src != null && src.getHeight() - cutY + cutY <= src.getHeight()) {
                Bitmap target = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight() - cutY);
                if (isRecycle && target != null && target != src && !src.isRecycled()) {
                    src.recycle();
                }
                return target;
            }

            return src;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return src;
    }

    /**
     * Measures the view with unspecified specs and lays it out at its natural size, then draws it
     * over a background filled with bgColor. A zero width or height gives null.
     */
    public static Bitmap captureViewToBitmap(View view, int bgColor) {
        //启用DrawingCache并创建位图
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //创建一个DrawingCache的拷贝，因为DrawingCache得到的位图在禁用后会被回收
        view.buildDrawingCache();
        int width = view.getWidth();
        int height = view.getHeight();
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config
                    .ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(bgColor);
            //重新测量一次，防止再次绘制时界面显示不完整
            view.layout(0, 0, width, height);
            view.draw(canvas);
            //禁用DrawingCache否则会影响性能
            view.setDrawingCacheEnabled(false);
            return bitmap;
        }
        return null;
    }

    /**
     * Decodes the URI, trying the path as a local file before the content resolver, and stores it
     * through saveBitmapToUri, returning a file URI for the saved copy. If decoding gives null, or
     * any step throws, the original URI is returned.
     */
    public static Uri uriToFileUri(Context context, Uri recipientUri, String fileName) {
        if (context == null) {
            return null;
        }
        try {
            ParcelFileDescriptor parcelFileDescriptor = openUriDescriptor(context, recipientUri);
            if (parcelFileDescriptor == null) {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(recipientUri,
                        "r");
            }
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor());
            if (bitmap != null) {
                File f = saveBitmapToUri(context, bitmap, recipientUri);
                recipientUri = Uri.fromFile(f);
                bitmap.recycle();
            } else {
                LogUtil.log("Unknown path No File or Uri");
            }
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recipientUri;
    }

}
