package cn.dortemex.baseutility.util;

import android.content.res.AssetManager;

/**
 * The asset reading of AssetReader under the name these screens call.
 */
public class AssetUtils {

    public static String readAssetText(String fileName, AssetManager assets) {
        return AssetReader.readText(fileName, assets);
    }
}
