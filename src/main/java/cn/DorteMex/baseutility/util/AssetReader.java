package cn.dortemex.baseutility.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Set;

/**
 * Reads files shipped in the app's assets (and lists kept in files): whole files as UTF-8 text,
 * or their non-empty lines into a set. A file that cannot be read gives null.
 */
public class AssetReader {

    private static final String CHARSET = "UTF-8";

    /** The whole asset as text, or null. */
    public static String readText(String fileName, AssetManager assets) {
        if (fileName == null || assets == null) {
            return null;
        }
        try {
            return read(assets.open(fileName));
        } catch (IOException e) {
            return null;
        }
    }

    public static String readString(String fileName, AssetManager assets) {
        return readText(fileName, assets);
    }

    public static String readAssetText(String fileName, AssetManager assets) {
        return readText(fileName, assets);
    }

    public static String readAsString(String fileName, AssetManager assets) {
        return readText(fileName, assets);
    }

    public static String readAsset(String fileName, AssetManager assets) {
        return readText(fileName, assets);
    }

    public static String readAssetFile(String fileName, AssetManager assets) {
        return readText(fileName, assets);
    }

    /** Adds the non-empty, trimmed lines of the file to lines; null where it cannot be read. */
    public static Set<String> readFromFile(File file, Set<String> lines) {
        try {
            return readLines(new FileInputStream(file), lines);
        } catch (IOException e) {
            return null;
        }
    }

    /** Adds the non-empty, trimmed lines of the asset to lines; null where it cannot be read. */
    public static Set<String> readFromAssets(String fileName, AssetManager assets, Set<String> lines) {
        try {
            return readLines(assets.open(fileName), lines);
        } catch (IOException e) {
            return null;
        }
    }

    /** Copies the asset to the file at destPath (its folders are made); whether that worked. */
    public static boolean copyAssetToFile(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
            return true;
        } catch (IOException e) {
            dest.delete();
            return false;
        } finally {
            close(in);
            close(out);
        }
    }

    private static String read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8 * 1024];
            int len;
            while ((len = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, len);
            }
            return bytes.toString(CHARSET);
        } finally {
            close(in);
        }
    }

    private static Set<String> readLines(InputStream in, Set<String> lines) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, CHARSET));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty()) {
                    lines.add(line);
                }
            }
            return lines;
        } finally {
            close(reader);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
