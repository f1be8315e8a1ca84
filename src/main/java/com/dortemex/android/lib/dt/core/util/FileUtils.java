/*
 * File helpers for copying, overwriting, deleting a single file and appending after trailing zero
 * bytes. The copy, write, delete and append methods report failure through a false result or a
 * printed or logged exception instead of throwing. fileCopy's existence check defers to
 * AdFileUtils.fileExists.
 */
package com.dortemex.android.lib.dt.core.util;

import cn.DorteMex.Activity.ad.AdFileUtils;

import com.dortemex.android.lib.dt.core.log.ThDtLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileUtils {
    /**
     * 拷贝文件
     */
    public static boolean fileCopy(String oldPath, String filePath, String fileName) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            int byteRead = 0;
            if (!fileExists(oldPath)) {  //文件不存在时
                return false;
            }
            inStream = new FileInputStream(new File(oldPath));
            byte[] buffer = new byte[1024];
            // Copies in 1 KB chunks into fileName under filePath. That directory must exist, or
            // createNewFile throws and the method returns false.
            File file = new File(filePath, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing target, so old content is replaced, not
            // merged.
            fs = new FileOutputStream(file);
            while ((byteRead = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, byteRead);
            }
            // Closing here and again in finally is harmless, since a second close does nothing.
            inStream.close();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (inStream != null) {
                try {
                    inStream.close();
                } catch (Exception e) {
                }
            }
            if (fs != null) {
                try {
                    fs.close();
                } catch (Exception e) {
                }
            }
        }
        return true;
    }

    public static boolean fileExists(String filePath) {
        return AdFileUtils.fileExists(filePath);
    }

    /**
     * 生成文件
     */
    public static void writeFile(File file, String json) {
        String fileContext = json;
        FileWriter fw = null;
        try {
            // FileWriter overwrites the file; a null json throws inside write and is only printed.
            fw = new FileWriter(file.getAbsoluteFile());
            BufferedWriter bw = new BufferedWriter(fw);
            bw.write(fileContext);
            // Closing bw flushes it and closes fw; the finally block closes fw when an earlier
            // step failed.
            bw.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (Exception e) {
                }
            }
        }
    }
    /**
     * 删除单个文件
     *
     * @param filePath$Name 要删除的文件的文件名
     * @return 单个文件删除成功返回true，否则返回false
     */
    public static boolean delFile(String filePath$Name) {
        boolean isSuccess = false;
        try {
            File file = new File(filePath$Name);
            // Missing paths and directories both return false; only regular files are deleted.
            if (!file.exists()) {
                return isSuccess;
            } else {
                if (file.isFile()) {
                    isSuccess = file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSuccess;
    }


    public static boolean appendText(String path,String text) {
        RandomAccessFile raf = null;
        try {
            // "rws" creates a missing file and syncs content and metadata to storage on every
            // write.
            raf = new RandomAccessFile(path, "rws");

            long fileLength = 0;
            if (raf != null && raf.length() > 0) {
                // Scans backwards through a read-only mapping for the last non-zero byte: for "ab"
                // followed by two zero bytes, fileLength goes from 4 to 2.
                ByteBuffer mbb = raf.getChannel().map(FileChannel.MapMode.READ_ONLY, 0, raf.length());
                fileLength = raf.length();
                // 跳过文件末尾的空字节
                while (fileLength > 0) {
                    if (mbb.get((int) (fileLength - 1)) == 0) {
                        fileLength -= 1;
                    } else {
                        break;
                    }
                }
            }
            // The text overwrites from that point without truncating, so writing "c" over "ab" and
            // two zeros leaves "abc" and one zero.
            raf.seek(fileLength);
            raf.write(text.getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            ThDtLog.e("FileManager appendText failed"+e);
            return false;
        }finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                }
            }
        }

    }
}
