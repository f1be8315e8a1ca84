/*
 * Holds four int codes, 0 to 3, as implicitly public static final fields of a source-retained
 * annotation.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSCircleTabType {
    //圈子tab类型
    int CIRCLE_TAB_0 = 0;
    int CIRCLE_TAB_1 = 1;
    int CIRCLE_TAB_2 = 2;
    int CIRCLE_TAB_3 = 3;
}
