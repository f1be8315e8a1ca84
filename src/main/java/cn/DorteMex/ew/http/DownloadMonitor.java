package cn.DorteMex.ew.http;

import cn.dortemex.baseutility.util.LogUtil;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Desc：EW / RN 包下载过程的监控，按 url 记录开始、进度、重试、解压和结果，并写日志
 */
public final class DownloadMonitor {

    private static final String TAG = "DownloadMonitor ";
    private static final int MAX_RECORDS = 100;

    public static final class Record {
        public String type;
        public String module;
        public String version;
        public String url;
        public int priorityClass;
        public long startTime;
        public long endTime;
        public long downloaded;
        public long total;
        public int retryCount;
        public long unzipStartTime;
        public boolean success;
        public String message;
    }

    private static final Map<String, Record> RECORDS = new LinkedHashMap<String, Record>(16, 0.75f, false) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, Record> eldest) {
            return size() > MAX_RECORDS;
        }
    };

    private DownloadMonitor() {
    }

    private static Record obtain(String url) {
        String key = url == null ? "" : url;
        Record record = RECORDS.get(key);
        if (record == null) {
            record = new Record();
            record.url = url;
            RECORDS.put(key, record);
        }
        return record;
    }

    /**
     * 包进入下载队列
     */
    public static synchronized void recordDownloadStart(String type, String module, String version, String url, int priorityClass) {
        Record record = obtain(url);
        record.type = type;
        record.module = module;
        record.version = version;
        record.priorityClass = priorityClass;
        record.startTime = System.currentTimeMillis();
        LogUtil.logInfo(TAG + type + " " + module + "_" + version + " priorityClass = " + priorityClass + "; url = " + url);
    }

    /**
     * 下载任务真正开始执行
     */
    public static synchronized void recordTaskStart(String type, String url) {
        Record record = obtain(url);
        if (record.type == null) {
            record.type = type;
        }
        if (record.startTime == 0) {
            record.startTime = System.currentTimeMillis();
        }
        LogUtil.logInfo(TAG + "task start " + type + "; url = " + url);
    }

    public static synchronized void recordProgress(String url, long downloaded, long total) {
        Record record = obtain(url);
        record.downloaded = downloaded;
        record.total = total;
    }

    public static synchronized void recordRetry(String url) {
        Record record = obtain(url);
        record.retryCount++;
        LogUtil.logWarn(TAG + "retry " + record.retryCount + "; url = " + url);
    }

    public static synchronized void recordUnzipStart(String url) {
        obtain(url).unzipStartTime = System.currentTimeMillis();
    }

    public static synchronized void recordDownloadResult(String url, boolean success, String message) {
        Record record = obtain(url);
        record.success = success;
        record.message = message;
        record.endTime = System.currentTimeMillis();
        long cost = record.startTime > 0 ? record.endTime - record.startTime : 0;
        String msg = TAG + (success ? "success " : "failed ") + message + "; cost = " + cost + "ms; retry = "
                + record.retryCount + "; url = " + url;
        if (success) {
            LogUtil.logInfo(msg);
        } else {
            LogUtil.logWarn(msg);
        }
    }

    public static synchronized Record getRecord(String url) {
        Record record = RECORDS.get(url == null ? "" : url);
        return record;
    }
}
