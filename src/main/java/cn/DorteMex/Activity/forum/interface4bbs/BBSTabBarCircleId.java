/*
 * Holds a zero code and three negative codes, -1 to -3, all distinct and kept only in source.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSTabBarCircleId {
    //底bar标识
    int TAB_BAR_CIRCLE_ID_0 = 0;
    //仅圈子
    int TAB_BAR_CIRCLE_ID_NEG_ONE = -1;
    //仅广场
    int TAB_BAR_CIRCLE_ID_NEG_TWO = -2;
    //仅榜单
    int TAB_BAR_CIRCLE_ID_NEG_THREE = -3;

}
