/*
 * Groups four image tag type names as string constants under an annotation kept only in source,
 * not in compiled classes.
 */
package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface GulImgTagType {
    String ORIGIN = "ORIGIN";
    String VIEW_TOP = "VIEW_TOP";
    String SALE_NUM_TOP = "SALE_NUM_TOP";
    String RECENT_VIEW = "RECENT_VIEW";
}
