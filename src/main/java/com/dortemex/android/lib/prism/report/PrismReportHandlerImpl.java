package com.dortemex.android.lib.prism.report;

import com.dortemex.android.lib.prism.crash.OnExceptionReportSuccess;
import com.dortemex.android.lib.prism.crash.PrismReportHandler;

/**
 * Sends the crash, app-start and page-view data through {@link PrismEventReporter} and the crash
 * files through {@link PrismFileReporter}.
 */
public final class PrismReportHandlerImpl implements PrismReportHandler {

    private static final PrismReportHandlerImpl INSTANCE = new PrismReportHandlerImpl();

    private PrismReportHandlerImpl() {
    }

    public static PrismReportHandlerImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void onException(String exceptionType, String exceptionSubType, String exceptionName,
                            String exceptionDesc, String exceptionId, String exceptionProcess,
                            String exceptionThread, String executeDuration, String customExceptionTypes,
                            OnExceptionReportSuccess onSuccess) {
        PrismEventReporter.reportCrashException(exceptionType, exceptionSubType, exceptionName, exceptionDesc,
                exceptionId, exceptionProcess, exceptionThread, executeDuration, customExceptionTypes, onSuccess);
    }

    @Override
    public void onExceptionFile(String filePath, String prismType, String prismSubType, String exceptionId,
                                String eventId, Runnable onDone) {
        PrismFileReporter.uploadExceptionFile(filePath, prismType, prismSubType, exceptionId, eventId, onDone);
    }

    @Override
    public void onAppStart(String from, String startId) {
        PrismEventReporter.reportAppStart(from, startId);
    }

    @Override
    public void onPageView(String className, int count, long cost, boolean isFirst) {
        PrismEventReporter.reportPageView(className, count, cost, isFirst);
    }
}
