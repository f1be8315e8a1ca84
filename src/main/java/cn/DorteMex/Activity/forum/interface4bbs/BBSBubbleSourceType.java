/*
 * Source-retained annotation holding seven int codes, 0 to 6; the annotation itself is dropped at
 * compile time, so only the constants remain.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSBubbleSourceType {
    //标签类型
    int BUBBLE_SOURCE_0 = 0;
    int BUBBLE_SOURCE_1 = 1;
    int BUBBLE_SOURCE_2 = 2;
    int BUBBLE_SOURCE_3 = 3;
    int BUBBLE_SOURCE_4 = 4;
    int BUBBLE_SOURCE_5 = 5;
    int BUBBLE_SOURCE_6 = 6;
}
