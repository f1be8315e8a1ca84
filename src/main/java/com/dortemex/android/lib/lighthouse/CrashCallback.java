package com.dortemex.android.lib.lighthouse;

import org.json.JSONObject;

import java.util.Map;

/**
 * Hears the crashes the crash reporter catches: supplies extra info for the report and gets each
 * crash as its tombstone fields ("Crash type", "Crash time", "java stacktrace", ...).
 */
public interface CrashCallback {

    JSONObject getExtraInfo();

    void onCrash(Map<String, String> crash);
}
