package cn.dortemex.baseutility.util;

import android.content.res.AssetManager;

/**
 * The asset reading of AssetReader under the names these screens call.
 */
public class AssetsUtil {

    public static String readAssetAsString(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }

    public static String readFromAssets(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }
}
