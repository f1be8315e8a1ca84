/*
 * Implements HubDetailDataSource. Each method turns its arguments into a request on a service
 * created through RetrofitManager. It then passes the resulting Maybe, the shared binder and the
 * caller's observer to a StringUtils subscribe helper. Requests are built as plain String
 * arguments, String maps, JSON bodies made from a map or a JSONObject, or beans serialized by
 * JsonUtils. The binder set in the constructor is the only field and every method reads it.
 * Results never come back as return values, only through the observer.
 */
package cn.DorteMex.Activity.Hub.model;

import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.Base.LifecycleBinder;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ShareIdReg;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.location.LocationUtil2;
import cn.DorteMex.ui.TuHuApplication;
import cn.DorteMex.util.AppConfig;
import cn.DorteMex.util.CarTextUtils;
import cn.dortemex.baseutility.util.JsonUtil;
import cn.dortemex.baseutility.util.LocationHelper;

import app.common.util.StringUtils;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.HubDetailService;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.RequestBody;
import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

public class HubDetailRepository implements HubDetailDataSource {

    /**
     * Set once in the constructor and passed to every subscribe call. updateCollection uses it
     * with subscribeWithActivityLifecycle; every other method here uses subscribeWithLifecycle.
     */
    private LifecycleBinder<CommonViewEvent> binder;

    public HubDetailRepository(LifecycleBinder<CommonViewEvent> skipCycleCallback) {
        this.binder = skipCycleCallback;
    }


    @Override
    public void loadHubDetailComments(String pid, MaybeObserver<List<Comments>> observer) {
        // type is fixed at "1", and productId carries pid after emptyIfBlank, so the map holds
        // both keys on every call.
        Map<String, String> map = StringUtils.newSingleMap("type", "1");
        map.put("productId", CarTextUtils.emptyIfBlank(pid));
        Maybe<List<Comments>> loadHubDetailCommentsData = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadHubDetailCommentsData(map);
        StringUtils.subscribeWithLifecycle(binder, loadHubDetailCommentsData, observer);
    }

    @Override
    public void requestShareId(MaybeObserver<Response<String>> observer) {
        ShareIdReg reg = new ShareIdReg();
        // Province and city are read from LocationUtil2 at call time, stored in a ShareIdReg and
        // sent as a body serialized by JsonUtils.toRequestBody.
        String p = LocationUtil2.getPp(TuHuApplication.getInstance(), "");
        String c = LocationUtil2.getPc(TuHuApplication.getInstance(), "");
        reg.setProvince(p);
        reg.setCity(c);
        Maybe<Response<String>> shareId = RetrofitManager.getInstance(13)
                .createService(TireInfoService.class)
                .postShareId(JsonUtils.toRequestBody(reg));
        StringUtils.subscribeWithLifecycle(binder, shareId, observer);
    }

    @Override
    public void loadSecKillRemindState(String pid, String activityId, MaybeObserver<ProductDetailRemind> observer) {
        // pid and activityId go straight to the service call without emptyIfBlank.
        Maybe<ProductDetailRemind> secKillRemindState = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .getSecKillRemindState(pid, activityId);
        StringUtils.subscribeWithLifecycle(binder, secKillRemindState, observer);
    }

    @Override
    public void requestInviteShare(MaybeObserver<Response<List<InviteShareBean>>> observer) {
        // Nothing from the caller is sent; the service call has no arguments.
        Maybe<Response<List<InviteShareBean>>> observable = RetrofitManager.getInstance(13)
                .createService(TireInfoService.class)
                .postInviteShare();
        StringUtils.subscribeWithLifecycle(binder, observable, observer);
    }

    @Override
    public void setSecKillRemind(String pid, String activityId, String time, MaybeObserver<ProductDetailRemind> observer) {
        // Uses the same HubDetailService as the state query, but RetrofitManager.getInstance gets
        // a different argument here, and time is added.
        Maybe<ProductDetailRemind> observable = RetrofitManager.getInstance(14)
                .createService(HubDetailService.class)
                .setSecKillRemind(pid, activityId, time);
        StringUtils.subscribeWithLifecycle(binder, observable, observer);
    }

