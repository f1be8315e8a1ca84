/*
 * Marker annotation with no members, kept only in source code.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CommentType {
}
