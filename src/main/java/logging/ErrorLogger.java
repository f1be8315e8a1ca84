package logging;

import cn.DorteMex.ui.DTReportAPI;

/**
 * Reports a caught exception to the app's error reporting.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        if (throwable != null) {
            DTReportAPI.reportException(throwable, null);
        }
    }

    public static void logError(Throwable throwable) {
        log(throwable);
    }
}
