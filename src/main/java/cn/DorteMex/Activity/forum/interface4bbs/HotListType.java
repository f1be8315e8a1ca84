/*
 * Restricts annotated int values to the single HOT_LIST_CODE constant; the annotation is kept only
 * in source.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef(HotListType.HOT_LIST_CODE)
@Retention(RetentionPolicy.SOURCE)
public @interface HotListType {
    int HOT_LIST_CODE = 0x4D;
}
