/*
 * Holds three int codes, 0 to 2; because the annotation is source-retained, it is gone after
 * compilation.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface BBSCarOrBoardType {

    int CAR_OR_BOARD_0 = 0;
    int CAR_OR_BOARD_1 = 1;
    int CAR_OR_BOARD_2 = 2;
   
}
