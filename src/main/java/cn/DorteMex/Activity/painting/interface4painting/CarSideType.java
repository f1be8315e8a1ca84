/*
 * Groups source-retained int constants numbered 0 to 4 and five short string codes for car sides,
 * used as plain constants of this annotation type.
 */
package cn.DorteMex.Activity.painting.interface4painting;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CarSideType {
    int SIDE_TYPE_0 = 0;
    int SIDE_TYPE_1 = 1;
    int SIDE_TYPE_2 = 2;
    int SIDE_TYPE_3 = 3;
    int SIDE_TYPE_4 = 4;
    String SIDE_CODE_CW = "cw";
    String SIDE_CODE_YC = "yc";
    String SIDE_CODE_CT = "ct";
    String SIDE_CODE_ZC = "zc";
    String SIDE_CODE_ZCCD = "zccd";
}
