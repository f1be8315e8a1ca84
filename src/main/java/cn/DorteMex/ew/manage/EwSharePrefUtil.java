/*
 * Sets the stored version value of a configure's public product, and of each listed product, to an
 * empty string in shared preferences. The public product must be non-null.
 */
package cn.DorteMex.ew.manage;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.arch.SharePrefUtil;

public class EwSharePrefUtil {

    static void clearVersions(EwConfigure configure) {
        SharePrefUtil.saveString(configure.getPubProduct().getName() + "version",
                "");
        for (EwProduct product : configure.getProducts()) {
            SharePrefUtil.saveString(product.getName() + "version", "");
        }
    }
}
