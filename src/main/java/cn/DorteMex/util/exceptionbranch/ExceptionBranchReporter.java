package cn.DorteMex.util.exceptionbranch;

import cn.DorteMex.ui.DTReportAPI;

/**
 * Reports that a page took an exceptional branch (missing data, bad router parameters, an order
 * that cannot be placed): a business error, not a crash, sent through {@link DTReportAPI}.
 */
public final class ExceptionBranchReporter {

    private ExceptionBranchReporter() {
    }

    /**
     * @param name    the branch or the page it happened on
     * @param message what went wrong
     * @param extra   further detail, may be empty
     */
    public static void report(String name, String message, String extra) {
        DTReportAPI.reportError(name, message, extra == null ? "" : extra);
    }
}
