package net.tsz.afinal.common.service;

import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailBean;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartAccountBean;
import cn.DorteMex.Activity.shoppingcar.bean.ModifyCartBean;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartData;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Maybe;
import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The authType header in this interface has a different letter case from "authtype" in
 * ShareService. HTTP header names are case-insensitive, so both reach the server as the same
 * header.
 */
public interface ShoppingCartService {

    /**
     * Takes no body, so this POST sends an empty request. It still declares a JSON Content-Type,
     * and the oauth auth type marks it as needing the signed-in user's token.
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"
    })
    @POST("/cl-cart-site/api/v3/coupon/getCouponList")
    Maybe<Response<ArrayList<ThreeCouponBean>>> getCouponList();


    /**
     * 获取是否可以领取新保养卡券
     *
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json"})
    @POST("/cl-maint-mainline/coupon/createPromotionCode")
    Maybe<Response<String>> getNewMaintenanceCoupon(@Body RequestBody body);

    /**
     * 自动领取优惠券
     *
     * @param body
     * @return
     */
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-car-product-api/coupon/autoReceiveCoupon")
    Maybe<Response<CartCouponResponse>> autoReceiveCoupon(@Body RequestBody body);

    /**
     * 三端购物车列表（含区域信息与下单渠道）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getThreeCartListData")
    Maybe<Response<ThreeCartDataBean>> getThreeCartListData(@Body RequestBody body);

    /**
     * 三端购物车全选/取消全选（operationType 1/0）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getThreeCartCheckAll")
    Maybe<Response<ThreeCartDataBean>> getThreeCartCheckAll(@Body RequestBody body);

    /**
     * 三端购物车勾选/取消勾选所给商品（operationType 1/0）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getThreeCartCheckSingle")
    Maybe<Response<ThreeCartDataBean>> getThreeCartCheckSingle(@Body RequestBody body);

    /**
     * 修改三端购物车商品（数量、规格、服务、门店、车型）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getThreeCartUpdateItems")
    Maybe<Response<ThreeCartDataBean>> getThreeCartUpdateItems(@Body RequestBody body);

    /**
     * 删除三端购物车商品（itemIds）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getThreeCartRemoveItems")
    Maybe<Response<ThreeCartDataBean>> getThreeCartRemoveItems(@Body RequestBody body);

    /**
     * 刷新三端购物车商品（降价等，refreshType）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/refreshThreeCartItems")
    Maybe<Response<Boolean>> refreshThreeCartItems(@Body RequestBody body);

    /**
     * 三端购物车结算前校验
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/checkCartBeforeSubmit")
    Maybe<Response<CheckCartData>> checkCartBeforeSubmit(@Body RequestBody body);

    /**
     * 购物车商品批量移入收藏（addDetailList）
     */
    // Path not in the tree: derived from the method name.
    @Headers({
            "Content-Type: application/json",
            "Accept: application/json",
            "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/moveListToCollection")
    Maybe<Response> moveListToCollection(@Body RequestBody body);

    /*
     * The single-list cart (ShoppingCarUI through ShoppingCartApiImpl). Form field names the tree
     * does not give are named after the values the callers pass.
     */

    /**
     * The body is a GradeliveryFeeRequest as JSON; the raw response is parsed by the caller.
     */
    // Path: the same operation's path in OrderInfoAllLoadService.getGradeDeliveryChePinFee.
    @Headers({"Content-Type: application/json", "Accept: application/json", "black_box: sync"})
    @POST("/Order/GetGradeDeliveryFee")
    Observable<ResponseBody> getGradeDeliveryFee(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/ShoppingCart/CleanShoppingCart")
    Maybe<BaseBean> cleanShoppingCart(@Field("userId") String userId);

    /**
     * itemIds are the cart item ids joined by ",".
     */
    // Path: the same operation's path in OrderInfoAllLoadService.getDeleteShoppingCart.
    @FormUrlEncoded
    @POST("/ShoppingCart/DeleteShoppingCart")
    Maybe<BaseBean> deleteShoppingCart(@Field("itemIds") String itemIds);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/ShoppingCart/CheckCartAccount")
    Maybe<CheckCartAccountBean> checkCartAccount(@FieldMap Map<String, String> params);

    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/ShoppingCart/GetShoppingCartData")
    Maybe<CartDetailBean> getShoppingCartData(@Field("orderChannel") String orderChannel);

    /**
     * items is the JSON array of the changed rows (item id, amount, price, pid, activity id).
     */
    // Path not in the tree: derived from the method name.
    @FormUrlEncoded
    @POST("/ShoppingCart/ModifyShoppingCart")
    Maybe<ModifyCartBean> modifyShoppingCart(@Field("items") String items);

    /*
     * The unified cart (ShoppingCartAct through UnifyCartRepositoryImpl): JSON bodies, as the
     * other /cl-cart-site calls above.
     */

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/deleteCartItems")
    Maybe<Response> deleteCartItems(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getCartListData")
    Maybe<Response<ShoppingCartData>> getCartListData(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/getSelectedCartListData")
    Maybe<Response<ShoppingCartData>> getSelectedCartListData(@Body RequestBody body);

    // Path not in the tree: derived from the method name.
    @Headers({"Content-Type: application/json", "Accept: application/json", "authType: oauth"})
    @POST("/cl-cart-site/api/v3/cart/modifyCartItemInfo")
    Maybe<Response<BaseResponseBean>> modifyCartItemInfo(@Body RequestBody body);
}
