package cn.DorteMex.Activity.stores.common.presenter;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import cn.DorteMex.domain.store.BeautyItem;
import cn.DorteMex.domain.store.StoreBeautify;
import cn.DorteMex.domain.store.StoreCoupon;

/**
 * 门店详情追屏幕 回调Presenter
 *
 */

public interface StoreCommonPresenter {

    /**
     * 提交订单
     *
     * @param shopId
     * @param ac
     * @param target           针对回调页面
     * @param fragmentCallback 回调页面，判断是否回调成功
     * @param loading
     */

    void submitOrder(int shopId, Activity ac, Fragment target, int fragmentCallback, String loading);

    /**
     * 加载优惠卷信息
     *
     * @param ac
     * @param shopId
     */
    void loadCoupons(Activity ac, int shopId);

    /**
     * 去购买产品
     *
     * @param ac        跳转对象
     * @param pid       门店id 用于金刚位
     * @param productId 产品id
     * @param item      产品类型
     */
    void addProductToCart(Activity ac, int pid, String productId, BeautyItem.ProductBean item);

    /**
     * 去购买++项目
     * @param ac          跳转对象
     * @param pid         门店id 用于金刚位
     * @param categoryTag 项目描述
     * @param storeBeautify
     */
    void addBeautifyToCart(Activity ac, int pid, String categoryTag, StoreBeautify storeBeautify);

    /**
     * 提交订单 商品
     *
     * @param activity
     * @param id           门店id
     * @param tag          支付标识
     * @param coupon       优惠卷
     * @param productBeans 提交商品信息
     */
    void addProductWithCoupon(Activity activity, int id, String tag, StoreCoupon coupon, BeautyItem.ProductBean productBeans);

    /**
     * 提交订单 ++项目
     *
     * @param activity
     * @param id       门店id
     * @param tag      支付标识
     * @param coupon   优惠卷
     * @param beautify ++ 项目
     */
    void addBeautifyWithCoupon(Activity activity, int id, String tag, StoreCoupon coupon, StoreBeautify beautify);
}
