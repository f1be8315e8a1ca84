/*
 * Source-only annotation holding four int status constants, 0 for none up to 3 for the third.
 */
package cn.DorteMex.Activity.tuhuIoT.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ErrorStatus {

    int STATUS_NONE = 0;
    int STATUS_FIRST = 1;
    int STATUS_SECOND = 2;
    int STATUS_THIRD = 3;
}
