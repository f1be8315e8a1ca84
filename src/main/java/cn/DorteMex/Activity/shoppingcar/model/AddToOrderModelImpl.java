/*
 * Wraps the add-to-order requests: each method builds a Retrofit Maybe and passes it, with the
 * caller's observer, to ApiHelper.applyAndSubscribe along with the lifecycle provider given at
 * construction. No connectivity check or result handling happens here, so success, failure and
 * threading depend on that helper and on the caller's observer.
 */
package cn.DorteMex.Activity.shoppingcar.model;

import app.network.api.helper.ApiHelper;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.shoppingcar.bean.ActivityBean;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.AddToOrderService;
import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONObject;

public class AddToOrderModelImpl implements AddToOrderModel {

    /**
     * Supplied once in the constructor and passed to every applyAndSubscribe call, so all four
     * requests share the same lifecycle binding.
     */
    CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public AddToOrderModelImpl(CommonLifecycleProvider<CommonViewEvent> provider) {
        this.lifecycleProvider = provider;
    }

    @Override
    public void getPromotionGoodList(JSONObject js, MaybeObserver<PromotionGoodList> observer) {

        // js is serialized with toString and sent as a UTF-8 JSON body; a null js throws
        // NullPointerException here, before any request is built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), js.toString());
        Maybe<PromotionGoodList> o = RetrofitManager.getInstance(1)
                .createService(AddToOrderService.class)
                .getAddOnListData(body);
        ApiHelper.applyAndSubscribe(lifecycleProvider, o, observer);
    }

    @Override
    public void getAddCartData(String itemId, MaybeObserver<AddCartData> observer) {
        Maybe<AddCartData> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .addCartData(itemId);
        ApiHelper.applyAndSubscribe(lifecycleProvider, observable, observer);
    }

    @Override
    public void getActivityData2(String body, MaybeObserver<ActivityBean> observer) {
        // Unlike the other methods that take a body, this one passes the string to the service as
        // is, without wrapping it in a JSON RequestBody.
        Maybe<ActivityBean> mMaybe = RetrofitManager.getInstance(1)
                .createService(AddToOrderService.class)
                .getActivityData(body);
        ApiHelper.applyAndSubscribe(lifecycleProvider, mMaybe, observer);
    }

    @Override
    public void addToShoppingCart(String productCount, MaybeObserver<Response<BaseResponseBean>> observer) {
        // productCount must already be a JSON string, because it is wrapped verbatim as the
        // request body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), productCount);
        Maybe<Response<BaseResponseBean>> maybe = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .addCartItem(body);
        ApiHelper.applyAndSubscribe(lifecycleProvider, maybe, observer);
    }
}
