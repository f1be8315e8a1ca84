/*
 * Four int codes, 0 to 3, kept as constants on a source-retained annotation.
 */
package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ImgFilterType {
    //滤镜类型
    int IMG_FILTER_0 = 0;
    int IMG_FILTER_1 = 1;
    int IMG_FILTER_2 = 2;
    int IMG_FILTER_3 = 3;

}
