/*
 * Static helpers for the app's files on external and cache storage: building and creating
 * directories, reading and writing text files under RN_DIR, measuring and formatting cache sizes,
 * deleting files and folder trees, saving screenshots, and turning files into Uris. Path builders
 * such as generateFilePath go through makeDirs and makeDirectory so the folder exists before a
 * path is returned, and they remove any file already at that path. readFile, writeFile and
 * deleteRnFile all resolve names against the shared RN_DIR. The shutter sound lives in a static
 * field that the first saveScreenshot call creates and that is played from a background thread.
 * Many methods print their exceptions and fall back to null, false or an empty string, while
 * readFile and writeFile rethrow IOException as RuntimeException.
 */
package com.dortemex.android.lib.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaActionSound;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import cn.DorteMex.util.logger.Logger;
import cn.DorteMex.util.StorageUtils;

/**
 * 文件操作工具类
 *
 */
public class FileUtils2 {

    /**
     * Folder name under the external storage root used by getAppDirPath; deleteScreenshotFile also
     * refuses any path that does not contain this text.
     */
    public static final String APP_DIR_NAME = "tuhu_shop";

    public static final String TEMP_DIR_NAME = "tuhuShopTemp";

    public static final String ARRIVE_FOLDER = "arrive";

    public static final String ORDER_FOLDER = "order";

    public static final String SHOP_FOLDER = "shop";

    public static final String EMPLOYEE_FOLDER = "employee";

    public static final String USED_CAR_FOLDER = "used_car";

    public static final String OTHER_FOLDER = "other";

    public static final String LOG_FOLDER = "log";

    public static final String JPG_SUFFIX = ".jpg";

    public static final String MP4_SUFFIX = ".mp4";

    public static final String APK_SUFFIX = ".apk";

    /**
     * Null until saveScreenshot first creates and loads it, and stays null if that creation
     * throws; other code reads it through getShutterSound.
     */
    public static MediaActionSound shutterSound;

    public static final String UTF8_CHARSET = "UTF-8";

    public static final String DATE_TIME_PATTERN = "yyyy/MM/dd HH:mm:ss";

    /**
     * Computed once when the class loads, from the external storage root at that moment.
     */
    public static String SCREENSHOT_DIR = Environment.getExternalStorageDirectory()
            + File.separator
            + "TuHu_Screenshots";
    /**
     * Base folder for readFile, writeFile and deleteRnFile; the read and write paths create it on
     * demand.
     */
    public static String RN_DIR = Environment.getExternalStorageDirectory()
            + File.separator
            + "tuhu_rn";

    /**
     * 根据目录名生成目录的文件路径
     */
    public static String buildExternalPath(Context context, String dirName) {
        // The context is not read; the result depends only on the external storage root.
        return Environment.getExternalStorageDirectory() + File.separator + dirName;
    }

    /**
     * The cache path already ends with a separator, so only the app-directory branch adds one
     * before the temp folder name.
     */
    public static String getTempDir(Context context, boolean compressPic) {
        if (compressPic) {
            return getCacheDirPath(context) + TEMP_DIR_NAME;
        } else {
            return getAppDirPath(context) + File.separator + TEMP_DIR_NAME;
        }
    }

