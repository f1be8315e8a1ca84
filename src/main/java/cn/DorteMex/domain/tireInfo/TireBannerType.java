/*
 * Names the int banner types 0, 1 and 2. SOURCE retention drops the annotation at compile time and
 * leaves only the constants.
 */
package cn.DorteMex.domain.tireInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TireBannerType {
    int TIRE_BANNER_IMAGE = 0; // 图片
    int TIRE_BANNER_VIDEO = 1;  // 视频
    int TIRE_BANNER_THREE_DIMENSION = 2; // 3D
}
