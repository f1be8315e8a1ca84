package cn.dortemex.thcrashreporter;

import android.content.Context;

import com.dortemex.android.lib.lighthouse.CrashCallback;

import org.json.JSONObject;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Crash reporter: once started it catches Java crashes and hands each one to the configured
 * callback as tombstone fields, then passes the crash on to the handler that was set before.
 */
public class CrashReporter {

    private static final CrashReporter INSTANCE = new CrashReporter();

    private volatile CrashCallback callback;

    public static CrashReporter getInstance() {
        return INSTANCE;
    }

    public CrashReporter setConfig(CrashCallback callback) {
        this.callback = callback;
        return this;
    }

    public void start(Context context) {
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            CrashCallback crashCallback = callback;
            if (crashCallback != null) {
                try {
                    Map<String, String> crash = new HashMap<>();
                    crash.put("Crash type", "java");
                    crash.put("Crash time", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date()));
                    StringWriter stack = new StringWriter();
                    throwable.printStackTrace(new PrintWriter(stack));
                    crash.put("java stacktrace", stack.toString());
                    JSONObject extra = crashCallback.getExtraInfo();
                    if (extra != null) {
                        crash.put("extra", extra.toString());
                    }
                    crashCallback.onCrash(crash);
                } catch (Throwable ignored) {
                }
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
