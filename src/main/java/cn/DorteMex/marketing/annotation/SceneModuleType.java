/*
 * Groups eight int constants, 0 through 7, naming the scene module types, with an annotation that
 * marks int values expected to hold one of them.
 */
package cn.DorteMex.marketing.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention drops the annotation at compile time, so nothing can read or enforce it through
 * reflection at runtime.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneModuleType {
    public static final int MODULE_TYPE_0 = 0;
    public static final int MODULE_TYPE_1 = 1;
    public static final int MODULE_TYPE_2 = 2;
    public static final int MODULE_TYPE_3 = 3;
    public static final int MODULE_TYPE_4 = 4;
    public static final int MODULE_TYPE_5 = 5;
    public static final int MODULE_TYPE_6 = 6;
    public static final int MODULE_TYPE_7 = 7;
}
