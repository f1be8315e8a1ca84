/*
 * Declares a source-retention annotation holding two int constants, 0 and 34.
 */
package cn.DorteMex.Activity.home.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeAdapterType {
    int TYPE_DEFAULT = 0;
    int TYPE_ALT = 34;
}
