package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 广告类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface GoogleADType {
    /**
     * 自定义引用的
     */
    int adTypeOne = 1;
    /**
     * 广告图链
     */
    int adTypeTwo = 2;
    /**
     * 广告文字
     */
    int adTypeThree = 3;
    /**
     * 广告视频
     */
    int adTypeFour = 4;
}
