/*
 * Source-only annotation declaring five int constants, 0 to 4, used as position-in-group flags.
 */
package cn.DorteMex.Activity.MyPersonCenter.personCenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CornerGroupFlag {

    int NONE =0;
    int TOP = 1;
    int MIDDLE = 2;
    int BOTTOM =3;
    int SINGLE =4;


}
