package com.dortemex.android.lib.track.exposure;

import java.util.Map;

/**
 * A list row that reports its own exposure: its id, extra fields, shown index and whether it is
 * collected at all (implemented by the maintenance expiry reminder's rows).
 */
public interface PriviRaHelper {

    Map<String, Object> getExposureItemExts();

    String getExposureItemId();

    String getExposureItemRealIndex();

    boolean isNeedExposureCollect();
}
