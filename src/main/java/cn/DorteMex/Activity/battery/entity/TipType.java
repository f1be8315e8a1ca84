/*
 * These int constants mark tip kinds. Through @IntDef, lint checks that any int annotated @TipType
 * is one of the four values.
 */
package cn.DorteMex.Activity.battery.entity;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * SOURCE retention means the annotation is checked at build time only. At runtime, any int still
 * passes.
 */
@IntDef({TipType.TIP_SELLING_POINT, TipType.TIP_AD,TipType.TIP_LIMIT_REGION,TipType.TIP_SERVICE_TIME})
@Retention(RetentionPolicy.SOURCE)
public @interface TipType {

    /**
     * 卖点
     */
    int TIP_SELLING_POINT = 1;

    /**
     * 广告
     */
    int TIP_AD = 2;

    /**
     * 限制地点
     */
    int TIP_LIMIT_REGION = 3;

    /**
     * 服务时间
     */
    int TIP_SERVICE_TIME = 4;

}
