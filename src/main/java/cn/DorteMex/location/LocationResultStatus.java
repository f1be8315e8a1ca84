/*
 * String constants naming the outcome of a location attempt. Each value equals its constant's
 * name, and the source-retention annotation only marks fields or parameters meant to hold one of
 * them.
 */
package cn.DorteMex.location;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 定位结果状态
 */
@Retention(RetentionPolicy.SOURCE)
public @interface LocationResultStatus {
    String NO_PERMISSION = "NO_PERMISSION";

    String NO_LOCATION_SERVICE = "NO_LOCATION_SERVICE";

    String GPS_ERROR = "GPS_ERROR";

    String FAILURE = "FAILURE";

    String DIFF_CHOICE_CITY = "DIFF_CHOICE_CITY";

    String DIFF_LAT_LNG = "DIFF_LAT_LNG";

    String CHANGE_CHOICE_CITY = "CHANGE_CHOICE_CITY";

    String NOT_CHANGE_CHOICE_CITY = "NOT_CHANGE_CHOICE_CITY";

    String SUCCESS = "SUCCESS";
}
