/*
 * Builds request bodies and headers for a group of product-page endpoints and returns each call as
 * an RxJava Observable or Maybe for the caller to subscribe to. The endpoints cover detail pages,
 * maintenance pricing, battery data, tire purchase and installment data, tire questionnaires and
 * match scoring, recommendations and topic Q&A. The methods are independent: the class holds no
 * fields, each call creates its service from RetrofitManager, and no call order is required. The
 * two detail-page methods also copy the raw response into the DataCenter they are handed, so that
 * other readers can find it by its API path.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel

import android.app.Application
import android.content.Context

import cn.DorteMex.util.RxSchedulers
import cn.DorteMex.Activity.AutomotiveProducts.Entity.RecommendUserFeedsReq
import cn.DorteMex.Activity.AutomotiveProducts.Entity.TirePurchaseBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBatteryRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintPriceDetailBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductBottomPostReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MaintProductReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeOptionReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.MatchDegreeResultData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.QuestionnarioSubmitBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchQuestionAnswerReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductRequest
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.forum.model.ProductQaReq
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.VehicleBeanForGuessULike
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireInfo.MatchDegreeData
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionData
import cn.DorteMex.domain.tireList.TireHuaBeiReq
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.StringUtils
import cn.dortemex.baseutility.util.LocationHelper
import cn.dortemex.baseutility.util.JsonUtil

import com.android.tuhukefu.utils.JsonUtils
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import app.core.support.AppContextHolder
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.core.bean.ModuleChainInfo
import com.dortemex.ui.component.viewmodel.BaseViewModel2

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.map.LegoObserverTransformer
import net.tsz.afinal.common.service.AutomotiveProductsService
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.common.service.ModuleConfigService
import net.tsz.afinal.common.service.TireInfoService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Holds no state of its own; each method only assembles and returns a stream, and subscribing to
 * it and disposing it are left to the caller.
 */
class AutoProductModel(application: Application) : BaseViewModel2(application) {

