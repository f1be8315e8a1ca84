/*
 * Wraps the tire detail page's network calls as RxJava Maybe sources, one method per endpoint.
 * Each gets a service from RetrofitManager.getInstance with a numeric selector and composes
 * RxSchedulers.maybeToMain before returning. Most methods serialize the caller's request object
 * with JsonUtils.toRequestBody. Several first fill that object in place with the stored region
 * from LocationUtil2, the device coordinates from LocationHelper, the default car from
 * ModelsManager and a CityLocationUtil flag. That filling runs when the method is called, not when
 * the Maybe is subscribed, so the caller's object changes even if the result is never consumed.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewModel

import android.app.Application

import app.core.support.AppContextHolder

import cn.DorteMex.Activity.forum.model.ProductQaReq
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.CommentResult
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.AreaInfo2
import cn.DorteMex.domain.home.AreaInfo3
import cn.DorteMex.domain.reducePrice.NotificationStatus
import cn.DorteMex.domain.tire.GuideTireVehicle
import cn.DorteMex.domain.tire.TakePriceReg
import cn.DorteMex.domain.tire.TireDetailReq
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.CommentStatisticRequest
import cn.DorteMex.domain.tireInfo.FlagshopBrandData
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData
import cn.DorteMex.domain.tireInfo.MatchOptionReq
import cn.DorteMex.domain.tireInfo.MatchQuestionAnswerReq
import cn.DorteMex.domain.tireInfo.MatchResultData
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData
import cn.DorteMex.domain.tireInfo.TireQuestionnarioSubmitBean
import cn.DorteMex.Activity.TirChoose.entity.TireListQuestionnarioReg
import cn.DorteMex.domain.tireInfo.Location
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import cn.DorteMex.domain.tireInfo.MobileDescribeReq
import cn.DorteMex.domain.tireInfo.RecommendTireData
import cn.DorteMex.domain.tireInfo.RuleInfoData
import cn.DorteMex.domain.tireInfo.ShowFloatLayerData
import cn.DorteMex.domain.tireInfo.ShowFloatLayerReq
import cn.DorteMex.domain.tireInfo.ShowNotificationReq
import cn.DorteMex.domain.tireInfo.TireArrivedTagReg
import cn.DorteMex.domain.tireInfo.TireDefaultShopData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireFaqData
import cn.DorteMex.domain.tireInfo.TireFaqReq
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq
import cn.DorteMex.domain.tireInfo.TireShopReq
import cn.DorteMex.domain.tireInfo.TireSpecificationData
import cn.DorteMex.domain.tireInfo.TireSpecificationReq
import cn.DorteMex.domain.tireList.BrowseRecordReq
import cn.DorteMex.domain.tireList.CommentStatisticReq
import cn.DorteMex.domain.tireList.RecommendTireReq
import cn.DorteMex.domain.tireList.TireDeliveredPriceData
import cn.DorteMex.domain.tireList.TireDetailAdapterData
import cn.DorteMex.domain.tireList.TireDetailAdapterReq
import cn.DorteMex.domain.tireList.TireHuaBeiReq
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.CityLocationUtil
import cn.DorteMex.util.StringUtil
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.viewmodel.BaseViewModel2

import app.net.JsonUtils

import io.reactivex.Maybe

import cn.DorteMex.util.RxSchedulers
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.common.service.TireInfoService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

/**
 * Declares no fields, so methods can be called in any order; the application handed to
 * BaseViewModel2 is read back as application for the region lookups and the default-location flag.
 */
