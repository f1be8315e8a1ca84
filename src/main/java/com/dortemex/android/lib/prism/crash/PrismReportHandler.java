package com.dortemex.android.lib.prism.crash;

/**
 * Where the crash and page-view code hands its data when a type is reported through Prism
 * (see {@link Report} and ThPageView); set by Dt once the Prism reporter is initialised.
 */
public interface PrismReportHandler {

    /**
     * A parsed crash, ANR or custom exception; onSuccess gets the event id once the server took it.
     */
    void onException(String exceptionType, String exceptionSubType, String exceptionName,
                     String exceptionDesc, String exceptionId, String exceptionProcess,
                     String exceptionThread, String executeDuration, String customExceptionTypes,
                     OnExceptionReportSuccess onSuccess);

    /**
     * The crash file of a reported exception, linked to its event by eventId; onDone runs once
     * when the upload ended, whatever its outcome (may be null).
     */
    void onExceptionFile(String filePath, String prismType, String prismSubType, String exceptionId,
                         String eventId, Runnable onDone);

    /**
     * An app start, reported with the given timing name and start id.
     */
    void onAppStart(String from, String startId);

    /**
     * A page visit: the page class, the visit count, the stay in seconds and whether it is the
     * first visit.
     */
    void onPageView(String className, int count, long cost, boolean isFirst);
}