    @Override
    public void loadProductCollectState(String pid, String tid, MaybeObserver<Response<CollectionData>> observer) {
        HashMap<String, String> map = new HashMap<>();
        // Builds a composite key: tid T1 and pid P9 give the body {"productId":"T1|P9"}.
        // updateCollection builds the same string, so change both together.
        String ids = CarTextUtils.emptyIfBlank(tid) + "|" + CarTextUtils.emptyIfBlank(pid);
        map.put("productId", ids);
        String json = JsonUtil.toJson(map);
        // The map goes out as a single JSON body serialized by JsonUtil with a UTF-8 charset, not
        // as separate fields.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        Maybe<Response<CollectionData>> productIsCollect = RetrofitManager.getInstance(9)
                .createService(HubDetailService.class)
                .getProductIsCollect(body);
        StringUtils.subscribeWithLifecycle(binder, productIsCollect, observer);
    }

    @Override
    public void loadHubDetailGifts(String activityId, String pids, String vehicleId, String peltaVik, MaybeObserver<TireGiftsData> observer) {
        HashMap<String, String> map = new HashMap<>();
        // pids is one String, sent under the singular key pid; each value passes through
        // emptyIfBlank.
        map.put("pid", CarTextUtils.emptyIfBlank(pids));
        map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        map.put("tid", CarTextUtils.emptyIfBlank(peltaVik));
        map.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        // The same map is handed to putAndCreateService and then sent as the request. peltaVik
        // travels under the "tid" key.
        Maybe<TireGiftsData> loadHubDetailGiftsData = StringUtils.putAndCreateService(map, "channel", "8手机", 1, HubDetailService.class)
                .loadHubDetailGiftsData(map);
        StringUtils.subscribeWithLifecycle(binder, loadHubDetailGiftsData, observer);
    }

