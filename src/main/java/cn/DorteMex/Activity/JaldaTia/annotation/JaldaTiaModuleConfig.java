/*
 * Holds the five module type codes, "1" to "5", as string constants; the annotation itself is
 * dropped at compile time.
 */
package cn.DorteMex.Activity.JaldaTia.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 爱车 模块类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface JaldaTiaModuleConfig {
    String MODULE_TYPE_ONE = "1";
    String MODULE_TYPE_TWO = "2";
    String MODULE_TYPE_THREE = "3";
    String MODULE_TYPE_FOUR = "4";
    String MODULE_TYPE_FIVE = "5";
}
