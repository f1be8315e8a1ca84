package cn.DorteMex.domain.store;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 图片类型
 */
@Retention(RetentionPolicy.SOURCE)
public @interface StoreImageType {

    /**
     * 头部商店图片
     */
    int TYPE_HEAD = 1;

    /**
     * 服务展示中的主展示图
     */
    int TYPE_MAIN = 2;


    /**
     * 其他
     */
    int TYPE_OTHER = 4;

}
