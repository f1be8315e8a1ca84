/*
 * Five int codes starting at 1, not 0, so a value of 0 matches none of them.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EmptyUIGlobalType {

    int UI_GLOBAL_1 = 1;
    int UI_GLOBAL_2 = 2;
    int UI_GLOBAL_3 = 3;
    int UI_GLOBAL_4 = 4;
    int UI_GLOBAL_5 = 5;

}
