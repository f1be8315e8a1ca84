package cn.DorteMex.Activity.MyPersonCenter.viewholder;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 我的页面推荐模块 页面类型声明
 *
 */
@Retention(RetentionPolicy.SOURCE)
public @interface RecommendPageType {

    /**
     * 获取某一页面的 推荐模块
     */
    String PAGE = "page";
    /**
     * 类似的推荐
     */
    String SIMILAR_RECOMMEND = "similarRecommend";
    /**
     * 获取 收藏的 推荐模块
     */
    String FAVORATE = "favorate";

    /**
     * 默认
     */
    String DEFAULT = "default";

    /**
     * 待收货页面
     */
    String ORDER_RECEIVE = "orderReceive";
    /**
     * 待安装页面
     */
    String ORDER_INSTALL = "orderInstall";
    /**
     * 我的页面
     */
    String MY = "my";
    /**
     * 首页
     */
    String HOME = "home";
    /**
     * 购物车
     */
    String CART = "cart";
    /**
     * 支付成功页
     */
    String CHECKOUT_SUCCESS = "checkoutsuccess";
    /**
     * 支付成功页
     */
    String ORDER_SUCCESS = "orderSuccess";
    /**
     * 搜索无结果页面
     */
    String SEARCH = "search";
    /**
     * 会员中心页面
     */
    String MEMBER_CENTER = "memberCenter";

    /**
     * 待收货页面
     */
    String ORDER_RECEIVE_CN = "order待收货";
    /**
     * 待安装页面
     */
    String ORDER_INSTALL_CN = "order待安装";
}
