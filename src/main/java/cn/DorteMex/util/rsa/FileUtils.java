package cn.DorteMex.util.rsa;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 文件读写与删除
 */
public class FileUtils {

    public static byte[] readBytes(File file) throws IOException {
        try (InputStream in = new FileInputStream(file); ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    /**
     * 写入文件（覆盖），父目录不存在时创建；成功返回 true
     */
    public static boolean writeBytes(byte[] bytes, File file) {
        if (bytes == null || file == null) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
            out.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 删除文件或整个目录，成功（或本不存在）返回 true
     */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        if (dir.isDirectory()) {
            File[] children = dir.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!deleteDir(child)) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    public static boolean deleteAll(File file) {
        return deleteDir(file);
    }

    /**
     * 删除目录下的全部内容，保留目录本身
     */
    public static void clearDirectory(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
    }

    /**
     * 删除目录下名称以 prefix 开头的文件或子目录
     */
    public static void deleteFilesWithPrefix(File dir, String prefix) {
        if (dir == null || prefix == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.getName().startsWith(prefix)) {
                    deleteDir(child);
                }
            }
        }
    }

    public static void deleteByPrefix(File dir, String prefix) {
        deleteFilesWithPrefix(dir, prefix);
    }
}