class TireInfoViewModel(application: Application) : BaseViewModel2(application) {
    /**
     * Always asks for page 1, with pageSize items (3 by default). pid becomes the only element of
     * productIds, so a null pid yields a one-element list holding null, not an empty list.
     */
    fun fetchTopicsProductQa(pid: String?, pageSize: Int = 3): Maybe<Response<TopicQaData>> {
        val productQaReq = ProductQaReq()
        productQaReq.productIds = listOf(pid)
        productQaReq.pageIndex = 1
        productQaReq.pageSize = pageSize
        // Goes through BBSService on the instance chosen by 13, while every TireInfoService call
        // below uses 1, 6 or 12.
        return RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getTopicsProductQa(JsonUtils.toRequestBody(productQaReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * The three ids go to the service as separate arguments, not a JSON body, and each passes
     * through StringUtil.getStrNotNull first.
     */
    fun insertBrowseRecord(browseRecordReq: BrowseRecordReq): Maybe<BaseBean> {
        return RetrofitManager.getInstance(1)
            .createService(TireInfoService::class.java)
            .insertProductBrowseRecord(
                StringUtil.getStrNotNull(browseRecordReq.productId),
                StringUtil.getStrNotNull(browseRecordReq.variantId),
                StringUtil.getStrNotNull(browseRecordReq.flashSaleId)
            )
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * activityId is forwarded unchanged, null included. Like every instance-1 and instance-6 call
     * here, the result is a bare model rather than a Response wrapper; every instance-12 call
     * returns Response.
     */
    fun fetchActivitySimpleRule(activityId: String?): Maybe<RuleInfoData> {
        return RetrofitManager.getInstance(1)
            .createService(TireInfoService::class.java)
            .getActivitySimpleRule(activityId)
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Posts the caller's CommentStatisticReq as is. fetchCommentStatisticForApi reaches a
     * different endpoint on the same instance, with a wrapped body built from only two of the
     * request's fields.
     */
    fun fetchCommentStatistic(commentStatisticReq: CommentStatisticReq): Maybe<Response<CommentStatisticData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getCommentStatistic(JsonUtils.toRequestBody(commentStatisticReq))
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchCommentStatisticForApi(
        needLevelType: Boolean,
        commentStatisticReq: CommentStatisticReq
    ): Maybe<Response<CommentStatisticData>> {
        // PostData is built through a separate CommentStatisticRequest instance, as constructing
        // an inner class requires, and is then attached to the second instance that is actually
        // sent.
        val postData: CommentStatisticRequest.PostData = CommentStatisticRequest().PostData()
        postData.setNeedLevelLabels(needLevelType)
        // The scene channel is fixed to "Tire". Only vehicleId and productId are read from the
        // caller's request, each passed through StringUtil.getStrNotNull.
        postData.setSceneChannel("Tire")
        postData.setVehicleId(StringUtil.getStrNotNull(commentStatisticReq.vehicleId))
        postData.setProductId(StringUtil.getStrNotNull(commentStatisticReq.productId))
        val commentStatisticRequest = CommentStatisticRequest()
        // The envelope carries the app's API version and a fixed channel literal alongside the
        // post data.
        commentStatisticRequest.apiVersion = AppContextHolder.getApiVersion()
        commentStatisticRequest.channel = "8手机"
        commentStatisticRequest.postData = postData
        // Serialized with JsonUtil and wrapped by hand with an explicit UTF-8 JSON media type,
        // instead of the JsonUtils.toRequestBody path the other JSON calls use.
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            JsonUtil.toJson(commentStatisticRequest)
        )
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getCommentStatisticForApi(body)
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Before posting, overwrites areaInfo and isPositionMatchRegion on the caller's request every
     * time. vehicleInfo is overwritten only when a default car exists, and location only when both
     * coordinates are present.
     */
    fun fetchDefaultShop(tireShopReq: TireShopReq): Maybe<Response<TireDefaultShopData>> {
        // Coordinates are attached only when both the latitude and longitude strings are
        // non-empty. A non-empty value that fails to parse, such as "n/a", still produces a
        // Location with 0.0 in that slot.
        if (!StringUtil.isEmptyOrNull(LocationHelper.getLatitude()) && !StringUtil.isEmptyOrNull(LocationHelper.getLongitude())) {
            tireShopReq.location = Location(
                LocationHelper.getLatitude()?.toDoubleOrNull() ?: 0.0,
                LocationHelper.getLongitude()?.toDoubleOrNull() ?: 0.0
            )
        }
        // The region names go into AreaInfo2 exactly as LocationUtil2 returns them; only the ids
        // are converted.
        val provinceName = LocationUtil2.getProvince(application, "")
        val cityName = LocationUtil2.getCity(application, "")
        val cityId = LocationUtil2.getCityId(application, "")
        val provinceId = LocationUtil2.getProvinceId(application, "")
        val areaInfo = AreaInfo2(provinceName, cityName)
        // Each id is set only when non-empty. A non-numeric id such as "12a" becomes 0, while a
        // skipped id keeps whatever AreaInfo2 holds by default.
        if (!StringUtil.isEmptyOrNull(cityId)) {
            areaInfo.cityId = cityId.toIntOrNull() ?: 0
        }
        if (!StringUtil.isEmptyOrNull(provinceId)) {
            areaInfo.provinceId = provinceId.toIntOrNull() ?: 0
        }
        tireShopReq.areaInfo = areaInfo

        // vehicleInfo is replaced only when ModelsManager has a default car. Four fields are
        // copied into a new GuideTireVehicle, with paiLiang going into displacement.
        val vehicleInfo: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
        if (vehicleInfo != null) {
            val vehicle = GuideTireVehicle()
            vehicle.nian = vehicleInfo.nian
            vehicle.displacement = vehicleInfo.paiLiang
            vehicle.tid = vehicleInfo.tid
            vehicle.vehicleId = vehicleInfo.vehicleID
            tireShopReq.vehicleInfo = vehicle
        }
        // Always overwritten with CityLocationUtil.isDefaultLocation for this application,
        // whatever the caller set.
        tireShopReq.isPositionMatchRegion = CityLocationUtil.isDefaultLocation(application)
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getDefaultShop(JsonUtils.toRequestBody(tireShopReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Fills coordinates and region the same way as fetchDefaultShop, but adds neither the default
     * car nor isPositionMatchRegion to this request.
     */
    fun fetchInstallEstimatedTime(tireArrivedTagReg: TireArrivedTagReg): Maybe<Response<InstallEstimatedTimeData>> {
        if (!StringUtil.isEmptyOrNull(LocationHelper.getLatitude()) && !StringUtil.isEmptyOrNull(LocationHelper.getLongitude())) {
            tireArrivedTagReg.location = Location(
                LocationHelper.getLatitude()?.toDoubleOrNull() ?: 0.0,
                LocationHelper.getLongitude()?.toDoubleOrNull() ?: 0.0
            )
        }
        val provinceName = LocationUtil2.getProvince(application, "")
        val cityName = LocationUtil2.getCity(application, "")
        val cityId = LocationUtil2.getCityId(application, "")
        val provinceId = LocationUtil2.getProvinceId(application, "")
        val areaInfo = AreaInfo2(provinceName, cityName)
        if (!StringUtil.isEmptyOrNull(cityId)) {
            areaInfo.cityId = cityId.toIntOrNull() ?: 0
        }
        if (!StringUtil.isEmptyOrNull(provinceId)) {
            areaInfo.provinceId = provinceId.toIntOrNull() ?: 0
        }
        tireArrivedTagReg.areaInfo = areaInfo

        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getInstallEstimatedTime(JsonUtils.toRequestBody(tireArrivedTagReg))
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchMobileDescribe(mobileDescribeReq: MobileDescribeReq): Maybe<Response<List<MobileDescribeData>>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getMobileDescribeBySkuId(JsonUtils.toRequestBody(mobileDescribeReq))
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchProductFaq(tireFaqReq: TireFaqReq): Maybe<Response<List<TireFaqData>>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getProductFaqDetail(JsonUtils.toRequestBody(tireFaqReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Adds only the region and the default car, with no coordinates and no location-match flag.
     * The region goes into the request's region field rather than areaInfo.
     */
    fun fetchRecommendTires(recommendTireReq: RecommendTireReq): Maybe<Response<RecommendTireData>> {
        val provinceName = LocationUtil2.getProvince(application, "")
        val cityName = LocationUtil2.getCity(application, "")
        val cityId = LocationUtil2.getCityId(application, "")
        val provinceId = LocationUtil2.getProvinceId(application, "")
        val areaInfo = AreaInfo2(provinceName, cityName)
        if (!StringUtil.isEmptyOrNull(cityId)) {
            areaInfo.cityId = cityId.toIntOrNull() ?: 0
        }
        if (!StringUtil.isEmptyOrNull(provinceId)) {
            areaInfo.provinceId = provinceId.toIntOrNull() ?: 0
        }
        recommendTireReq.region = areaInfo

        val vehicleInfo: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
        if (vehicleInfo != null) {
            val vehicle = GuideTireVehicle()
            vehicle.displacement = vehicleInfo.paiLiang
            vehicle.nian = vehicleInfo.nian
            vehicle.tid = vehicleInfo.tid
            vehicle.vehicleId = vehicleInfo.vehicleID
            recommendTireReq.vehicleInfo = vehicle
        }
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .postRecommendTires(JsonUtils.toRequestBody(recommendTireReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Applies the same four additions as fetchDefaultShop, but to a TireRecommendShopReq, and
     * expects a list of shops back instead of a single one.
     */
    fun fetchShopInfos(tireShopReq: TireRecommendShopReq): Maybe<Response<List<TireDefaultShopData>>> {
        if (!StringUtil.isEmptyOrNull(LocationHelper.getLatitude()) && !StringUtil.isEmptyOrNull(LocationHelper.getLongitude())) {
            tireShopReq.location = Location(
                LocationHelper.getLatitude()?.toDoubleOrNull() ?: 0.0,
                LocationHelper.getLongitude()?.toDoubleOrNull() ?: 0.0
            )
        }

        val provinceName = LocationUtil2.getProvince(application, "")
        val cityName = LocationUtil2.getCity(application, "")
        val cityId = LocationUtil2.getCityId(application, "")
        val provinceId = LocationUtil2.getProvinceId(application, "")
        // AreaInfo3 holds nullable ids, so they are assigned with no emptiness check. An empty or
        // non-numeric id such as "12a" becomes null, and "310" becomes 310, where the AreaInfo2
        // builders store 0 for a non-numeric id.
        val areaInfo: AreaInfo3 = AreaInfo3(provinceName, cityName)

        areaInfo.cityId = cityId.toIntOrNull()
        areaInfo.provinceId = provinceId.toIntOrNull()
        tireShopReq.areaInfo = areaInfo

        val vehicleInfo: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
        if (vehicleInfo != null) {
            val vehicle = GuideTireVehicle()
            vehicle.nian = vehicleInfo.nian
            vehicle.displacement = vehicleInfo.paiLiang
            vehicle.tid = vehicleInfo.tid
            vehicle.vehicleId = vehicleInfo.vehicleID
            tireShopReq.vehicleInfo = vehicle
        }
        tireShopReq.isPositionMatchRegion = CityLocationUtil.isDefaultLocation(application)

        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getShopInfos(JsonUtils.toRequestBody(tireShopReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Adds only the region: no coordinates, no car and no location-match flag.
     */
    fun fetchShowFloatLayer(showFloatLayerReq: ShowFloatLayerReq): Maybe<Response<ShowFloatLayerData>> {
        val provinceName = LocationUtil2.getProvince(application, "")
        val cityName = LocationUtil2.getCity(application, "")
        val cityId = LocationUtil2.getCityId(application, "")
        val provinceId = LocationUtil2.getProvinceId(application, "")
        val areaInfo = AreaInfo2(provinceName, cityName)
        if (!StringUtil.isEmptyOrNull(cityId)) {
            // This method uses toInt(), unlike the other builders. A non-empty, non-numeric id
            // such as "12a" throws NumberFormatException from this method itself, before any Maybe
            // exists, so the caller sees a thrown exception rather than an onError.
            areaInfo.cityId = cityId.toInt()
        }
        if (!StringUtil.isEmptyOrNull(provinceId)) {
            areaInfo.provinceId = provinceId.toInt()
        }
        showFloatLayerReq.areaInfo = areaInfo

        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getShowFloatLayer(JsonUtils.toRequestBody(showFloatLayerReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Posts the request unchanged, with no region, car or coordinates added, as do the
     * pass-through calls down to fetchTireSpecification.
     */
    fun fetchNotificationStatus(showNotificationReq: ShowNotificationReq): Maybe<Response<NotificationStatus>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .isShowNotification(JsonUtils.toRequestBody(showNotificationReq))
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchTireAdapterStatus(tireDetailAdapterReq: TireDetailAdapterReq): Maybe<Response<TireDetailAdapterData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getNewTireAdapterStatus(JsonUtils.toRequestBody(tireDetailAdapterReq))
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchTireDeliveredPrice(takePriceReg: TakePriceReg): Maybe<Response<TireDeliveredPriceData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getTireProductDeliveredPrice(JsonUtils.toRequestBody(takePriceReg))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Adds all four additions used elsewhere: region, default car, location-match flag and
     * coordinates. Coordinates come last here, but each step reads its own source, so reordering
     * them would not change the body.
     */
    fun fetchTireDetail(tireDetailReq: TireDetailReq): Maybe<Response<TireDetailData>> {
        val provinceName = LocationUtil2.getProvince(application, "")
        val cityName = LocationUtil2.getCity(application, "")
        val cityId = LocationUtil2.getCityId(application, "")
        val provinceId = LocationUtil2.getProvinceId(application, "")
        val areaInfo = AreaInfo2(provinceName, cityName)
        if (!StringUtil.isEmptyOrNull(cityId)) {
            areaInfo.cityId = cityId.toIntOrNull() ?: 0
        }
        if (!StringUtil.isEmptyOrNull(provinceId)) {
            areaInfo.provinceId = provinceId.toIntOrNull() ?: 0
        }
        tireDetailReq.areaInfo = areaInfo
        val vehicleInfo: PriviRaDetailModel? = ModelsManager.getInstance().getDefaultCar()
        if (vehicleInfo != null) {
            val vehicle = GuideTireVehicle()
            vehicle.nian = vehicleInfo.nian
            vehicle.displacement = vehicleInfo.paiLiang
            vehicle.tid = vehicleInfo.tid
            vehicle.vehicleId = vehicleInfo.vehicleID
            tireDetailReq.vehicleInfo = vehicle
        }
        tireDetailReq.isPositionMatchRegion = CityLocationUtil.isDefaultLocation(application)
        if (!StringUtil.isEmptyOrNull(LocationHelper.getLatitude()) && !StringUtil.isEmptyOrNull(LocationHelper.getLongitude())) {
            tireDetailReq.location = Location(
                LocationHelper.getLatitude()?.toDoubleOrNull() ?: 0.0,
                LocationHelper.getLongitude()?.toDoubleOrNull() ?: 0.0
            )
        }

        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getTireDetail(JsonUtils.toRequestBody(tireDetailReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Brand and pattern go to the service as separate nullable arguments, not a JSON body.
     */
    fun fetchTireFlagship(brand: String?, pattern: String?): Maybe<FlagshopBrandData> {
        return RetrofitManager.getInstance(1)
            .createService(TireInfoService::class.java)
            .getTireFlagShip(brand, pattern)
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * The only call on the instance chosen by 6; it posts the request unchanged and returns a bare
     * HuabeiStageData.
     */
    fun fetchHuabeiInfo(tireHuaBeiReq: TireHuaBeiReq): Maybe<HuabeiStageData> {
        return RetrofitManager.getInstance(6)
            .createService(TireInfoService::class.java)
            .selectProductHuabeiInfo(JsonUtils.toRequestBody(tireHuaBeiReq))
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchTireSelectComments(commentStatisticReq: CommentStatisticReq): Maybe<CommentResult> {
        val map = HashMap<String, String>()
        val productId = StringUtil.getStrNotNull(commentStatisticReq.productId)
        map["productId"] = productId
        map["type"] = 1.toString()
        // The service receives the product id, passed through StringUtil.getStrNotNull, and a
        // fixed type string "1" as separate arguments.
        return RetrofitManager.getInstance(1)
            .createService(TireInfoService::class.java)
            .getTireSelectComments(StringUtil.getStrNotNull(commentStatisticReq.productId), 1.toString())
            .compose(RxSchedulers.maybeToMain())
    }

    fun fetchTireSpecification(tireSpecificationReq: TireSpecificationReq): Maybe<Response<TireSpecificationData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getTireSpecification(JsonUtils.toRequestBody(tireSpecificationReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Posts the request unchanged. submitQuestionnaire below sends the answers the same way, and
     * its result is a Response wrapping a Boolean.
     */
    fun fetchTireQuestionnaire(tireListQuestionnarioReg: TireListQuestionnarioReg): Maybe<Response<TireQuestionnaireData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getDetailQuestionnaireV2(JsonUtils.toRequestBody(tireListQuestionnarioReg))
            .compose(RxSchedulers.maybeToMain())
    }

    fun submitQuestionnaire(tireQuestionnarioSubmitBean: TireQuestionnarioSubmitBean): Maybe<Response<Boolean>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .submitTireQuestionnarioV2(JsonUtils.toRequestBody(tireQuestionnarioSubmitBean))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * The detail page opens the scene questionnaire without a source (CarSceneMatchingFragment
     * reads a missing "source" as 0), so its requests carry source 0 as well.
     */
    fun fetchMatchDegreeQuestion(carId: String?, vehicleId: String?): Maybe<Response<MatchDegreeQuestionData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getSceneQuestionnaire(carId, vehicleId, 0)
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Same body as tiremodel.TireDetailModel.getMatchDegreeResult; a null value leaves its key out.
     */
    fun fetchMatchOption(carId: String?, tid: String?, vehicleId: String?): Maybe<Response<MatchResultData>> {
        // A HashMap body lets absent ids drop out. For example, tid "T1", vehicleId null and carId
        // "C9" produce a body with only tid, carId and source.
        val map = HashMap<String, Any>()
        tid?.let { map["tid"] = it }
        vehicleId?.let { map["vehicleId"] = it }
        carId?.let { map["carId"] = it }
        // source is always 0 here, the same value fetchMatchDegreeQuestion sends, so both requests
        // describe the same entry point.
        map["source"] = 0
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .getMatchOption(JsonUtils.toRequestBody(map))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Posts the caller's answers to postSceneMatch and returns the same MatchResultData type as
     * fetchMatchOption.
     */
    fun fetchMatchResult(matchQuestionAnswerReq: MatchQuestionAnswerReq): Maybe<Response<MatchResultData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .postSceneMatch(JsonUtils.toRequestBody(matchQuestionAnswerReq))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Sends the caller-built MatchOptionReq to submitMatchOption unchanged and yields
     * MatchDegreeData, not MatchResultData.
     */
    fun fetchMatchDegree(matchOptionReq: MatchOptionReq): Maybe<Response<MatchDegreeData>> {
        return RetrofitManager.getInstance(12)
            .createService(TireInfoService::class.java)
            .submitMatchOption(JsonUtils.toRequestBody(matchOptionReq))
            .compose(RxSchedulers.maybeToMain())
    }
}
