package cn.DorteMex.rn.bridge;

import android.app.Activity;
import android.os.Bundle;

import cn.DorteMex.ui.DTReportAPI;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.dortemex.rn.bridge.NativeSyncBridgeInterface;

import app.router3.Router2;

/**
 * @业务场景：打开发票页面（路由 /order/invoice）
 * The params map is passed to the page as its extras. Returns "true" when the page was started.
 * JS name not given in the tree; derived from the class name.
 */
public class OpenInvoiceSyncBridge implements NativeSyncBridgeInterface {
    @Override
    public String syncCall(Activity activity, ReadableMap params) {
        try {
            if (activity == null) {
                return String.valueOf(false);
            }
            Bundle bundle = params == null ? new Bundle() : Arguments.toBundle(params);
            Router2.fromUrl("/order/invoice").withExtras(bundle).navigate(activity);
            return String.valueOf(true);
        } catch (Exception e) {
            DTReportAPI.reportError(e, null);
            return String.valueOf(false);
        }
    }

    @Override
    public String getBridgeName() {
        return bridgeName();
    }

    public static String bridgeName() {
        return "openInvoiceSync";
    }
}
