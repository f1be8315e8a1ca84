/*
 * Sends the product-detail network requests of MemberRequester. Each method builds its parameters
 * in one of three ways: a string map, a JSON body serialized from a map with JsonUtil.toJson, or a
 * request object turned into a body by JsonUtils.toRequestBody. It then creates a service from
 * RetrofitManager and passes the resulting Maybe, with the caller's MaybeObserver, to a
 * StringUtils subscribe helper. No method returns anything; results reach callers only through the
 * observer. The eventPresenter given at construction is the only state held here, and every method
 * hands it to the helper, so the methods do not depend on each other's call order.
 */
package cn.DorteMex.Activity.tireinfo.api;

import android.content.Context;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.TirChoose.base.model.TireChooseBase;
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
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import app.common.util.StringUtils;
import com.android.tuhukefu.utils.JsonUtils;
import cn.dortemex.baseutility.util.JsonUtil;

public class TireDetailRepository extends TireChooseBase implements MemberRequester {

    /**
     * Lifecycle binder passed with every request to the StringUtils subscribe helpers; only the
     * constructor sets it.
     */
    private LifecycleBinder<CommonViewEvent> eventPresenter;

    /**
     * The context goes to TireChooseBase, and getShareLink later reads that inherited context for
     * its location lookups.
     */
    public TireDetailRepository(Context context,
            LifecycleBinder<CommonViewEvent> eventPresenter) {
        super(context);
        this.eventPresenter = eventPresenter;
    }

