package cn.DorteMex.Activity.tireinfo.arch.model;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.ShareIdReg;
import cn.DorteMex.domain.tireInfo.VipKefuData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.util.CarTextUtils;
import cn.DorteMex.util.ObservableTransformers;
import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.HubDetailService;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Requests of the tire detail screen. Every stream is bound to the lifecycle given at construction
 * and delivered on the main thread.
 */
public class TireInfoModel {

    private final Context context;
    private final LifecycleBinder<CommonViewEvent> lifecycleProvider;

    public TireInfoModel(Context context, LifecycleBinder<CommonViewEvent> lifecycleProvider) {
        this.context = context;
        this.lifecycleProvider = lifecycleProvider;
    }

    private <T> void subscribe(Maybe<T> maybe, MaybeObserver<T> observer) {
        maybe.compose(ObservableTransformers.<T>bindViewLifecycle(lifecycleProvider)).subscribe(observer);
    }

    private static RequestBody jsonBody(Object params) {
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(params));
    }

    /**
     * isCollectState is the current state: true removes the product from the collection, false
     * adds it. The collection key is "productId|variantId".
     */
    public void collect(String productID, String variantID, String flashSaleId, String userId,
                        boolean isCollectState, MaybeObserver<Response> observer) {
        String data = CarTextUtils.emptyIfBlank(productID) + '|' + CarTextUtils.emptyIfBlank(variantID);
        HashMap<String, Object> paramsMap = new HashMap<>();
        CollectionCommonService service = RetrofitManager.getInstance(9).createService(CollectionCommonService.class);
        if (isCollectState) {
            List<String> params = new ArrayList<>();
            params.add(data);
            paramsMap.put("productIdList", params);
            subscribe(service.cancelCollection(jsonBody(paramsMap)), observer);
        } else {
            List<Map<String, String>> params = new ArrayList<>();
            Map<String, String> map = new HashMap<>();
            map.put("productId", data);
            map.put("flashSaleId", CarTextUtils.emptyIfBlank(flashSaleId));
            params.add(map);
            paramsMap.put("addDetailList", params);
            subscribe(service.takeCollectionProducts(jsonBody(paramsMap)), observer);
        }
    }

    private static Map<String, String> shareParams(String pid, String userId, String batchGuid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", CarTextUtils.emptyIfBlank(userId));
        params.put("PID", CarTextUtils.emptyIfBlank(pid));
        params.put("batchGuid", CarTextUtils.emptyIfBlank(batchGuid));
        return params;
    }

    public void getShareId(String pid, String userId, String batchGuid, MaybeObserver<ShareIdData> observer) {
        subscribe(RetrofitManager.getInstance(1).createService(HubDetailService.class)
                .getShareId(shareParams(pid, userId, batchGuid)), observer);
    }

    public void getIntegral(String pid, String userId, String batchGuid, MaybeObserver<IntegralData> observer) {
        subscribe(RetrofitManager.getInstance(1).createService(HubDetailService.class)
                .notifyShare(shareParams(pid, userId, batchGuid)), observer);
    }

    /**
     * Sends only the stored province and city.
     */
    public void postShareId(MaybeObserver<Response<String>> observer) {
        ShareIdReg shareIdReg = new ShareIdReg();
        shareIdReg.setProvince(LocationUtil2.getPp(context, ""));
        shareIdReg.setCity(LocationUtil2.getPc(context, ""));
        subscribe(RetrofitManager.getInstance(13).createService(TireInfoService.class)
                .postShareId(jsonBody(shareIdReg)), observer);
    }

    public void querySecKillRemind(String productId, String activityId, MaybeObserver<ProductDetailRemind> observer) {
        subscribe(RetrofitManager.getInstance(1).createService(HubDetailService.class)
                .getSecKillRemindState(productId, activityId), observer);
    }

    public void setSecKillRemind(String productId, String activityId, String pAppUrl,
                                 MaybeObserver<ProductDetailRemind> observer) {
        subscribe(RetrofitManager.getInstance(1).createService(HubDetailService.class)
                .setSecKillRemind(productId, activityId, pAppUrl), observer);
    }

    public void getVipKefu(String pid, MaybeObserver<VipKefuData> observer) {
        subscribe(RetrofitManager.getInstance(1).createService(TireInfoService.class)
                .getVipForProductDetail(pid), observer);
    }

    public void getAutoCoupon(AutoCouponReq autoCouponReq, MaybeObserver<Response<Boolean>> observer) {
        subscribe(RetrofitManager.getInstance(12).createService(TireInfoService.class)
                .autoGetCoupon(jsonBody(autoCouponReq)), observer);
    }

    /**
     * The collection key is "productId|variantId", the same as in collect.
     */
    public void getCollectState(String productID, String variantID, MaybeObserver<Response<CollectionData>> observer) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("productId", CarTextUtils.emptyIfBlank(productID) + '|' + CarTextUtils.emptyIfBlank(variantID));
        subscribe(RetrofitManager.getInstance(9).createService(HubDetailService.class)
                .getProductIsCollect(jsonBody(params)), observer);
    }

    public void postInviteShare(MaybeObserver<Response<List<InviteShareBean>>> observer) {
        subscribe(RetrofitManager.getInstance(13).createService(TireInfoService.class)
                .postInviteShare(), observer);
    }

    public void getKeFuGroupId(String channel, String source, String businessSource, String pid,
                               String vehicleId, String orderId, MaybeObserver<KeFuGroupIdBean> observer) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", CarTextUtils.emptyIfBlank(channel));
        params.put("source", CarTextUtils.emptyIfBlank(source));
        params.put("businessSource", CarTextUtils.emptyIfBlank(businessSource));
        params.put("pid", CarTextUtils.emptyIfBlank(pid));
        params.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        params.put("orderId", CarTextUtils.emptyIfBlank(orderId));
        subscribe(RetrofitManager.getInstance(1).createService(TireInfoService.class)
                .getKeFuGroupId(params), observer);
    }
}
