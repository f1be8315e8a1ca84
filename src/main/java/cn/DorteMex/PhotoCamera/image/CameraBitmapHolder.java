package cn.DorteMex.PhotoCamera.image;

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
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.file.FileExtensionHelper;

import cn.DorteMex.util.StringUtils;

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil;
import cn.DorteMex.Activity.forum.tools.BitmapHolder;
import cn.DorteMex.Activity.forum.tools.BlurHelper;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.DensityUtil2;
import cn.DorteMex.util.GlideImageLoader;
import cn.DorteMex.util.ImageUriUtil;
import cn.DorteMex.util.LogUtil2;
import cn.dortemex.util.StorageUtil;
import cn.DorteMex.ImageTarget;

import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Every member is static. Several methods hand back their input bitmap unchanged when no work is
 * needed or an error is caught, so callers should compare the result with the input before
 * recycling either.
 */
public class CameraBitmapHolder {

    /**
     * A public mutable reference held for the life of the process; within this class it is never
     * read, and clearCachedBitmap only drops it.
     */
    public static Bitmap cachedBitmap;

    /**
     * 提供将文件转换成{@code Bitmap}
     */
    public static Bitmap loadBitmapStream(String filePath) {
        // Decodes the whole file at full resolution with no sampling, so a large photo costs width
        // times height times 4 bytes in the default ARGB_8888 config. A missing file or
        // undecodable data is caught and logged, and null is returned.
        Bitmap bitmap = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * 以最省内存的方式读取本地资源的图片
     */
    public static Bitmap decodeScaledBitmap(String pathName, int dstWidth, int dstHeight) {
        // A bounds-only pass fills outWidth and outHeight without allocating pixels, so
        // calculateInSampleSize can choose the sampling before the real decode.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(pathName, options);
        // Calculate inSampleSize
        int width = 480;
        // The sampling target never drops below 480x800, and requested sizes can only raise it. A
        // request of 0 by 0, as compressImageFile passes, targets 480x800, while 1080x1920 targets
        // 1080x1920. For example, a 4000x3000 photo against 480x800 gives ratios 8 and 4, so it is
        // sampled by 4 to about 1000x750.
        if (width < dstWidth) {
            width = dstWidth;
        }
        int height = 800;
        if (height < dstHeight) {
            height = dstHeight;
        }

        options.inSampleSize = calculateInSampleSize(options, width, height);
        // inJustDecodeBounds has to be reset here, or the second decode would again return null
        // and only refresh the bounds.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(pathName, options);
    }

    /**
     * 通过相对width和height进行图片按比例压缩，以减少其内容占据的内存大小。
     *
     * @param filename  文件名称
     * @param reqWidth  目标宽度
     * @param reqHeight 目标高度
     */
    public static android.graphics.Bitmap decodeSampledFile(String filename,
                                                            int reqWidth, int reqHeight) {
        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The requested size is used exactly as given, with no 480x800 floor. compressFileInPlace
        // calls this only when both values are positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filename, options);
        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filename, options);
    }

