/*
 * Small file helpers: appendText writes UTF-8 text after a file's last non-zero byte, deleteFile
 * removes a regular file, and copyFile streams one file into a named file inside a target
 * directory after checkFile asks AdFileUtils whether the source exists. appendText, deleteFile and
 * copyFile catch exceptions themselves and report through a boolean instead of throwing.
 */
package com.dortemex.android.lib.lighthouse.util;

import android.util.Log;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

import cn.DorteMex.Activity.ad.AdFileUtils;

public class FileUtils {
    public FileUtils() {
    }

    /**
     * Labelled blocks route control: a successful write breaks out of written and ends with true,
     * a caught exception falls through to the failed exit and ends with false; closeInFinally is
     * cleared on both paths, so the file is closed once after the try, and the finally closes it
     * only if something other than an Exception escapes.
     */
    public static boolean appendText(String fileName, String content) {
        RandomAccessFile randomFile = null;
        boolean closeInFinally = false;

        boolean result;
        done: {
            failed: {
                try {
                    written: {
                        closeInFinally = true;

                        try {
                            long fileLength = 0L;
                            // Mode "rws" makes each write reach storage, together with file
                            // metadata, before write returns; a missing file is created.
                            randomFile = new RandomAccessFile(fileName, "rws");
                            if (randomFile.length() > 0L) {
                                // Maps the whole file read-only so the loop can inspect bytes from
                                // the end without copying them into a buffer.
                                MappedByteBuffer map = randomFile.getChannel().map(FileChannel.MapMode.READ_ONLY, 0L, randomFile.length());

                                // Skip trailing zero bytes so the text follows the last real content
                                for (fileLength = randomFile.length(); fileLength > 0L && map.get((int) fileLength - 1) == 0; --fileLength) {
                                    ;
                                }
                            }

                            // Writing starts at the first trailing zero, overwriting the zeros: a
                            // 10-byte file whose last 3 bytes are 0 receives the content at offset
                            // 7, and an empty or all-zero file receives it at offset 0.
                            randomFile.seek(fileLength);
                            randomFile.write(content.getBytes("UTF-8"));
                            closeInFinally = false;
                            break written;
                        } catch (Exception e) {
                            Log.d("Lighthouse", "FileManager appendText failed" + e);
                            closeInFinally = false;
                        }
                        break failed;
                    }
                } finally {
                    if (closeInFinally) {
                        if (null != randomFile) {
                            try {
                                randomFile.close();
                            } catch (Exception ignored) {
                                ;
                            }
                        }
                    }
                }

                if (null != randomFile) {
                    try {
                        randomFile.close();
                    } catch (Exception ignored) {
                        ;
                    }
                }

                result = true;
                break done;
            }

            if (null != randomFile) {
                try {
                    randomFile.close();
                } catch (Exception ignored) {
                    ;
                }
            }

            result = false;
        }

        return result;
    }

    /**
     * Returns false for a missing path or a directory, and true after calling delete on a regular
     * file.
     */
    public static boolean deleteFile(String path) {
        boolean isSuc = false;

        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }

            if (file.isDirectory()) {
                return false;
            }

            if (file.isFile()) {
                file.delete();
                isSuc = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isSuc;
    }

    /**
     * Copies oldPath into newPath/fileName in 1 KB chunks, truncating an existing target; it
     * returns false when checkFile rejects the source, and it creates only the file, not the
     * target directory.
     */
    public static boolean copyFile(String oldPath, String newPath, String fileName) {
        FileInputStream inStream = null;
        FileOutputStream fs = null;
        try {
            if (!checkFile(oldPath)) {
                return false;
            }

            inStream = new FileInputStream(new File(oldPath));
            byte[] buffer = new byte[1024];

            File file = new File(newPath, fileName);
            if (!file.exists()) {
                file.createNewFile();
            }

            fs = new FileOutputStream(file);

            int read;
            while ((read = inStream.read(buffer)) != -1) {
                fs.write(buffer, 0, read);
            }

            // Streams are closed here on success and again in finally; a second close on these
            // file streams has no effect.
            inStream.close();
            fs.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != inStream) {
                try {
                    inStream.close();
                } catch (Exception ignored) {
                    ;
                }
            }
            if (null != fs) {
                try {
                    fs.close();
                } catch (Exception ignored) {
                    ;
                }
            }
        }

        return true;
    }

    public static boolean checkFile(String file) {
        return AdFileUtils.fileExists(file);
    }
}
