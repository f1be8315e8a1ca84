/*
 * Restricts annotated int values to PAGE_FIRST (0) or PAGE_SECOND (1); the annotation is kept only
 * in source, for lint checks.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@IntDef({FragmentType.PAGE_FIRST,FragmentType.PAGE_SECOND})
@Retention(RetentionPolicy.SOURCE)
public @interface FragmentType {
    int PAGE_FIRST = 0x00;//头条
    int PAGE_SECOND = 0x01;//热点
}
