/*
 * Decides, from comma-separated bundle-name lists read through SpUtil, whether a React Native
 * bundle is excluded or must be force-updated. It also reads a package's own force-update flag
 * when the package's current and new versions differ.
 */
package cn.DorteMex.rn.excludebundle;

import android.text.TextUtils;

import cn.DorteMex.util.SpUtil;

import com.dortemex.rn.bundle.RNPackageInfo;

public class ExcludeAssetBundleUtil {



    public static boolean hitExcludeBundle(String bundleName){
        // The "bundleMaps" value holds names such as "a,b,c". Matching is exact and case-sensitive
        // with no trimming, so "b" hits but "a, b" yields " b", which does not. An unset value
        // defaults to empty and gives false.
        String bundNameSP = SpUtil.getString("bundleMaps","");
        if(!TextUtils.isEmpty(bundNameSP)){
            String[] bundleNamesArray = bundNameSP.split(",");
            if(bundleNamesArray != null && bundleNamesArray.length > 0){
                for(String bundleNameTemp : bundleNamesArray){
                    if(TextUtils.equals(bundleNameTemp,bundleName)){
                        return true;
                    }
                }
            }
        }
        return false;
    }


    public static boolean isNeedForceUpdate(RNPackageInfo rnPackageInfo)
    {
        if(rnPackageInfo != null)
        {
            // Force-update applies only when the version strings differ. Equal versions, including
            // both null, return false whatever getForceUpdate() says.
            if(!TextUtils.equals(rnPackageInfo.getVersion(),rnPackageInfo.getNewVersion()))
            {
                return rnPackageInfo.getForceUpdate();
            }
        }
        return false;
    }


    public static boolean hitForceUpdateBundle(String bundleName){
        // Uses the same exact, untrimmed match as hitExcludeBundle, but over the
        // "forceUpdateBundles" list.
        String bundNameSP = SpUtil.getString("forceUpdateBundles","");
        if(!TextUtils.isEmpty(bundNameSP)){
            String[] bundleNamesArray = bundNameSP.split(",");
            if(bundleNamesArray != null && bundleNamesArray.length > 0){
                for(String bundleNameTemp : bundleNamesArray){
                    if(TextUtils.equals(bundleNameTemp,bundleName)){
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
