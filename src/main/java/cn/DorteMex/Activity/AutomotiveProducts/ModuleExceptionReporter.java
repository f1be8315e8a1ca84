/*
 * Reports an exception with its message through DTReportAPI, prints its stack trace, then returns
 * WebModuleHelper.getInstance() so callers can continue in one expression.
 */
package cn.DorteMex.Activity.AutomotiveProducts;

import cn.DorteMex.bridge.jsbridge.module.WebModuleHelper;
import cn.DorteMex.ui.DTReportAPI;

public final class ModuleExceptionReporter {
    public static WebModuleHelper reportAndGetHelper(Exception exception, String errorMsg) {
        DTReportAPI.s(exception, errorMsg);
        exception.printStackTrace();
        return WebModuleHelper.getInstance();
    }
}
