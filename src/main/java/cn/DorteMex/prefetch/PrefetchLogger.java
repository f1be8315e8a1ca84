package cn.DorteMex.prefetch;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.dortemex.util.Logger;
import okhttp3.Response;

/**
 * Keeps the record of the latest prefetch per URL, stores finished ones in the loader's record
 * cache (keyed by body hash) and logs each step through the app's Logger.
 */
public class PrefetchLogger {

    private static final Map<String, PrefetchRecord> RECORDS = new ConcurrentHashMap<>();

    public static void log(String message) {
        Logger.logDebug(PreRequestLoader.LOG_TAG + " " + message);
    }

    /** The latest record for the URL, or null. */
    public static PrefetchRecord findRecord(String url) {
        return url == null ? null : RECORDS.get(url);
    }

    /**
     * A START record of the request; it lives durationSeconds once stored. The body hash is the
     * one PrefetchRecordCacheManager.findRecord recomputes from the page's own request.
     */
    public static PrefetchRecord createRecord(String router, PrefetchInfo info, int durationSeconds,
                                              boolean requestParamNeedSort, String queryIgnoredKeys) {
        PrefetchRecord record = new PrefetchRecord();
        record.setUrl(info.getUrl());
        record.setMethod(info.getMethod());
        record.setParams(info.getParams());
        record.setTtiTrackId(info.getTtiTrackId());
        record.setTimestamp(durationSeconds * 1000L);
        record.setStatus(PrefetchRecord.PREFETCH_STATUS.START);
        try {
            record.setBodyHash(PrefetchUtil.computeBodyHash(info.getUrl(), info.getMethod(), info.getRequestBody(), info.getTtiTrackId()));
        } catch (IOException e) {
            Logger.logWarnWithThrowable(PreRequestLoader.LOG_TAG + " hash failed " + router, e);
        }
        log("create " + router + " " + info.getUrl() + " sort=" + requestParamNeedSort + " ignored=" + queryIgnoredKeys);
        return record;
    }

    /** Remembers the started record by URL. */
    public static void saveRecord(String router, PrefetchRecord record) {
        record.setRequestId(record.getBodyHash());
        RECORDS.put(record.getUrl(), record);
        log("start " + router + " " + record.getUrl());
    }

    /** The request failed: the record is aborted and dropped. */
    public static void recordFailure(String url, String message) {
        PrefetchRecord record = RECORDS.remove(url);
        if (record != null) {
            record.setStatus(PrefetchRecord.PREFETCH_STATUS.ABORT);
        }
        Logger.logWarn(PreRequestLoader.LOG_TAG + " failed " + url + " " + message);
    }

    /** The response of the request with this id arrived: the record is finished and cached. */
    public static void recordResponse(String url, String requestId, Response response) {
        PrefetchRecord record = RECORDS.get(url);
        if (record == null || (requestId != null && !requestId.equals(record.getRequestId()))) {
            log("response without record " + url);
            return;
        }
        record.setResponse(response);
        record.setStatus(PrefetchRecord.PREFETCH_STATUS.FINISH);
        RECORDS.remove(url);
        PreRequestLoader.getInstance().getRecordCacheManager().putRecord(record.getBodyHash(), record);
        log("finish " + url);
    }
}
