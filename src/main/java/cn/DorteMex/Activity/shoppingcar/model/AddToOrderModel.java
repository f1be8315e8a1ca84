package cn.DorteMex.Activity.shoppingcar.model;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.shoppingcar.bean.ActivityBean;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;

import io.reactivex.MaybeObserver;

import org.json.JSONObject;

/**
 * Raw request wrappers; callers supply the observer and handle all results themselves.
 */
public interface AddToOrderModel {
    void getPromotionGoodList(JSONObject js, MaybeObserver<PromotionGoodList> observer);
    void getAddCartData(String itemId, MaybeObserver<AddCartData> observer);

    /**
     * body is passed to the service as a plain string, not wrapped as JSON.
     */
    void getActivityData2(String body, MaybeObserver<ActivityBean> observer);

    /**
     * productCount is the JSON of the items to add; it is sent as a JSON body.
     */
    void addToShoppingCart(String productCount, MaybeObserver<Response<BaseResponseBean>> observer);
}
