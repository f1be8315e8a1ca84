/*
 * String keys for the sections of an automotive product detail page and for the kinds of promotion
 * entries; getDefaultTabs lists the section keys in their default display order.
 */
package cn.DorteMex.Activity.AutomotiveProducts.Entity;

import androidx.annotation.NonNull;

public class AutoConstants {
    /**
     * 顶部头图布局
     */
    public static final String HEAD_IMAGE = "HeadImage";
    /**
     * 商品基础信息布局
     */
    public static final String BASIC_INFO = "BasicInfo";
    /**
     * 商品认证&跨店信息布局
     */
    public static final String CERTIFIED ="Certified";
    /**
     * 商品促销活动信息布局
     */
    public static final String PROMOTIONS_ZONE = "PromotionsZone";
    /**
     * 精选推荐布局
     */
    public static final String SELECTED = "Selected";
    /**
     * 商品售后及各类服务布局
     */
    public static final String SERVICE_TAB = "Service";
    /**
     * 商品评论布局
     */
    public static final String COMMENT = "Comment";
    /**
     * 商品问答布局
     */
    public static final String QUESTION = "Question";
    /**
     * 品牌旗舰店布局
     */
    public static final String FLAGSHIP_STORE = "FlagshipStore";
    /**
     * 大家还喜欢布局
     */
    public static final String RECOMMEND = "Recommend";

    /**
     * 默认布局顺序
     * @return 布局顺序
     */
    @NonNull
    public static String[] getDefaultTabs() {
        // A new array is built on each call, so a caller can reorder or trim its copy without
        // changing what other callers get. It holds all ten section keys, from the head image
        // first to the recommendations last.
        return new String[]{HEAD_IMAGE, BASIC_INFO, CERTIFIED, PROMOTIONS_ZONE, SELECTED, SERVICE_TAB, COMMENT, QUESTION, FLAGSHIP_STORE, RECOMMEND};
    }

    //促销活动类型
    public static final String PROMOTION = "promotion";
    //服务类型
    public static final String SERVICE = "service";
    //礼物类型
    public static final String GIFT = "gift";
    //惠代金券
    public static final String DISCOUNT_INFO = "discount_info";
    //套餐优惠类型
    public static final String GROUP_BY = "group_by";
}
