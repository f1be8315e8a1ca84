/*
 * Gathers device and process facts (android ID, memory, disk, screen size, ABI, root and MIUI
 * checks) as raw numbers or as strings. The memory and disk string getters divide byte counts by
 * BLOCK_SIZE twice to give whole mebibytes. Most lookups fall back to "", 0 or a default instead
 * of throwing. System properties are read by reflection on android.os.SystemProperties;
 * getMobileModel uses that route only when isMIUI finds a MIUI version property. getAndroidId
 * caches its result in the public static androidID for the life of the process.
 */
package com.dortemex.android.lib.dt.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;

import com.dortemex.android.lib.dt.core.ContextHolders;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeviceUtils {
    /**
     * Dividing twice converts bytes to whole mebibytes, truncating: 3,221,225,472 bytes gives
     * 3072.
     */
    public static final long BLOCK_SIZE = 1024;

    /**
     * Empty means not yet computed. It holds the encrypted id or the fallback, and later calls
     * return it whatever context they pass.
     */
    public static String androidID = "";

    /**
     * 获取当前机器的androidId
     */
    public static String getAndroidId(Context context) {
        try {
            if (TextUtils.isEmpty(androidID)) {
                androidID = Settings.Secure.getString(
                        context.getContentResolver(), Settings.Secure.ANDROID_ID);
                // DESUtil.encrypt returns null for null and its input on failure. So a missing id
                // reaches the fallback, and a failed encryption caches the plain id.
                androidID = DESUtil.encrypt(androidID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(androidID)) {
            // Appends ToolsUtils.getRandom() to the current time in milliseconds; this value is
            // not encrypted and stays cached once set.
            androidID = System.currentTimeMillis() + ToolsUtils.getRandom();
        }
        return androidID;
    }

    /**
     * 获取可用内存大小
     */
    public static String getMemUnused() {
        String memUnused = "";
        try {
            // Falls back to "" only on an exception; without a context the byte count is 0, giving
            // "0".
            memUnused = getMemUnusedByte() / BLOCK_SIZE / BLOCK_SIZE + "";
        } catch (Exception ignore) {
        }
        return memUnused;
    }

    /**
     * 获取可用内存大小（字节）
     */
    public static long getMemUnusedByte() {
        long memUnused = 0;
        try {
            Context context = ContextHolders.getContext();
            if (context != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                activityManager.getMemoryInfo(memoryInfo);
                // availMem is the memory the system reports as available, not this process's
                // share.
                memUnused = memoryInfo.availMem;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return memUnused;
    }

    /**
     * 获取当前设备型号
     */
    public static String getMobileModel() {
        String mobileModel = "";
        // On MIUI the marketing name is tried first, then the model property; elsewhere
        // Build.MODEL is used.
        if(isMIUI()) {
            try {
                Class<?> classType = Class.forName("android.os.SystemProperties");
                Method method = classType.getDeclaredMethod("get", new Class<?>[]{String.class, String.class});
                // get is static, so the receiver passed to invoke is ignored.
                mobileModel = (String) method.invoke(classType, "ro.product.marketname", "");
                if (TextUtils.isEmpty(mobileModel)) {
                    mobileModel = (String) method.invoke(classType, "ro.product.model", "");
                }
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            mobileModel = Build.MODEL;
        }
        // Guarantees a non-null result even if a lookup yields null.
        if (mobileModel == null) {
            mobileModel = "";
        }
        return mobileModel;
    }

    /**
     * 获取进程剩余内存大小
     */
    public static String getProcessFreeMemInfo() {
        // freeMemory, maxMemory and totalMemory describe this process's Java heap, each truncated
        // to mebibytes.
        return Runtime.getRuntime().freeMemory() / BLOCK_SIZE / BLOCK_SIZE + "";
    }

    /**
     * 获取进程可用内存大小
     */
    public static String getProcessMaxMemIfo() {
        return Runtime.getRuntime().maxMemory() / BLOCK_SIZE / BLOCK_SIZE + "";
    }

    /**
     * 获取进程已用内存大小
     */
    public static String getProcessTotalMemInfo() {
        // totalMemory is the heap currently reserved, free space included.
        return Runtime.getRuntime().totalMemory() / BLOCK_SIZE / BLOCK_SIZE + "";
    }

    /**
     * 获取进程已用内存大小（字节）
     */
    public static long getProcessTotalMemInfoByte() {
        return Runtime.getRuntime().totalMemory();
    }

    /**
     * 获取当前屏幕分辨率
     */
    public static String getResolution(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Width comes first, as in "1080*2340", in the current orientation.
        String res = dm.widthPixels + "*" + dm.heightPixels;
        return res;
    }

    /**
     * 获取当前屏幕分辨率(带空格格式)
     */
    public static String getResolutionFormat(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // Same figures joined by " x ", as in "1080 x 2340".
        String res = dm.widthPixels + " x " + dm.heightPixels;
        return res;
    }

    /**
     * 返回屏幕的像素密度
     */
    public static float getScreenPixelRatio(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // A scale factor, such as 3.0 on a 480 dpi screen.
        return dm.density;
    }

    /**
     * 兼容方式获取宽高
     */
    public static int[] getDeviceSize(Context context) {
       // Returns {width, height} for rotation 0, taken from the full display size. On an exception
       // it uses DisplayMetrics in the current orientation, and stays {0, 0} if resources are
       // null.
       int[] mix = new int[2];
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = windowManager.getDefaultDisplay();
            int rotation = display.getRotation();
            Point realSize = new Point();
            display.getRealSize(realSize);
            // At rotation 90, a real size of 2340 by 1080 is swapped back to width 1080 and height
            // 2340.
            int width = getNaturalWidth(rotation, realSize.x, realSize.y);
            int height = getNaturalHeight(rotation, realSize.x, realSize.y);

            mix[0] = width;
            mix[1] = height;
        } catch (Exception e) {
            if(context.getResources() != null) {
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                mix[0] = dm.widthPixels;
                mix[1] = dm.heightPixels;
            }
        }
        return mix;
    }

    /**
     * Rotations 0 and 180 keep the axes; 90 and 270 swap them.
     */
    private static int getNaturalHeight(int rotation, int realSizeX, int realSizeY) {
        boolean isNone = rotation == Surface.ROTATION_0;
        boolean is180 = rotation == Surface.ROTATION_180;
        if (isNone || is180) {
            return realSizeY;
        } else {
            return realSizeX;
        }
    }

    private static int getNaturalWidth(int rotation, int realSizeX, int realSizeY) {
        boolean isNone = rotation == Surface.ROTATION_0;
        boolean is180 = rotation == Surface.ROTATION_180;
        if (isNone || is180) {
            return realSizeX;
        } else {
            return realSizeY;
        }
    }

    /**
     * 获取总内存大小
     **/
    public static String getTotalMemory() {
        String memory = "";
        try {
            // getTotalMemoryByte already returns bytes, so this also yields whole mebibytes.
            memory = Long.toString(getTotalMemoryByte() / BLOCK_SIZE / BLOCK_SIZE);
        } catch (Exception ignore) {

        }
        return memory;
    }

    /**
     * 返回设备系统总内存
     **/
    public static long getTotalMemoryByte() {
        long initial_memory = 0;
        BufferedReader localBufferedReader = null;
        try {
            localBufferedReader = new BufferedReader(new FileReader("/proc/meminfo"));
            String firstLine = localBufferedReader.readLine();
            if (firstLine != null) {
                // Deletes every non-digit in the first line, normally "MemTotal: 3809324 kB",
                // leaving "3809324". A value beyond int range throws and the result stays 0.
                Matcher matcher = Pattern.compile("[^0-9]").matcher(firstLine);
                if (matcher != null) {
                    String targetStr = matcher.replaceAll("").trim();
                    int meminfo = 0;
                    if (!TextUtils.isEmpty(targetStr)) {
                        meminfo = Integer.valueOf(targetStr).intValue();
                    }
                    initial_memory = meminfo;
                }
            }
        } catch (Exception localIOException) {
            localIOException.printStackTrace();
        } finally {
            if (localBufferedReader != null) {
                try {
                    localBufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Converts kB to bytes in long arithmetic: 3809324 becomes 3,900,747,776.
        return initial_memory * 1024;
    }

    /**
     * 获取题磁盘体大小
     */
    public static String getTotalDiskSize() {
        String size = "";
        try {
            size = getTotalDiskSizeByte() / BLOCK_SIZE / BLOCK_SIZE + "";
        } catch (Exception ignore) {
        }
        return size;
    }

    public static long getTotalDiskSizeByte() {
        long totalBlocks = 0;
        long blockSize = 0;
        try {
            // Measures the filesystem holding the external storage directory; any failure returns
            // 0.
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            totalBlocks = statFs.getBlockCountLong();
            blockSize = statFs.getBlockSizeLong();
        } catch (Exception e){
            return 0;
        }
        // Both factors are long, so large volumes do not overflow int.
        return totalBlocks * blockSize;
    }


    /**
     * 获取可用磁盘大小
     */
    public static String getAvailableDiskSize() {
        String size = "";
        try {
            size = getAvailableDiskSizeByte() / BLOCK_SIZE / BLOCK_SIZE + "";
        } catch (Exception ignore) {
        }
        return size;
    }

    public static long getAvailableDiskSizeByte() {
        long availableBlocks = 0;
        long blockSize = 0;
        try {
            StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getPath());
            // Counts only blocks available to apps, so it can be below the free total.
            availableBlocks = statFs.getAvailableBlocksLong();
            blockSize = statFs.getBlockSizeLong();
        } catch (Exception e){
            return 0;
        }

        return availableBlocks * blockSize;
    }

    /**
     * 获取首选ABI，多个的话，获取第一个
     */
    public static String getAbi() {
        String cpuAbi = "";
        try {
            String[] supportAbis = Build.SUPPORTED_ABIS;
            if (null != supportAbis && supportAbis.length > 0) {
                // SUPPORTED_ABIS is ordered by preference, so index 0 is the preferred ABI.
                cpuAbi = supportAbis[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuAbi;
    }

    /**
     * Common su binary locations; isRoot returns true as soon as any one exists.
     */
    private static final String[] suPathname = {
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/system/xbin/su",
            "/system/bin/su",
            "/system/bin/.ext/su",
            "/system/bin/failsafe/su",
            "/system/sd/xbin/su",
            "/system/usr/we-need-root/su",
            "/sbin/su",
            "/su/bin/su"
    };

    /**
     * @return true ,已经ROOT
     */
    public static boolean isRoot() {
        try {
            for (String file : suPathname) {
                if (new File(file).exists()) {
                    return true;
                }
            }
        } catch (Exception ignore) {
        }
        return false;
    }

    /**
     * Strips the first matching version suffix: "arm64-v8a" becomes "arm64", "armeabi-v7a" becomes
     * "armeabi", and "x86_64" is unchanged.
     */
    private static String removeAbiSuffix(String abi) {
        if (TextUtils.isEmpty(abi)) {
            return "";
        }
        String[] abiSuffix = {"-v7a", "-v8a", "-v9", "-v10", "-v11", "-v12"};
        for (int i = 0; i < abiSuffix.length; i++) {
            String suffix = abiSuffix[i];
            if (abi.endsWith(suffix)) {
                return abi.substring(0, abi.length() - suffix.length());
            }
        }
        return abi;
    }

    public static String getAbiFormat() {
        String cpuAbi = "";
        try {
            String[] supportAbis = Build.SUPPORTED_ABIS;
            if (null != supportAbis && supportAbis.length > 0) {
                cpuAbi = supportAbis[0];
            }
            cpuAbi = removeAbiSuffix(cpuAbi);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cpuAbi;
    }

    public static boolean isMIUI() {
        String MIUI_VERSION_CODE = "ro.miui.ui.version.name";
        // Any non-empty MIUI version property counts as MIUI.
        return !TextUtils.isEmpty(getSystemProperty(MIUI_VERSION_CODE,""));
    }

    public static String getSystemProperty(String propName,String def) {
        String line;
        Class<?> cls;
        try {
            cls = Class.forName("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // Only the four reflection exceptions caught below fall back to def. Unchecked ones
            // such as SecurityException propagate to the caller, including through isMIUI.
            line = (String) get.invoke(cls, propName, def);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            return def;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return def;
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            return def;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return def;
        }
        return line;

    }
}
