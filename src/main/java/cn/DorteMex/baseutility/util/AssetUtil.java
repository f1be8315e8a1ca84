package cn.dortemex.baseutility.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.util.Set;

/**
 * The asset reading of AssetReader under the names these screens call.
 */
public class AssetUtil {

    public static String readText(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static String readAssetText(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static String readAsset(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static String readAssetFile(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static String readFile(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static String getFromAssets(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static Set<String> readFileLines(File file, Set<String> lines) {
        return AssetReader.readFromFile(file, lines);
    }

    public static Set<String> readAssetLines(String fileName, AssetManager assets, Set<String> lines) {
        return AssetReader.readFromAssets(fileName, assets, lines);
    }

    public static boolean copyAssetToFile(Context context, String assetName, String destPath) {
        return AssetReader.copyAssetToFile(context, assetName, destPath);
    }
}