    /**
     * 获取视频帧bitmap
     */
    public static Bitmap extractVideoFrame(String filePath) throws IOException {
        // getFrameAtTime with no argument lets the retriever choose a representative frame. A
        // failure to open the source or to grab a frame is logged and yields null. release sits in
        // finally, so the native retriever is freed on every path.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            try {
                retriever.release();
            } catch (RuntimeException ex) {
                ex.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * 按照比例压缩，尽可能兼容低内存的情况，但是这样做会影响清晰度
     */
    public static Bitmap scaleBitmapIfLarge(Bitmap bitmap, int width, int height, float xByScale, float yByScale) {
        if (null == bitmap) {
            return null;
        }
        // Acts only when the allocation is between 1 MiB and 1 GiB, as isLargeSize decides.
        // FileExtensionHelper converts the byte count to megabytes. If that figure is below
        // yByScale, both given sizes are divided by xByScale; otherwise they are halved with
        // integer division. With width 1080, height 1920, xByScale 1.5 and yByScale 10, a 4 MB
        // bitmap becomes 720x1280 and a 12 MB one becomes 540x960. Outside that range the input
        // itself is returned.
        int memorySize = getBitmapByteCount(bitmap);
        Bitmap newBitmap = bitmap;
        if (isLargeSize(memorySize)) {
            float memoryToMbSize = (float) FileExtensionHelper.convertBytesUpToMb(memorySize, 3);
            if (memoryToMbSize < yByScale) {
                newBitmap = scaleBitmap(bitmap, width / xByScale, height / xByScale);
            } else {
                newBitmap = scaleBitmap(bitmap, width / 2, height / 2);
            }
        }
        return newBitmap;
    }

    /**
     * 将View转变为Bitmap
     */
    public static Bitmap viewToBitmap(View view, int color) {
        // Measuring with UNSPECIFIED specs lets the view take its own content size. Laying it out
        // at that size gives getWidth and getHeight real values even for a view that is not
        // attached to a window.
        view.setDrawingCacheEnabled(true);
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthMeasureSpec, heightMeasureSpec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        int size = view.getWidth();
        int height = view.getHeight();
        // A view that measures to zero in either dimension returns null here, rather than reaching
        // createBitmap, which rejects zero sizes.
        if (size > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(size, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Filling with the color first gives transparent parts of the view a solid background
            // in the result.
            canvas.drawColor(color);
            view.layout(0, 0, size, height);
            view.draw(canvas);
            view.setDrawingCacheEnabled(false);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * 按目标大小(KB)缩放图片
     */
    public static Bitmap compressBitmapToSize(Bitmap bitmap, double dstSize) {
        if (null == bitmap) {
            return null;
        }
        // The size is measured as JPEG at quality 90 and truncated to whole KB. When it exceeds
        // dstSize, both sides are divided by the square root of the ratio, since encoded size
        // grows roughly with pixel area. A 400 KB encode against a 100 KB target gives a ratio of
        // 4, so a 2000x1500 bitmap becomes 1000x750. At or below the target the input is returned.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, baos);
        int size = baos.toByteArray().length / 1024;
        Bitmap newBmp = bitmap;
        if (size > dstSize) {
            double scaleNum = size / dstSize;
            newBmp = scaleBitmap(bitmap, bitmap.getWidth() / Math.sqrt(scaleNum), bitmap.getHeight() / Math.sqrt(scaleNum));
        }
        return newBmp;
    }

    /**
     * Deletes only through DocumentsContract. Any failure, such as a missing document or a URI the
     * provider rejects, is logged and reported as false.
     */
    private static boolean deleteDocumentUri(Context context, Uri uri) {
        boolean deleted = false;
        try {
            deleted = DocumentsContract.deleteDocument(context.getApplicationContext().getContentResolver(), uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deleted;
    }

    /**
     * Content URIs go straight to DocumentsContract. Other URIs are resolved to a path by
     * ImageUriUtil.getPath. A blank path gives false, and a path that still carries a content
     * marker goes back to DocumentsContract. A plain path is deleted as a file only if it exists.
     * Every exception becomes false.
     */
    public static boolean deleteFile(Context context, Uri photoUri) {
        boolean success = false;
        try {
            if ("content".equalsIgnoreCase(photoUri.getScheme())) {
                success = deleteDocumentUri(context, photoUri);
            } else {
                String fileName = ImageUriUtil.getPath(context, photoUri);
                if (!MyCenterUtil.isBlankOrNull(fileName)) {
                    if (fileName.contains("content://") || fileName.contains("/mnt/content/")) {
                        success = deleteDocumentUri(context, photoUri);
                    } else {
                        File file = new File(fileName);
                        if (file.exists()) {
                            success = file.delete();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return success;
    }

    public static ParcelFileDescriptor openUriDescriptor(Context context, Uri originalUri) {
        if (context == null) {
            return null;
        }
        // Only the path part of the URI is read as a local file and opened read-only; a file URI
        // for /sdcard/DCIM/a.jpg opens that file. When the path is not a real file the open fails
        // and null is returned, which callers treat as the signal to open the URI through the
        // content resolver.
        Uri fileUri = Uri.fromFile(new File(originalUri.getPath()));
        try {
            return context.getContentResolver().openFileDescriptor(fileUri, "r");
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /**
     * 格式化资源文件size
     */
    public static String formatFileSize(long fileS) {
        // "#.##" keeps at most two decimals and drops trailing zeros. Units step by 1024, so 1023
        // gives "1023B", 1536 gives "1.5KB" and 1048576 gives "1MB".
        DecimalFormat df = new DecimalFormat("#.##");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }
        return fileSizeString;
    }

    /**
     * 获取图片的宽高
     */
    public static int[] getImageSize(String srcPath) {
        // Reads only the header, so no pixels are allocated. The EXIF angle decides the order: a
        // 4000x3000 image tagged 90 or 270 degrees is reported as {3000, 4000}, its upright size.
        // An exception caught before assignment leaves {0, 0}.
        int[] wh = new int[2];
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;
            BitmapFactory.decodeFile(srcPath, options);
            int angle = readExifRotation(srcPath);
            if (angle == 90 || angle == 270) {
                // 旋转90或270度时，宽高需要对调
                wh[0] = options.outHeight;
                wh[1] = options.outWidth;
            } else {
                wh[0] = options.outWidth;
                wh[1] = options.outHeight;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wh;
    }

    /**
     * 缩放图片
     */
    public static Bitmap scaleBitmap(Bitmap origin, double newWidth, double newHeight) {
        // Each scale factor is target over source for its axis, so the aspect ratio changes when
        // the two differ. Scaling 2000x1000 to 1000 by 1000 uses factors 0.5 and 1.0. The origin
        // must be non-null and is not recycled.
        int height = origin.getHeight();
        int width = origin.getWidth();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, width, height, matrix, true);
        return newBM;
    }

    /**
     * Covers the target like a center crop. The larger of the two scale factors makes the bitmap
     * cover both dimensions, and the overflow is split evenly between both sides. For example,
     * 1000x500 into 1080x1920 scales by 3.84 to 3840x1920, and the source rectangle runs from x
     * 1380 to 2460, the middle 1080 columns. A null bitmap draws nothing and leaves the canvas as
     * it was.
     */
    private static void drawCenterCrop(Canvas canvas, Bitmap bitmap, int targetWidth, int targetHeight) {
        if (bitmap == null) {
            return;
        }
        Rect targetRect = new Rect(0, 0, targetWidth, targetHeight);
        final float bitmapWidth = bitmap.getWidth();
        final float bitmapHeight = bitmap.getHeight();
        float scaleY = (float) targetHeight / bitmapHeight;
        float scaleX = (float) targetWidth / bitmapWidth;
        float scale = scaleY >= scaleX ? scaleY : scaleX;
        float newWidth = bitmapWidth * scale;
        float newHeight = bitmapHeight * scale;
        Bitmap scaleBitmap = Bitmap.createScaledBitmap(bitmap, (int) newWidth, (int) newHeight, false);
        float offsetW = (newWidth - targetWidth) / 2;
        float offsetH = (newHeight - targetHeight) / 2;
        Rect imageRect = new Rect((int) offsetW, (int) offsetH, (int) (newWidth - offsetW), (int) (newHeight - offsetH));
        canvas.drawBitmap(scaleBitmap, imageRect, targetRect, null);
    }

    /**
     * 按照宽高比进行裁切，这里注意：宽高比逻辑是必须是>1的比值
     */
    public static Bitmap cropToRatio(Bitmap origin, int ratioWidth, int ratioHeight) {
        if (origin == null) {
            return null;
        }

        float originWidth = origin.getWidth();
        float originHeight = origin.getHeight();
        float width = originWidth;
        float height = originHeight;
        String sizeLog = "width:" + width + " height:" + height;
        float scale = 0;
        float offsetX;
        float offsetY;
        // For a wide ratio the height comes from the full width. At 16:9 on 4000x3000 that is
        // 2250, so 375 rows are cut from the top and from the bottom. On 1000x400 the 562-row
        // height does not fit, so the full height is kept and the width becomes 711, with 144
        // columns cut from each side.
        if (ratioWidth > ratioHeight) {
            scale = (float) ratioWidth / ratioHeight;
            height = width / scale;
            if (originHeight > height) {
                offsetX = 0;
                offsetY = (originHeight - height) / 2;
            } else {
                width = originHeight * scale;
                height = originHeight;
                offsetX = (originWidth - width) / 2;
                offsetY = 0;
            }
            String scaleLog = "scale:" + scale + " scaleWidth:" + width + " scaleHeight:" + height;
        } else if (ratioWidth < ratioHeight) {
            scale = (float) ratioHeight / ratioWidth;
            width = height / scale;
            if (originWidth > width) {
                height = originHeight;
                offsetY = 0;
                offsetX = (originWidth - width) / 2;
            } else {
                width = originWidth;
                height = scale * originWidth;
                offsetX = 0;
                offsetY = (originHeight - height) / 2;
            }
        } else {
            // Equal ratio parts keep the centered square of the shorter side.
            if (originWidth > originHeight) {
                width = originHeight;
                height = originHeight;
                offsetX = (originWidth - width) / 2;
                offsetY = 0;
            } else {
                width = originWidth;
                height = originWidth;
                offsetX = 0;
                offsetY = (originHeight - height) / 2;
            }
        }
        // Casting the float bounds truncates, so the crop can be one pixel short of the exact
        // ratio. The input is recycled only after createBitmap succeeds. If it throws, null is
        // returned and the input stays usable.
        try {
            Bitmap newBMP = Bitmap.createBitmap(origin, (int) offsetX, (int) offsetY, (int) width, (int) height, null, false);
            if (!origin.isRecycled()) {
                origin.recycle();
            }
            return newBMP;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 读取照片的旋转角度
     */
    public static int readExifRotation(String path) {
        // Only the three plain rotation tags map to angles. Normal, missing, mirrored and
        // transposed orientations all report 0, as does a file that cannot be read.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
                default:
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * 载入缩小为1/2尺寸的图片
     */
    public static Bitmap loadHalfSizeBitmap(Context context, Uri uri) {
        Bitmap bitmap = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // The full-size image is decoded first, then a 0.5 scale matrix builds the halved
            // copy, so both are held at the peak; 4000x3000 becomes 2000x1500. VirtualMachineError
            // is caught as well, so an out-of-memory failure in the scaling step returns the
            // full-size bitmap, and one in decoding returns null.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            if (bitmap != null) {
                Matrix matrix = new Matrix();
                matrix.setScale(0.5f, 0.5f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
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
        return bitmap;
    }

    /**
     * 生成带时间戳的文件名前缀
     */
    public static String generateTimeStamp() {
        // The quoted prefix is emitted literally, followed by the four-digit year, then month and
        // day joined, then hour, minute and second in 24-hour form. At one-second resolution, two
        // calls within the same second give the same string.
        Date currentTime = new Date(System.currentTimeMillis());
        SimpleDateFormat formatter = new SimpleDateFormat("'Acme'-yyyy-MMdd-HHmmss");
        return formatter.format(currentTime);
    }

    /**
     * 生成带后缀的文件名
     */
    public static String generateFileName(String suffix) {
        // The suffix is appended with no separator, so callers include the dot themselves, as in
        // ".jpg".
        return generateTimeStamp() + suffix;
    }

    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so a read-only mount is treated as not mounted.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static File getSaveDirectory(Context context) {
        // From API 28 the StorageUtil pictures directory is used. Below that the external storage
        // root is used when it is mounted read-write, and otherwise the app's private files
        // directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            File dir = StorageUtil.getPicturesDirectory(context);
            return dir;
        } else if (isExternalStorageMounted()) {
            return Environment.getExternalStorageDirectory();
        }
        return context.getFilesDir();
    }

    /**
     * 压缩文件并覆盖原文件
     *
     * @param filePath  文件路径
     * @param degree    需要旋转的角度
     * @param reqWidth  目标宽度
     * @param dreqHeigh 目标高度
     * @param quality   JPEG压缩质量
     *
     * @return 原路径
     */
    public static String compressFileInPlace(String filePath, int degree, int reqWidth,
                                             int dreqHeigh, int quality) {
        if (!TextUtils.isEmpty(filePath)) {
            Bitmap scaleBitmap = null;
            try {
                // First attempt: decode sampled toward at least 480x800, then rotate by degree. A
                // null decode makes rotateBitmap throw, which is caught, so control reaches the
                // fallback with scaleBitmap still null.
                scaleBitmap = rotateBitmap(degree, decodeScaledBitmap(filePath, reqWidth, dreqHeigh));
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (scaleBitmap == null) {
                // The fallback bitmap is not rotated. With both sizes positive it samples toward
                // the exact request; otherwise it repeats the first decode.
                if (reqWidth > 0 && dreqHeigh > 0) {
                    scaleBitmap = decodeSampledFile(filePath, reqWidth, dreqHeigh);
                } else {
                    scaleBitmap = decodeScaledBitmap(filePath, reqWidth, dreqHeigh);
                }
            }

            if (scaleBitmap != null && !scaleBitmap.isRecycled()) {
                // The JPEG overwrites the source file, so the original bytes are gone once the
                // stream opens. The same path is returned whether or not the file was rewritten.
                File newFile = new File(filePath);
                try {
                    FileOutputStream fos = new FileOutputStream(newFile);
                    scaleBitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                    fos.close();
                } catch (Exception e) {
                    //有异常时候回收bitmap
                    scaleBitmap.recycle();
                }
                scaleBitmap.recycle();
            }
        }
        return filePath;
    }

    /**
     * {@link CameraBitmapHolder#compressFileInPlace(String, int, int, int, int)}
     * <p>
     * Compress to JPEG
     */
    public static String compressImageFile(String filePath, int degree) {
        // Zero sizes send decoding through the 480x800 floor of decodeScaledBitmap, and the JPEG
        // is written at quality 85.
        return compressFileInPlace(filePath, degree, 0, 0, 85);
    }

    /**
     * {@link CameraBitmapHolder#compressFileInPlace(String, int, int, int, int)}
     *
     * @param quality Compress quality
     */
    public static String compressImageFileWithQuality(String filePath, int degree, int quality) {
        // Same as compressImageFile, but the caller chooses the JPEG quality.
        return compressFileInPlace(filePath, degree, 0, 0, quality);
    }

    public static Uri compressUriImage(Context context, Uri uri, String path1) {
        if (context == null) {
            return null;
        }

        try {
            // The URI path is tried as a local file first, and the content resolver opens the URI
            // only if that fails. The decoded image goes to saveBitmapForUri, and the URI of the
            // file it returns replaces the input. When nothing decodes, or a step fails before
            // that assignment, the original URI comes back.
            ParcelFileDescriptor parcelFileDescriptor = openUriDescriptor(context, uri);
            if (parcelFileDescriptor == null) {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor);
            if (bitmap != null) {
                File newFile = saveBitmapForUri(context, bitmap, uri);
                uri = Uri.fromFile(newFile);
                bitmap.recycle();
            } else {
                LogUtil2.debug("Unknown path No File or Uri");
            }
            parcelFileDescriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return uri;
    }

    /**
     * 居中裁切为正方形
     */
    public static Bitmap cropToSquare(Bitmap bitmap) {
        // Keeps the centered square of the shorter side: 1200x800 starts at x 200 and keeps
        // 800x800. With an odd difference the spare pixel is cut from the far side. The input is
        // not recycled.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (width > height) ? height : width;
        int newHeight = (width > height) ? height : width;
        int cropW = (width > height) ? (width - height) / 2 : 0;
        int cropH = (width > height) ? 0 : (height - width) / 2;
        Bitmap rt = Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight, null, false);
        return rt;
    }

    public static Bitmap rotateBitmapCentered(int degree, Bitmap source) {
        // The pivot is in pixel coordinates, so it sits at the top-left corner, not the image
        // center. createBitmap fits the output to the rotated bounds, so the whole rotated image
        // is kept whatever the pivot; at 90 degrees a 400x300 source yields 300x400.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree, 0.5f, 0.5f);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static Bitmap rotateBitmap(int degree, Bitmap source) {
        // Rotates around the origin. createBitmap again fits the output to the rotated bounds, and
        // a degree of 0 gives an identity matrix.
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    public static String saveBitmapToDir(Context context, Bitmap bitmap, String fileName, String dirName) {
        // A blank fileName falls back to a timestamped .jpg name, and the file goes into the
        // dirName subfolder of the pictures directory. An existing file with that name is left
        // untouched and its path is still returned. IOException gives null. The bitmap is not
        // recycled.
        String defaultName = CameraBitmapHolder.generateFileName(".jpg");
        String name = MyCenterUtil.isBlankOrNull(fileName) ? defaultName : fileName;
        File file = new File(StringUtils.appendTwoStrings(new StringBuilder().append(StorageUtil.getPicturesDirectory(context)),
                File.separator, dirName), name);
        try {
            if (!file.exists()) {
                file.getParentFile().mkdirs();
                file.createNewFile();
                FileOutputStream fos = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static String saveBitmapToFile(Context context, Bitmap bitmap, String filePath, boolean isNeedRecycle) {
        // The name is filePath plus ".jpg", in the image subfolder of the pictures directory,
        // written as JPEG at quality 90. Success returns the absolute path, while a null bitmap or
        // a caught failure returns "". The finally block recycles the bitmap whenever
        // isNeedRecycle is set, even after a failed write.
        if (bitmap == null) {
            return "";
        }
        String path = StorageUtil.getPicturesDirectory(context) + File.separator;
        File saveDirectory = new File(path, "image");
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        String filename = StringUtils.concatPlain(filePath, ".jpg");
        File newFile = new File(saveDirectory, filename);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            return newFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (isNeedRecycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * 将字节数组写入文件，返回文件路径
     */
    public static String writeBytesToFile(byte[] bytes, File file) {
        if (file == null) {
            return "";
        }
        ByteBuffer buffer = null;
        FileOutputStream fileOutputStream = null;
        FileChannel channel = null;
        try {
            fileOutputStream = new FileOutputStream(file);
            channel = fileOutputStream.getChannel();
            // The buffer holds exactly the array. flip moves the limit to the written length and
            // the position back to 0, so channel.write sends every byte; without it the write
            // would start at the end and send nothing. Calling flip and clear through Buffer binds
            // to the methods declared on Buffer itself, which keeps builds from newer JDKs running
            // on older runtimes.
            buffer = ByteBuffer.allocate(bytes.length);
            buffer.put(bytes);
            ((Buffer) buffer).flip();
            channel.write(buffer);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                if (channel != null) {
                    channel.close();
                }
                if (buffer != null) {
                    ((Buffer) buffer).clear();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The path is returned whenever file is non-null, whether or not the write succeeded.
        return file.getPath();
    }

    public static File saveBitmapForUri(Context context, Bitmap bitmap, Uri uri) {
        if (uri == null || bitmap == null) {
            return null;
        }
        File newFile = null;
        try {
            // If a file already exists at the URI's path, it is returned as is and the bitmap is
            // neither written nor recycled. Otherwise the image is rotated by the EXIF angle of
            // that path (0 when unreadable), encoded in memory as JPEG 80, and written to the file
            // from createImageFileForUri. After an exception the File assigned last is returned.
            String localPath = uri.getPath();
            newFile = new File(localPath);
            if (newFile.exists()) {
                return newFile;
            }
            int degree = CameraBitmapHolder.readExifRotation(localPath);
            bitmap = CameraBitmapHolder.rotateBitmapCentered(degree, bitmap);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos);
            // Recycling happens as soon as the bytes are in memory, before the file exists, so a
            // failed write cannot be retried from this bitmap.
            bitmap.recycle();
            newFile = createImageFileForUri(context, uri);
            FileOutputStream fos = new FileOutputStream(newFile.getPath());
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return newFile;
    }

    /**
     * 将uri转换为字节数组
     */
    public static byte[] readUriBytes(Context context, Uri uri) {
        if (context == null) {
            return null;
        }
        InputStream inputStream = null;
        ByteArrayOutputStream oos = null;
        byte[] buffer = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            parcelFileDescriptor = openUriDescriptor(context, uri);
            if (parcelFileDescriptor == null) {
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
            }
            // The stream is copied into memory in 1 KB chunks, so the whole content is held at
            // once. If neither the local-path descriptor nor the resolver descriptor opens, the
            // exception ends the read. A null context, empty content or any failure returns null.
            inputStream = context.getContentResolver().openInputStream(uri);
            oos = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int n = 0;
            while ((n = inputStream.read(bytes)) != -1) {
                oos.write(bytes, 0, n);
            }
            buffer = oos.toByteArray();
            oos.close();
            inputStream.close();
            parcelFileDescriptor.close();
            if (buffer == null || buffer.length <= 0) {
                return null;
            }
            return buffer;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (oos != null) {
                    oos.close();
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

    public static String removeImageExtension(String path) {
        // Only the first listed extension found anywhere in the path is removed, and replace drops
        // every occurrence of it. "a.jpg" gives "a" and "x.jpg.png" gives "x.png", while a
        // mixed-case ".Jpg" is kept. A blank or null path gives "".
        if (MyCenterUtil.isBlankOrNull(path)) return "";
        String[] imageFormats = {".jpg", ".JPG", ".png", ".PNG"};
        for (String format : imageFormats) {
            if (path.contains(format)) {
                path = path.replace(format, "");
                break;
            }
        }
        return path;
    }

    public static File createImageFileForUri(Context context, Uri uri) {
        File filePath = null;
        try {
            // The name is a fixed prefix and underscore, the URI's file name without its image
            // extension, then ".jpg", inside the image subfolder. A path ending in IMG_1.png gives
            // a name ending in IMG_1.jpg. An existing file is reused, so URIs sharing a last
            // segment map to one file. The File is returned even if creating it threw after it was
            // built.
            File file = new File(uri.getPath());
            String name = "Acme_" + MyCenterUtil.emptyIfNull(removeImageExtension(file.getName())) + ".jpg";
            File saveDirectory = new File(StorageUtil.getPicturesDirectory(context) + File.separator + "image");
            filePath = new File(saveDirectory, name);
            if (!filePath.exists()) {
                filePath.getParentFile().mkdirs();
                filePath.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    public static File createImageFile(Context context) {
        File filePath = null;
        try {
            // Uses the same folder with a timestamped name. Calls within the same second return
            // the same File, and an existing file is not recreated.
            String name = CameraBitmapHolder.generateFileName(".jpg");
            File saveDirectory = new File(StorageUtil.getPicturesDirectory(context) + File.separator + "image");
            filePath = new File(saveDirectory, name);
            if (!filePath.exists()) {
                filePath.getParentFile().mkdirs();
                filePath.createNewFile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filePath;
    }

    /**
     * 按采样率解码uri对应的图片，并写入新建的图片文件
     */
    public static File compressUriToFile(Context context, Uri uri, int inSampleSize) {
        if (uri == null) {
            return null;
        }
        try {
            String path = uri.getPath();
            if (!MyCenterUtil.isBlankOrNull(path)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                // The caller's inSampleSize is applied as given, and BitmapFactory rounds it down
                // to a power of two, so 3 decodes like 2. The quality-100 JPEG goes to a new file
                // from createImageFile, but the returned File wraps the original URI path. A
                // failed decode returns null. A blank path writes nothing and still returns a File
                // for it.
                options.inSampleSize = inSampleSize;
                Bitmap bitmap = BitmapFactory.decodeFile(path, options);
                if (bitmap == null) return null;
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
                FileOutputStream fos = new FileOutputStream(createImageFile(context));
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            }
            return new File(path);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Bitmap cropBottom(Bitmap sourceBitmap, int bottomHeight, boolean needRecycled) {
        Bitmap convertBitmap = sourceBitmap;
        try {
            if (null != sourceBitmap) {
                // Removes bottomHeight rows from the bottom, so 1080x1920 with 120 gives
                // 1080x1800. If bottomHeight reaches the full height, createBitmap rejects the
                // size; that is caught and the source is returned. The source is recycled only
                // when needRecycled is set and a new bitmap was made.
                int height = sourceBitmap.getHeight() - bottomHeight;
                int totalCropHeight = height + bottomHeight;
                if (totalCropHeight <= sourceBitmap.getHeight()) {
                    convertBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, sourceBitmap.getWidth(), height);
                    if (needRecycled && convertBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertBitmap;
    }

    public static Bitmap cropLeft(Bitmap sourceBitmap, int leftWidth, boolean needRecycled) {
        Bitmap convertBitmap = sourceBitmap;
        try {
            if (null != sourceBitmap) {
                // Keeps columns from x leftWidth onward, so a width of 1080 with 100 gives columns
                // 100 to 1079, 980 wide. Failures and recycling behave as in cropBottom.
                int width = sourceBitmap.getWidth() - leftWidth;
                int totalCropWidth = width + leftWidth;
                if (totalCropWidth <= sourceBitmap.getWidth()) {
                    convertBitmap = Bitmap.createBitmap(sourceBitmap, leftWidth, 0, width, sourceBitmap.getHeight());
                    if (needRecycled && convertBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertBitmap;
    }

    public static Bitmap cropRight(Bitmap sourceBitmap, int rightTopHeight, boolean needRecycled) {
        Bitmap convertBitmap = sourceBitmap;
        try {
            if (null != sourceBitmap) {
                // Keeps columns 0 up to the width minus rightTopHeight. Failures and recycling
                // behave as in cropBottom.
                int width = sourceBitmap.getWidth() - rightTopHeight;
                int totalCropWidth = width + rightTopHeight;
                if (totalCropWidth <= sourceBitmap.getWidth()) {
                    // rightTopHeight columns are cut from the right.
                    convertBitmap = Bitmap.createBitmap(sourceBitmap, 0, 0, width, sourceBitmap.getHeight());
                    if (needRecycled && convertBitmap != null && !sourceBitmap.isRecycled()) {
                        sourceBitmap.recycle();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertBitmap;
    }

    /**
     * 根据实际的宽高和目标的宽高计算SampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // No sampling is applied when the image already fits both sides. Otherwise each ratio is
        // rounded to the nearest integer: 3000/800 = 3.75 counts as 4, and 4000/480 counts as 8,
        // so the result is 4. BitmapFactory rounds non-power-of-two values down, so a result of 3
        // samples by 2.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // 选择宽和高中最小的比率作为inSampleSize的值，这样可以保证最终图片的宽和高
            // 一定都会大于等于目标的宽和高。
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }

    public static void saveShareImage(Context context, View v, Bitmap bmBlur, @Nullable OnImageSavedListener listener) {
        Bitmap shareBitmap = null;
        String filePath = null;
        try {
            // Builds the composite and saves it through saveBitmapToCache as "Image" plus a
            // hyphen-separated year-to-second timestamp, then ".jpg". The listener runs on the
            // calling thread with the bitmap and path. saveBitmapToCache returns "" on write
            // failures without throwing, so "" can arrive here too. A null composite makes
            // compress throw inside saveBitmapToCache, and the catch below reports null with "".
            shareBitmap = createShareImage(v, bmBlur);
            long time = System.currentTimeMillis();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            String timeStr = String.format("Image%s", simpleDateFormat.format(new Date(time)));
            filePath = saveBitmapToCache(context, shareBitmap, timeStr);
            if (listener != null) {
                listener.onImageSaved(shareBitmap, filePath);
            }
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
            // Because filePath is already set when the listener itself throws after a save, the
            // listener is not called a second time.
            if (listener != null && filePath == null) {
                listener.onImageSaved(shareBitmap, "");
            }
        }
    }

    public static String saveBitmapToCache(Context context, Bitmap bitmap, String fileName) {
        // Same layout as saveBitmapToFile, but at quality 80, with no bitmap null check and no
        // recycling. A null bitmap throws NullPointerException, which is not caught here. Failure
        // to open or write the file gives "".
        String path = StorageUtil.getPicturesDirectory(context) + File.separator;
        File saveDirectory = new File(path, "image");
        if (!saveDirectory.exists()) {
            saveDirectory.mkdirs();
        }
        String filename = StringUtils.concatPlain(fileName, ".jpg");
        File newFile = new File(saveDirectory, filename);
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
            fileOutputStream.flush();
            return newFile.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static Bitmap createShareImage(View v, Bitmap bmBlur) {
        Bitmap shareBitmap = null;
        if (v == null) {
            return null;
        }

        try {
            // The side and bottom margins are 24dp and 32dp converted to pixels. The content width
            // is AppConfig.launchCount minus both side margins, and the final canvas is
            // AppConfig.launchCount wide.
            int left = DensityUtil2.dpToPxSystem(24.0F);
            int bottom = DensityUtil2.dpToPxSystem(32.0F);
            int shareLogicWidth = AppConfig.launchCount - 2 * left;
            // The view is drawn at its current laid-out size, then scaled to the content width
            // with its aspect kept, so a 1000x500 view at a 984-pixel width becomes 984x492. A
            // view with zero width or height makes createBitmap throw, which is logged, and null
            // is returned.
            Bitmap logic = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            v.draw(new Canvas(logic));
            int realDrawHeight = (int) ((float) (shareLogicWidth) * 1.0F * (float) logic.getHeight() / (float) logic.getWidth());
            logic = Bitmap.createScaledBitmap(logic, shareLogicWidth, realDrawHeight, false);
            // The static BitmapHolder.bitmap is scaled the same way to span the content width. If
            // it is null, the exception is caught and null is returned.
            Bitmap bmLogo = BitmapHolder.bitmap;
            int logoDrawHeight = (int) ((float) (shareLogicWidth) * 1.0F * (float) bmLogo.getHeight() / (float) bmLogo.getWidth());
            bmLogo = Bitmap.createScaledBitmap(bmLogo, shareLogicWidth, logoDrawHeight, false);

            int shareBitmapWidth = AppConfig.launchCount;
            int shareBitmapHeight = DensityUtil2.getRealScreenHeight(v.getContext());
            // The canvas is as tall as the real screen. The center-cropped blurred background goes
            // first, then a full-size black layer with alpha 0x33, about 20 percent, darkens it. A
            // null background draws nothing, so only the tint shows over transparent pixels.
            shareBitmap = Bitmap.createBitmap(shareBitmapWidth, shareBitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shareBitmap);
            //开始绘制模糊图像
            drawCenterCrop(canvas, bmBlur, shareBitmapWidth, shareBitmapHeight);
            // 半透明遮罩
            Bitmap maskBitmap = Bitmap.createBitmap(shareBitmapWidth, shareBitmapHeight, Bitmap.Config.ARGB_8888);
            maskBitmap.eraseColor(Color.parseColor("#33000000"));
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            // 绘制内容与logo
            int startY = (shareBitmapHeight - bottom - logoDrawHeight - realDrawHeight) / 2;
            canvas.drawBitmap(logic, left, startY, null);

            int logoDrawY = 2 * startY + realDrawHeight;
            canvas.drawBitmap(bmLogo, left, logoDrawY, null);
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
        return shareBitmap;
    }

    public static void loadBlurredIntoView(Context hostContext, @NonNull View child, @NonNull String url, @Nullable OnImageSavedListener listener) {
        if (child == null) {
            return;
        }

        try {
            // The child must be a LinearLayout; otherwise the ClassCastException is logged and the
            // listener is never called. Its first child is read now, not when the image arrives.
            // With no children that is null, so createShareImage returns null and the listener
            // receives null and "".
            LinearLayout originLogic = (LinearLayout) child;
            View currentChild = originLogic.getChildAt(0);
            // Glide delivers the bitmap asynchronously. On success it passes through
            // BlurHelper.blurInPlace with 25 before composing. On failure the composite is built
            // without a blurred background. onLoadCleared does nothing, so a cleared request never
            // reaches the listener.
            GlideImageLoader.fromContext(hostContext).loadBitmapAsync(url, new ImageTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    BlurHelper blurHelper = new BlurHelper(hostContext);
                    Bitmap bmBlurs = blurHelper.blurInPlace(25, resource);
                    CameraBitmapHolder.saveShareImage(hostContext, currentChild, bmBlurs, listener);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    CameraBitmapHolder.saveShareImage(hostContext, currentChild, null, listener);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }
            });
        } catch (Exception e) {
            LogUtil2.debug(e.getMessage());
        }
    }

    public static boolean isLargeSize(long bitmapSize) {
        // Both bounds are exclusive, so exactly 1 MiB is not large. A 1080x1920 ARGB_8888 bitmap
        // holds 8,294,400 bytes and counts as large. 1024*1024*1024 is 1073741824, still within
        // int range.
        return bitmapSize > 1024 * 1024 && bitmapSize < 1024 * 1024 * 1024;
    }

    /**
     * 清除缓存的Bitmap引用
     */
    public static void clearCachedBitmap() {
        // Dropping the reference lets the bitmap be garbage collected once nothing else holds it;
        // it is not recycled.
        cachedBitmap = null;
    }

    public static int getJpegQuality(Bitmap bitmap) {
        // Width alone picks the quality. Below 720, and for a null bitmap, it is 100; 720 to 1080
        // gives 90, 1081 to 1440 gives 85, and above 1440 gives 80. So a 1080-wide image gets 90
        // and a 1440-wide one 85.
        int quality = 100;
        if (bitmap != null) {
            if (bitmap.getWidth() >= 720 && bitmap.getWidth() <= 1080) {
                quality = 90;
            } else if (bitmap.getWidth() > 1080 && bitmap.getWidth() <= 1440) {
                quality = 85;
            } else if (bitmap.getWidth() > 1440) {
                quality = 80;
            }
        }
        return quality;
    }

    /**
     * {@link CameraBitmapHolder#recomposeBitmap(Bitmap, int)}
     */
    public static byte[] compressToJpegBytes(Bitmap bitmap) {
        // Quality is fixed at 85. A failure returns an empty array rather than null.
        return recomposeBitmap(bitmap, 85);
    }

    /**
     * {@link CameraBitmapHolder#recomposeBitmap(Bitmap, int)}
     */
    public static Bitmap recodeBitmap(Bitmap bitmap, int jpegQuality) {
        if (bitmap != null) {
            try {
                // The JPEG round trip drops any alpha channel and adds compression loss. A null
                // input or a caught exception gives null.
                byte[] bytes = recomposeBitmap(bitmap, jpegQuality);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * {@link CameraBitmapHolder#recomposeBitmap(Bitmap, int)}
     */
    public static Bitmap recodeBitmapWithOptions(Bitmap bitmap, int jpegQuality,
                                                 BitmapFactory.Options options) {
        if (bitmap != null) {
            try {
                // Same round trip, with the caller's options controlling the decode, such as
                // inSampleSize or inPreferredConfig.
                byte[] bytes = recomposeBitmap(bitmap, jpegQuality);
                return BitmapFactory.decodeByteArray(bytes, 0,
                        bytes.length, options);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 将Bitmap压缩为JPEG字节数组
     */
    public static byte[] recomposeBitmap(Bitmap bitmap, int jpegQuality) {
        // A null bitmap or a failed encode returns an empty array, never null, so callers check
        // the length.
        if (bitmap != null) {
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, jpegQuality, baos);
                byte[] buffers = baos.toByteArray();
                baos.close();
                return buffers;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new byte[0];
    }

    /**
     * 获取Bitmap占用的内存字节数
     * {@link Bitmap#getAllocationByteCount()}
     */
    public static int getBitmapByteCount(Bitmap bitmap) {
        // getAllocationByteCount reports the allocated buffer, which can exceed the pixel bytes
        // when a bitmap was reconfigured into a larger buffer. A null bitmap throws
        // NullPointerException.
        return bitmap.getAllocationByteCount();
    }

    /**
     * 将图片以质量100的JPEG重新编码后解码，较大的图片按1/2采样
     *
     * @param bitmap 需要转换的图片，成功时会被回收
     * @return 重新解码后的图片
     */
    public static Bitmap recompressBitmap(Bitmap bitmap, Bitmap.Config preferredConfig) {
        if (null == bitmap) {
            return null;
        }
        try {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = preferredConfig;
            // The sample size is decided from the original before it is recycled, so a 1080x1920
            // ARGB_8888 input (above 1 MiB) decodes back at 540x960. Recycling before the decode
            // frees its pixels while only the JPEG bytes are held. A failed decode returns null.
            // An exception before recycling returns the untouched input, and one after returns
            // null.
            options.inSampleSize = isLargeSize(getBitmapByteCount(bitmap)) ? 2 : 1;
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
                bitmap = null;
            }
            return BitmapFactory.decodeByteArray(stream.toByteArray(), 0, stream.size(), options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
