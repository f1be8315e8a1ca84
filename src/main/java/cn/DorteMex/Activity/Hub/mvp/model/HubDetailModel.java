/*
 * Turns screen arguments into the hub detail network calls: query maps, JSON RequestBody objects
 * or plain service arguments. Each method gets its service from RetrofitManager.getInstance, or
 * from ApiHelper.putAndCreateService for gifts. It then hands the Maybe, the caller's
 * MaybeObserver and the lifecycle provider given at construction to ApiHelper.subscribe instead of
 * returning anything, so callers learn the outcome only through their observer. getInstance is
 * called with 1 for most requests and with 2, 6 or 7 for a few. Tire-size strings for the
 * recommend and select-tire requests go through parsePeltaVik, which has to fill the map before
 * the service call is made.
 */
package cn.DorteMex.Activity.Hub.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.ProductDetailRemind;
import cn.DorteMex.Activity.Base.CommonLifecycleProvider;
import cn.DorteMex.Activity.Base.CommonViewEvent;
import cn.DorteMex.Activity.TirChoose.entity.PickPeltaVik;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.Comments;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.hubInfo.ColorSizeBean;
import cn.DorteMex.domain.hubInfo.HubDetailData;
import cn.DorteMex.domain.hubInfo.HubDetailTag;
import cn.DorteMex.domain.hubInfo.HubVehiclesData;
import cn.DorteMex.domain.hubInfo.MatchTireBean;
import cn.DorteMex.domain.hubInfo.TireBean;
import cn.DorteMex.domain.hubInfo.TiresBean;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductCommentStatisticBean;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.util.CGlobal;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.android.tuhukefu.utils.JsonUtils;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.tsz.afinal.common.service.CollectionCommonService;
import net.tsz.afinal.common.service.HubDetailService;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 轮毂详情数据请求
 */
public class HubDetailModel implements IHubDetailModel {

    /**
     * Kept for the object's lifetime and passed to every ApiHelper.subscribe call; it is the
     * class's only state.
     */
    private CommonLifecycleProvider<CommonViewEvent> lifecycleProvider;

    public HubDetailModel(CommonLifecycleProvider<CommonViewEvent> lifecycleProvider) {
        this.lifecycleProvider = lifecycleProvider;
    }

