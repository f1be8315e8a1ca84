/*
 * Provides bitmap decoding with downsampling and optional center crop, and Intent extra readers
 * that finish the activity when reading throws. It also has context validity checks, unique name
 * generation, decimal and price formatting, and a low-memory device test. Many public methods only
 * forward to isContextInvalid, generateUniqueName or formatDecimal. decodeBitmap reads the image
 * bounds first and picks a sample size capped by MAX_PIXELS. It then decodes, scales to a target
 * size that keeps the aspect ratio, and with crop cuts the centered desired area.
 */
package cn.dortemex.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Random;

public class Util {

    public static final String TAG = "Util";



    /**
     * decodeBitmap takes desireHeight before desireWidth, so height is passed first and width
     * second.
     */
    public static Bitmap decodeBitmapFromFile(String photoPath, int width, int height, boolean crop) {
        return decodeBitmap(Util.TYPE_FILE, null, -1, height, width, crop, photoPath);
    }

    /**
     * 按照传入的宽高从文件或者Resource中加载出Bitmap，并根据需要裁成传入宽高的Bitmap
     * 方法通过传入的bitmap的宽高计算缩放比例，再根据宽高比率和target的大小确定最终traget的比例
     *
     * @param crop 控制生成的是否是crop过的bitmap，
     *             true：生成的是对应使用区域传入的正确的bitmap
     *             false：生成的是适应使用区域的bitmap，应该是bitmap测量的比例更小，容错比大
     */
    public static Bitmap decodeBitmap(@Util.ImageType int type,
                                      Resources resources, int resId,
                                      int desireHeight, int desireWidth, boolean crop, String photoPath) {
        Bitmap bitmap;

        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight; in this mode the decoder returns
            // no bitmap.
            options.inJustDecodeBounds = true;
            bitmap = type == Util.TYPE_RESOURCE
                    ? BitmapFactory.decodeResource(resources, resId, options)
                    : BitmapFactory.decodeFile(photoPath, options);

            if (bitmap != null) {
                bitmap.recycle();
            }

            final double heightRatio = options.outHeight * 1.0 / desireHeight;
            final double widthRatio = options.outWidth * 1.0 / desireWidth;
            // Crop uses the smaller ratio so the decoded image still covers both desired sides;
            // fit uses the larger ratio so it stays within them. For example, a 4000x3000 source
            // for a 1000x1000 target gives widthRatio 4 and heightRatio 3. Crop samples by 3 and
            // fit samples by 4.
            if (crop) {
                options.inSampleSize = heightRatio > widthRatio ? (int) widthRatio : (int) heightRatio;

            } else {
                options.inSampleSize = heightRatio < widthRatio ? (int) widthRatio : (int) heightRatio;

            }

            // Ratios below 2 truncate to 0 or 1. Both mean no subsampling, so the value is set to
            // 1.
            if (options.inSampleSize <= 1) {
                options.inSampleSize = 1;
            }

            // 当生成的像素太大时，inSampleSize不能很好的解决问题，这个时候，要采取比较保守的方式，重新计算一次inSampleSize
            while ((options.outHeight * options.outWidth / options.inSampleSize) > MAX_PIXELS) {
                options.inSampleSize++;
            }

            int targetHeight;
            int targetWidth;
            // The target keeps the source aspect ratio. Crop fixes the side with the smaller
            // ratio, so the other side overshoots; fit fixes the side with the larger ratio, so
            // the other undershoots. For a 4000x3000 source to 1000x1000, crop gives 1333x1000 and
            // fit gives 1000x750.
            if (crop) {
                if (heightRatio > widthRatio) {
                    // 宽度以desireWidth为准
                    targetHeight = (int) (desireWidth * 1.0 * options.outHeight / options.outWidth);
                    targetWidth = desireWidth;
                } else {
                    // 高度以desireHeight为准
                    targetHeight = desireHeight;
                    targetWidth = (int) (desireHeight * 1.0 * options.outWidth / options.outHeight);
                }
            } else {
                if (heightRatio < widthRatio) {
                    // 宽度以desireWidth为准
                    targetHeight = (int) (desireWidth * 1.0 * options.outHeight / options.outWidth);
                    targetWidth = desireWidth;
                } else {
                    // 高度以desireHeight为准
                    targetHeight = desireHeight;
                    targetWidth = (int) (desireHeight * 1.0 * options.outWidth / options.outHeight);
                }
            }


            options.inJustDecodeBounds = false;
            bitmap = type == Util.TYPE_RESOURCE
                    ? BitmapFactory.decodeResource(resources, resId, options)
                    : BitmapFactory.decodeFile(photoPath, options);

            if (null == bitmap) {
                return null;
            }

            int bitmapW = bitmap.getWidth();
            int bitmapH = bitmap.getHeight();


            // When the decoded size already equals the target, the bitmap is returned as is, and
            // the crop step is skipped too.
            if (targetWidth == bitmap.getWidth()
                    && targetHeight == bitmap.getHeight()) {
                return bitmap;
            }
            Bitmap result = Bitmap.createScaledBitmap(bitmap, targetWidth,
                    targetHeight, true);
            // The sampled bitmap is recycled only once a separate scaled copy exists. Same-size
            // inputs returned earlier, so the two are not the same instance here.
            if (result != null) {
                //gc
                bitmap.recycle();
                bitmap = result;
            }

            // The shifts center the crop window: from 1333x1000 to 1000x1000 the left offset is
            // 333 >> 1 = 166 and the top offset is 0.
            if (crop) {
                // 剪裁一个适应宽高
                result = Bitmap.createBitmap(bitmap,
                        (bitmap.getWidth() - desireWidth) >> 1,
                        (bitmap.getHeight() - desireHeight) >> 1,
                        desireWidth, desireHeight);
                if (null == result) {
                    return bitmap;
                }

                bitmap.recycle();

                bitmapW = result.getWidth();
                bitmapH = result.getHeight();

                return result;
            }
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * If reading the extra throws, the activity is finished and the default is returned, so the
     * caller should expect the activity to be closing.
     */
    public static boolean getBooleanIntentExtra(Activity activity, String key, boolean b) {
        try {
            return activity.getIntent().getBooleanExtra(key, b);
        } catch (Exception e) {
            activity.finish();
            return b;
        }
    }

    public static double getDoubleIntentExtra(Activity activity, String key, double b) {
        try {
            return activity.getIntent().getDoubleExtra(key, b);
        } catch (Exception e) {
            activity.finish();
            return b;
        }
    }

    /**
     * Keeps only the text before the first '?' and appends the current milliseconds and a random
     * number from 1000 to 9999. For example, "page?id=5" becomes "page_<millis>_4821". Null or
     * empty input gives "". Two calls in the same millisecond collide only when they draw the same
     * random number.
     */
    public static String generateUniqueName(String reportExceptionUrl) {
        if (TextUtils.isEmpty(reportExceptionUrl)) {
            return "";
        }
        Random rand = new Random();
        int randNum = rand.nextInt(9000) + 1000;// 4位数
        if (reportExceptionUrl.contains("?")) {
            reportExceptionUrl = reportExceptionUrl.split("\\?")[0];
        }
        return reportExceptionUrl + "_" + System.currentTimeMillis() + "_" + randNum;
    }

    public static int getIntIntentExtra(Activity activity, String key, int i) {
        try {
            return activity.getIntent().getIntExtra(key, i);
        } catch (Exception e) {
            activity.finish();
            return i;
        }
    }

    /**
     * BigDecimal.valueOf goes through Double.toString, so 0.1 stays 0.1 instead of its binary
     * expansion. stripTrailingZeros and toPlainString then give 100.0 as "100" and 1.50 as "1.5",
     * without exponent notation. NaN or infinity make valueOf throw; that is caught and "" is
     * returned.
     */
    public static String formatDecimal(double d) {
        try {
            BigDecimal bigDecimal = BigDecimal.valueOf(d);
            BigDecimal strippedBigDecimal = bigDecimal.stripTrailingZeros();
            return strippedBigDecimal.toPlainString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static Serializable getSerializableIntentExtra(Activity activity, String key) {
        try {
            return activity.getIntent().getSerializableExtra(key);
        } catch (Exception e) {
            activity.finish();
            return null;
        }
    }

    /**
     * Returns null when the extra is absent, but "" when reading throws and the activity is
     * finished.
     */
    public static String getStringIntentExtra(Activity activity, String key) {
        try {
            return activity.getIntent().getStringExtra(key);
        } catch (Exception e) {
            activity.finish();
        }
        return "";
    }

    /**
     * 判断当前上下文是否不可用
     */
    public static boolean isContextInvalid(@Nullable Context context) {

        if (context == null) {
            return true;
        }

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isFinishing()) {
                return true;
            }

            if (isActivityDestroyed(activity)) {
                return true;
            }
        }
        return false;
    }

    /**
     * isDestroyed exists from API 17 on, as the annotation states.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public static boolean isActivityDestroyed(Activity activity) {
        return activity.isDestroyed();
    }

    /**
     * 以下几个名字与 {@link #isContextInvalid(Context)} 相同：上下文为空、Activity 正在结束或已销毁时为 true。
     */
    public static boolean isContextUnusable(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isActivityInvalid(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isActivityFinished(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isContextFinished(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isInvalidContext(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isDestroyed(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isContextDestroyed(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isContextFinishing(@Nullable Context context) {
        return isContextInvalid(context);
    }

    public static boolean isActivityFinishing(@Nullable Activity activity) {
        return isContextInvalid(activity);
    }

    public static boolean isActivityUnavailable(@Nullable Activity activity) {
        return isContextInvalid(activity);
    }

    public static boolean isInvalid(@Nullable Activity activity) {
        return isContextInvalid(activity);
    }

    public static boolean isFinishing(@Nullable Activity activity) {
        return isContextInvalid(activity);
    }

    /**
     * 页面实例 ID / 埋点 ID：与 {@link #generateUniqueName(String)} 相同，名字（去掉查询串）+ 时间戳 + 4 位随机数。
     */
    public static String createPageInstanceId(String name) {
        return generateUniqueName(name);
    }

    public static String getPageInstanceId(String name) {
        return generateUniqueName(name);
    }

    public static String createInstanceId(String name) {
        return generateUniqueName(name);
    }

    public static String buildUniqueName(String name) {
        return generateUniqueName(name);
    }

    public static String getTrackId(String name) {
        return generateUniqueName(name);
    }

    /**
     * 价格保留两位小数（四舍五入），去掉末尾的 0：12.505 → "12.51"，100.0 → "100"。
     */
    public static String formatPrice(double price) {
        // BigDecimal.valueOf rounds the decimal string form, so 12.505 rounds half up to 12.51
        // instead of the binary value just below it. The rounded value then goes through
        // formatDecimal to drop trailing zeros.
        return formatDecimal(BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).doubleValue());
    }

    /**
     * 与 {@link #formatDecimal(double)} 相同：不带末尾 0、不用科学计数法。
     */
    public static String formatPlainDouble(double d) {
        return formatDecimal(d);
    }
    @IntDef({Util.TYPE_RESOURCE, Util.TYPE_FILE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ImageType {
    }

    /**
     * These select the decode source in decodeBitmap; any value other than TYPE_RESOURCE decodes
     * from the file path.
     */
    public static final int TYPE_RESOURCE = 1;
    public static final int TYPE_FILE = 2;

    // 低配机的总内存上限（GB）
    public static final double LOW_MEMORY_TOTAL_MEM_GB = 3.5;

    /**
     * 判断是否"低配"机
     */

    /**
     * Preloading a WebView is skipped on low-end devices, where the extra view costs too much memory.
     */
    public static boolean isPreloadDisabled(final Context context) {
        return isLowMemoryDevice(context);
    }

    /**
     * Swaps values so width is the short side, using an add-and-subtract swap without a temporary
     * variable. Only screens with a short side of at least 1000 or a long side of at least 1900
     * are tested against memory. Among those, total RAM below 3.5 GiB counts as low. For example,
     * 1080x2340 with 3 GiB gives true, while 720x1280 gives false whatever its RAM. A missing
     * ActivityManager gives false.
     */
    public static boolean isLowMemoryDevice(final Context context) {

        final android.app.ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        final android.app.ActivityManager.MemoryInfo info = new android.app.ActivityManager.MemoryInfo();
        if (am == null) {
            return false;
        }
        am.getMemoryInfo(info);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int deviceWidth = metrics.widthPixels;
        int deviceHeight = metrics.heightPixels;
        if (deviceWidth > deviceHeight) {
            deviceWidth += deviceHeight;
            deviceHeight = deviceWidth - deviceHeight;
            deviceWidth -= deviceHeight;
        }
        if (deviceWidth >= 1000 || deviceHeight >= 1900) {
            if ((double) info.totalMem < LOW_MEMORY_TOTAL_MEM_GB * 1024 * 1024 * 1024) {
                return true;
            }
        }
        return false;
    }
    // 像素上限，即3倍的720*1280
    public static final int MAX_PIXELS = 2764800;
}
