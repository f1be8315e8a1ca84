/*
 * Three string values for tab bubble kinds; matching on them is case-sensitive, since "redDot"
 * uses camel case.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSTabBubbleType {

    //定不显示
    String TAB_BUBBLE_DEFAULT = "default";

    //红点 未读角标
    String TAB_BUBBLE_RED_DOT = "redDot";

    //文字气泡
    String TAB_BUBBLE_CHARACTERS = "characters";
   
}