    /**
     * Sends a map that starts with type set to "1" and then adds productId built from pid.
     */
    @Override
    public void loadComments(String pid, MaybeObserver<List<Comments>> observer) {
        Map params = ApiHelper.newMap("type", "1");
        params.put("productId", StringUtil.emptyIfBlank(pid));
        Maybe<List<Comments>> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadHubDetailCommentsData(params);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    /**
     * pid, vehicleId and brand reach the service unchanged, unlike the map-building methods here,
     * which first pass values through StringUtil.emptyIfBlank.
     */
    @Override
    public void loadColorSizeData(String pid, String vehicleId, String brand, MaybeObserver<ColorSizeBean> observer) {
        Maybe<ColorSizeBean> maybe = RetrofitManager.getInstance(2)
                .createService(HubDetailService.class)
                .loadHubDetailColorSizeData(pid, vehicleId, brand);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadCoupons(String pid, MaybeObserver<CouponListResponseBean> observer) {
        // The coupon request body comes from a CouponListRequestBean holding pid and 0, turned
        // into a RequestBody by JsonUtils.toRequestBody.
        CouponListRequestBean couponRequestBean = new CouponListRequestBean(pid, 0);
        Maybe<CouponListResponseBean> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadHubCouponsData(JsonUtils.toRequestBody(couponRequestBean));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadCommentsCount(String pid, String vehicleId, MaybeObserver<ProductCommentStatisticBean> observer) {
        Maybe<ProductCommentStatisticBean> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadHubDetailCommentsCount(pid, vehicleId);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadDetailData(String pid, String vehicleId,MaybeObserver<HubDetailData> observer) {
        Maybe<HubDetailData> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadHubDetailData(pid,vehicleId);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadRecommendTires(String ixveRia, String hubSize,String aspectRatio, MaybeObserver<List<MatchTireBean>> observer) {
        Map<String,String> map = new HashMap<>();
        map.put("ixveRia", StringUtil.emptyIfBlank(ixveRia));
        // hubSize is sent under the hubWidth key.
        map.put("hubWidth", StringUtil.emptyIfBlank(hubSize));
        // The aspect ratio string is parsed as a full size string. The Width, AspectRatio and Rim
        // keys are added next to ixveRia and hubWidth only when it matches the "/" and "R" pattern.
        parsePeltaVik(map, aspectRatio);
        Maybe<List<MatchTireBean>> maybe = RetrofitManager.getInstance(2)
                .createService(HubDetailService.class)
                .loadHubDetailRecommendTireList(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadTires(String pid, MaybeObserver<TiresBean> observer) {
        Maybe<TiresBean> maybe = RetrofitManager.getInstance(2)
                .createService(HubDetailService.class)
                .getHubTires(pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadHuabeiStage(String pid, String stagePrice, MaybeObserver<HuabeiStageData> observer) {
        // The body is a JSON object with two keys: pid and money, the latter taken from
        // stagePrice.
        JSONObject postData = new JSONObject();
        try {
            postData.put("pid", StringUtil.emptyIfBlank(pid));
            postData.put("money", StringUtil.emptyIfBlank(stagePrice));
        } catch (JSONException e) {
            // A JSONException only prints its trace, and the body is still sent with whichever of
            // pid and money were already added.
            e.printStackTrace();
        }
        RequestBody jsonData = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), postData.toString());
        Maybe<HuabeiStageData> maybe = RetrofitManager.getInstance(6)
                .createService(HubDetailService.class)
                .selectProductHuabeiInfo(jsonData);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void loadTireGifts(String activityId, String pid, String variantId, String brand, MaybeObserver<TireGiftsData> observer) {
        // brand is sent under tid and variantId under vehicleId.
        Map<String, String> map = new HashMap<>();
        map.put("pid", StringUtil.emptyIfBlank(pid));
        map.put("vehicleId", StringUtil.emptyIfBlank(variantId));
        map.put("tid", StringUtil.emptyIfBlank(brand));
        map.put("activityId", StringUtil.emptyIfBlank(activityId));

        // The same map goes to ApiHelper.putAndCreateService along with the channel key, its value
        // and 1, and is then sent as the gifts request parameters, so any entry that helper puts
        // into it travels with the request.
        Maybe<TireGiftsData> maybe = ApiHelper.putAndCreateService(map, "channel", "8手机", 1,
                HubDetailService.class).loadHubDetailGiftsData(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void insertHubHistory(String pid, String tid, String vehicleId, MaybeObserver<BaseBean> observer) {
        // pid is passed as given, while tid and vehicleId go through StringUtil.emptyIfBlank
        // first.
        Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .hubDetailViewInsertHubHistoryData(pid, StringUtil.emptyIfBlank(tid), StringUtil.emptyIfBlank(vehicleId));
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadCollectionStatus(String pid, String variantId, MaybeObserver<CollectionData> observer) {
        // productId joins pid and variantId with a vertical bar, so pid P1 and variantId V2 give
        // P1|V2; ApiHelper.toJson turns the map into a UTF-8 JSON body, and Response::getData
        // unwraps the reply so the observer receives the CollectionData itself.
        Maybe<CollectionData> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .getProductIsCollect(RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        ApiHelper.toJson(ApiHelper.newMap("productId", StringUtil.emptyIfBlank(pid) + "|" + StringUtil.emptyIfBlank(variantId)))))
                .map(cn.DorteMex.domain.Response::getData);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadDefaultShop(String pids, String vehicleId, String shopId, String activityId, String province, String city, MaybeObserver<ProductDefaultShopData> observer) {
        HashMap<String, String> postDataMap = new HashMap<>();
        postDataMap.put("pids", StringUtil.emptyIfBlank(pids));
        postDataMap.put("vehicleId", StringUtil.emptyIfBlank(vehicleId));
        postDataMap.put("province", StringUtil.emptyIfBlank(province));
        postDataMap.put("city", StringUtil.emptyIfBlank(city));
        postDataMap.put("shopId", StringUtil.emptyIfBlank(shopId));
        postDataMap.put("activityId", StringUtil.emptyIfBlank(activityId));
        // latBegin and lngBegin are read from LocationModelIF at call time and, unlike the other
        // keys, are not passed through StringUtil.emptyIfBlank.
        postDataMap.put("latBegin", LocationModelIF.getLatitude());
        postDataMap.put("lngBegin", LocationModelIF.getLongitude());
        Maybe<ProductDefaultShopData> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .getDefaultShopForProductDetail(postDataMap);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadProductAdWord(String pids, MaybeObserver<ProductAdWordData> observer) {
        Maybe<ProductAdWordData> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadProductAdWordInfo(pids);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadTopicList(String pid, int page, int per_page, MaybeObserver<BaseBBST<List<TopicDetailInfo>>> observer) {
        HashMap<String, String> postDataMap = new HashMap<>();
        // page and per_page are sent as strings, so 2 and 20 become "2" and "20"; this request
        // uses a TireInfoService rather than HubDetailService.
        postDataMap.put("page", page + "");
        postDataMap.put("per_page", per_page + "");
        postDataMap.put("product_ids", StringUtil.emptyIfBlank(pid));

        Maybe<BaseBBST<List<TopicDetailInfo>>> maybe = RetrofitManager.getInstance(7)
                .createService(TireInfoService.class)
                .getTopicListByGoods(postDataMap);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadProductTag(String pids, String province, String city, String cityId, String vehicleID, String tID, MaybeObserver<HubDetailTag> observer) {
        HashMap<String, String> postDataMap = new HashMap<>();
        postDataMap.put("pid", StringUtil.emptyIfBlank(pids));
        postDataMap.put("provice", StringUtil.emptyIfBlank(province));
        postDataMap.put("city", StringUtil.emptyIfBlank(city));
        postDataMap.put("cityId", StringUtil.emptyIfBlank(cityId));
        postDataMap.put("vehicleId", StringUtil.emptyIfBlank(vehicleID));
        postDataMap.put("tid", StringUtil.emptyIfBlank(tID));
        Maybe<HubDetailTag> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadProductTagForHub(postDataMap);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void changeCollection(String pid, String variantId, String flashSaleId, boolean isDelete, MaybeObserver<BaseBean> observer) {
        HashMap<String, Object> postDataMap = new HashMap<>();
        postDataMap.put("VariantID", StringUtil.emptyIfBlank(pid));
        postDataMap.put("ProductID", StringUtil.emptyIfBlank(variantId));
        // A null flashSaleId is sent as an empty string, and any other value passes unchanged.
        postDataMap.put("flashSaleId", flashSaleId == null ? "" : flashSaleId);
        // isDelete picks deleteCollectionByPid and false picks addCollectionByPid; both go through
        // CollectionCommonService with the same map.
        if (isDelete) {
            Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                    .createService(CollectionCommonService.class)
                    .deleteCollectionByPid(postDataMap);
            ApiHelper.subscribe(lifecycleProvider, maybe, observer);
        } else {
            Maybe<BaseBean> maybe = RetrofitManager.getInstance(1)
                    .createService(CollectionCommonService.class)
                    .addCollectionByPid(postDataMap);
            ApiHelper.subscribe(lifecycleProvider, maybe, observer);
        }
    }

    @Override
    public void loadTireWheelData(MaybeObserver<List<PickPeltaVik>> observer) {
        Maybe<List<PickPeltaVik>> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .getTireWheelData();
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    @Override
    public void setSecKillRemind3(String activityId, String pid, MaybeObserver<ProductDetailRemind> observer) {
        // The service takes pid first, then activityId, then null as its third argument.
        Maybe<ProductDetailRemind> maybeRemind = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .setSecKillRemind(pid, activityId, null);

        ApiHelper.subscribe(lifecycleProvider, maybeRemind, observer);

    }

    @Override
    public void loadInstallEstimatedTime(String pids, String province, String city, String district, MaybeObserver<InstallEstimatedTimeData> observer) {
        Map<String, String> postDataMap = new HashMap<>();
        postDataMap.put("pids", StringUtil.emptyIfBlank(pids));
        postDataMap.put("province", StringUtil.emptyIfBlank(province));
        postDataMap.put("city", StringUtil.emptyIfBlank(city));
        postDataMap.put("district", StringUtil.emptyIfBlank(district));
        Maybe<InstallEstimatedTimeData> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .loadHubDetailInstallEstimatedTime(postDataMap);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadSelectTires(int index, String ixveRia, MaybeObserver<List<TireBean>> observer) {
        // The map starts with orderType "1", and pindex is the page index as a string, so index 2
        // gives "2".
        HashMap map = ApiHelper.newMap("orderType", "1");
        map.put("pindex", index + "");
        // ixveRia is parsed as a full tire size here. When it lacks "/" or "R", only orderType and
        // pindex are sent.
        parsePeltaVik(map, ixveRia);
        Maybe<List<TireBean>> maybe = RetrofitManager.getInstance(2)
                .createService(HubDetailService.class)
                .loadHubDetailSelectTires(map);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    /**
     * Here activityId is passed before pid, in the same order as this method's parameters.
     */
    @Override
    public void loadSecKillRemindState(String activityId, String pid, MaybeObserver<ProductDetailRemind> observer) {
        Maybe<ProductDetailRemind> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .getSecKillRemindState(activityId, pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);

    }

    @Override
    public void loadVehicles(String pid, MaybeObserver<HubVehiclesData> observer) {
        Maybe<HubVehiclesData> maybe = RetrofitManager.getInstance(1)
                .createService(HubDetailService.class)
                .getVehiclesByPid(pid);
        ApiHelper.subscribe(lifecycleProvider, maybe, observer);
    }

    // 按 "宽度/扁平比R轮辋" 拆分规格并放入参数
    private void parsePeltaVik(Map<String, String> postDataMap, String ixveRia) {
        String width = "";
        String series = "";
        String hubSize = "";
        // Null or empty input adds nothing, leaving only the keys the caller already put.
        if (TextUtils.isEmpty(ixveRia)) {
            return;
        }
        int i = ixveRia.indexOf("/");
        // Without a slash nothing is added, as for 225R17.
        if (-1 == i) {
            return;
        }
        width = ixveRia.substring(0, i);

        // The R is matched case-sensitively from the start of the string, so 225/45r17 adds
        // nothing, and the width found above is dropped as well.
        int j = ixveRia.indexOf("R");
        if (-1 == j) {
            return;
        }
        // The first R must come after the slash; if it came earlier, substring would get an end
        // before its start and throw StringIndexOutOfBoundsException.
        series = ixveRia.substring(i + 1, j);
        // Everything after the first R becomes the rim, so 225/45R17C gives Rim 17C.
        hubSize = ixveRia.substring(j + 1, ixveRia.length());

        // The three keys are put together only after both separators were found, so the map never
        // receives a partial set of size keys.
        postDataMap.put("Width", StringUtil.emptyIfBlank(width.trim()));
        postDataMap.put("AspectRatio", StringUtil.emptyIfBlank(series.trim()));
        postDataMap.put("Rim", StringUtil.emptyIfBlank(hubSize.trim()));
    }

}
