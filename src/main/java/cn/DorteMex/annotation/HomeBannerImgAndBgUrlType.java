/*
 * Groups the string tags that say which picture slot of a home banner an image URL fills:
 * foreground, large foreground, cover, background or icon. SOURCE retention keeps the annotation
 * out of compiled classes.
 */
package cn.DorteMex.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface HomeBannerImgAndBgUrlType {
    String BANNER_PROSPECT = "PROSPECT"; // 产品信息的前景图
    String BANNER_PROSPECT2 = "PROSPECT2"; // 九宫格的后景大图
    String BANNER_PROSPECT_BIG = "PROSPECT_BIG"; // 宝典封面
    String BANNER_BACKGROUND = "BACKGROUND"; // 产品信息背景图
    String BANNER_ICON = "ICON"; // 产品信息的图片，如九宫格中的icon等
}