    /**
     * 获取缓存大小
     *
     */
    public static String getCacheSize(Context context) throws Exception {
        // Internal cache is always counted; the external cache is added only while external
        // storage is mounted.
        long filesize = getFolderSize(context.getCacheDir());
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            filesize += getFolderSize(context.getExternalCacheDir());
        }
        return formatFileSize(filesize);
    }

    /**
     * 获取相机的保存地址
     *
     */
    public static String getCameraDir() {
        final StringBuilder dirPath =
                new StringBuilder(Environment.getExternalStorageDirectory().getAbsolutePath());
        dirPath.append(File.separator)
                .append("DCIM")
                .append(File.separator)
                .append("Camera");
        return dirPath.toString();
    }

    /**
     * 图片插入图库
     */
    public static void insertIntoAlbum(Context context, String path) {
        try {
            final File file = new File(path);
            // notifyMediaScanner does not read the file name argument, so only the path matters.
            notifyMediaScanner(context, path, file.getName());
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("FileUtils insertIntoAlbum 图片插入图库失败");
        }
    }

    /**
     * 通知媒体库更新
     *
     */
    public static void notifyMediaScanner(Context context, String path, String fileName) {
        try {
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + path));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("FileUtils insertIntoAlbum 图片插入图库失败");
        }
    }

    /**
     * 判断path和fileName组成的文件是否存在
     */
    public static boolean isFileExist(String path, String fileName) {

        File file = new File(path, fileName);

        Logger.info("FileUtils isFileExist " + file.getAbsolutePath());

        return file.exists();
    }

    /**
     * 判断路径是否存在
     *
     */
    public static boolean isFileExistByPath(String filePath) {

        File file = new File(filePath);
        Logger.info("FileUtils isFileExistByPath " + file.getAbsolutePath());

        return file.exists();
    }

    public static boolean isDirectoryExists(File dir) {
        // A null argument or a path that is a plain file both give false.
        return dir != null && dir.exists() && dir.isDirectory();
    }

    /**
     * Creates dir and its missing parents; true when it was created.
     */
    public static boolean createDirectory(File dir) {
        // mkdirs reports false when the folder already exists, so false here does not by itself
        // mean failure.
        return dir != null && dir.mkdirs();
    }

    /**
     * 保证存储空间可用的情况下创建目录
     *
     */
    public static boolean makeDirIfStorageAvailable(String dir) {
        // Without available storage nothing is created and false is returned.
        if (StorageUtils.isSdCardAvailable()) {
            return makeDirectory(dir);
        } else {
            Logger.error("FileUtils makeDir 存储空间不可用");
            return false;
        }
    }

    /**
     * 生成文件夹
     *
     */
    public static boolean makeDirs(String dirPath, boolean needPermission) {
        // needPermission true creates the folder directly; false first checks that storage is
        // available.
        if (needPermission) {
            return makeDirectory(dirPath);
        } else {
            return makeDirIfStorageAvailable(dirPath);
        }
    }

    /**
     * 用UTF-8的字符集读取文件里的内容
     */
    public static String readFileText(String fileName) {
        StringBuilder text = readFileBuilder(fileName);
        if (text != null) {
            return text.toString();
        } else {
            return null;
        }
    }

    public static StringBuilder readFileBuilder(String fileName) {
        // A null or empty name returns null before any disk access.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }

        return readFile(fileName, UTF8_CHARSET);
    }

    /**
     * 根据文件名称和字符集读取文件里的内容
     */
    public static StringBuilder readFile(String fileName, String charSet) {

        // Reading has the side effect of creating RN_DIR when it is missing.
        File dirFile = new File(RN_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dirFile, fileName);

        // A missing name or a directory gives null, while an empty regular file gives an empty
        // builder, so callers can tell the two apart.
        if (!file.isFile()) {
            return null;
        }

        final StringBuilder text = new StringBuilder();
        try (InputStreamReader isr = new InputStreamReader(new FileInputStream(file), charSet);
             BufferedReader br = new BufferedReader(isr)) {
            for (String line; (line = br.readLine()) != null; ) {
                // Lines are joined with CRLF and no separator follows the last one: lines "a" and
                // "b" give "a\r\nb".
                if (text.length() != 0) {
                    text.append("\r\n");
                }
                text.append(line);
            }
        } catch (IOException e) {
            throw new RuntimeException("IOException occurred. ", e);
        }
        return text;
    }

    /**
     * 读取该目录下的文件列表
     */
    public static File[] listFilesByPath(String filePath) {
        try {
            File temp_path = new File(filePath);
            // listFiles returns null when the path is not a directory, so callers must handle a
            // null array.
            return temp_path.listFiles();
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("FileUtils readFileListByPath 读取文件列表出现异常");
            return null;
        }
    }

    /**
     * 保存截图到本地
     *
     * @return 截图保存的路径
     */
    public static String saveScreenshot(Activity activity, String name) {
        FileOutputStream fileOutputStream = null;
        try {
            if (shutterSound == null) {
                shutterSound = new MediaActionSound();
                shutterSound.load(MediaActionSound.SHUTTER_CLICK);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (NoClassDefFoundError e) {
            e.printStackTrace();
        }

        try {
            // 创建目录
            if (!isFileExist(SCREENSHOT_DIR, "")) {
                makeDirIfStorageAvailable(SCREENSHOT_DIR);
            }
            // 根据当前时间命名
            SimpleDateFormat simpleDateFormat =
                    new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String timeNow = simpleDateFormat.format(new Date());
            // The file is named "<yyyyMMdd_HHmmss>_<name>.jpg" from the device's current time and
            // default locale.
            String fileName = timeNow + "_" + name + JPG_SUFFIX;
            // 创建jpeg文件
            File file = new File(SCREENSHOT_DIR, fileName);

            try {
                Bitmap bitmap = ScreenshotUtils.getScreenshot(activity);
                fileOutputStream = new FileOutputStream(file);
                // JPEG at quality 85.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 85, fileOutputStream);
            } catch (Exception e) {
                // A capture or write failure is only printed, so the path below is still returned.
                e.printStackTrace();
            } finally {
                if (fileOutputStream != null) {
                    // An IOException from flush or close escapes to the outer catch, and the
                    // method then returns an empty string.
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            }
            if (FileUtils2.getShutterSound() != null) {
                // The click is played on a new thread so saving returns without waiting for the
                // sound.
                new Thread() {
                    @Override
                    public void run() {
                        try {
                            FileUtils2.getShutterSound().play(MediaActionSound.SHUTTER_CLICK);
                            Logger.debug("MediaActionSound", "MediaActionSound");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();
            }
            return file.getAbsolutePath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Reached only when one of the outer catches fired.
        return "";
    }

    /**
     * Replaces fileName under RN_DIR with content using the platform default encoding; empty
     * content returns false without writing, though RN_DIR may already have been created.
     */
    public static boolean writeFile(String fileName, String content) {
        File dirFile = new File(RN_DIR);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        File file = new File(dirFile, fileName);

        if (TextUtils.isEmpty(content)) {
            return false;
        }

        BufferedWriter bw = null;
        try {
            if (file.exists()) {
                // The old file is removed first and the writer also opens in non-append mode, so
                // only the new content remains.
                file.delete();
            }
            bw = new BufferedWriter(new FileWriter(file, false));
            bw.append(content);
            // true is returned before the finally block closes the writer, and that close flushes
            // the buffered text to disk.
            return true;
        } catch (IOException e) {

            throw new RuntimeException("IOException occurred. ", e);
        } finally {
            if (bw != null)
                try {
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
    }

    public static MediaActionSound getShutterSound() {

        return shutterSound;
    }

    /**
     * 删除文件夹
     */
    public static boolean deleteFolder(String dirPath) {
        return deleteFolderPath(dirPath);
    }

    /**
     * 清理数据缓存
     */
    public static void clearCache(Context context) {
        try {
            // deleteRecursively throws when the folder is missing, which ends this try block, so
            // the external cache step is then skipped.
            deleteRecursively(context.getCacheDir());
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                deleteRecursively(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the folder has no entries; a missing path or a plain file counts as empty.
     */
    public static boolean isDirectoryEmpty(File dir) {
        // A null, a missing path and a plain file all count as empty.
        if (dir == null || !dir.isDirectory()) {
            return true;
        }
        String[] children = dir.list();
        return children == null || children.length == 0;
    }

    /**
     * clearDirectory for a File; a null file clears nothing.
     */
    public static boolean clearDirectory(File dir) {
        // Delegates through the path string, so results follow the String overload.
        return dir != null && clearDirectory(dir.getPath());
    }

    /**
     * 清空文件夹
     */
    public static boolean clearDirectory(String fileURL) {

        File temp_file = null;

        boolean hasChildDir = false;

        File file = new File(fileURL);

        // A missing path or a plain file gives false with nothing deleted.
        if (!file.exists()) {
            return false;
        }

        if (!file.isDirectory()) {
            return false;
        }

        String[] childList = file.list();

        for (int i = 0; i < childList.length; i++) {

            // The separator is added only when the path does not already end with one.
            if (fileURL.endsWith(File.separator)) {
                temp_file = new File(fileURL + childList[i]);
            } else {
                temp_file =
                        new File(fileURL + File.separator + childList[i]);
            }

            if (temp_file.isFile()) {
                temp_file.delete();
            }

            // A subdirectory is emptied here, then deleteFolderAndContents clears it again and
            // removes the folder itself.
            if (temp_file.isDirectory()) {
                // 先清空该文件夹
                clearDirectory(fileURL + File.separator + childList[i]);
                // 清空后删除该文件夹并接着循环同级文件
                deleteFolderAndContents(
                        fileURL + File.separator + childList[i]);
                hasChildDir = true;
            }

        }
        // true only means at least one subdirectory was met; a folder holding only files returns
        // false even after it has been emptied.
        return hasChildDir;
    }

    /**
     * 删除文件
     *
     */
    public static boolean deleteFolderPath(String folderPath) {

        File file = new File(folderPath);

        return deleteFileOrDirectory(file);
    }


    /**
     * 删除RN相关文件
     */
    public static boolean deleteRnFile(String fileName) {
        boolean result = false;

        File file = new File(RN_DIR, fileName);
        try {
            if (file.exists()) {
                // true whenever the file existed, whatever the delete call then reports.
                result = true;
                file.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 清空并删除文件夹
     */
    public static void deleteFolderAndContents(String folderPath) {

        try {
            // Clears the contents first, because File.delete removes only empty folders.
            clearDirectory(folderPath);

            File filePath = new File(folderPath);
            Logger.info(folderPath + " 删除成功");
            filePath.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static boolean deleteDirectoryRecursive(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                File child = new File(dir, children[i]);
                // Subfolders recurse and plain files are deleted directly.
                boolean success = child.isDirectory() ? deleteDirectoryRecursive(child) : child.delete();
                // Stops at the first child that cannot be removed and leaves the rest in place.
                if (!success) {
                    return false;
                }
            }
            // The folder itself is deleted only after all its children have gone; null or a
            // non-directory gives false.
            return dir.delete();
        }
        return false;
    }

    /**
     * 删除文件夹
     *
     */
    public static boolean deleteFileOrDirectory(File file) {

        boolean delete = false;

        // A null or missing file gives false.
        if (file != null && file.exists()) {

            if (file.isDirectory()) {

                File[] files = file.listFiles();

                if (files != null && files.length > 0) {

                    for (File childFile : files) {

                        if (childFile.isFile()) {

                            delete = childFile.delete();

                            Logger.info("FileUtils 删除文件夹 文件夹中的图片删除" + delete);

                        } else if (childFile.isDirectory()) {

                            // The recursive result is not kept; the flag is set only from the
                            // delete calls in this frame.
                            deleteFileOrDirectory(childFile);
                        }

                        delete = file.delete();
                    }

                } else {

                    delete = file.delete();
                }
            } else {
                delete = file.delete();
            }
        }

        return delete;
    }

    /**
     * 删除应用目录下的图片文件
     */
    public static boolean deleteScreenshotFile(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        // Only paths containing APP_DIR_NAME may be deleted here.
        if (!filePath.contains(APP_DIR_NAME)) {
            Logger.error("删除失败,该目录不是途虎目录:" + filePath);
            return false;
        }
        boolean success = false;
        try {
            File file = new File(filePath);
            // Directories are left alone, so a directory path logs a failure and returns false.
            if (file.exists() && !file.isDirectory()) {
                success = file.delete();
            }
            Logger.info(String.format("图片%s:删除%s", filePath, success ? "成功" : "失败"));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("FileUtils deleteFile 删除文件出现异常");
            return false;
        }
        return success;
    }

    public static void deleteRecursively(File f) throws Exception {
        // Unlike the other delete helpers, a missing path is signalled by an exception rather than
        // a return value.
        if (!f.exists()) {
            throw new Exception("文件不存在");
        }

        File[] files = f.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    deleteRecursively(file);
                } else {
                    file.delete();
                }
            }
        }
        // Children are removed first so that this final delete can succeed on the now empty
        // folder.
        f.delete();
    }

    /**
     * 删除半年前的图片文件夹，每月最多执行一次
     */
    public static void deleteOldMonthFolders(final Context context) {
        try {
            Logger.info("FileUtils  deleteSixMonthsBeforeFolders 开始检查是否有半年前的图片");
            // Months are read as yyyyMM integers and turned into a running month count before
            // subtracting, so 202403 against 202309 gives 6.
            final int currentMonth = Integer.parseInt(DateUtils.getNowYearMonthCompact());
            // The last month a clean-up ran, stored as a yyyyMM integer; 0 means never.
            final int lastClearOldFoldersMonth = PreferenceUtils.getInt3(context, "lastClearOldFoldersMonth", 0);
            // Compares raw yyyyMM values, so a stored 0 always passes and a second call in the
            // same month does not start another scan.
            if ((currentMonth - lastClearOldFoldersMonth) > 0) {
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        try {
                            // The scan runs in the external "tuhu" folder, a different folder from
                            // APP_DIR_NAME.
                            String TopVIOSimpleRootPath =
                                    Environment.getExternalStorageDirectory() + File.separator + "tuhu";// app目录
                            File TopVIOSimpleRootFile = new File(TopVIOSimpleRootPath);
                            File[] files = TopVIOSimpleRootFile.listFiles();
                            // If the folder listing is null the outer catch ends the thread before
                            // the month is saved, so the next call scans again.
                            for (File file : files) {
                                if (file.isDirectory()) {
                                    Logger.error(file.getName());
                                    // Only six-digit, all-digit folder names are treated as yyyyMM
                                    // months.
                                    if (file.getName().length() == 6) {// 年月加起来是6位数
                                        try {
                                            if (TextUtils.isDigitsOnly(file.getName())) {// 只有数字
                                                int fileNameInt = Integer.parseInt(file.getName());
                                                // With current month 202404 and folder 202309, 24292
                                                // - 24285 = 7, so the folder is deleted; with
                                                // current month 202403 the gap is 6 and it is kept.
                                                if ((toMonthIndex(currentMonth) - toMonthIndex(fileNameInt)) > 6) {// 当月-文件夹月份>6
                                                    Logger.info("FileUtils 删除半年前的图片文件夹 " + file.getAbsolutePath());
                                                    try {
                                                        deleteFolder(file.getAbsolutePath());
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // 保存本次清理的月份
                            PreferenceUtils.setInt(context, "lastClearOldFoldersMonth",
                                    currentMonth);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }.start();

            } else {
                Logger.info("FileUtils 本月已删除6个月前的图片文件夹");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static int toMonthIndex(int yearMonth) {
        // Turns yyyyMM into year*12 + month so months compare across year boundaries.
        return (yearMonth / 100) * 12 + (yearMonth % 100);
    }

    /**
     * 创建文件夹
     */
    public static boolean makeDirectory(String dir) {

        File dirPath = new File(dir);

        if (!dirPath.exists()) {

            if (!dirPath.mkdirs()) {

                Logger.error("FileUtils makeDir 创建文件失败");

                return false;
            } else {

                Logger.info("FileUtils makeDir 创建文件夹成功" + dir);

                return true;
            }
        } else {

            // Any existing entry at the path counts as success, even a plain file.
            Logger.info("FileUtils makeDir 文件夹已经存在" + dir);

            return true;
        }
    }

    /**
     * 将文件大小转化为格式化后的单位
     */
    public static String formatBytes(long bytes) {
        try {

            DecimalFormat decimalFormat = new DecimalFormat("0.00");

            // Units step at 1024, 1024² and 1024³ bytes: 500 gives "500.00B" and 1536 gives
            // "1.50K".
            if (bytes < 1024) {

                return decimalFormat.format((double) bytes) + "B";

            } else if (bytes < 1048576) {

                return decimalFormat.format(bytes / 1024.00) + "K";

            } else if (bytes < 1073741824) {

                return decimalFormat.format(bytes / (1024.00 * 1024.00)) + "M";

            } else {

                return decimalFormat.format(bytes / (1024.00 * 1024.00 * 1024.00)) + "G";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取指定目录的文件路径
     */
    public static String generatePathWithDate(Context context, String folder, String suffix) {
        // The current compact date-time becomes the file name, so names differ only between calls
        // made at different times.
        return generatePath(context, folder, DateUtils.getNowCompactDateTime(), suffix);
    }

    /**
     * 获取指定目录的文件路径
     */
    public static String generatePath(Context context, String folder, String filename,
                                      String suffix) {
        // Always the external app folder and the storage-available check, never the temp folder.
        return generateFilePath(context, folder, filename, suffix, false, false);
    }

    public static String generateFilePath(Context context, String folder, String filename,
                                          String suffix, boolean compressPic, boolean needPermission) {
        try {
            String dirPath;
            if (compressPic) {
                // When compressPic is set, needPermission also chooses the temp base: true uses
                // the cache folder and false the app folder.
                dirPath = getTempDir(context, needPermission) + File.separator + folder;
            } else {
                dirPath = getAppDirPath(context) + File.separator + folder;
            }
            boolean makeDirSuccess = makeDirs(dirPath, needPermission);
            if (makeDirSuccess) {
                String filePath = dirPath + File.separator + filename + suffix;
                File file = new File(filePath);
                // An existing file at the path is deleted so the caller gets a fresh file.
                if (file.exists()) {
                    boolean delete = file.delete();
                    Logger.info("FileUtils generatePath 删除重复文件" + (delete ? "成功" : "失败"));
                }
                return filePath;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty string means the folder could not be created or an exception was thrown.
        return "";
    }

    public static String generateFilePathWithDate(Context context, String folder, String suffix,
                                                  boolean compressPic, boolean needPermission) {
        return generateFilePath(context, folder, DateUtils.getNowCompactDateTime(), suffix, compressPic, needPermission);
    }

    /**
     * 缓存文件目录
     */
    public static String getCacheDirPath(Context context) {
        // The trailing separator lets callers append a name directly.
        return context.getCacheDir() + File.separator;
    }

    /**
     * 将文件最后的修改时间转化为格式化后的时间字符串
     */
    public static String formatLastModified(File file) {
        Calendar cal = Calendar.getInstance();
        long time = getLastModified(file);
        // lastModified is 0 for a missing file, so this then formats the epoch in the default time
        // zone.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_PATTERN);
        cal.setTimeInMillis(time);
        return formatter.format(cal.getTime());
    }

    /**
     * 获取文件的最后的修改时间
     */
    public static long getLastModified(File file) {
        return file.lastModified();
    }

    /**
     * 获取文件路径的Uri
     */
    public static Uri getFileUri(Context context, File file) {
        Uri fileUri = Uri.EMPTY;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // The authority is packageName + ".fileprovider", which must match a FileProvider
                // declared in the manifest.
                fileUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uri.EMPTY is returned when building the Uri throws.
        return fileUri;
    }

    public static Uri getFileUriByPath(Context context, String filePath) {
        File file = new File(filePath);
        return getFileUri(context, file);
    }

    /**
     * 返回应用程序的存储目录的android完全限定路径
     */
    public static String getAppDirPath(Context context) {
        return Environment.getExternalStorageDirectory() + File.separator + APP_DIR_NAME;
    }

    /**
     * 递归求取目录文件大小
     */
    public static long getFolderSize(File folder) throws Exception {
        long folderSize = 0;
        try {
            // A null listing throws inside the try, so a missing folder counts as 0 and a failure
            // partway returns the partial sum.
            File fileList[] = folder.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    folderSize = folderSize + getFolderSize(fileList[i]);
                } else {
                    folderSize = folderSize + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return folderSize;
    }

    /**
     * 转换文件大小
     */
    public static String formatFileSize(double fileSize) {
        double kiloByte = fileSize / 1024;
        // Anything under 1024 bytes reads "0K"; 1536 bytes gives 1.5 kilobytes, shown as "1.50KB".
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Going through Double.toString rounds the printed decimal value, half-up to two
            // places.
            BigDecimal result = new BigDecimal(Double.toString(kiloByte));
            return result.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
