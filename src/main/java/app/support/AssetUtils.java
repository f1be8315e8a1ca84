/*
 * Copies bundled asset files or whole asset directory trees onto the file system, and reads text
 * assets into a string. copyAssets recurses: each directory level is recreated under newPath, and
 * each file is streamed over, replacing whatever is already there.
 */
package app.support;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class AssetUtils {

    /**
     * 将assets中的文件或目录复制到指定路径
     */
    public static boolean copyAssets(Context context, String oldPath, String newPath) {
        String[] fileNames;

        // AssetManager.list returns an empty array for a plain file path, which is how the method
        // tells files from directories below.
        try {
            AssetManager manager = context.getAssets();
            //获取assets目录下的所有文件及目录名
            fileNames = manager.list(oldPath);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        // An empty asset directory also lists as empty, so it falls to the file branch, where an
        // empty target file is created, opening the asset fails, and the method returns false.
        if (fileNames.length > 0) {//如果是目录
            File file = new File(newPath);
            // A file standing where the directory should go is deleted first, so mkdirs can create
            // the directory.
            if (file.isFile()) {
                boolean delete = file.delete();
                if (!delete) {
                    file.getAbsolutePath();
                }
            }
            if (!file.exists() && !file.mkdirs()) {
                //目录不存在则创建
                file.getAbsolutePath();
                return false;
            }

            for (String fileName : fileNames) {//遍历目录下的所有文件以及目录
                // Asset paths are relative, so the root "" gets no separator: root plus "a.txt"
                // gives "a.txt", and "web" plus "a.txt" gives "web/a.txt".
                String assetPath = (oldPath.equals("") ? oldPath : oldPath + File.separator) + fileName;
                // Child results are not checked; the directory branch reaches the final return
                // true once the loop ends.
                copyAssets(context, assetPath, newPath + File.separator + fileName);
            }
        } else {//如果是文件
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                File file = new File(newPath);
                if (file.exists()) {
                    boolean delete = file.delete();
                    if (!delete) {
                        file.getAbsolutePath();
                    }
                }
                if (!file.createNewFile()) {
                    file.getAbsolutePath();
                }

                fos = new FileOutputStream(file);
                is = context.getAssets().open(oldPath);
                byte[] buffer = new byte[1024];
                int byteCount = 0;

                // read returns -1 at the end of the asset, which stops the loop; each pass moves
                // up to 1024 bytes.
                while ((byteCount = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, byteCount);
                }
                fos.flush();


                is.close();
                fos.close();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return true;
    }

    /**
     * Returns the whole asset as one string, or "" when am is null or the asset cannot be read.
     */
    public static String readAssetFile(String filename, AssetManager am) {
        if (am == null) {
            return "";
        }
        InputStream inputStream = null;
        try {
            inputStream = am.open(filename);
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buff = new StringBuffer();
            String tmp = "";
            // readLine drops line terminators, so lines are joined with no separator: "a\nb" comes
            // back as "ab".
            while ((tmp = reader.readLine()) != null) {
                buff.append(tmp);
            }
            return buff.toString();
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
