/*
 * Implements the shopping-cart requests: recommendations, delivery fee, clearing, deleting,
 * validating, loading and modifying the cart, product detail and color/size, and collection moves.
 * Each method turns its arguments into a query string, map or JSON body and gets the service from
 * RetrofitManager. It then passes the resulting Maybe, the constructor's lifecycle binder and the
 * caller's observer to a StringUtils helper. The delivery-fee call is the exception: it sets io
 * and main-thread schedulers itself and binds to CommonViewEvent.DESTROY directly. Several methods
 * turn blank string inputs into empty strings through CarTextUtils.emptyIfBlank before sending.
 */
package cn.DorteMex.Activity.shoppingcart.remote;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailBean;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartAccountBean;
import cn.DorteMex.Activity.shoppingcar.bean.GradeliveryFeeRequest;
import cn.DorteMex.Activity.shoppingcar.bean.ModifyCartBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.domain.Response;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.DeviceUtil;
import cn.dortemex.baseutility.util.JsonUtil;

import app.common.util.StringUtils;

import io.reactivex.Observer;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Nonnull;

import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.common.service.ShoppingCartService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

public class ShoppingCartApiImpl implements ShoppingCartApi {

    /**
     * Lifecycle binder shared by every request; set once in the constructor.
     */
    private LifecycleBinder<CommonViewEvent> view;

    public ShoppingCartApiImpl(LifecycleBinder<CommonViewEvent> view) {
        this.view = view;
    }

    @Override
    public void getRecommendProducts(@Nonnull JSONObject params, MaybeObserver<RecommendProductList> observer) {
        // params is serialized with toString when the method runs and sent as the JSON body.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params.toString()
        );
        Maybe<RecommendProductList> observable = RetrofitManager.getInstance(1)
                .createService(RecommendProductService.class)
                .getRecommendProductNew(requestBody);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void getGradeDeliveryFee2(String tyreConfirm, String servicesConfirm, String cartConfirm, List<String> productConfirms, Observer<ResponseBody> observer) {
        // Only the three confirm strings are normalized. The leading 4 and false and the source
        // label "Cart" are fixed, and productConfirms is passed as given. The JSON body is
        // whatever GradeliveryFeeRequest.toString produces.
        GradeliveryFeeRequest request = new GradeliveryFeeRequest(4, false,CarTextUtils.emptyIfBlank(tyreConfirm), CarTextUtils.emptyIfBlank(servicesConfirm), CarTextUtils.emptyIfBlank(cartConfirm), "Cart",productConfirms);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                request.toString()
        );

        RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .getGradeDeliveryFee(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .compose(view.bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    @Override
    public void cleanShoppingCart2(String params, MaybeObserver<BaseBean> observer) {
        Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .cleanShoppingCart(params);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void deleteShoppingCart2(String params, MaybeObserver<BaseBean> observer) {
        Maybe<BaseBean> observable = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .deleteShoppingCart(params);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void checkCartAccount2(String params, MaybeObserver<CheckCartAccountBean> observer) {
        HashMap<String, String> body = new HashMap<>();
        // A blank params string is sent as an empty itemIds value; deviceId is read from
        // DeviceUtil on each call.
        body.put("itemIds",CarTextUtils.emptyIfBlank(params));
        body.put("deviceId", DeviceUtil.getInstance().getDeviceId());
        Maybe<CheckCartAccountBean> observable = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .checkCartAccount(body);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void getCartDetail(MaybeObserver<CartDetailBean> observer) {
        Maybe<CartDetailBean> observable = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .getShoppingCartData("8手机");
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void modifyCartItems(String params, MaybeObserver<ModifyCartBean> observer) {
        Maybe<ModifyCartBean> observable = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .modifyShoppingCart(params);
        // The only method here routed through bindAndSubscribe instead of applyAndSubscribe.
        StringUtils.bindAndSubscribe(view, observable, observer);
    }

    @Override
    public void getProductDetail2(String pid, String activityId, MaybeObserver<CarAdProduct> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", CarTextUtils.emptyIfBlank(pid));
        params.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        Maybe<CarAdProduct> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .getProductDetail(params);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void getColorSize2(String pid, String activityId, MaybeObserver<ColorSizeData> observer) {
        // Unlike getProductDetail2, pid and activityId are passed through without blank
        // normalization.
        Maybe<ColorSizeData> observable = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .getColorSize(pid, activityId);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void takeCollectionProducts2(String productId, String modelId, String vehicleId, String collectionId, MaybeObserver<Response> observer) {
        HashMap<String, Object> params = new HashMap<>();
        List<HashMap<String, String>> addList = new ArrayList<>();
        HashMap<String, String> detailParam = new HashMap<>();
        // Body example: modelId "M1", vehicleId "V7" and collectionId "F2" give
        // {"addDetailList":[{"productId":"M1|V7","flashSaleId":"F2"}]}. The productId entry is
        // built from modelId and vehicleId joined by a pipe.
        detailParam.put("productId", CarTextUtils.emptyIfBlank(modelId) + "|" + CarTextUtils.emptyIfBlank(vehicleId));
        detailParam.put("flashSaleId", CarTextUtils.emptyIfBlank(collectionId));
        addList.add(detailParam);
        params.put("addDetailList", addList);
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(params)
        );
        // The collection calls use RetrofitManager.getInstance(9), whereas the other requests here
        // use getInstance(1).
        Maybe<Response> observable = RetrofitManager.getInstance(9)
                .createService(CollectionCommonService.class)
                .takeCollectionProducts(requestBody);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }

    @Override
    public void moveListToCollection2(String params, MaybeObserver<Response> observer) {
        // The caller's JSON string becomes the body unchanged.
        RequestBody requestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                params
        );
        Maybe<Response> observable = RetrofitManager.getInstance(9)
                .createService(ShoppingCartService.class)
                .moveListToCollection(requestBody);
        StringUtils.applyAndSubscribe(view, observable, observer);
    }
}
