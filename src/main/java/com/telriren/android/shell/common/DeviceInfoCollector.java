package com.telriren.android.shell.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.telriren.android.device.crypto.HashUtils;
import com.telriren.android.device.probe2.AppRuntimeInfo;
import com.telriren.android.device.probe2.SettingsValueReader;
import com.telriren.android.shell.data.PrefsReader;
import cn.DorteMex.Activity.AutomotiveProducts.ExceptionMessageAppender;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DeviceInfoCollector {

    private static String getClassLoaderInfo(Context context) {
        String result = "";
        try {
            result = System.getProperty(decryptString("", 12));
        } catch (Exception ex) {
            ex.printStackTrace();

            result += decryptString("", 98);
        }

        try {
            decryptString("", 11);
            ClassLoader mainLoader = context.getClassLoader();

            Method findLibrary = ClassLoader.class.getDeclaredMethod(decryptString("", 119), String.class);
            Object result2 = findLibrary.invoke(mainLoader, decryptString("", 2));
            if (result2 != null) {
                result += decryptString("", 62) + result2.toString();
                return result;
            } else {
                return decryptString("", 1);
            }

        } catch (Exception ex) {
            return ExceptionMessageAppender.appendExceptionMessage(ex, new StringBuilder(result));
        }
    }

    public static String buildDeviceInfo(Context context, long xorKey) {
        // 系统版本
        int sysVersion = Build.VERSION.SDK_INT;

        String abis = Arrays.toString(Build.SUPPORTED_ABIS);
        scanAppDirectories(context);
        // 拼装设备信息
        String deviceInfo =
                Build.BRAND +
                        decryptString("", 31) +
                        Build.MODEL +
                        decryptString("", 77) +
                        sysVersion +
                        decryptString("", 89) +
                        getSignatureHash(context) +
                        decryptString("", 8) +
                        abis +
                        decryptString("", 10) +
                        PrefsReader.getInfo(context) +
                        decryptString("", 108) +
                        PrefsReader.readInfo(context) +
                        decryptString("", 47) +
                        Build.FINGERPRINT +
                        decryptString("", 35) +
                        (AppRuntimeInfo.isDebuggable(context)) +
                        decryptString("", 74) +
                        (markerFileFound) +
                        decryptString("", 39) +
                        (secondMarkerFound) +
                        decryptString("", 77) +
                        getApkEntryMask(context) +
                        decryptString("", 3) +
                        getDefaultValue() +
                        decryptString("", 55) +
                        getClassLoaderInfo(context) +
                        decryptString("", 84) +
                        getLibDirName(context) +
                        decryptString("", 91) +
                        decryptString("", 40) +
                        decryptString("", 32) +
                        getExtraInfo(context) +
                        decryptString("", 27);
        return xorString(deviceInfo, xorKey);
    }

    private static String getDefaultValue() {
        return decryptString("", 99);
    }

    public static String xorString(String text, long key) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            chars[i] ^= key;
        }
        return new String(chars);
    }

    // 以下涉及到关于环境检测的内 Marker 检测功能部分内容
    private static boolean markerFileFound = false;
    private static boolean secondMarkerFound = false;

    private static void scanAppDirectories(Context context) {
        if (context == null) {
            return;
        }

        ApplicationInfo applicationInfo = context.getApplicationInfo();
        List<File> dirs = new ArrayList<File>();

        dirs.add(new File(applicationInfo.nativeLibraryDir));
        dirs.add(new File(applicationInfo.dataDir));

        for (int i = 0; i < dirs.size(); i++) {
            scanForMarker(dirs.get(i), i);
        }
    }

    private static void scanForMarker(File dir, int category) {
        if (dir == null) {
            return;
        }

        // 判断是否为文件
        if (dir.isFile()) {
            String filename = dir.getName();

            if (decryptString("", 56).equals(filename)) {
                if (category == 0) {
                    markerFileFound = true;
                } else if (category == 1) {
                    secondMarkerFound = true;
                }
            }
        } else if (dir.isDirectory()) {
            // 递归搜索
            File[] fileList = dir.listFiles();
            if (fileList != null) {
                for (File file : fileList) {
                    scanForMarker(file, category);
                }
            }
        }
    }

    public static String getMetaDataValue(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString(decryptString("", 76));
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获得应用签名的哈希字符串（取前32个字符）
     *
     * @return 如果没有异常，返回哈希字符串；否则返回异常信息
     */
    public static String getSignatureHash(Context context) {
        if (context == null) {
            return "";
        }
        String packageName = context.getPackageName();
        try {
            PackageInfo packageInfo = (PackageInfo) SettingsValueReader.invokeQuaternary(
                    SettingsValueReader.defaultLookupNames[1],
                    new PackageInfoHandler(context, packageName));
            byte[] cert = packageInfo.signatures[0].toByteArray();
            return HashUtils.md5Hex(cert).substring(0, 32);
        } catch (Exception e) {
            return e.getMessage();
        }
    }

    /**
     * 检测APK中若干特定条目是否存在，按位组成标识
     *
     * @return apk包结构标识信息
     */
    private static int getApkEntryMask(Context context) {
        if (context == null) {
            return -1;
        }
        // 获取APK路径
        final String apkPath = context.getPackageCodePath();
        final String[] flagFiles = {
                decryptString("", 110),
                decryptString("", 33),
                decryptString("", 65),
                decryptString("", 77),
                decryptString("", 90)};
        int tmp = 0;
        ZipFile zipFile = null;

        try {
            zipFile = new ZipFile(apkPath);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            // 遍历ZIP文件里所有的ZipEntry
            while (entries.hasMoreElements()) {
                ZipEntry ze = entries.nextElement();
                // 名称包含指定字符串的条目跳过
                if (ze.getName().contains(decryptString("", 121))) {
                    continue;
                }
                for (int i = 0; i < flagFiles.length; i++) {
                    if (ze.getName().equals(flagFiles[i])) {
                        tmp += 1 << i;
                        break;
                    }
                }
            }
            return tmp;
        } catch (IOException ex) {
        } finally {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException ex) {
                }
            }
        }
        return 0;
    }

    /**
     * 通过 SettingsValueReader 读取指定设置项
     *
     * @return 设置值；出错时返回异常信息
     */
    private static String getExtraInfo(Context context) {
        try {
            return SettingsValueReader.getSecureSetting(context, decryptString("", 89));
        } catch (Throwable e) {
            return e.getMessage();
        }
    }

    public static String getSecondMetaDataValue(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);
            String msg = appInfo.metaData.getString(decryptString("", 26));
            return msg;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 获取app动态库所存储的目录名称
     */
    private static String getLibDirName(Context context) {
        try {
            String soDir = context.getApplicationInfo().nativeLibraryDir;
            String libDirName = soDir.substring(
                    soDir.lastIndexOf(decryptString("", 121)) + 1,
                    soDir.length());
            return libDirName;
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }
    }

    /**
     * 字符串解密函数（HEX解密函数）
     *
     * @param hex HEX格式的加密字符串
     * @return 原始字符串
     */
    private static String decryptString(String hex, int seq) {
        try {
            int dataLength = hex.length() / 2;
            char[] charArray = hex.toCharArray();
            byte[] data = new byte[dataLength];
            int dataIndex = 0;
            for(int i = 0; i< dataLength; i++){
                byte tmp = (byte)((byte)("".indexOf(charArray[2 * i])) << 4);
                data[dataIndex++] = (byte)(tmp | (byte)("".indexOf(charArray[2 * i + 1])));
            }


            byte key = (byte)(seq ^ 0x7B);
            byte value = (byte)(data[0] ^ 0x43);
            data[0] = value;
            for(int i = 1; i < dataLength ; i++){
                value = (byte)(value ^ data[i] ^ key);
                data[i] = value;
            }
            return new String(data, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
