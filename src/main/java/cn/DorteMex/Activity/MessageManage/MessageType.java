/*
 * Declares an annotation with no members that is kept only in source and dropped when compiled.
 */
package cn.DorteMex.Activity.MessageManage;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
}
