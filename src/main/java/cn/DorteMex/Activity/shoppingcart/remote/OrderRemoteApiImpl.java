/*
 * Issues the order-side cart requests: activity data, two add-to-cart variants and the add-on
 * list. Each Maybe goes to StringUtils.bindAndSubscribe together with the lifecycle binder given
 * at construction and the caller's observer. Results and errors reach the caller only through that
 * observer; nothing is returned or cached here.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.shoppingcar.bean.ActivityBean;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;
import cn.DorteMex.domain.Response;

import app.common.util.StringUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import net.tsz.afinal.common.service.AddToOrderService;
import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class OrderRemoteApiImpl implements OrderRemoteApi {

    /**
     * Supplied once by the constructor and shared by all four requests as the lifecycle source for
     * binding.
     */
    LifecycleBinder<CommonViewEvent> view;

    public OrderRemoteApiImpl(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    @Override
    public void getActivityData2(String params, MaybeObserver<ActivityBean> observer) {
        Maybe<ActivityBean> observable = RetrofitManager.getInstance(1)
                .createService(AddToOrderService.class)
                .getActivityData(params);
        StringUtils.bindAndSubscribe(view, observable, observer);
    }

    @Override
    public void addCartItem3(String params, MaybeObserver<Response<BaseResponseBean>> observer) {
        // addCartItem3 sends params as a JSON request body, while getActivityData2 and
        // addCartData3 pass their string straight to the service method.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), params);
        Maybe<Response<BaseResponseBean>> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .addCartItem(requestBody);
        StringUtils.bindAndSubscribe(view, observable, observer);
    }

    @Override
    public void addCartData3(String params, MaybeObserver<AddCartData> observer) {
        Maybe<AddCartData> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .addCartData(params);
        StringUtils.bindAndSubscribe(view, observable, observer);
    }

    @Override
    public void getAddOnList(JSONObject sendParams, MaybeObserver<PromotionGoodList> observer) {
        // The JSONObject is serialized with toString at call time, so later changes to sendParams
        // do not affect this request.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                sendParams.toString()
        );
        Maybe<PromotionGoodList> observable = RetrofitManager.getInstance(1)
                .createService(AddToOrderService.class)
                .getAddOnListData(requestBody);
        StringUtils.bindAndSubscribe(view, observable, observer);
    }
}
