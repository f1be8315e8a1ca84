/*
 * Source-only annotation holding five String business-type keys; with SOURCE retention it is gone
 * after compilation.
 */
package cn.DorteMex.Activity.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BusinessType {
    String TIRE = "tire";
    String AUTO_PRODUCT = "autoProduct";
    String BATTERY = "battery";
    String AUTO_GLASS = "melverix";
    String MAINTENANCE = "maintenance";
}
