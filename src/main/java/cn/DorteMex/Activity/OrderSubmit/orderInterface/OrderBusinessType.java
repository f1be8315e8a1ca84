/*
 * String keys for two order business types, each paired with a display label constant. With SOURCE
 * retention the annotation itself is dropped at compile time, and only the constants are used.
 */
package cn.DorteMex.Activity.OrderSubmit.orderInterface;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface OrderBusinessType {

    String CHARGE ="charge";
    String CHARGE_LABEL ="充电";

    String BEAUTY ="BEAUTY";
    String BEAUTY_LABEL ="洗美";
}
