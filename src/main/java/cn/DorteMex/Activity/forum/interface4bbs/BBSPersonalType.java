package cn.DorteMex.Activity.forum.interface4bbs;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 个人中心显示状态值
 */
@Retention(RetentionPolicy.SOURCE)
public @interface BBSPersonalType {
    /**
     * 第一页：
     * 头像、我的勋章、我如何获得勋章、我关联的技师、我的发帖、我的收藏、我的回复
     */
    int typeOne = 11;
    /**
     * 我的勋章数量大于1
     * 头像、我的勋章、我如何获得勋章、我关联的技师、更多勋章、我的发帖、我的收藏、我的回复
     */
    int typeTwo = 21;
    /**
     * 已经是技师
     * 头像、我的勋章、我如何获得勋章、更多勋章、我的技师等级、我的发帖、我的收藏、我的回复
     */
    int typeThree =31;
    /**
     * 已经是技师，且我的勋章数量大于1
     * 头像、我的勋章、我如何获得勋章、更多勋章、我的技师等级、我的发帖、我的收藏、我的回复
     */
    int typeFour = 41;
    /**
     * 之前是技师，无效技师状态
     * 头像、我的勋章、我如何获得勋章、我关联的技师、我的发帖、我的收藏、我的回复
     */
    int typeFive = 51;
    /**
     * 第二页：
     * 手机关联、我的订单、我的美容订单、论坛规则、联系我们 、系统设置、意见反馈
     */
    int typeSix = 12;
    /**
     * 我的勋章数量大于1
     * 手机关联、我的订单、我的美容订单、论坛规则、联系我们 、系统设置、意见反馈
     */
    int typeSeven = 22;
    /**
     * 已经是技师
     * 手机关联、我的订单、我的美容订单、论坛规则、联系我们 、系统设置、意见反馈
     */
    int typeEight =32;
    /**
     * 已经是技师，且我的勋章数量大于1
     * 手机关联、我的订单、我的美容订单、论坛规则、联系我们 、系统设置、意见反馈
     */
    int typeNine = 42;
    /**
     * 之前是技师，无效技师状态
     * 手机关联、我的订单、我的美容订单、论坛规则、联系我们 、系统设置、意见反馈
     */
    int typeTen = 5;
}
