/*
 * Declares the unified cart operations that UnifyCartRepositoryImpl implements. Every method
 * reports its outcome only through the MaybeObserver it receives. In that implementation, the
 * list-based calls other than deleteCartItems2 send nothing when their items are null or empty.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartData;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.domain.Response;

import io.reactivex.MaybeObserver;

import java.util.List;

public interface UnifyCartRepository {

    /**
     * The body is a ready JSON string that is forwarded unchanged.
     */
    void moveToCollection(String body, MaybeObserver<Response> observer);

    void addCollectionProducts(String productId, String pid, String activityId, String goodsType, MaybeObserver<Response> observer);

    void getProductDetail(String pid, String activityId, int quantity, MaybeObserver<Response<CarAdProduct>> observer);

    void checkCartBeforeSubmit2(List<UnifyCartEntity> items, MaybeObserver<Response<CheckCartData>> observer);

    void receiveCoupon(String couponId, List<UnifyCartEntity> items, MaybeObserver<Response<CartCouponResponse>> observer);

    void getColorSize(String pid, String activityId, MaybeObserver<Response<ColorSizeData>> observer);

    /**
     * The product ids are wrapped in a ShoppingCartDelReq; an empty list is still sent.
     */
    void deleteCartItems2(List<String> productIds, MaybeObserver<Response> observer);

    void getCartListData2(MaybeObserver<Response<ShoppingCartData>> observer);

    void getSelectedCartListData2(List<UnifyCartEntity> items, MaybeObserver<Response<ShoppingCartData>> observer);

    /**
     * This is the only call the implementation subscribes through subscribeWithLifecycle rather
     * than subscribeWithActivityLifecycle.
     */
    void modifyCartItemInfo2(List<UnifyCartEntity> items, MaybeObserver<Response<BaseResponseBean>> observer);
}
