/*
 * Holds the fixed Chinese label strings for the order-confirmation buttons. Fields declared in an
 * annotation type are implicitly public static final, so each is a compile-time constant that
 * callers read as ConfirmDefinitionType.definitionText01 and so on.
 */
package cn.DorteMex.Activity.OrderSubmit.widget.definition;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With CLASS retention the annotation is kept in the class file but cannot be read through
 * reflection at run time; this does not affect the constants, which are inlined at their use
 * sites.
 */
@Retention(RetentionPolicy.CLASS)
public @interface ConfirmDefinitionType {

    String definitionText01 = "商品总额";//商品总额按钮名称
    String definitionText02 = "服务费";//服务费按钮名称
    String definitionText03 = "运费";//运费按钮名称
    String definitionText04 = "赠品";//赠品按钮名称
    String definitionText05 = "优惠";//优惠按钮名称
    String definitionText06 = "折扣";//折扣按钮名称
    String definitionText07 = "随便蹭";//随便蹭按钮名称
    String definitionText08 = "优惠券";//优惠券按钮名称
    String definitionText09 = "立减";//立减按钮名称
    String definitionText10 = "活动优惠";//活动优惠按钮名称
    String definitionText11 = "套餐优惠";//套餐优惠按钮名称
    String definitionText12 = "积分抵扣";//积分抵扣按钮名称
    String definitionText13 = "工时费减免";//工时费减免按钮名称

}
