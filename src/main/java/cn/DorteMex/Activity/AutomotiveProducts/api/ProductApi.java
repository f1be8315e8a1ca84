/*
 * Declares the asynchronous data calls behind a product page. Every method returns void and takes
 * its inputs as arguments. All but queryProductCategory also take an observer, through which
 * RxJava's MaybeObserver contract delivers success, error or completion. Some results come wrapped
 * in the generic Response envelope, one in MaintApiResBean, and others as bare entities, so each
 * caller must unwrap according to the declared observer type.
 */
package cn.DorteMex.Activity.AutomotiveProducts.api;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AddCartData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Adaptation;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ButtonConfigData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProduct;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceAdapt;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceShopReq;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceType;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MatchCarData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.search.bean.CartCount;
import cn.DorteMex.Activity.shoppingcar.bean.BaseResponseBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TrafficInterceptionInfo;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.domain.CPServicesData;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.Shop;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.ShareIdData;

import io.reactivex.MaybeObserver;

import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.observable.BaseMaybeObserver;

/**
 * Implementations decide threading and transport; callers only see the observer callbacks, so no
 * method here can be relied on to finish before it returns.
 */
public interface ProductApi {
    /**
     * Takes its filters bundled in one request object rather than as loose strings, and the result
     * arrives wrapped in Response.
     */
    void queryAutoProducts(AutoProductRequest autoProductRequest, MaybeObserver<Response<AutoBottomBean>> observer);

    /**
     * Has no observer parameter, so this signature reports nothing back to the caller, neither a
     * result nor a failure.
     */
    void queryProductCategory(String pid, String vid, String cid);

    void queryShareText(MaybeObserver<Response<String>> observer);

    void queryProductRemind(String tid, String remindId, MaybeObserver<ProductDetailRemind> observer);

    void queryInviteShare(MaybeObserver<Response<List<InviteShareBean>>> observer);

    /**
     * sdtmm is a boolean here, while queryButtonConfigs takes sdtmm as a String, so a caller
     * holding one form must convert it for the other.
     */
    void submitCartItem(String pid, String vid, String cid, String fid, boolean sdtmm, MaybeObserver<Response> observer);

    void queryCpServices(String pid, MaybeObserver<CPServicesData> observer);

    void queryRemindByParams(Map<String, String> params, MaybeObserver<ProductDetailRemind> observer);

    void queryCartCount(MaybeObserver<CartCount> observer);

    void queryMatchCar(String pid, @NonNull PriviRaDetailModel priviRaDetailModel, MaybeObserver<MatchCarData> observer);

    void queryMaintenanceType(String pid, MaybeObserver<MaintenanceType> observer);

    void queryColorSizes(String pid, String vid, String cid, MaybeObserver<ColorSizeData> observer);

    /**
     * All six filters are strings, including cityid, whereas queryNearbyShops takes cityid as an
     * int.
     */
    void queryButtonConfigs(String pid, String ptypeid, String cityid, String from, String sdtmm, String fid, MaybeObserver<ButtonConfigData> observer);

    /**
     * The parameter named response is an input string sent with the call, not the result; the
     * result goes to the observer. Several methods below share this naming.
     */
    void queryNearbyShops(String response, String pid, int cityid, MaybeObserver<Shop> observer);

    void queryMaintenanceShop(MaintenanceShopReq maintenanceShopReq, MaybeObserver<Shop> observer);

    void queryProductCount(String response, String vid, String cid, MaybeObserver<Response<Integer>> observer);

    /**
     * Requires a BaseMaybeObserver rather than any MaybeObserver, so a plain observer that is not
     * of that type will not compile here.
     */
    void queryCollectState(String response, String vid, BaseMaybeObserver<Response<CollectState>> observer);

    void requestShareId(String response, String vid, String cid, MaybeObserver<ShareIdData> observer);

    /**
     * fid is a boxed Integer here, unlike the String fid in submitCartItem and queryButtonConfigs,
     * so a caller may pass null where the int and String forms differ.
     */
    void queryCarAdProduct(String response, String vid, String cid, String vendorCode, String pid, Integer fid, MaybeObserver<CarAdProduct> observer);

    void queryProductDetailRemind(String response, MaybeObserver<Response<ProductDetailRemind>> observer);

    void queryAdaptation(String productId, String variantId, String userId, MaybeObserver<Response<Adaptation>> observer);

    void queryIntegral(String response, String vid, String cid, MaybeObserver<IntegralData> observer);

    void queryHuabeiStageData(String response, MaybeObserver<HuabeiStageData> observer);

    void queryProductRemindStatus(String response, MaybeObserver<Response<ProductDetailRemind>> observer);

    void queryBaseResponse(String response, MaybeObserver<Response<BaseResponseBean>> observer);

    /**
     * Returns the same CartCount as queryCartCount, but wrapped in the Response envelope.
     */
    void queryCartCountResponse(MaybeObserver<Response<CartCount>> observer);

    /**
     * cid is an int here, while every other cid in this interface is a String.
     */
    void queryCartCoupons(String response, String vid, int cid, MaybeObserver<Response<CartCouponResponse>> observer);

    /**
     * Unlike the other calls, this result arrives in MaintApiResBean rather than Response, and the
     * parameter map is annotated as never null.
     */
    void queryMaintenanceAdapt(@NonNull Map<String, String> params, MaybeObserver<MaintApiResBean<MaintenanceAdapt>> observer);

    void addToCart(String response, MaybeObserver<AddCartData> observer);

    void subscribeSecKillRemind(String productId, String activityId, String appUrl, MaybeObserver<Response<ProductDetailRemind>> observer);

    void getMaintProductBottom(MaintProductBottomPostReq req, MaybeObserver<Response<MaintProductBottomBean>> observer);

    /**
     * The Boolean inside the Response is the only result reported, so success and failure must be
     * read from it and from the observer's error path.
     */
    void setTrafficInterception(TrafficInterceptionInfo trafficInterceptionReq, MaybeObserver<Response<Boolean>> observer);

    void receiveMaintCoupon(String productId, String activityId, MaybeObserver<Response<String>> observer);

    /**
     * Like setTrafficInterception, the outcome is a Response wrapping a Boolean, while
     * receiveMaintCoupon above reports a String instead.
     */
    void receiveAutoCoupon(AutoCouponReq autoCouponReq, MaybeObserver<Response<Boolean>> observer);
}
