package com.dortemex.rn.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.text.TextUtils;

import cn.DorteMex.Activity.ad.AdFileUtils;

import com.dortemex.rn.hermes.RNBundlePathManager;

import java.io.IOException;

public class RNBundleFileUtil {

    /**
     * Lists the parent asset directory and compares names exactly, so only a direct child matches;
     * an IOException from listing goes to the caller.
     */
    public static boolean exists(AssetManager assetManager, String parent, String fileName) throws IOException {
        String[] list = assetManager.list(parent);
        if (list != null) {

            for (String curFileName : list) {
                if (curFileName.equals(fileName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean fileExits(Context context, String jsBundleAssetPath, String bundleName) {
        if (TextUtils.isEmpty(jsBundleAssetPath)) {
            return false;
        }
        if (jsBundleAssetPath.startsWith("assets://")) {
            AssetManager assets = context.getAssets();
            try {
                // The given path is not read here; the check looks for index.bundle in the
                // directory RNBundlePathManager gives for bundleName, and any exception counts as
                // absent.
                String assetsBundleSimpleDirectory = RNBundlePathManager.getInstance().getAssetsBundleSimpleDirectory(bundleName);
                return exists(assets, assetsBundleSimpleDirectory, "index.bundle");
            } catch (Exception e) {
                return false;
            }
        } else {
            // Any other non-empty path is checked as a file path by AdFileUtils.
            return AdFileUtils.fileExists(jsBundleAssetPath);
        }
    }

    /**
     * Empty names return null without any lookup; otherwise the asset path is returned only when
     * its index.bundle is found.
     */
    public static String getAvailableBundlePath(Context context, String bundleName) {
        if (TextUtils.isEmpty(bundleName)) {
            return null;
        }

        // 判断asset
        String assetsBundlePath = RNBundlePathManager.getInstance().getAssetsBundlePath(bundleName);
        boolean fileExits = RNBundleFileUtil.fileExits(context, assetsBundlePath, bundleName);

        if (fileExits) {
            return assetsBundlePath;
        }
        return null;
    }
}
