/*
 * Two int codes whose values, 11 and 43, match the digits in their names.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImgRatioType {
    //图片比例
    int IMG_RATIO_11 = 11;
    int IMG_RATIO_43 = 43;
}
