/*
 * Source-only marker for the two appointment filter type codes, 1 and 2, dropped from class files.
 */
package cn.DorteMex.domain.tire;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AppointFilterType {
    int FILTER_SCENE_COUPON = 1;
    int FILTER_TIRE_CHOOSE_ID = 2;
}
