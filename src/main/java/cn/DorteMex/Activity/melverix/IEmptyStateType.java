/*
 * Source-only annotation type holding four int empty-state codes; it leaves nothing in compiled
 * classes.
 */
package cn.DorteMex.Activity.melverix;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface IEmptyStateType {
    int STATE_3 = 3;
    int STATE_4 = 4;
    int STATE_6 = 6;
    int STATE_7 = 7;
}
