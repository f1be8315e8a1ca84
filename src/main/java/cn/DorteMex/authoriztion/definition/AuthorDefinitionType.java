package cn.DorteMex.authoriztion.definition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频清晰度定义 对应下载地址（页面：视频播放）
 */

@Retention(RetentionPolicy.CLASS)
public @interface AuthorDefinitionType {
    /**
     * DEFINITION_0 to 2 map to the standard, high and ultra URLs in AuthorFileInfoData;
     * DEFINITION_3 has no field there.
     */
    int DEFINITION_0 = 0; // 标清 standard
    int DEFINITION_1 = 1;// 高清 high
    int DEFINITION_2 = 2;// 超清 ultra
    int DEFINITION_3 = 3;
}
