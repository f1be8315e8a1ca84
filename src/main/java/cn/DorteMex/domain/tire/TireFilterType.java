/*
 * Groups the int codes that tell filter kinds apart when a tyre filter request carries several
 * filters. With SOURCE retention the annotation is dropped at compile time, and its members are
 * implicitly public static final constants.
 */
package cn.DorteMex.domain.tire;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 轮胎筛选请求的筛选项类型，用于多筛选项时传递数据
 */
@Retention(RetentionPolicy.SOURCE)
public @interface TireFilterType {
    /**
     * 品牌筛选
     */
    int TIRE_FILTER_BRAND = 1;
    /**
     * 防爆筛选
     */
    int TIRE_FILTER_ROF = 2;
    /**
     * 季节筛选
     */
    int TIRE_FILTER_SEASON = 3;
    /**
     * 轮胎属性筛选
     */
    int TIRE_FILTER_PROPERTY = 4;
    /**
     * 服务&标签筛选
     */
    int TIRE_FILTER_TAG_SERVICE = 5;
    /**
     * 价格筛选
     */
    int TIRE_FILTER_PRICE = 7;
    /**
     * 载重指数筛选
     */
    int TIRE_FILTER_LOAD_INDEX = 8;
    /**
     * 速度筛选
     */
    int TIRE_FILTER_SPEED = 9;

    /**
     * Codes are not consecutive: 6 and 11 to 21 are unassigned, so a code cannot serve as an array
     * index.
     */
    int TIRE_FILTER_RECOMMEND = 10;

    /**
     * 促销筛选
     */
    int TIRE_FILTER_PROMOTION = 22;
    /**
     * 原配品牌
     */
    int TIRE_FILTER_ORIGINAL_BRAND = 23;
    /**
     * 原品筛选
     */
    int TIRE_FILTER_ORIGINAL_TIRE = 24;
    /**
     * 花纹筛选
     */
    int TIRE_FILTER_PATTERN = 25;

    int TIRE_FILTER_COUPON = 26;

    int TIRE_FILTER_SCENE_COUPON = 27;

    int TIRE_FILTER_MATCH = 28;
}
