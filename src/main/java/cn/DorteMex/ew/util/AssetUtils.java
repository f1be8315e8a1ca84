/*
 * Copies packaged Android assets to the file system and reads an asset as text. copyAssets treats
 * an asset name that lists children as a directory: it creates the matching output directory and
 * recurses into each child, so a whole subtree is mirrored under the output path. A name with no
 * children is copied as a single file. readAssetText joins an asset's lines into one string. Both
 * methods report failure through the return value (false or an empty string) instead of throwing.
 */
package cn.DorteMex.ew.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;

public class AssetUtils {

    public static boolean copyAssets(Context context, String assetName, String outFileName) {
        String[] files;
        try {
            files = context.getAssets().list(assetName);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // An empty listing means a plain file or a missing asset, which the code below handles.
        // For example, if listing "web" returns [a.js], the method creates outFileName and copies
        // "web/a.js" to outFileName/a.js.
        if (files.length > 0) {
            File dir = new File(outFileName);
            // A regular file at the target path is deleted so that a directory can take its place.
            if (dir.isFile()) {
                boolean del = dir.delete();
                if (!del) {
                    dir.getAbsolutePath();
                }
            }
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    dir.getAbsolutePath();
                    return false;
                }
            }
            for (String fileName : files) {
                String dirName = outFileName + File.separator;
                // The empty name stands for the assets root, so no separator is prepended there;
                // children become "x" rather than "/x".
                String subAssetName = !assetName.equals("") ? assetName + File.separator : assetName;
                copyAssets(context, subAssetName + fileName, dirName + fileName);
            }
            // The results of the child copies are ignored: once the directory exists, this branch
            // returns true even if a child copy failed.
            return true;
        }

        // An existing output file is replaced. Streams are closed on every path, and any
        // exception ends in false.
        try {
            File outFile = new File(outFileName);
            if (outFile.exists()) {
                boolean del = outFile.delete();
                if (!del) {
                    outFile.getAbsolutePath();
                }
            }
            boolean cf = outFile.createNewFile();
            if (!cf) {
                outFile.getAbsolutePath();
            }
            try (OutputStream outEtream = new FileOutputStream(outFile);
                 InputStream inputstream = context.getAssets().open(assetName)) {
                byte[] buffer = new byte[1024];
                int len;
                // read returns -1 at end of stream, which ends the loop; the data is moved in
                // chunks of at most 1024 bytes.
                while ((len = inputstream.read(buffer)) > 0) {
                    outEtream.write(buffer, 0, len);
                }

                outEtream.flush();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 读取asset文件中的字符串
     */
    public static String readAssetText(String assetName, AssetManager assets) {
        // A null AssetManager gives an empty string, the same result as a failed read.
        if (assets == null) {
            return "";
        }
        InputStream inputStream = null;
        try {
            inputStream = assets.open(assetName);
            BufferedReader streamReader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuffer buffer = new StringBuffer();
            String inputStr = "";
            // readLine strips line terminators and nothing adds them back, so an asset containing
            // "a\nb" is returned as "ab".
            while ((inputStr = streamReader.readLine()) != null) {
                buffer.append(inputStr);
            }
            return buffer.toString();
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
