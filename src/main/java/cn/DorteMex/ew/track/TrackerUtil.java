/*
 * Turns cache, config-request, update and fallback-package outcomes into Tracker.trackEvent calls
 * with fixed Chinese labels. Each helper picks the outcome word from a boolean, a length or a null
 * check and fills only the event slots that apply.
 */
package cn.DorteMex.ew.track;

import cn.DorteMex.SafeWebViewBridge.jsbridge.preload.ew.EwConfigure;
import cn.DorteMex.bridge.preload.ew.EwProduct;
import cn.DorteMex.ew.arch.EWSDK;
import cn.DorteMex.ew.manage.HybridFileLoader;

public class TrackerUtil {

    /**
     * Works on a new thread so image preloading and reporting do not block the caller. A null
     * configure yields a single failure event; otherwise one success event is sent for the public
     * product and one for each listed product.
     */
    public static void reportFallbackPackage(EwConfigure ewConfigure) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (ewConfigure != null) {
                    String fallbackName = ewConfigure.getPubProduct().getName();
                    Tracker.getInstance().trackEvent("兜底包生效", "成功", fallbackName, "", 0, ewConfigure.getPubProduct().getUrl(), "");
                    for (EwProduct ewProduct : ewConfigure.getProducts()) {
                        HybridFileLoader.preloadImages(ewProduct);
                        // Records whether each product is enabled: an enable value of 1 gives
                        // true, while 0 or any other value gives false.
                        EWSDK.getInstance().getProductEnableMap().put(ewProduct.getName(), ewProduct.getEnable() == 1);
                        String packages = ewProduct.getName();
                        Tracker.getInstance().trackEvent("兜底包生效", "成功", packages, "", 0, ewProduct.getUrl(), "");
                    }
                } else {
                    //上报兜底包失败
                    Tracker.getInstance().trackEvent("兜底包生效", "失败", "", "", 0, "", "");
                }
            }
        }).start();
    }

    public static void reportCacheValidity(String moudleName, boolean isValid) {
        if (isValid) {
            Tracker.getInstance().trackEvent("缓存有效性", "是", moudleName, "", 0, "", "");
        } else {
            Tracker.getInstance().trackEvent("缓存有效性", "否", moudleName, "", 0, "", "");
        }
    }

    /**
     * A length of 0 means no earlier JSON was kept, so the module name is left out and the reason
     * goes in the result slot; any other length, even a negative one, counts as cached.
     */
    public static void reportCacheHit(String moudleName, int currentLength) {
        if (currentLength == 0) {
            Tracker.getInstance().trackEvent("是否缓存过", "否", "", "无前次请求的json", 0, "", "");
        } else {
            Tracker.getInstance().trackEvent("是否缓存过", "是", moudleName, "", 0, "", "");
        }
    }

    /**
     * The failure reason is sent only on failure, in the result slot.
     */
    public static void reportConfigRequest(String moudleName, boolean isSuccess, String failingReason) {
        if (isSuccess) {
            Tracker.getInstance().trackEvent("请求EW配置", "成功", moudleName, "", 0, "", "");
        } else {
            Tracker.getInstance().trackEvent("请求EW配置", "失败", moudleName, failingReason, 0, "", "");
        }
    }

    /**
     * 上报是否更新
     *
     * @param isUpdated 是否更新
     */
    public static void reportUpdateCheck(EwProduct ewProduct, boolean isUpdated) {
        // Name and version are joined with "|", so product "home" at version 3 is sent as
        // "home|3", along with the product URL.
        if (isUpdated) {
            Tracker.getInstance().trackEvent("比较是否更新", "是", ewProduct.getName() + "|" + ewProduct.getVersion(), "", 0, ewProduct.getUrl(), "");
        } else {
            Tracker.getInstance().trackEvent("比较是否更新", "否", ewProduct.getName() + "|" + ewProduct.getVersion(), "", 0, ewProduct.getUrl(), "");
        }
    }
}
