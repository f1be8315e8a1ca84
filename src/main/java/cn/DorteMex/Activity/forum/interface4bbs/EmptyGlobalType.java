/*
 * Holds twenty-four consecutive int codes, 0 to 23, and each constant's value matches the number
 * in its name.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface EmptyGlobalType {
    //调用通用空视图的场景
    int GLOBAL_0 = 0;
    int GLOBAL_1 = 1;
    int GLOBAL_2 = 2;
    int GLOBAL_3 = 3;
    int GLOBAL_4 = 4;
    int GLOBAL_5 = 5;
    int GLOBAL_6 = 6;
    int GLOBAL_7 = 7;
    int GLOBAL_8 = 8;
    int GLOBAL_9 = 9;
    int GLOBAL_10 = 10;
    int GLOBAL_11 = 11;
    int GLOBAL_12 = 12;
    int GLOBAL_13 = 13;
    int GLOBAL_14 = 14;
    int GLOBAL_15 = 15;
    int GLOBAL_16 = 16;
    int GLOBAL_17 = 17;
    int GLOBAL_18 = 18;
    int GLOBAL_19 = 19;
    int GLOBAL_20 = 20;
    int GLOBAL_21 = 21;
    int GLOBAL_22 = 22;
    /**
     * Last of the run; there are no gaps between 0 and this value, so a range check from 0 to 23
     * covers every code.
     */
    int GLOBAL_23 = 23;

}
