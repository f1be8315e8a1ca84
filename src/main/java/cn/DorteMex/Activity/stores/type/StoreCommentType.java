/*
 * A marker annotation with no members and no value restriction, kept only in source.
 */
package cn.DorteMex.Activity.stores.type;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface StoreCommentType {
}
