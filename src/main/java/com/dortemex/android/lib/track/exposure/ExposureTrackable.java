package com.dortemex.android.lib.track.exposure;

import java.util.Map;

/**
 * A list row (view holder) that takes part in exposure tracking: its id, its one-based position,
 * whether it counts, and its own parameters (read by ExposureParams list parameters).
 */
public interface ExposureTrackable {

    String getExposureId();

    String getExposurePosition();

    boolean isExposureEnabled();

    Map<String, Object> getExposureParams();
}
