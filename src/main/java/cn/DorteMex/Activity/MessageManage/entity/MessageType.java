/*
 * Empty marker annotation retained only in source, dropped at compilation.
 */
package cn.DorteMex.Activity.MessageManage.entity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MessageType {
}
