/*
 * Builds the requests for a tire product-detail screen and sends each one as an RxJava Maybe from
 * a TireInfoService to the caller's MaybeObserver. Each method first checks that its host
 * fragment, dialog fragment or activity is not null. It then builds a parameter map, a JSON body
 * or a request bean from its arguments, the inherited province, city, cityId and district fields,
 * and coordinates from LocationModelIF. It takes a service from a numbered RetrofitManager
 * instance. Finally it either hands the Maybe and observer to ApiHelper.subscribe, or composes
 * lifecycle binding itself and subscribes directly. The methods share no state beyond these
 * inherited fields and context, which are read at call time.
 */
package cn.DorteMex.Activity.tireinfo.mvp.model;

import app.shared.util.helper.ApiHelper;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.Base.BaseRxDialogFragment;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.TirChoose.mvp.model.TireListCommonModel;
import cn.DorteMex.Activity.forum.model.BaseBBST;
import cn.DorteMex.Activity.forum.model.TopicDetailInfo;
import cn.DorteMex.domain.BaseBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.CouponListRequestBean;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.AreaInfo2;
import cn.DorteMex.domain.tire.GuideTireVehicle;
import cn.DorteMex.domain.tireInfo.FlagshopBrandData;
import cn.DorteMex.domain.tireInfo.GodCouponIdData;
import cn.DorteMex.domain.tireInfo.HuabeiStageData;
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData;
import cn.DorteMex.domain.tireInfo.Location;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;
import cn.DorteMex.domain.tireInfo.ProductDefaultShopData;
import cn.DorteMex.domain.tireInfo.ProductTagData;
import cn.DorteMex.domain.tireInfo.RecommendTireData;
import cn.DorteMex.domain.tireInfo.RuleInfoData;
import cn.DorteMex.domain.tireInfo.ShopNumberData;
import cn.DorteMex.domain.tireInfo.TireAdapterStatusData;
import cn.DorteMex.domain.tireInfo.TireCommentData;
import cn.DorteMex.domain.tireInfo.TireDefaultShopData;
import cn.DorteMex.domain.tireInfo.TireDetailData;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.domain.tireInfo.TirePatternEvaluateData;
import cn.DorteMex.domain.tireInfo.TireProductTagData;
import cn.DorteMex.domain.tireInfo.TirePromotionData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigData;
import cn.DorteMex.domain.tireInfo.TireRecommendConfigReq;
import cn.DorteMex.domain.tireInfo.TireShopReq;
import cn.DorteMex.domain.tireList.DeliveredPriceTabData;
import cn.DorteMex.domain.tireList.RecommendTireReq;
import cn.DorteMex.domain.tireList.TireDeliveredPriceData;
import cn.DorteMex.domain.tireList.TirePromiseInfo;
import cn.DorteMex.location.TuhuLocationSenario;
import cn.DorteMex.util.RxSchedulers;
import cn.DorteMex.util.RxSchedulersUtil;
import cn.DorteMex.util.StringUtil;
import cn.dortemex.baseutility.util.LocationModelIF;

import com.android.tuhukefu.utils.JsonUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.dortemex.android.models.ModelsManager;

import io.reactivex.MaybeObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.common.observable.CustomPredicate;
import net.tsz.afinal.common.service.TireInfoService;
import net.tsz.afinal.http.RetrofitManager;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends TireListCommonModel, which supplies the province, city, cityId, district and context
 * fields read throughout. Every method returns void and delivers its result only through the
 * MaybeObserver argument.
 */
public class TireInfoFragmentModelImpl extends TireListCommonModel implements TireInfoFragmentModel {
    /**
     * The context goes to TireListCommonModel. getTireDefaultShop and getTireRecommendConfig later
     * read the inherited context field to look up the stored province, city and their ids.
     */
    public TireInfoFragmentModelImpl(Context context) {
        super(context);
    }