    @Override
    public void updateCollection(String pid, String tid, String source, boolean isCancel, MaybeObserver<Response> observer) {
        // One map serves both branches and ends up holding either productIdList or addDetailList,
        // never both.
        HashMap<String, Object> hashMap = new HashMap<>();
        Maybe<Response> cancelCollection;
        String ids = CarTextUtils.emptyIfBlank(tid) + "|" + CarTextUtils.emptyIfBlank(pid);
        // Sets the shared static AppConfig.isNetworkAvailable to true on every call, before either
        // request is built; any code that reads that flag sees the change.
        AppConfig.isNetworkAvailable = true;
        // Cancel sends {"productIdList":["tid|pid"]} to cancelCollection. Add sends
        // {"addDetailList":[{"productId":"tid|pid","flashSaleId":source}]} to
        // takeCollectionProducts. Each list holds exactly one entry per call.
        if (isCancel) {
            List<String> collectionPids = new ArrayList<>();
            collectionPids.add(ids);
            hashMap.put("productIdList", collectionPids);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
            cancelCollection = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .cancelCollection(requestBody);
            StringUtils.subscribeWithActivityLifecycle(binder, cancelCollection, observer);
        } else {
            List<Map<String, Object>> collectionPids = new ArrayList<>();
            Map<String, Object> pidAndActivityId = StringUtils.newSingleMap("productId", ids);
            // source travels under the flashSaleId key and, like the ids, passes through
            // emptyIfBlank first.
            pidAndActivityId.put("flashSaleId", CarTextUtils.emptyIfBlank(source));
            collectionPids.add(pidAndActivityId);

            hashMap.put("addDetailList", collectionPids);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtil.toJson(hashMap));
            cancelCollection = RetrofitManager.getInstance(9)
                    .createService(CollectionCommonService.class)
                    .takeCollectionProducts(requestBody);
            StringUtils.subscribeWithActivityLifecycle(binder, cancelCollection, observer);
        }
    }

    @Override
    public void loadTireWheelData(MaybeObserver<List<PickPeltaVik>> observer) {
        Maybe<List<PickPeltaVik>> tireWheelData = RetrofitManager.getInstance(1).createService(HubDetailService.class).getTireWheelData();
        StringUtils.subscribeWithLifecycle(binder, tireWheelData, observer);
    }

    @Override
    public void loadHubDetailColorSize(String pid, String carId, String tireId, MaybeObserver<ColorSizeBean> observer) {
        Maybe<ColorSizeBean> colorSizeBeanObservable = RetrofitManager.getInstance(2).createService(HubDetailService.class).loadHubDetailColorSizeData(pid, carId, tireId);
        StringUtils.subscribeWithLifecycle(binder, colorSizeBeanObservable, observer);
    }

    @Override
    public void insertHubHistory(String pid, String source, String carId, MaybeObserver<BaseBean> observer) {
        // pid passes as given, while source and carId go through emptyIfBlank.
        Maybe<BaseBean> baseBeanObservable = RetrofitManager.getInstance(1).createService(HubDetailService.class).hubDetailViewInsertHubHistoryData(pid, CarTextUtils.emptyIfBlank(source), CarTextUtils.emptyIfBlank(carId));
        StringUtils.subscribeWithLifecycle(binder, baseBeanObservable, observer);
    }

    @Override
    public void loadDetailData(String pid, String tid, MaybeObserver<HubDetailData> observer) {
        // pid and tid reach the service unchanged, without emptyIfBlank.
        Maybe<HubDetailData> detailDataObservable = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadHubDetailData(pid, tid);
        StringUtils.subscribeWithLifecycle(binder, detailDataObservable, observer);
    }

    @Override
    public void loadCommentsCount(String pid, String tid, MaybeObserver<ProductCommentStatisticBean> observer) {
        // Follows the same service and argument pattern as loadDetailData but returns comment
        // statistics.
        Maybe<ProductCommentStatisticBean> detailDataObservable = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadHubDetailCommentsCount(pid, tid);
        StringUtils.subscribeWithLifecycle(binder, detailDataObservable, observer);
    }

    @Override
    public void loadInstallEstimatedTime(String pids, String province, String city, String district, MaybeObserver<InstallEstimatedTimeData> observer) {
        // Puts four keys, each through emptyIfBlank; pids is one String, sent as it comes.
        Map<String, String> map = new HashMap<>();
        map.put("pids", CarTextUtils.emptyIfBlank(pids));
        map.put("province", CarTextUtils.emptyIfBlank(province));
        map.put("city", CarTextUtils.emptyIfBlank(city));
        map.put("district", CarTextUtils.emptyIfBlank(district));
        Maybe<InstallEstimatedTimeData> installEstimatedTimeDataObservable = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadHubDetailInstallEstimatedTime(map);
        StringUtils.subscribeWithLifecycle(binder, installEstimatedTimeDataObservable, observer);
    }

    @Override
    public void loadHuabeiStage(String pid, String money, MaybeObserver<HuabeiStageData> observer) {
        // The body is built with org.json rather than JsonUtil. The interface's disPrice arrives
        // here as money and is sent under that key.
        JSONObject object = new JSONObject();
        try {
            object.put("pid", CarTextUtils.emptyIfBlank(pid));
            object.put("money", CarTextUtils.emptyIfBlank(money));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), object.toString());
        Maybe<HuabeiStageData> observable = RetrofitManager.getInstance(6)
                .createService(HubDetailService.class)
                .selectProductHuabeiInfo(requestBody);
        StringUtils.subscribeWithLifecycle(binder, observable, observer);

    }

    @Override
    public void loadVehiclesByPid(String pid, MaybeObserver<HubVehiclesData> observer) {
        Maybe<HubVehiclesData> vehiclesByPid = RetrofitManager.getInstance(1).createService(HubDetailService.class).getVehiclesByPid(pid);
        StringUtils.subscribeWithLifecycle(binder, vehiclesByPid, observer);
    }

    // Splits a tire size of the form "width/aspectRrim" into its parts
    private void parsePeltaVik(Map<String, String> map, String tid) {
        // A null or empty tid leaves the map without size keys; TextUtils.isEmpty covers both
        // cases.
        if (!TextUtils.isEmpty(tid)) {
            int aspectIndex = tid.indexOf("/");
            // Without a slash nothing is added, not even Width.
            if (-1 != aspectIndex) {
                String width = tid.substring(0, aspectIndex);
                // widthIndex is the position of the first uppercase R. A lowercase r is not
                // matched, so a size written with r adds no keys.
                int widthIndex = tid.indexOf("R");
                if (-1 != widthIndex) {
                    // Worked case 225/45R17: the slash is at 3 and the R at 6, so width is 225,
                    // aspect is substring(4, 6) = 45 and rim is substring(7) = 17. The R must come
                    // after the slash, or substring throws StringIndexOutOfBoundsException.
                    String aspect = tid.substring(aspectIndex + 1, widthIndex);
                    String rim = tid.substring(widthIndex + 1, tid.length());
                    // Each part is trimmed before it is stored, so "225 / 45 R17" still yields
                    // 225, 45 and 17.
                    map.put("Width", CarTextUtils.emptyIfBlank(width.trim()));
                    map.put("AspectRatio", CarTextUtils.emptyIfBlank(aspect.trim()));
                    map.put("Rim", CarTextUtils.emptyIfBlank(rim.trim()));
                }
            }
        }
    }

    @Override
    public void loadSelectTires(int pageIndex, String tid, MaybeObserver<List<TireBean>> observer) {
        // orderType is fixed at "1" and pindex is pageIndex as text (2 becomes "2"). Width,
        // AspectRatio and Rim are added only when tid parses.
        Map<String, String> map = StringUtils.newSingleMap("orderType", "1");
        map.put("pindex", pageIndex + "");
        parsePeltaVik(map, tid);
        Maybe<List<TireBean>> listObservable = RetrofitManager.getInstance(2).createService(HubDetailService.class).loadHubDetailSelectTires(map);
        StringUtils.subscribeWithLifecycle(binder, listObservable, observer);

    }

    @Override
    public void loadProductAdWord(String pid, MaybeObserver<ProductAdWordData> observer) {
        Maybe<ProductAdWordData> observable = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadProductAdWordInfo(pid);
        StringUtils.subscribeWithLifecycle(binder, observable, observer);
    }

    @Override
    public void loadDefaultShop(String pids, String vehicleId, String shopId, String activityId, String province, String city, MaybeObserver<ProductDefaultShopData> observer) {
        Map<String, String> map = new HashMap<>();
        map.put("pids", CarTextUtils.emptyIfBlank(pids));
        map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        map.put("province", CarTextUtils.emptyIfBlank(province));
        map.put("city", CarTextUtils.emptyIfBlank(city));
        map.put("shopId", CarTextUtils.emptyIfBlank(shopId));
        map.put("activityId", CarTextUtils.emptyIfBlank(activityId));
        // The start coordinates come from LocationHelper at call time and, unlike the other
        // values, skip emptyIfBlank.
        map.put("latBegin", LocationHelper.getLatitude());
        map.put("lngBegin", LocationHelper.getLongitude());
        Maybe<ProductDefaultShopData> productDefaultShopDataObservable = RetrofitManager.getInstance(1).createService(HubDetailService.class).getDefaultShopForProductDetail(map);
        StringUtils.subscribeWithLifecycle(binder, productDefaultShopDataObservable, observer);
    }

    @Override
    public void loadHubCoupons(String pid, MaybeObserver<CouponListResponseBean> observer) {

        // The bean is built from pid and a fixed 0, then serialized by JsonUtils.toRequestBody as
        // the JSON body.
        CouponListRequestBean couponListRequestBean = new CouponListRequestBean(pid, 0);
        Maybe<CouponListResponseBean> couponListResponseBeanObservable = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadHubCouponsData(JsonUtils.toRequestBody(couponListRequestBean));
        StringUtils.subscribeWithLifecycle(binder, couponListResponseBeanObservable, observer);
    }


    @Override
    public void loadHubTires(String pid, MaybeObserver<TiresBean> observer) {
        Maybe<TiresBean> hubTires = RetrofitManager.getInstance(2).createService(HubDetailService.class).getHubTires(pid);
        StringUtils.subscribeWithLifecycle(binder, hubTires, observer);
    }

    @Override
    public void loadHubDetailTag(String pid, String province, String city, String cityId, String vehicleId, String tid, MaybeObserver<HubDetailTag> observer) {
        // Puts six keys, each through emptyIfBlank. Province and city here come from the caller,
        // not from LocationUtil2 as in requestShareId.
        Map<String, String> map = new HashMap<>();
        map.put("pid", CarTextUtils.emptyIfBlank(pid));
        map.put("provice", CarTextUtils.emptyIfBlank(province));
        map.put("city", CarTextUtils.emptyIfBlank(city));
        map.put("cityId", CarTextUtils.emptyIfBlank(cityId));
        map.put("vehicleId", CarTextUtils.emptyIfBlank(vehicleId));
        map.put("tid", CarTextUtils.emptyIfBlank(tid));
        Maybe<HubDetailTag> loadProductTagForHub = RetrofitManager.getInstance(1).createService(HubDetailService.class).loadProductTagForHub(map);
        StringUtils.subscribeWithLifecycle(binder, loadProductTagForHub, observer);
    }
}
