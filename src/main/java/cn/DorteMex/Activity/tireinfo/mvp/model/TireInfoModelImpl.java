/*
 * Implements the request operations by building a Retrofit service from RetrofitManager, calling
 * one endpoint, and passing the resulting Maybe, the stored lifecycle provider and the caller's
 * observer to LifecycleMaybeHelper.getObservable. Most methods first pack their string arguments
 * into a HashMap under fixed, case-sensitive keys, while the rest pass arguments straight through
 * or serialize a request object to JSON. The lifecycle provider given to the constructor is the
 * only state, and every call reads it. The context goes to the TireListCommonModel superclass.
 */
package cn.DorteMex.Activity.tireinfo.mvp.model;

import app.common.rx.helper.LifecycleMaybeHelper;

import android.content.Context;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.TirChoose.mvp.model.TireListCommonModel;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.AutoCouponReq;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HotLineBean;
import cn.DorteMex.domain.tireInfo.IntegralData;
import cn.DorteMex.domain.tireInfo.KeFuGroupIdBean;
import cn.DorteMex.domain.tireInfo.ShareIdData;
import cn.DorteMex.domain.tireInfo.VipKefuData;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.StringUtil;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.MaybeObserver;

import java.util.HashMap;

import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

public class TireInfoModelImpl extends TireListCommonModel implements TireInfoModel {

    /**
     * Shared by every request so LifecycleMaybeHelper can tie each subscription to the owning
     * view's lifecycle; it is set once in the constructor and never replaced.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public TireInfoModelImpl(Context mContext, CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        super(mContext);
        this.lifecycleProvider = lifecycleProvider;
    }

    @Override
    public void loadVipForProductDetail(String productId, MaybeObserver<VipKefuData> listener) {
        // Passes productId directly as a service argument, so unlike the map-based calls, a null
        // or blank id is not normalized here.
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).getVipForProductDetail(productId),
                listener);
    }

    @Override
    public void notifyShare(String pid, String userId, String batchGuid, MaybeObserver<IntegralData> listener) {
        // Key spelling matters to the server: this request and loadShareId use "UserID" and "PID",
        // while loadTireIsCollect uses "UserId".
        HashMap<String, String> map = new HashMap<>();
        map.put("UserID", StringUtil.emptyIfBlank(userId));
        map.put("PID", StringUtil.emptyIfBlank(pid));
        map.put("batchGuid", StringUtil.emptyIfBlank(batchGuid));
        // Nothing is returned; success or failure reaches the listener through
        // LifecycleMaybeHelper.
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).notifyShare(map), listener);
    }

    @Override
    public void loadShareId(String pid, String userId, String batchGuid, MaybeObserver<ShareIdData> listener) {
        // Builds exactly the same three-key map as notifyShare but sends it to getShareId.
        HashMap<String, String> map = new HashMap<>();
        map.put("UserID", StringUtil.emptyIfBlank(userId));
        map.put("PID", StringUtil.emptyIfBlank(pid));
        map.put("batchGuid", StringUtil.emptyIfBlank(batchGuid));
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).getShareId(map), listener);
    }

    @Override
    public void updateCollection(String productId, String variantId, String flashSaleId, String activityStatus, boolean isCollect, MaybeObserver<BaseBean> listener) {
        // The same map serves both the add and the delete endpoint, so both receive identical
        // keys.
        HashMap<String, String> map = new HashMap<>();
        map.put("VariantID", StringUtil.emptyIfBlank(variantId));
        map.put("ProductID", StringUtil.emptyIfBlank(productId));
        // Only null is replaced by an empty string here; a blank flashSaleId is sent as-is, unlike
        // the other keys, which go through StringUtil.emptyIfBlank.
        map.put("flashSaleId", flashSaleId == null ? "" : flashSaleId);
        // Already collected: remove it; otherwise add it
        if (isCollect) {
            // With isCollect true, the map goes to deleteCollectionByPid on the collection service
            // rather than TireInfoService; the listener is typed BaseBean in both branches.
            LifecycleMaybeHelper.getObservable(lifecycleProvider,
                    RetrofitManager.getInstance(1).createService(CollectionCommonService.class).deleteCollectionByPid(map),
                    listener);
        } else {
            LifecycleMaybeHelper.getObservable(lifecycleProvider,
                    RetrofitManager.getInstance(1).createService(CollectionCommonService.class).addCollectionByPid(map),
                    listener);
        }
    }

    @Override
    public void getSecKillRemindState(String productId, String flashSaleId, MaybeObserver<ProductDetailRemind> listener) {
        // productId and flashSaleId go to the service unchanged, as in setSecKillRemind, so
        // neither is normalized.
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).getSecKillRemindState(productId, flashSaleId),
                listener);
    }

    @Override
    public void loadHotLine(String source, String orderId, MaybeObserver<HotLineBean> listener) {
        HashMap<String, String> map = new HashMap<>();
        // Both parameters are normalized, so the endpoint always receives both keys even when the
        // caller passes null.
        map.put("source", StringUtil.emptyIfBlank(source));
        map.put("orderId", StringUtil.emptyIfBlank(orderId));
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).getHotLine(map), listener);
    }

    @Override
    public void loadTireIsCollect(String productId, String variantId, String userId, MaybeObserver<CollectionData> listener) {
        HashMap<String, String> map = new HashMap<>();
        map.put("VariantID", StringUtil.emptyIfBlank(variantId));
        map.put("ProductID", StringUtil.emptyIfBlank(productId));
        // Uses "UserId" with a lowercase d, matching this endpoint's key rather than the "UserID"
        // used by the share calls.
        map.put("UserId", StringUtil.emptyIfBlank(userId));
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).getTireIsCollect(map), listener);
    }

    @Override
    public void setSecKillRemind(String productId, String flashSaleId, MaybeObserver<ProductDetailRemind> listener) {
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).setSecKillRemind(productId, flashSaleId),
                listener);
    }

    @Override
    public void loadKeFuGroupId(String channel, String source, String businessSource, String pid, String vehicleId, String orderId, MaybeObserver<KeFuGroupIdBean> listener) {
        // All six arguments are always sent under fixed lowercase keys; a missing value still
        // produces its key, with the normalized value.
        HashMap<String, String> map = new HashMap<>();
        map.put("channel", StringUtil.emptyIfBlank(channel));
        map.put("source", StringUtil.emptyIfBlank(source));
        map.put("businessSource", StringUtil.emptyIfBlank(businessSource));
        map.put("pid", StringUtil.emptyIfBlank(pid));
        map.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        map.put("orderId", StringUtil.emptyIfBlank(orderId));
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(1).createService(TireInfoService.class).getKeFuGroupId(map), listener);
    }

    @Override
    public void autoGetCoupon(AutoCouponReq autoCouponReq, MaybeObserver<Response<Boolean>> listener) {
        // Uses RetrofitManager instance 12 rather than 1, and sends the request object as a JSON
        // body via JsonUtils.toRequestBody instead of a form map.
        LifecycleMaybeHelper.getObservable(lifecycleProvider,
                RetrofitManager.getInstance(12).createService(TireInfoService.class)
                        .autoGetCoupon(JsonUtils.toRequestBody(autoCouponReq)),
                listener);
    }
}
