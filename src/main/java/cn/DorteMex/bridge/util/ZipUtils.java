/*
 * Provides static file helpers for MD5 verification, recursive folder copy and delete, directory
 * listing, and unzipping from either an app asset or a zip file on disk. checkFileMd5 relies on
 * getFileMD5, which yields a lowercase 32-digit hex string or null. unzipFolder passes every entry
 * through isInsideDir, so only entries whose canonical path lies under the target directory are
 * written. The methods share no state beyond the buffer size constant used by the asset unzip.
 */
package cn.DorteMex.bridge.util;

import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.util.StringUtils;
import common.util.text.builder.CommonUtils;

import cn.DorteMex.ew.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Buffer size used only by unZipAssets: 1024 * 1024 = 1,048,576 bytes per read, while the
     * other copy loops use 1024-byte buffers.
     */
    private static final int BUFF_SIZE = 1024 * 1024;

    /**
     * 校验文件的md5值
     *
     * @param fPath 文件路径
     * @param md5   期望的md5值，为空时不校验
     * @return md5为空或与文件的md5值一致时返回true
     */
    public static boolean checkFileMd5(String fPath, String md5) {
        // An empty or null expected hash turns the check off, so the result is true even when
        // fPath does not exist.
        if (TextUtils.isEmpty(md5)) {
            return true;
        }
        // A missing file fails the check here without hashing anything.
        if (StringUtils.isFileExists(fPath)) {
            String realMD5 = getFileMD5(fPath);
            // The comparison is case-sensitive against the lowercase hex from getFileMD5, so an
            // expected value with uppercase letters does not match.
            return md5.equals(realMD5);
        }
        return false;
    }

    /**
     * 复制文件夹
     *
     * @param oldPath String 原文件路径
     * @param newPath String 复制后路径
     * @return boolean 是否复制成功
     */
    public static boolean copyFolder(String oldPath, String newPath) {
        // Any exception is caught at the end and reported as false, including the null that list()
        // gives when oldPath is not a readable directory; files already copied stay in newPath.
        try {
            // The destination is created before anything is read, and a failed mkdirs stops the
            // copy at once.
            File newDir = new File(newPath);
            if (!newDir.exists()) {
                if (!newDir.mkdirs())
                    return false;
            }

            File oldDir = new File(oldPath);
            String[] files = oldDir.list();
            File temp;
            for (String file : files) {
                // Avoids a doubled separator when oldPath already ends with one, e.g. "/a/" + "b"
                // gives "/a/b" rather than "/a//b".
                if (oldPath.endsWith(File.separator)) {
                    temp = new File(oldPath + file);
                } else {
                    temp = new File(oldPath + File.separator + file);
                }

                // Subdirectories recurse with "/" joins, and the first subtree that fails returns
                // false and skips all remaining siblings.
                if (temp.isDirectory()) {
                    // 递归复制子目录
                    if (!copyFolder(oldPath + "/" + file, newPath + "/" + file)) {
                        return false;
                    }
                } else {
                    // Entries that are missing, are not regular files, or are unreadable abort the
                    // whole copy with false instead of being skipped.
                    if (!temp.exists()) {
                        return false;
                    } else if (!temp.isFile()) {
                        return false;
                    } else if (!temp.canRead()) {
                        return false;
                    } else {
                        // The streams are closed whether the copy succeeds or throws.
                        FileInputStream input = new FileInputStream(temp);
                        try {
                            // The copy keeps the source file name directly under newPath, and an
                            // existing file of that name is overwritten.
                            FileOutputStream output = new FileOutputStream(
                                    newPath + "/" +
                                            (temp.getName()));
                            try {
                                byte[] b = new byte[1024];
                                int len;
                                while ((len = input.read(b)) != -1) {
                                    output.write(b, 0, len);
                                }
                                output.flush();
                            } finally {
                                output.close();
                            }
                        } finally {
                            input.close();
                        }
                    }
                }
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 删除目录下的所有文件和目录
     *
     * @param file 文件或目录
     */
    public static void deleteAllFiles(File file) {
        // listFiles returns null for a plain file or an unlistable directory, and then nothing is
        // deleted, not even the argument itself.
        File files[] = file.listFiles();
        if (files != null) {
            for (File file1 : files) {
                // Directories are emptied depth-first before their own delete, because File.delete
                // cannot remove a non-empty directory.
                if (file1.isDirectory()) {
                    deleteAllFiles(file1);
                    try {
                        file1.delete();
                    } catch (Exception e) {
                        Logger.debug(e.getMessage());
                    }
                } else {
                    if (file1.exists()) {
                        // For a regular file the recursive call finds no children and returns, so
                        // only the delete below has an effect.
                        deleteAllFiles(file1);
                        try {
                            file1.delete();
                        } catch (Exception e) {
                            Logger.debug(e.getMessage());
                        }
                    }
                }
            }
            // The root goes last, after its contents; whether any delete succeeded is not reported
            // to the caller.
            if (file.exists())
                file.delete();
        }
    }

    /**
     * 获取文件的md5值
     *
     * @param fPath 文件路径
     * @return 文件的md5值
     */
    public static String getFileMD5(String fPath) {
        // Returns null in three cases: the file cannot be opened, no MD5 provider exists, or
        // reading throws an IOException.
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(fPath));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        if (fis == null) {
            return null;
        }
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        if (md5 == null) {
            return null;
        }
        byte[] buffer = new byte[1024];
        int length = -1;
        try {
            // A read error logs the failure and returns null.
            while ((length = fis.read(buffer, 0, 1024)) != -1) {
                md5.update(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The signum 1 keeps the digest positive; leading zeros are kept, so the result is always
        // 32 characters.
        BigInteger bigInt = new BigInteger(1, md5.digest());
        return String.format("%032x", bigInt);
    }


    /**
     * 获得指定目录中的所有目录列表或者所有文件列表
     *
     * @param folderPath 指定目录
     * @param isFolder   true 表示获得所有目录列表 | false表示获得所有文件列表
     * @return 目录列表或者文件列表
     */
    public static List<String> getFiles(String folderPath, boolean isFolder) {
        // Only the direct children of folderPath are examined. folderPath must be an existing,
        // listable directory, because otherwise listFiles returns null and the loop throws a
        // NullPointerException.
        List<String> pathList = new ArrayList<String>();
        File folderfile = new File(folderPath);
        for (File file : folderfile.listFiles()) {
            if (isFolder) {
                // 仅获取文件夹
                if (file.isDirectory()) {
                    // Results are full paths from File.toString, in whatever order listFiles
                    // returns, which is not guaranteed to be sorted.
                    pathList.add(file.toString());
                }
            } else {
                // 仅获取文件
                if (file.isFile()) {
                    pathList.add(file.toString());
                }
            }
        }
        return pathList;
    }

    /**
     * 解压assets文件夹内的zip到指定目录
     *
     * @param context      上下文对象
     * @param assetName    压缩包名字
     * @param outputDirectory 输出目录
     * @throws IOException
     */
    public static void unZipAssets(Context context, String assetName, String outputDirectory) throws IOException {
        //创建解压目标目录
        File file = new File(outputDirectory);
        //如果目标目录不存在，则创建
        if (!file.exists()) {
            // A failed mkdirs is not reported here; it surfaces as an IOException when the first
            // file entry is written.
            file.mkdirs();
        }
        //打开压缩文件
        InputStream inputStream = context.getAssets().open(assetName);
        // Closing zipInputStream in the finally block also closes the wrapped asset stream.
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        try {
            //读取一个进入点
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            //使用1Mbuffer
            byte[] buffer = new byte[BUFF_SIZE];
            //解压时字节计数
            int count = 0;
            //如果进入点为空说明已经遍历完所有压缩包中文件和目录
            while (zipEntry != null) {
                //如果是一个目录
                if (zipEntry.isDirectory()) {
                    // Entry names are appended to outputDirectory as stored, so "a/b/" maps to
                    // outputDirectory/a/b.
                    file = new File(StringUtils.newBuilder(outputDirectory).append(File.separator).append(zipEntry.getName()).toString());
                    //目录不存在则创建
                    if (!file.exists()) {
                        // mkdir creates only one level, which works when the zip lists parent
                        // directories first; file entries below create their own parents.
                        file.mkdir();
                    }
                } else {
                    //如果是文件
                    file = new File(StringUtils.newBuilder(outputDirectory).append(File.separator).append(zipEntry.getName()).toString());
                    //创建该文件
                    file.getParentFile().mkdirs();
                    // createNewFile does nothing for an existing file, and the stream opened next
                    // truncates it, so existing files are overwritten.
                    file.createNewFile();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // Reads on a ZipInputStream return only the current entry's bytes and end
                        // at that entry, so this loop copies exactly one file.
                        while ((count = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, count);
                        }
                    } finally {
                        fileOutputStream.close();
                    }
                }
                //定位到下一个文件入口
                zipEntry = zipInputStream.getNextEntry();
            }
        } finally {
            //关闭字节流
            zipInputStream.close();
        }
    }

    /**
     * 解压zip到指定的路径
     *
     * @param zipFileString
     *            ZIP的名称
     * @param tempfile
     *            要解压缩路径
     * @throws Exception
     */
    public static void unzipFolder(String zipFileString, String tempfile)
            throws Exception {
        Logger.verbose("JsBridgeDebug EWSDK do unZip");
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(
                zipFileString));
        ZipEntry zipEntry;
        Logger.verbose("JsBridgeDebug tempfile=" + tempfile);
        String szName = "";
        // file1 is the root that isInsideDir compares every entry path against.
        File file1 = new File(tempfile);
        if (!file1.exists()) {
            file1.mkdirs();
        }
        try {
            while ((zipEntry = inZip.getNextEntry()) != null) {
                szName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // get the folder name
                    szName = StringUtils.substringFrom(szName,
                            -1, 0);
                    File folder = new File(CommonUtils.appendToString(StringUtils.newBuilder(tempfile), File.separator, szName));
                    // A directory entry resolving outside tempfile is dropped silently, without an
                    // error.
                    if (isInsideDir(file1, folder)) {
                        folder.mkdirs();
                    }
                } else {
                    File file = new File(CommonUtils.appendToString(StringUtils.newBuilder(tempfile), File.separator, szName));
                    // A file entry resolving outside tempfile, e.g. "../x" under /data/out
                    // resolving to /data/x, is skipped unread, and the next getNextEntry moves
                    // past its data.
                    if (!isInsideDir(file1, file)) {
                        continue;
                    }
                    // An existing file is not recreated but is truncated by the stream opened
                    // below.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // get the output stream of the file
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        int len;
                        byte[] buffer = new byte[1024];
                        // read (len) bytes into buffer
                        while ((len = inZip.read(buffer)) != -1) {
                            // write (len) byte from buffer at the position 0
                            out.write(buffer, 0, len);
                            out.flush();
                        }
                    } finally {
                        out.close();
                    }
                }
            }
        } finally {
            inZip.close();
        }
    }

    // 防止压缩包条目路径越出解压目录
    private static boolean isInsideDir(File dir, File target) throws IOException {
        // The trailing separator stops sibling prefixes from passing: with dir /data/out, the path
        // /data/out2/f does not start with "/data/out/" and is rejected. Canonical paths resolve
        // ".." first. A target equal to dir itself is also rejected, and IOException from
        // canonicalisation propagates to the caller.
        String dirPath = dir.getCanonicalPath() + File.separator;
        return target.getCanonicalPath().startsWith(dirPath);
    }

}