    /**
     * Posts the module configuration query as JSON; the stream is subscribed on the IO scheduler
     * and delivered on the Android main thread.
     */
    fun fetchProductModuleConfig(extendInfo: JsonObject?): Observable<Response<ModuleChainInfo>> {
        val hashMap = mutableMapOf<String, Any>()

        // These three keys are always sent, and businessScene and businessChannel both carry
        // "productDetail".
        hashMap["appId"] ="tuhu.cn.main"
        hashMap["businessScene"] ="productDetail"
        hashMap["businessChannel"] ="productDetail"
        // extendInfo is added only when it is non-null, so a null argument leaves the key out
        // instead of sending a null value.
        extendInfo?.let {
            hashMap["extendInfo"] = it
        }

        val jsonStr = JsonUtil.GsonString(hashMap)
        val requestBody = jsonStr.toRequestBody(
            "application/json; charset=utf-8".toMediaTypeOrNull()
        )

        // Index 9 is shared by the detail, purchase and tire questionnaire submission calls; the
        // installment calls use 6, the match-degree calls 12, and the recommendation and Q&A calls
        // 13.
        return RetrofitManager.getInstance(9)
            .createService(ModuleConfigService::class.java)
            .getModuleConfig(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProductDetail(
        autoProductReq: AutoProductRequest?,
        dataCenter: DataCenter,
        isTransferToRN: Boolean
    ): Observable<Response<AutoProductBean>> {
        val headerParams = HashMap<String, String>()
        // The == true test fails on any null in the chain, so inside the branch both the request
        // and its activityId are non-null; a null request, a null id or "" leaves headerParams
        // empty.
        if (autoProductReq?.activityId?.isNotEmpty() == true) {
            headerParams["aid"] = autoProductReq.activityId
        }

        return RetrofitManager.getInstance(9)
            .createService(
                AutomotiveProductsService::class.java
            )
            .getAutoProduct(
                headerParams,
                JsonUtils.toRequestBody(autoProductReq)
            )
            .compose(object : LegoObserverTransformer<Response<AutoProductBean>>() {
                // The transformer hands action the string s and the JSONObject responseObj; this
                // handler only writes them into dataCenter and returns nothing.
                override fun action(s: String?, responseObj: JSONObject) {
                    // Without this flag nothing is cached. With it, s becomes the source data and
                    // responseObj's JSON text is filed under the detailModuleInfo path, and
                    // readers must look it up with that exact string.
                    if (isTransferToRN) {
                        dataCenter.setSourceData(s)
                        dataCenter.putApiResponse(
                            "/cl-product-components/GoodsDetail/detailModuleInfo",
                            responseObj.toString()
                        )
                    }
                }
            })
    }

    // 保养详情
    fun fetchMaintProductDetail(maintProductReq: MaintProductReq?):
            Maybe<Response<MaintProductBean>> {
        // The aid header is sent only when the request, its postData and a non-empty activityId
        // are all present; for example, activityId "" sends an empty header map.
        val headerParams = HashMap<String, String>()
        if (maintProductReq != null && maintProductReq.postData != null && maintProductReq.postData.activityId?.isNotEmpty()  == true) {
            headerParams["aid"] = maintProductReq.postData.activityId
        }
        // The whole request object, including postData, is serialized as the body, and a null
        // request is handed to JsonUtils.toRequestBody unchanged.
        return RetrofitManager.getInstance(9)
                .createService(
                    AutomotiveProductsService::class.java
                )
                .getMaintProductDetailInfo(
                    headerParams,
                    JsonUtils.toRequestBody(maintProductReq)
                )
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Sends autoBatteryRequest serialized as the entire body with no headers, and composes the
     * Maybe through maybeToMain like the other single-shot calls.
     */
    fun fetchAutoBatteryModel(autoBatteryRequest: AutoBatteryRequest?): Maybe<Response<AutoBatteryBean>> {
        return RetrofitManager.getInstance(9)
            .createService(AutomotiveProductsService::class.java)
            .getBatteryModuleInfo(
                JsonUtils.toRequestBody(autoBatteryRequest)
            )
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * The parameter is non-null, so callers must build a MaintProductBottomPostReq first; it is
     * serialized unchanged as the body.
     */
    fun fetchMaintPriceDetail(maintProductBottomPostReq: MaintProductBottomPostReq):
            Maybe<Response<MaintPriceDetailBean>> {
        return RetrofitManager.getInstance(9)
            .createService(AutomotiveProductsService::class.java)
            .getMaintPriceDetailInfo(
                JsonUtils.toRequestBody(maintProductBottomPostReq)
            )
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * 花呗分期
     */
    fun fetchHuabeiStage(pid: String?): Maybe<HuabeiStageData> {
        // The body is built by hand with org.json rather than JsonUtils, so it carries only the
        // pid and money keys.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("pid", StringUtils.nullToEmpty(pid))
            // money is always the string "1" whatever the product, so only pid varies between
            // calls.
            jsonObject.put("money", "1")
        } catch (e: JSONException) {
            // A JSONException is reported and printed but not rethrown, so the request still goes
            // out with whatever keys were put before the failure.
            DTReportAPI.q(e, null)
            e.printStackTrace()
        }

        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        // Returns HuabeiStageData directly rather than wrapped in Response, so callers read it
        // differently from most other calls here.
        return RetrofitManager.getInstance(6)
            .createService(AutomotiveProductsService::class.java)
            .selectProductStageInfo(body)
            .compose(RxSchedulers.maybeToMain())
    }

    //获取花呗分期数据
    fun fetchTireHuabeiStage(req: TireHuaBeiReq): Maybe<HuabeiStageData> {
        // Unlike fetchHuabeiStage, the whole TireHuaBeiReq is serialized, so the caller decides
        // which fields are sent; it also uses TireInfoService instead of
        // AutomotiveProductsService.
        return RetrofitManager.getInstance(6)
            .createService(TireInfoService::class.java)
            .selectProductHuabeiInfo(JsonUtils.toRequestBody(req))
            .compose(RxSchedulers.maybeToMain())
    }
    /**
     * 轮胎详情底部数据接口
     */
    fun fetchTirePurchaseInfo(tireProductRequest : TireProductRequest?): Maybe<Response<TirePurchaseBean>> {
        // Serializes the nullable request as the body without an aid header, although
        // getTireProductDetailInfo adds one for the same request type.
        return  RetrofitManager.getInstance(9)
            .createService(AutomotiveProductsService::class.java)
            .getTireBottomBean(
                JsonUtils.toRequestBody(
                    tireProductRequest
                )
            )
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * 轮胎提交问卷
     */
    fun submitTireQuestionnaire(questionnarioSubmitBean: QuestionnarioSubmitBean):
            Maybe<Response<Boolean>> {
        // Goes through TireInfoService at index 9 rather than index 12 like the match calls, and
        // the Response payload is a Boolean.
        return RetrofitManager.getInstance(9)
            .createService(
                TireInfoService::class.java
            )
            .submitTireQuestionnarioV2(
                JsonUtils.toRequestBody(questionnarioSubmitBean)
            )
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * 提交匹配选项
     */
    fun submitMatchOption2(req: MatchDegreeOptionReq): Maybe<Response<MatchDegreeData>> {
        // The MatchDegreeOptionReq is serialized unchanged, and the result arrives as
        // MatchDegreeData inside a Response.
        return RetrofitManager.getInstance(12)
            .createService(
                TireInfoService::class.java
            ).submitMatchOption(
                JsonUtils.toRequestBody(req))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * 获取轮胎问题列表
     */
    fun fetchSceneQuestionnaire(carId: String?, vehicleId: String?, source: Int):
            Maybe<Response<MatchDegreeQuestionData>?> {
        // The arguments are passed straight to the service method rather than placed in a JSON
        // body; a null carId or vehicleId is forwarded as null, and the Response itself may be
        // null, as the return type allows.
        return RetrofitManager.getInstance(12).createService(TireInfoService::class.java).
            getSceneQuestionnaire(carId, vehicleId, source)
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * 获取匹配度结果
     */
    fun fetchMatchDegreeResult(
        carId: String?, tid: String?, vehicleId: String?,
        source: Int?
    ): Maybe<Response<MatchDegreeResultData>?> {
        // org.json's put removes a key when its value is null, so any null argument is left out;
        // for example, source = null sends only tid, vehicleId and carId.
        val jsonObject = JSONObject()
        try {
            jsonObject.put("tid", tid)
            jsonObject.put("vehicleId", vehicleId)
            jsonObject.put("carId", carId)
            jsonObject.put("source", source)
        } catch (e: Exception) {
            // Any exception during put is reported and printed, and the request still goes out
            // with the keys added before it.
            DTReportAPI.q(e, null)
            e.printStackTrace()
        }

        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            jsonObject.toString()
        )
        // The questions come from TireInfoService, but this result comes from
        // AutomotiveProductsService.getMatchOption, also at index 12.
        return RetrofitManager.getInstance(12)
            .createService(AutomotiveProductsService::class.java).getMatchOption(body)
            .compose(RxSchedulers.maybeToMain())
    }


    /**
     * 轮胎详情
     */
    fun getTireProductDetailInfo(
        tireProductRequest : TireProductRequest?,
        dataCenter: DataCenter
    ): Observable<Response<TireProductBean>> {
       // The aid header requires the request, its product and a non-empty activityId; any null or
       // empty link in that chain sends no headers.
       val headerParams = HashMap<String, String>()
        if (tireProductRequest?.product?.activityId?.isNotEmpty() == true) {
            headerParams["aid"] = tireProductRequest.product.activityId
        }

        return RetrofitManager.getInstance(9)
            .createService(AutomotiveProductsService::class.java)
            .getTireProductDetailInfo(
                headerParams,
                JsonUtils.toRequestBody(tireProductRequest)
            )
            .compose(object : LegoObserverTransformer<Response<TireProductBean>>() {
                // Unlike getProductDetail there is no flag here: each time the transformer calls
                // action, s is stored as source data and the JSON text is stored under the
                // getTireDetailModuleData path.
                override fun action(s: String?, responseObj: JSONObject) {
                    dataCenter.setSourceData(s)
                    dataCenter.putApiResponse(
                        "/cl-tire-site/tireModule/getTireDetailModuleData",
                        responseObj.toString()
                    )
                }
            })
    }

    /**
     * Builds a recommendation-feed request from the device location, the current car and the two
     * category names, then posts it at index 13, always asking for page 1 with 18 items.
     */
    fun fetchGuessYourLike(
        rootCategoryName: String?,
        secondCategoryName: String?
    ): Maybe<Response<AutoGuessYourLikeData>> {
        val req = RecommendUserFeedsReq()

        val ctx: Context = AppContextHolder.getContext()
        // Each location value is read with "" as the fallback argument, and AreaInfo receives them
        // in the order province, city code, district, city name.
        var provinceName = LocationUtil.getProvince(ctx, "")
        var cityCode: String? = LocationUtil.getCityCode(ctx, "")
        var cityName: String? = LocationUtil.getCity(ctx, "")
        val districtName: String? = LocationUtil.getDistrict(ctx, "")
        req.setAreaInfo(RecommendUserFeedsReq.AreaInfo(provinceName, cityCode, districtName, cityName))
        // Latitude and longitude are parsed and set only when non-empty, so without them latBegin
        // and lngBegin are never set on req.
        if (!StringUtils.isEmpty(LocationHelper.getLatitude())) {
            req.setLatBegin(LocationHelper.getLatitude().toDouble())
        }
        if (!StringUtils.isEmpty(LocationHelper.getLongitude())) {
            req.setLngBegin(LocationHelper.getLongitude().toDouble())
        }
        val curPriviRaDetailModel: PriviRaDetailModel? =
            ModelsManager.getInstance().getCurrentCar()
        // The vehicle block is filled only when ModelsManager reports a current car; otherwise req
        // is sent with no vehicle.
        if (curPriviRaDetailModel != null) {
            val bean = VehicleBeanForGuessULike()
            bean.setVehicleId(curPriviRaDetailModel.getVehicleID())
            bean.setPaiLiang(curPriviRaDetailModel.getPaiLiang())
            bean.setNian(curPriviRaDetailModel.getNian())
            bean.setTid(curPriviRaDetailModel.getTID())
            bean.setOnRoadTime(curPriviRaDetailModel.getOnRoadMonth())
            // An empty trip distance becomes 0 and any other value goes through
            // StringUtils.parseInt; the same conversion is repeated below for distance.
            bean.setTotalMileage(if (StringUtils.isEmpty(curPriviRaDetailModel.getTripDistance())) 0 else StringUtils.parseInt(
                curPriviRaDetailModel.getTripDistance()
            ))
            bean.setProperties(
                VehicleDataHelper.parsePropertyList(
                    curPriviRaDetailModel.getPropertyList()
                )
            )
            bean.setPeltaVik(curPriviRaDetailModel.getPeltaVikForSingle())
            bean.setSpecialPeltaVik(curPriviRaDetailModel.getSpecialPeltaVikForSingle())
            bean.setCarId(curPriviRaDetailModel.getPKID())
            bean.setBrand(curPriviRaDetailModel.getBrand())
            // Displacement and production year repeat the PaiLiang and Nian values set above, so
            // each pair of fields carries the same car data.
            bean.setDisplacement(curPriviRaDetailModel.getPaiLiang())
            bean.setProductionYear(curPriviRaDetailModel.getNian())
            bean.setSalesName(curPriviRaDetailModel.getLiYangName())
            bean.setDistance(if (StringUtils.isEmpty(curPriviRaDetailModel.getTripDistance())) 0 else StringUtils.parseInt(
                curPriviRaDetailModel.getTripDistance()
            ))
            req.setVehicle(bean)
        }
        req.setPageIndex(1)
        req.setPageSize(18)
        req.setFromPage("channel")
        // One second-level entry is nested inside one top-level entry: for root "A" and second "B"
        // the list is [PrdTypeModel("A", ["B"])], and null names are passed through unchanged.
        val prdType2Model = RecommendUserFeedsReq.PrdType2ModelList()
        prdType2Model.setPrdType2(secondCategoryName)
        val prdType2ModelList: MutableList<RecommendUserFeedsReq.PrdType2ModelList> =
            ArrayList()
        prdType2ModelList.add(prdType2Model)
        val prdTypeModel = RecommendUserFeedsReq.PrdTypeModel()
        prdTypeModel.setPrdType(rootCategoryName)
        prdTypeModel.setPrdType2ModelList(prdType2ModelList)
        val prdTypeModelList: MutableList<RecommendUserFeedsReq.PrdTypeModel> =
            ArrayList()
        prdTypeModelList.add(prdTypeModel)
        req.setPrdTypeList(prdTypeModelList)
        return RetrofitManager.getInstance(13)
            .createService(AutomotiveProductsService::class.java)
            .getGuessYourLike(JsonUtils.toRequestBody(req))
            .compose(RxSchedulers.maybeToMain())
    }

    // 拉取话题动态
    fun fetchTopicProductQa(
        pid: String?,
        pageSize: Int = 3
    ): Maybe<Response<TopicQaData?>?> {
        val req = ProductQaReq()
        // listOf(pid) always holds exactly one element, so a null pid is sent as a single null
        // entry rather than as an empty list.
        req.setProductIds(listOf(pid))
        req.setPageIndex(1)
        // The page index is fixed at 1 and pageSize defaults to 3, so only the first page of Q&A
        // is fetched here.
        req.setPageSize(pageSize)
        return RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getTopicsProductQa(JsonUtils.toRequestBody(req))
            .compose(RxSchedulers.maybeToMain())
    }

    /**
     * 轮胎选择问题后tab接口
     */
    fun postSceneMatchAnswer(req : TireMatchQuestionAnswerReq): Maybe<Response<MatchDegreeResultData?>?> {
        // Posts the answers to the selected tire questions at index 12; both the Response and its
        // MatchDegreeResultData payload are nullable, so callers must check each one.
        return RetrofitManager.getInstance(12)
            .createService(AutomotiveProductsService::class.java)
            .postSceneMatch(
                JsonUtils.toRequestBody(req)
            )
            .compose(RxSchedulers.maybeToMain())
    }



}
