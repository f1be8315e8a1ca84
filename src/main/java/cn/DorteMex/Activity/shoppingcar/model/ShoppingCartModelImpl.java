/*
 * Implements the cart model on Retrofit services, each obtained through
 * RetrofitManager.getInstance(1). Each method turns its arguments into a plain value, a parameter
 * map or a JSON body, builds the service call and hands it, with the observer, to an ApiHelper
 * method together with the lifecycle provider given at construction. getDeliveryFee is the
 * exception: it sets up the io and main-thread schedulers and the DESTROY binding itself, and
 * gives its Observer the raw ResponseBody. Nothing here inspects responses; the observer decides
 * what success or failure means.
 */
package cn.DorteMex.Activity.shoppingcar.model;

import app.network.rx.helper.ApiHelper;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailBean;
import cn.DorteMex.Activity.shoppingcar.bean.CheckCartAccountBean;
import cn.DorteMex.Activity.shoppingcar.bean.GradeliveryFeeRequest;
import cn.DorteMex.Activity.shoppingcar.bean.ModifyCartBean;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.RecommendProductList;
import cn.DorteMex.util.StringUtil;
import cn.DorteMex.util.UuidUtil;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import net.tsz.afinal.common.service.AutomotiveProductsService;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.RecommendProductService;
import net.tsz.afinal.common.service.ShoppingCartService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class ShoppingCartModelImpl implements ShoppingCartModel {

    /**
     * Set once by the constructor and used by every request to bind its subscription to the view's
     * lifecycle.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public ShoppingCartModelImpl(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    // 获取配送费
    @Override
    public void getDeliveryFee(String cityID, String districtID, String townID, List<String> vids, Observer<ResponseBody> observer) {
        // The city, district and town ids go through StringUtil.toSafeString, the list of variant
        // ids is passed to the request object as given, and the object's toString is sent with a
        // JSON media type.
        GradeliveryFeeRequest request = new GradeliveryFeeRequest(4, false, StringUtil.toSafeString(cityID), StringUtil.toSafeString(districtID), StringUtil.toSafeString(townID), "Cart", vids);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), request.toString());
        RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .getGradeDeliveryFee(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(lifecycleProvider.<ResponseBody>bindUntilEvent(CommonViewEvent.DESTROY))
                .subscribe(observer);
    }

    @Override
    public void cleanCart(String itemIds, MaybeObserver<BaseBean> observer) {
        // itemIds is handed to the service unchanged; cleanCart and deleteFromCart differ only in
        // which service method they call.
        Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .cleanShoppingCart(itemIds);
        ApiHelper.subscribeMaybe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void getProductDetail3(String pid, String activityId, MaybeObserver<CarAdProduct> observer) {

        // Both ids pass through StringUtil.toSafeString before going into the parameter map under
        // the keys pid and activityId.
        Map<String, String> params = new HashMap<>();
        params.put("pid", StringUtil.toSafeString(pid));
        params.put("activityId", StringUtil.toSafeString(activityId));
        Maybe<CarAdProduct> maybe = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .getProductDetail(params);
        ApiHelper.subscribeMaybe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void checkCartAccount2(String itemIds, MaybeObserver<CheckCartAccountBean> observer) {
        Map<String, String> paramsList = new HashMap<>();
        paramsList.put("itemIds", StringUtil.toSafeString(itemIds));
        // Besides the item ids, the map carries the device id read from UuidUtil at call time.
        paramsList.put("deviceId", UuidUtil.getInstance().getDeviceId());
        Maybe<CheckCartAccountBean> mRxCheckCartAccountBean = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .checkCartAccount(paramsList);
        ApiHelper.subscribeMaybe(lifecycleProvider, mRxCheckCartAccountBean, observer);
    }

    @Override
    public void modifyCart(String params, MaybeObserver<ModifyCartBean> observer) {
        Maybe<ModifyCartBean> mRxModifyCartBean = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .modifyShoppingCart(params);
        // This is the only call here that uses dispatchMaybe rather than subscribeMaybe, and
        // params reaches the service without any conversion.
        ApiHelper.dispatchMaybe(lifecycleProvider, mRxModifyCartBean, observer);
    }

    @Override
    public void deleteFromCart(String itemIds, MaybeObserver<BaseBean> observer) {
        Maybe<BaseBean> rxBaseBean = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .deleteShoppingCart(itemIds);
        ApiHelper.subscribeMaybe(lifecycleProvider, rxBaseBean, observer);
    }

    @Override
    public void getCartDetail(MaybeObserver<CartDetailBean> observer) {
        Maybe<CartDetailBean> maybe = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .getShoppingCartData("8手机");
        ApiHelper.subscribeMaybe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void getRecommendProducts(@Nonnull JSONObject body, MaybeObserver<RecommendProductList> observer) {
        // body is serialized with toString into a UTF-8 JSON body, which is why the @Nonnull
        // contract matters: a null body fails here.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString());
        Maybe<RecommendProductList> maybe = RetrofitManager.getInstance(1)
                .createService(RecommendProductService.class)
                .getRecommendProductNew(requestBody);
        ApiHelper.subscribeMaybe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void getColorSize2(String vid, MaybeObserver<ColorSizeData> observer) {
        Maybe<ColorSizeData> rxColor = RetrofitManager.getInstance(1)
                .createService(AutomotiveProductsService.class)
                .getColorSize(vid);
        ApiHelper.subscribeMaybe(lifecycleProvider, rxColor, observer);
    }

    @Override
    public void moveToCollection(String itemIds, String productIds, MaybeObserver<BaseBean> observer) {
        Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                .createService(ShoppingCartService.class)
                .moveListToCollection(itemIds, productIds);
        ApiHelper.subscribeMaybe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void addToCollection(String itemIds, String productIds, String vid, String flashSaleId, MaybeObserver<BaseBean> observer) {
        // productIds, vid and flashSaleId are sent under the keys ProductID, VariantID and
        // flashSaleId, each first passed through toSafeString.
        Map<String, String> params = new HashMap<>();
        params.put("ProductID", StringUtil.toSafeString(productIds));
        params.put("flashSaleId", StringUtil.toSafeString(flashSaleId));
        params.put("VariantID", StringUtil.toSafeString(vid));
        Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                .createService(CollectionCommonService.class)
                .addCollectionByPid(params);
        ApiHelper.subscribeMaybe(lifecycleProvider, maybe, observer);
    }
}
