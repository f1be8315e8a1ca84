package com.dortemex.android.lib.track.exposure;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The event an exposure helper sends and its fixed properties. A list parameter copies one
 * parameter of every exposed row (ExposureTrackable.getExposureParams) into an array property.
 */
public class ExposureParams {

    private final String eventName;
    private final Map<String, Object> params = new LinkedHashMap<>();
    private final Map<String, String> listParams = new LinkedHashMap<>();

    public ExposureParams(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }

    public ExposureParams put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public ExposureParams addParam(String key, Object value) {
        return put(key, value);
    }

    /**
     * Collects the rows' itemKey parameter into the array property listKey.
     */
    public ExposureParams addListParam(String itemKey, String listKey) {
        listParams.put(itemKey, listKey);
        return this;
    }

    public Map<String, Object> getParams() {
        return params;
    }

    public Map<String, String> getListParams() {
        return listParams;
    }
}
