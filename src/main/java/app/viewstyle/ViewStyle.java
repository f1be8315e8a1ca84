/*
 * Base for JSON-driven view styling. Subclasses register the keys they accept into allowedKeys
 * through addAllowedKey and implement apply for a view and its props. They read values with the
 * optFloat, optInt and optString helpers, which fall back to a default. isAllowed answers true
 * only for registered keys.
 */
package app.viewstyle;

import android.view.View;

import androidx.annotation.NonNull;

import cn.DorteMex.ui.DTReportAPI;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import logging.ErrorLogger;

public abstract class ViewStyle {
    public List<String> allowedKeys = new ArrayList<>();

    public void addAllowedKey(String key) {
        if (allowedKeys == null) {
            allowedKeys = new ArrayList<>();
        }
        allowedKeys.add(key);
    }

    public abstract void registerKeys();

    /**
     * Returns defaultValue for JSON null. A value Gson cannot convert, such as "abc" read as a
     * float, throws; so does a Java null. Either exception is reported and logged, and the method
     * again returns defaultValue.
     */
    public float optFloat(JsonElement json, float defaultValue) {
        try {
            return json.isJsonNull() ? defaultValue : json.getAsFloat();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return defaultValue;
    }

    public int optInt(JsonElement json, int defaultValue) {
        try {
            return json.isJsonNull() ? defaultValue : json.getAsInt();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return defaultValue;
    }

    public String optString(JsonElement json, String defaultValue) {
        try {
            return json.isJsonNull() ? defaultValue : json.getAsString();
        } catch (Exception e) {
            DTReportAPI.reportException(e, null);
            e.getMessage();
            ErrorLogger.log(e);
        }
        return defaultValue;
    }

    /**
     * Returns false for every key until registerKeys has filled the list.
     */
    public boolean isAllowed(String key) {
        if (allowedKeys == null) {
            return false;
        }
        return allowedKeys.contains(key);
    }

    public abstract void apply(@NonNull View view, @NonNull JsonObject props);

}