    @Override
    public void getProductTags(BaseRxFragment baseRxFragment, String pid, String vid,
                               boolean isSpainTire, String xinghao,
                               String activityId, String rankListId, MaybeObserver<ProductTagData> maybeObserver) {
        // When the host is null the method returns before any request is built, so the observer
        // gets no callback at all. Every method in this class starts with the same kind of guard
        // on its host argument.
        if (baseRxFragment == null) {
            return;
        }
        // The map is a raw HashMap, so it can hold both the normalized string arguments and the
        // inherited location values.
        HashMap pd_params = new HashMap<>();
        pd_params.put("pid", StringUtil.emptyIfBlank(pid));
        pd_params.put("vehicleId", StringUtil.emptyIfBlank(vid));

        // Exactly one of specialPeltaVik or peltaVik is sent, chosen by isSpainTire, and it
        // carries the same xinghao value either way.
        if (isSpainTire) {
            //特殊的车型
            pd_params.put("specialPeltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        } else {
            pd_params.put("peltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        }
        pd_params.put("activityId", StringUtil.emptyIfBlank(activityId));
        pd_params.put("rankListId", StringUtil.emptyIfBlank(rankListId));
        // The channel value here is a fixed string literal. getMaintTireProductTags sends "APP" as
        // channel and puts this same literal under orderChannel instead.
        pd_params.put("channel", "8手机");
        // province and city are the inherited fields as they stand at call time, put without
        // passing through StringUtil.emptyIfBlank.
        pd_params.put("province", province);
        pd_params.put("city", city);
        // cityId is not put into the map here. It is passed under the key "cityId" to
        // ApiHelper.putAndCreateService, together with the map and instance number 1, and that
        // call returns the service. The same map object is then given to getProductTagForTire.
        TireInfoService s = ApiHelper.putAndCreateService(pd_params, "cityId", cityId, 1, TireInfoService.class);
        // Scheduling and lifecycle binding are left to ApiHelper.subscribe, which receives the
        // fragment, the Maybe and the observer. Methods that compose bindLifecycle themselves skip
        // this helper.
        ApiHelper.subscribe(baseRxFragment, s.getProductTagForTire(pd_params), maybeObserver);
    }

    @Override
    public void getDeliveredPriceTabs(BaseRxFragment fragment, String pids, String activityID, MaybeObserver<DeliveredPriceTabData> observer) {
        if (fragment == null) return;
        HashMap<String, String> params = new HashMap<>();
        // The pids argument goes under the singular key "pid", normalized by
        // StringUtil.emptyIfBlank.
        params.put("pid", StringUtil.emptyIfBlank(pids));
        params.put("activityId", StringUtil.emptyIfBlank(activityID));
        // Most methods use RetrofitManager instance 1. Instances 2, 6, 7 and 12 appear only in the
        // methods that pass those numbers explicitly.
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        ApiHelper.subscribe(fragment, tireInfoService.getProductDeliveredPrice(params), observer);
    }

    @Override
    public void getTireDetail(BaseRxFragment fragment,
                              String pid, String activityId, MaybeObserver<TireDetailData> observer) {
        if (fragment == null) {
            return;
        }
        HashMap paraMap = new HashMap<>();
        // activityId is added only when it is non-null and non-blank after trim. For example, "  "
        // leaves the key out entirely, whereas most other methods here always send the key with an
        // emptyIfBlank value.
        if (activityId != null && !"".equals(activityId.trim())) {
            paraMap.put("activityId", activityId);
        }
        paraMap.put("pid", StringUtil.emptyIfBlank(pid));
        paraMap.put("province", province);
        paraMap.put("city", city);
        TireInfoService s = ApiHelper.putAndCreateService(paraMap, "cityId", cityId, 1, TireInfoService.class);
        ApiHelper.subscribe(fragment, s.getProductDetail(paraMap), observer);
    }

    @Override
    public void getRelatedTires(BaseRxFragment baseRxFragment, String activityID, String mPid, MaybeObserver<RecommendTireData> observer) {
        if (baseRxFragment == null) return;
        TireInfoService relatedApiService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        // activityID and mPid pass through unnormalized. The last two arguments are fixed
        // literals: the channel string and "3".
        ApiHelper.subscribe(baseRxFragment, relatedApiService.getForceRecommendTireData(activityID, mPid, "8手机", "3"), observer);
    }

    @Override
    public void getFlagshopBrands(BaseRxFragment baseRxFragment, String keyword1, String keyword2, MaybeObserver<FlagshopBrandData> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        // Both keywords are passed to getTireFlagShip exactly as given, null included.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.getTireFlagShip(keyword1, keyword2), observer);
    }

    @Override
    public void postTireOperation(BaseRxFragment baseRxFragment, String url, String guid, MaybeObserver<BaseBean> observer) {
        if (baseRxFragment == null) {
            return;
        }
        HashMap<String, String> pd_params = new HashMap<>();
        // The guid is sent under the key GetRuleGUID. getRuleBaseResult builds the identical map
        // for a dialog-fragment host.
        pd_params.put("GetRuleGUID", StringUtil.emptyIfBlank(guid));
        TireInfoService s = RetrofitManager.getInstance(1).createService(TireInfoService.class);
        ApiHelper.subscribe(baseRxFragment, s.getOneCouponData(pd_params), observer);
    }

    @Override
    public void getTireComments(BaseRxFragment baseRxFragment, String vid, String pid, MaybeObserver<TireCommentData> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        // vid and pid are passed to selectCommentStatistic without normalization, in that order.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.selectCommentStatistic(vid, pid), observer);
    }

    @Override
    public void getHuabeiStageByShop(BaseRxFragment baseRxFragment, String pid, String money, MaybeObserver<HuabeiStageData> observer) {
        if (baseRxFragment == null) return;
        // This endpoint takes a JSON body rather than a map. The body is built with org.json and
        // wrapped in an OkHttp RequestBody.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", StringUtil.emptyIfBlank(pid));
            jsonObject.put("money", StringUtil.emptyIfBlank(money));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is sent with the media type application/json and UTF-8 charset.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        // This call uses instance 6, as does getHuabeiStage, which builds the identical body.
        TireInfoService tireInfoService = RetrofitManager.getInstance(6)
                .createService(TireInfoService.class);
        // Threading is set explicitly on this chain: subscribe on the Schedulers.io() scheduler,
        // filter through CustomPredicate, and observe on the Android main thread. This happens
        // before ApiHelper.subscribe binds it to the fragment.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.selectProductHuabeiInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .filter(new CustomPredicate())
                .observeOn(AndroidSchedulers.mainThread()), observer);
    }

    @Override
    public void getDiscount(BaseRxFragment baseRxFragment, String pid, MaybeObserver<Discount> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        // pid is passed to getDiscountInfo as given, without emptyIfBlank.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.getDiscountInfo(pid), observer);
    }

    @Override
    public void getDeliveredPrices(BaseRxFragment fragment, String pid, String activityId, String promotionType,
                                      MaybeObserver<MaintApiResBean<TireDeliveredPriceData>> observer) {
        if (fragment == null) return;
        // The map is typed String to Object, matching what getTireProductDeliveredPrice accepts.
        HashMap<String, Object> params = new HashMap<>();
        params.put("pid", StringUtil.emptyIfBlank(pid));
        params.put("activityId", StringUtil.emptyIfBlank(activityId));
        params.put("promotionType", StringUtil.emptyIfBlank(promotionType));
        // This method skips ApiHelper.subscribe. It casts the fragment to LifecycleProvider for
        // RxSchedulersUtil.bindLifecycle, and the cast throws ClassCastException if the fragment
        // is not one. No subscribeOn or observeOn is applied here.
        RetrofitManager.getInstance(1).createService(TireInfoService.class).getTireProductDeliveredPrice(params)
                .compose(RxSchedulersUtil.bindLifecycle((LifecycleProvider) fragment)).subscribe(observer);
    }

    @Override
    public void getTireGifts(BaseRxFragment fragment, String pid, String vid, String activityId, MaybeObserver<TireGiftsData> observer) {
        if (fragment == null) return;
        HashMap params = new HashMap<>();
        params.put("pid", StringUtil.emptyIfBlank(pid));
        params.put("vehicleId", StringUtil.emptyIfBlank(vid));
        // A null activityId becomes "", but a blank one is kept unchanged. For example, " " is
        // sent as " ", unlike the emptyIfBlank handling of pid and vid.
        params.put("activityId", activityId == null ? "" : activityId);
        // Here the fixed channel literal, not cityId, is the key/value handed to
        // putAndCreateService with instance 1.
        TireInfoService s = ApiHelper.putAndCreateService(params, "channel", "8手机", 1, TireInfoService.class);
        ApiHelper.subscribe(fragment, s.getProductGifts(params), observer);
    }

    @Override
    public void getMaintTireProductTags(BaseRxFragment fragment, String pid, String vid, boolean isSpainTire, String xinghao,
                                   String activityId, String tid, String rankListId,
                                   MaybeObserver<MaintApiResBean<TireProductTagData>> observer) {
        if (fragment == null) return;
        HashMap<String, Object> pd_params = new HashMap<>();
        pd_params.put("pid", StringUtil.emptyIfBlank(pid));
        // The same either-or choice between specialPeltaVik and peltaVik as in getProductTags,
        // keyed by isSpainTire.
        if (isSpainTire) {
            //特殊的车型
            pd_params.put("specialPeltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        } else {
            pd_params.put("peltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        }
        pd_params.put("vehicleId", StringUtil.emptyIfBlank(vid));
        // Compared with getProductTags, this request adds tid, uses a String-to-Object map, and
        // returns a MaintApiResBean wrapper.
        pd_params.put("tid", StringUtil.emptyIfBlank(tid));
        pd_params.put("activityId", StringUtil.emptyIfBlank(activityId));
        pd_params.put("rankListId", StringUtil.emptyIfBlank(rankListId));
        // channel is "APP" here, and the literal used as channel elsewhere moves to orderChannel.
        pd_params.put("channel", "APP");
        pd_params.put("orderChannel", "8手机");
        pd_params.put("province", province);
        pd_params.put("city", city);
        // putAndCreateService supplies the service with cityId, exactly as in getProductTags. The
        // Maybe is then bound through the LifecycleProvider cast rather than ApiHelper.subscribe.
        ApiHelper.putAndCreateService(pd_params, "cityId", cityId, 1, TireInfoService.class)
                .getTireProductTag(pd_params)
                .compose(RxSchedulersUtil.bindLifecycle((LifecycleProvider) fragment)).subscribe(observer);
    }

    //根据activityId获取活动简要规则
    @Override
    public void getRuleDetail(BaseRxFragment baseRxFragment, String vid, MaybeObserver<RuleInfoData> maybeObserver) {
        if (baseRxFragment == null) return;
        // TextUtils.isEmpty is true for both null and "". In either case no request is made and
        // the observer is never called.
        if (TextUtils.isEmpty(vid)) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, tireInfoService.getActivitySimpleRule(vid), maybeObserver);
    }

    @Override
    public void getPromiseInfos(BaseRxFragment root, MaybeObserver<Response<List<TirePromiseInfo>>> observer) {
        if (root == null) return;
        // Uses instance 12 with no parameters. The result arrives wrapped as Response of a List of
        // TirePromiseInfo, bound through the LifecycleProvider cast.
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .getTirePromiseInfo()
                .compose(RxSchedulersUtil.bindLifecycle((LifecycleProvider) root))
                .subscribe(observer);
    }

    @Override
    public void getProductAdWords(BaseRxFragment baseRxFragment, String vid, MaybeObserver<ProductAdWordData> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);

        // vid goes straight to getProductAdWordInfo without normalization.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.getProductAdWordInfo(vid), observer);
    }

    @Override
    public void getGodCouponId(BaseRxFragment baseRxFragment, MaybeObserver<GodCouponIdData> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);

        // The request carries no arguments from this class. Any user identification would come
        // from the service layer.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.checkUserExistGodPCodeAsync(), observer);
    }

    @Override
    public void getCouponList(BaseRxFragment baseRxFragment, String couponIds, int couponType, MaybeObserver<CouponListResponseBean> observer) {
        if (baseRxFragment == null) return;
        // couponIds and couponType are bundled into a CouponListRequestBean, which
        // JsonUtils.toRequestBody serializes into the JSON body.
        CouponListRequestBean requestBean = new CouponListRequestBean(couponIds, couponType);
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, tireInfoService.getTireCouponsData(JsonUtils.toRequestBody(requestBean)), observer);
    }

    @Override
    public void getRuleBaseResult(BaseRxV4DialogFragment baseRxDialogFragment, String url, String guid, MaybeObserver<BaseBean> observer) {
        // This is the dialog-fragment counterpart of postTireOperation: the same GetRuleGUID map
        // and the same getOneCouponData call. It is bound with RxSchedulers.bindLifecycle to the
        // V4 dialog fragment instead of going through ApiHelper.subscribe.
        if (baseRxDialogFragment == null) {
            return;
        }
        HashMap<String, String> pd_params = new HashMap<>();
        pd_params.put("GetRuleGUID", StringUtil.emptyIfBlank(guid));
        TireInfoService s = RetrofitManager.getInstance(1).createService(TireInfoService.class);
        s.getOneCouponData(pd_params)
                .compose(RxSchedulers.bindLifecycle(baseRxDialogFragment))
                .subscribe(observer);
    }

    /**
     * 获取轮胎优惠活动列表
     */
    @Override
    public void getTirePromotions(BaseRxFragment baseRxFragment, String vid, boolean isSpainTire, String xinghao, String pid, MaybeObserver<TirePromotionData> observer) {
        if (baseRxFragment == null) return;
        // This request carries no province, city or cityId. It sends only vehicleId, one of the
        // two model keys, and pid.
        HashMap<String, String> pd_params = new HashMap<>();
        pd_params.put("vehicleId", StringUtil.emptyIfBlank(vid));
        if (isSpainTire) {
            //特殊的车型
            pd_params.put("specialPeltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        } else {
            pd_params.put("peltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        }
        pd_params.put("pid", StringUtil.emptyIfBlank(pid));
        TireInfoService s = RetrofitManager.getInstance(1).createService(TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, s.getTirePromotionData(pd_params), observer);
    }

    @Override
    public void getProductDefaultShopByCity(BaseRxFragment baseRxFragment, String pid, String vid, String shopId, String activity, MaybeObserver<ProductDefaultShopData> observer) {
        if (baseRxFragment == null) {
            return;
        }
        //如果定位过，可能会有默认店铺
        HashMap stringStringMap = new HashMap<>();
        // The key is "pids" even though a single pid argument is normalized into it.
        stringStringMap.put("pids", StringUtil.emptyIfBlank(pid));
        stringStringMap.put("vehicleId", StringUtil.emptyIfBlank(vid));
        stringStringMap.put("province", province);
        stringStringMap.put("city", city);
        // A null shopId becomes "", while a blank shopId is sent unchanged.
        stringStringMap.put("shopId", shopId == null ? "" : shopId);
        stringStringMap.put("activityId", StringUtil.emptyIfBlank(activity));
        // Latitude is put directly into the map. Longitude is instead handed to
        // putAndCreateService under the key "lngBegin", along with the map and instance 1.
        stringStringMap.put("latBegin", LocationModelIF.getLatitude());
        TireInfoService tireInfoService = ApiHelper.putAndCreateService(stringStringMap, "lngBegin", LocationModelIF.getLongitude(), 1, TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, tireInfoService.getDefaultShopForProductDetail(stringStringMap), observer);
    }

    @Override
    public void getProductDefaultShop(BaseRxDialogFragment baseRxDialogFragment, String pid, String vid, String shopId, String activity, MaybeObserver<ProductDefaultShopData> observer) {
        if (baseRxDialogFragment == null) {
            return;
        }
        //如果定位过，可能会有默认店铺
        HashMap stringStringMap = new HashMap<>();
        stringStringMap.put("pids", StringUtil.emptyIfBlank(pid));
        stringStringMap.put("vehicleId", StringUtil.emptyIfBlank(vid));
        stringStringMap.put("province", province);
        stringStringMap.put("city", city);
        stringStringMap.put("shopId", shopId == null ? "" : shopId);
        stringStringMap.put("activityId", StringUtil.emptyIfBlank(activity));
        stringStringMap.put("latBegin", LocationModelIF.getLatitude());
        TireInfoService tireInfoService = ApiHelper.putAndCreateService(stringStringMap, "lngBegin", LocationModelIF.getLongitude(), 1, TireInfoService.class);
        tireInfoService.getDefaultShopForProductDetail(stringStringMap)
                .subscribeOn(Schedulers.io())
                .filter(new CustomPredicate())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.bindLifecycle(baseRxDialogFragment))
                .subscribe(observer);
    }

    @Override
    public void getShopNumber(BaseRxFragment baseRxFragment, String pid, MaybeObserver<ShopNumberData> observer) {
        if (baseRxFragment == null) {
            return;
        }
        HashMap paramsMap = new HashMap<>();
        paramsMap.put("pid", StringUtil.emptyIfBlank(pid));
        paramsMap.put("province", province);
        paramsMap.put("city", city);
        // Unlike the methods that pass cityId to putAndCreateService, this one puts cityId into
        // the map directly. The key handed to the helper is "type" with the value "0".
        paramsMap.put("cityId", cityId);
        TireInfoService s = ApiHelper.putAndCreateService(paramsMap, "type", "0", 1, TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, s.getShopNumberByArea(paramsMap), observer);
    }


    /**
     * 获取轮胎胎面评价
     */
    @Override
    public void getTirePatternEvaluate(BaseRxFragment baseRxFragment, String pid,
                                       int pageIndex, boolean isShow, MaybeObserver<TirePatternEvaluateData> observer) {
        if (baseRxFragment == null) return;
        HashMap pd_params = new HashMap<>();
        pd_params.put("productId", StringUtil.emptyIfBlank(pid));
        // The two parameters are exclusive. With isShow true the map gets isShow=1 and no page.
        // With isShow false it gets pageIndex as a string, so 3 is sent as "3".
        if (isShow) {
            pd_params.put("isShow", "1");
        } else {
            pd_params.put("pageIndex", pageIndex + "");
        }
        // Uses instance 2 and puts the product id under "productId" rather than "pid".
        TireInfoService s = RetrofitManager.getInstance(2).createService(TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, s.getTirePattern(pd_params), observer);
    }

    @Override
    public void getTireAdapterStatus2(BaseRxFragment baseRxFragment, String vid, boolean isSpainTire, String xinghao, String pid, String tid, MaybeObserver<TireAdapterStatusData> observer) {
        if (baseRxFragment == null) return;
        HashMap<String, String> pd_params = new HashMap<>();
        //产品id
        pd_params.put("pid", StringUtil.emptyIfBlank(pid));
        if (isSpainTire) {
            //特殊的车型
            pd_params.put("specialPeltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        } else {
            pd_params.put("peltaVik",
                    StringUtil.emptyIfBlank(xinghao));
        }
        // vehicleId and tid are added after the model key. Map order does not matter to the
        // request.
        pd_params.put("vehicleId", StringUtil.emptyIfBlank(vid));
        pd_params.put("tid", StringUtil.emptyIfBlank(tid));
        TireInfoService s = RetrofitManager.getInstance(1).createService(TireInfoService.class);

        ApiHelper.subscribe(baseRxFragment, s.getTireAdapterStatus(pd_params), observer);
    }

    @Override
    public void submitTireAction(BaseRxFragment baseRxFragment, String url, String guid, String pid, MaybeObserver<BaseBean> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        // url is passed through to insertProductBrowseRecord as the first argument, followed by
        // the normalized guid and pid.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.insertProductBrowseRecord(url, StringUtil.emptyIfBlank(guid), StringUtil.emptyIfBlank(pid)), observer);
    }

    @Override
    public void getTopicDetails(BaseRxFragment baseRxFragment, String keyword, int page, int per, MaybeObserver<BaseBBST<List<TopicDetailInfo>>> observer) {
        if (baseRxFragment == null) return;
        // page and per are sent as decimal strings. For example, page 2 with per 10 becomes "2"
        // and "10" under the keys page and per_page.
        HashMap map = new HashMap<>();
        map.put("page", page + "");
        map.put("per_page", per + "");
        // keyword is sent under product_ids, normalized by emptyIfBlank.
        map.put("product_ids", StringUtil.emptyIfBlank(keyword));

        // This call uses instance 7. The Maybe is bound with RxSchedulers.bindLifecycle, which
        // here takes an extra true argument.
        TireInfoService tireInfoService = RetrofitManager.getInstance(7)
                .createService(TireInfoService.class);
        tireInfoService.getTopicListByGoods(map)
                .compose(RxSchedulers.bindLifecycle(baseRxFragment, true))
                .subscribe(observer);
    }

    @Override
    public void getHuabeiStage(Activity activity, String pid, String money, MaybeObserver<HuabeiStageData> observer) {
        // The activity is only null-checked and is not used for binding. applySchedulers sets the
        // threading, so this subscription is not tied to the activity's lifecycle and ends only
        // when the Maybe completes or the observer disposes it.
        if (activity == null) return;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pid", StringUtil.emptyIfBlank(pid));
            jsonObject.put("money", StringUtil.emptyIfBlank(money));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the same pid/money JSON as getHuabeiStageByShop, and a JSONException is
        // handled the same way.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonObject.toString());

        TireInfoService tireInfoService = RetrofitManager.getInstance(6)
                .createService(TireInfoService.class);
        tireInfoService.selectProductHuabeiInfo(requestBody)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(observer);
    }

    @Override
    public void getInstallEstimatedTimeByShop(BaseRxFragment fragment, String keyword1, String keyword2, MaybeObserver<InstallEstimatedTimeData> observer) {
        if (fragment == null) return;
        HashMap<String, String> params = new HashMap<>();
        // keyword1 fills "pids". province, city and district come from inherited fields, and both
        // coordinates are put directly from LocationModelIF.
        params.put("pids", StringUtil.emptyIfBlank(keyword1));
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("latBegin", LocationModelIF.getLatitude());
        params.put("lngBegin", LocationModelIF.getLongitude());
        // shopId is added only when keyword2 is neither null, "" nor the literal text "null". For
        // example, "12" sends shopId=12, while "null" omits the key.
        if (!TextUtils.isEmpty(keyword2) && !TextUtils.equals("null", keyword2)) {
            params.put("shopId", keyword2);
        }
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        ApiHelper.subscribe(fragment, tireInfoService.getInstallEstimatedTime(params), observer);
    }

    @Override
    public void getInstallEstimatedTime2(BaseRxDialogFragment dialogFragment, String keyword1, String keyword2, MaybeObserver<InstallEstimatedTimeData> observer) {
        if (dialogFragment == null) return;
        HashMap<String, String> params = new HashMap<>();
        params.put("pids", StringUtil.emptyIfBlank(keyword1));
        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("latBegin", LocationModelIF.getLatitude());
        params.put("lngBegin", LocationModelIF.getLongitude());
        if (!TextUtils.isEmpty(keyword2) && !TextUtils.equals("null", keyword2)) {
            params.put("shopId", keyword2);
        }
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        tireInfoService.getInstallEstimatedTime(params)
                .subscribeOn(Schedulers.io())
                .filter(new CustomPredicate())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxSchedulers.bindLifecycle(dialogFragment))
                .subscribe(observer);
    }

    @Override
    public void getRecommendTires(BaseRxFragment baseRxFragment, RecommendTireReq req, MaybeObserver<RecommendTireData> observer) {
        if (baseRxFragment == null) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        // The caller's RecommendTireReq is serialized whole into the JSON body. Nothing is added
        // to it here.
        ApiHelper.subscribe(baseRxFragment, tireInfoService.postRecommendTires(JsonUtils.toRequestBody(req)), observer);
    }

    @Override
    public void getRuleInfo(BaseRxV4DialogFragment dialogFragment, String activeId, MaybeObserver<RuleInfoData> observer) {
        if (dialogFragment == null) return;
        // Uses the same empty-or-null id guard as getRuleDetail. This one calls getActivityALLRule
        // and binds to a V4 dialog fragment.
        if (TextUtils.isEmpty(activeId)) return;
        TireInfoService tireInfoService = RetrofitManager.getInstance(1)
                .createService(TireInfoService.class);
        tireInfoService.getActivityALLRule(activeId)
                .compose(RxSchedulers.bindLifecycle(dialogFragment))
                .subscribe(observer);
    }

    @Override
    public void getTireDefaultShop(BaseRxFragment baseRxFragment, TireShopReq req, MaybeObserver<Response<TireDefaultShopData>> observer) {
        if (baseRxFragment == null) return;

        // The location is set only when both stored coordinates are non-blank. Double.parseDouble
        // throws NumberFormatException if either is not numeric, and that exception leaves this
        // method before any request is made.
        if (!StringUtil.isBlank(LocationModelIF.getLatitude()) && !StringUtil.isBlank(LocationModelIF.getLongitude())) {
            Location location = new Location(Double.parseDouble(LocationModelIF.getLatitude()), Double.parseDouble(LocationModelIF.getLongitude()));
            req.setLocation(location);
        }

        // Each lookup passes "" as its default and uses the inherited context. A missing province
        // or city therefore reaches AreaInfo2 as an empty string.
        String userProvince = TuhuLocationSenario.getProvince(context, "");
        String userCity = TuhuLocationSenario.getCity(context, "");
        String userCityId = TuhuLocationSenario.getCityId(context, "");
        String userProvinceId = TuhuLocationSenario.getProvinceId(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(userProvince, userCity);
        // The ids are set only when non-blank, and Integer.parseInt requires digits. For example,
        // "310100" becomes 310100, while a non-numeric value throws NumberFormatException.
        if (!StringUtil.isBlank(userCityId)) {
            areaInfo2.setCityId(Integer.parseInt(userCityId));
        }
        if (!StringUtil.isBlank(userProvinceId)) {
            areaInfo2.setProvinceId(Integer.parseInt(userProvinceId));
        }
        // req is mutated in place, so the caller's object keeps the location, area and vehicle
        // afterwards. A null req would fail at this setter at the latest.
        req.setAreaInfo(areaInfo2);

        // When ModelsManager has no default car, the vehicle info is left as the caller set it.
        // Otherwise, year, displacement, tid and vehicle id are copied into a new
        // GuideTireVehicle.
        PriviRaDetailModel car = ModelsManager.getInstance().getDefaultCar();
        if (null != car) {
            GuideTireVehicle vehicle = new GuideTireVehicle();
            vehicle.setNian(car.getNian());
            vehicle.setDisplacement(car.getPaiLiang());
            vehicle.setTid(car.getTID());
            vehicle.setVehicleId(car.getVehicleID());
            req.setVehicleInfo(vehicle);
        }

        // Uses instance 12 with the enriched request as its JSON body. The result is wrapped in
        // Response and bound through the LifecycleProvider cast.
        TireInfoService tireInfoService = RetrofitManager.getInstance(12)
                .createService(TireInfoService.class);
        tireInfoService.getDefaultShop(JsonUtils.toRequestBody(req))
                .compose(RxSchedulersUtil.bindLifecycle((LifecycleProvider) baseRxFragment))
                .subscribe(observer);
    }

    @Override
    public void getTireRecommendConfig(BaseRxFragment baseRxFragment, TireRecommendConfigReq req, MaybeObserver<Response<TireRecommendConfigData>> observer) {
        if (baseRxFragment == null) return;
        // Builds the same area info as getTireDefaultShop, with the same default and parse rules,
        // but adds no location or vehicle to the request.
        String userProvince = TuhuLocationSenario.getProvince(context, "");
        String userCity = TuhuLocationSenario.getCity(context, "");
        String userCityId = TuhuLocationSenario.getCityId(context, "");
        String userProvinceId = TuhuLocationSenario.getProvinceId(context, "");

        AreaInfo2 areaInfo2 = new AreaInfo2(userProvince, userCity);
        if (!StringUtil.isBlank(userCityId)) {
            areaInfo2.setCityId(Integer.parseInt(userCityId));
        }
        if (!StringUtil.isBlank(userProvinceId)) {
            areaInfo2.setProvinceId(Integer.parseInt(userProvinceId));
        }
        // The caller's TireRecommendConfigReq keeps this area info after the call, because it is
        // set on the passed object itself.
        req.setAreaInfo(areaInfo2);
        RetrofitManager.getInstance(12)
                .createService(TireInfoService.class)
                .showRecommendConfig(JsonUtils.toRequestBody(req))
                .compose(RxSchedulersUtil.bindLifecycle((LifecycleProvider) baseRxFragment))
                .subscribe(observer);
    }
}
