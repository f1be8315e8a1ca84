/*
 * Groups string constants for device type names and one product id. With source retention, only
 * the constants remain usable after compilation, not the annotation.
 */
package cn.DorteMex.Activity.tuhuIoT.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IoTDeviceStringType {
    public static final String BUGOO_TYPE = "BUGOO";
    public static final String BUGOO_PRODUCT_ID = "678B8A4746E94600570151BB";
    public static final String TT3N_TYPE = "TT3N";
    public static final String TT7_TYPE = "TT7";
    public static final String TT7N_TYPE = "TT7N";
}
