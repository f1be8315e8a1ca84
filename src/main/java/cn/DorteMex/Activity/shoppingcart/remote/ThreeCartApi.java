/*
 * Declares the asynchronous three-cart operations: querying the whole cart, by type or by item,
 * updating and removing items, coupons, checkout, product detail, sku changes, item refresh and
 * the bottom purchase bar. Every method returns void and delivers its result to the MaybeObserver
 * it is given.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartRefreshItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartUpdateItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Most results arrive wrapped in Response<T>, but removeCartItem and updateCartItemInfo use a raw
 * Response. Items are identified differently per call. Lookups use ThreeCartItemsReq, edits use
 * ThreeCartUpdateItemsReq, and removal uses Long ids. Coupons and checkout use ThreeItemsBean, and
 * single-item removal and sku changes use a pid string.
 */
public interface ThreeCartApi {

    //  查询全部三端购物车
    void getAllThreeCartData(MaybeObserver<Response<ThreeCartDataBean>> observer);

    //  根据类型查询全部三端购物车
    void getThreeCartDataByType(int cartType, MaybeObserver<Response<ThreeCartDataBean>> observer);

    //  查询某项三端购物车
    void getThreeCartData(List<ThreeCartItemsReq> itemIds, int cartType, MaybeObserver<Response<ThreeCartDataBean>> observer);

    //  修改三端购物车
    void updateThreeCartItems(List<ThreeCartUpdateItemsReq> threeCartItemsReq, MaybeObserver<Response<ThreeCartDataBean>> observer);

    //  删除三端购物车
    void removeThreeCartItems(List<Long> params, MaybeObserver<Response<ThreeCartDataBean>> observer);

    //  获取颜色和尺寸
    void getColorSizeData(String pid, String activityId, MaybeObserver<Response<ColorSizeData>> observer);

    //  三端购物车获取优惠券
    void getCartCoupons(String promotionId, List<ThreeItemsBean> params, MaybeObserver<Response<CartCouponResponse>> observer);

    //  三端购物车结算
    void checkCartData(List<ThreeItemsBean> params, MaybeObserver<Response<CheckCartData>> observer);

    //  获取商品详情
    void getCarAdProduct(String pid, String activityId, int type, MaybeObserver<Response<CarAdProduct>> observer);

    //  移除购物车
    void removeCartItem(String pid, MaybeObserver<Response> observer);

    //  修改购物车商品
    void updateCartItemInfo(String pid, String activityId, String oldSkuId, String newSkuId, MaybeObserver<Response> observer);

    //  三端购物车可领优惠券
    void getCouponList(MaybeObserver<Response<ArrayList<ThreeCouponBean>>> observer);

    //  刷新三端购物车商品（降价等）
    void refreshCartItems(List<ThreeCartRefreshItemsReq> items, MaybeObserver<Response<Boolean>> observer);

    //  商品底部购买信息（价格、门店、服务）
    void getRecommendBottom(AutoProductRequest request, MaybeObserver<Response<AutoBottomBean>> observer);
}