    @Override
    public void getIntegralData(String pid, String userId, String batchGuid,
            MaybeObserver<IntegralData> subscriber) {
        // Each argument passes through CarTextUtils.emptyIfBlank before being stored under UserID,
        // PID and batchGuid. getShareIdData builds the same three-key map but sends it to
        // getShareId instead of notifyShare.
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", CarTextUtils.emptyIfBlank(userId));
        params.put("PID", CarTextUtils.emptyIfBlank(pid));
        params.put("batchGuid", CarTextUtils.emptyIfBlank(batchGuid));
        Maybe<IntegralData> t;
        t = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .notifyShare(params);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getAutoCoupon(AutoCouponReq autoCouponReq,
            MaybeObserver<cn.DorteMex.domain.Response<Boolean>> subscriber) {
        Maybe<cn.DorteMex.domain.Response<Boolean>> t;
        // The request object is converted whole by JsonUtils.toRequestBody, without the
        // emptyIfBlank step that the map-based methods apply.
        t = RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .autoGetCoupon(JsonUtils.toRequestBody(autoCouponReq));
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getShareIdData(String pid, String userId, String batchGuid,
            MaybeObserver<ShareIdData> subscriber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("UserID", CarTextUtils.emptyIfBlank(userId));
        params.put("PID", CarTextUtils.emptyIfBlank(pid));
        params.put("batchGuid", CarTextUtils.emptyIfBlank(batchGuid));
        Maybe<ShareIdData> t;
        t = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getShareId(params);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getCollectionData(String pid, String vid,
            MaybeObserver<Response<CollectionData>> subscriber) {
        HashMap<String, Object> paramsmap = new HashMap<>();
        // The product key joins the product and variant ids with a pipe: pid "A1" and vid "B2"
        // give "A1|B2", the same form that submitMemberAction sends in its collection requests.
        paramsmap.put("productId", CarTextUtils.emptyIfBlank(pid) + '|'
                + CarTextUtils.emptyIfBlank(vid));
        Maybe<Response<CollectionData>> t;
        // The one-key map becomes a JSON body, sent to getTireIsCollect with media type
        // application/json; charset=utf-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                JsonUtil.toJson(paramsmap));
        t = RetrofitManager.getInstance(9)
                .createService(TireInfoService.class)
                .getTireIsCollect(body);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getShareLink(MaybeObserver<cn.DorteMex.domain.Response<String>> subscriber) {
        ShareIdReg shareIdReg = new ShareIdReg();
        // Province and city are read through LocationUtil2 with an empty string as the second
        // argument, and they are the only fields set on ShareIdReg.
        String pp = LocationUtil2.getPp(context, "");
        String pc = LocationUtil2.getPc(context, "");
        shareIdReg.setProvince(pp);
        shareIdReg.setCity(pc);
        Maybe<Response<String>> t;
        t = RetrofitManager.getInstance(13)
                .createService(TireInfoService.class)
                .postShareId(JsonUtils.toRequestBody(shareIdReg));
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getProductRemind(String pid, String accessToken,
            MaybeObserver<ProductDetailRemind> subscriber) {
        Maybe<ProductDetailRemind> t;
        // pid and accessToken are passed as given, without emptyIfBlank, unlike in the map-based
        // requests.
        t = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getSecKillRemindState(pid, accessToken);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getInviteShareList(MaybeObserver<cn.DorteMex.domain.Response<List<InviteShareBean>>> subscriber) {
        Maybe<Response<List<InviteShareBean>>> t;
        // Takes no parameters and uses the same RetrofitManager.getInstance argument as
        // getShareLink.
        t = RetrofitManager.getInstance(13)
                .createService(TireInfoService.class)
                .postInviteShare();
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getProductRemindByShop(String pid, String accessToken, String shopId,
            MaybeObserver<ProductDetailRemind> subscriber) {
        Maybe<ProductDetailRemind> t;
        // Adds shopId and calls setSecKillRemind, where getProductRemind calls
        // getSecKillRemindState, and uses a different RetrofitManager.getInstance argument.
        t = RetrofitManager.getInstance(14)
                .createService(TireInfoService.class)
                .setSecKillRemind(pid, accessToken, shopId);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void submitMemberAction(String productId, String variantId, String flashSaleId,
            String price, boolean isCollect,
            MaybeObserver<cn.DorteMex.domain.Response> subscriber) {
        HashMap<String, Object> paramsmap = new HashMap<>();
        String productId0 = CarTextUtils.emptyIfBlank(productId);
        String variantId0 = CarTextUtils.emptyIfBlank(variantId);
        // Key in product|variant form: productId "A1" with variantId "B2" gives "A1|B2". Both
        // branches below send this same string.
        String data = productId0 + '|' + variantId0;

        AppConfig.isNetworkAvailable = true;

        // When isCollect is true, this sends cancelCollection with a productIdList holding that
        // single key. When it is false, it sends takeCollectionProducts with an addDetailList
        // holding one map of productId and flashSaleId. Both use CollectionCommonService with the
        // same getInstance argument as getCollectionData.
        if (isCollect) {
            List<String> params = new ArrayList<>();
            params.add(data);
            paramsmap.put("productIdList", params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(paramsmap));
            Maybe<Response> observable = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .cancelCollection(body);
            // Unlike the other requests here, both branches subscribe through
            // subscribeWithActivityLifecycle rather than subscribeWithLifecycle.
            StringUtils.subscribeWithActivityLifecycle(eventPresenter, observable, subscriber);
        } else {
            List<Map<String, String>> params = new ArrayList<>();
            Map<String, String> map = StringUtils.newSingleMap("productId", data);
            map.put("flashSaleId", CarTextUtils.emptyIfBlank(flashSaleId));
            params.add(map);
            paramsmap.put("addDetailList", params);
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                    JsonUtil.toJson(paramsmap));
            Maybe<Response> observable = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .takeCollectionProducts(body);
            StringUtils.subscribeWithActivityLifecycle(eventPresenter, observable, subscriber);
        }
    }

    @Override
    public void getVipKefu(String pid, MaybeObserver<VipKefuData> subscriber) {
        Maybe<VipKefuData> t;
        t = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getVipForProductDetail(pid);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }

    @Override
    public void getKefuGroupId(String channel, String source, String businessSource, String pid,
            String vehicleId, String orderId, MaybeObserver<KeFuGroupIdBean> subscriber) {

        // Six keys, each passed through emptyIfBlank. The method parameters are reassigned to
        // those results, so later lines see only the processed strings.
        HashMap<String, String> params = new HashMap<>();
        channel = CarTextUtils.emptyIfBlank(channel);
        params.put("channel", channel);
        source = CarTextUtils.emptyIfBlank(source);
        params.put("source", source);
        businessSource = CarTextUtils.emptyIfBlank(businessSource);
        params.put("businessSource", businessSource);
        pid = CarTextUtils.emptyIfBlank(pid);
        params.put("pid", pid);
        vehicleId = CarTextUtils.emptyIfBlank(vehicleId);
        params.put("vehicleId", vehicleId);
        orderId = CarTextUtils.emptyIfBlank(orderId);
        params.put("orderId", orderId);
        Maybe<KeFuGroupIdBean> t;
        t = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class)
                .getKeFuGroupId(params);
        StringUtils.subscribeWithLifecycle(eventPresenter, t, subscriber);
    }
}
