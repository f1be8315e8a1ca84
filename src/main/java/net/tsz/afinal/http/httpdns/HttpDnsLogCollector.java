package net.tsz.afinal.http.httpdns;

import com.alibaba.sdk.android.httpdns.log.HttpDnsLog;
import com.alibaba.sdk.android.httpdns.log.ILogger;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import log.AppLogger;

/**
 * Collects the log lines of the HTTPDNS SDK: keeps the latest ones in memory, so they can be read
 * when a lookup problem is reported, and prints them in debug builds.
 */
public class HttpDnsLogCollector implements ILogger {

    private static final int MAX_LINES = 200;
    private static volatile HttpDnsLogCollector instance;

    private final LinkedList<String> lines = new LinkedList<>();
    private boolean debug;

    private HttpDnsLogCollector() {
    }

    public static HttpDnsLogCollector getInstance() {
        if (instance == null) {
            synchronized (HttpDnsLogCollector.class) {
                if (instance == null) {
                    instance = new HttpDnsLogCollector();
                }
            }
        }
        return instance;
    }

    /**
     * Turns the SDK log on and hands its lines to this collector.
     */
    public void install(boolean debugable) {
        debug = debugable;
        HttpDnsLog.enable(debugable);
        HttpDnsLog.setLogger(this);
    }

    @Override
    public void log(String msg) {
        synchronized (lines) {
            lines.add(msg);
            while (lines.size() > MAX_LINES) {
                lines.removeFirst();
            }
        }
        if (debug) {
            AppLogger.d(msg);
        }
    }

    public List<String> getLogs() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public void clear() {
        synchronized (lines) {
            lines.clear();
        }
    }
}
