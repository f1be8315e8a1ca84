/*
 * Builds the request bodies for an automotive product page and turns each into an RxJava Maybe
 * from a Retrofit service. Every fetch method follows the same path: gather its arguments and, for
 * some methods, app-wide state (API version, device location, the currently selected car),
 * serialize them to JSON, then pick a RetrofitManager instance by numeric index, create the
 * service and compose the call through RxSchedulers.maybeToMain(). The class keeps no fields, so
 * the methods share no state and may be called in any order or concurrently. Callers receive the
 * Maybe and decide when to subscribe.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel

import android.app.Application
import android.content.Context

import app.core.support.AppContextHolder

import cn.DorteMex.Activity.AutomotiveProducts.Entity.RecommendUserFeedsReq
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoGuessYourLikeData
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoModuleList
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest
import cn.DorteMex.Activity.JaldaTia.VehicleDataHelper
import cn.DorteMex.Activity.forum.model.ProductQaReq
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.CommentResponseBean
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.VehicleBeanForGuessULike
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import cn.DorteMex.domain.tireInfo.CommentStatisticRequest
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireList.CommentStatisticReq
import cn.DorteMex.location.LocationUtil2
import cn.DorteMex.util.CarTextUtils
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.baseutility.util.LocationHelper

import com.android.tuhukefu.utils.JsonUtils
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.viewmodel.BaseViewModel2

import io.reactivex.Maybe

import cn.DorteMex.util.RxSchedulers
import net.tsz.afinal.common.service.AutomotiveProductsService
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.common.service.CarGoodsInfoFMService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import org.json.JSONException
import org.json.JSONObject

/**
 * Extends BaseViewModel2 only to get the Application-based constructor; no method reads the
 * application or any inherited member.
 */
class AutoProductRepository(application: Application) : BaseViewModel2(application) {
    fun fetchModuleList(pid: String?): Maybe<Response<AutoModuleList>> {
        val map: MutableMap<String, String> = HashMap()
        // getStrNotNull stops a null pid from going into the map, so the serialized body always
        // has a "pid" key.
        map["pid"] = CarTextUtils.getStrNotNull(pid)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(map))
        // HostType.HOST_GATE_WAY
        return RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService::class.java)
                .getDetailModuleList(body)
                .compose(RxSchedulers.maybeToMain())
    }

    /**
     * needLevelType is passed straight through as the needLevelLabels flag; only vehicleId and
     * productId are read from the request object.
     */
    fun fetchCommentStatistic(needLevelType: Boolean, commentStatisticReq: CommentStatisticReq): Maybe<Response<CommentStatisticData>> {
        val commentStatisticRequest = CommentStatisticRequest()
        commentStatisticRequest.setApiVersion(AppContextHolder.getApiVersion())
        commentStatisticRequest.setChannel("8手机")
        // postData has to be assigned before the setters below use it. PostData is created through
        // a separate CommentStatisticRequest instance, and the result is attached to this request.
        commentStatisticRequest.postData = (CommentStatisticRequest().PostData())
        commentStatisticRequest.postData.setNeedLevelLabels(needLevelType)
        commentStatisticRequest.postData.setSceneChannel("AutoProduct")
        commentStatisticRequest.postData.setVehicleId(CarTextUtils.getStrNotNull(commentStatisticReq.vehicleId))
        commentStatisticRequest.postData.setProductId(CarTextUtils.getStrNotNull(commentStatisticReq.productId))
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(commentStatisticRequest))
        // HostType.HOST_TIRE_GATE_WAY
        return RetrofitManager.getInstance(12)
                .createService(CarGoodsInfoFMService::class.java)
                .getCommentStatisticForApi(body)
                .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Fills one recommendation request with location, the current car, fixed paging and a
     * one-entry category tree, then sends it through JsonUtils.toRequestBody.
     */
    fun fetchGuessYourLike(rootCategoryName: String?, secondCategoryName: String?): Maybe<Response<AutoGuessYourLikeData>> {
        val recommendUserFeedsReq = RecommendUserFeedsReq()
        //位置信息
        val context: Context = AppContextHolder.getContext()
        // Province, city and district come from LocationUtil2 with the context, and the address
        // comes from LocationHelper.
        val province = LocationUtil2.getProvince(context, "")
        val city = LocationUtil2.getCity(context, "")
        val district = LocationUtil2.getDistrict(context, "")
        val address = LocationHelper.getAddress()

        // The AreaInfo constructor takes address before district, which is not the order the
        // values are read in above.
        recommendUserFeedsReq.setAreaInfo(RecommendUserFeedsReq.AreaInfo(province,
                city, address, district))
        // Latitude and longitude are each set only when LocationHelper returns a non-empty string.
        // When one is missing, the request keeps whatever that field already holds.
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLatitude())) {
            val lat = LocationHelper.getLatitude()
            recommendUserFeedsReq.setLatBegin(lat.toDouble())
        }
        if (!CarTextUtils.isEmptyOrNull(LocationHelper.getLongitude())) {
            val lng = LocationHelper.getLongitude()
            recommendUserFeedsReq.setLngBegin(lng.toDouble())
        }
        //车型信息
        val currentCarInfoModel: PriviRaDetailModel? = ModelsManager.getInstance().currentCar
        // With no current car, no vehicle is set and the request carries only location, paging and
        // categories.
        if (currentCarInfoModel != null) {
            val model = VehicleBeanForGuessULike()
            model.setVehicleId(currentCarInfoModel.getVehicleID())
            model.setPaiLiang(currentCarInfoModel.getPaiLiang())
            model.setNian(currentCarInfoModel.getNian())
            model.setTid(currentCarInfoModel.getTID())
            model.setOnRoadTime(currentCarInfoModel.getOnRoadMonth())
            model.setTotalMileage(if (CarTextUtils.isEmptyOrNull(currentCarInfoModel.getTripDistance())) 0 else CarTextUtils.parseIntegerSafe(currentCarInfoModel.getTripDistance()))
            model.setProperties(VehicleDataHelper.parsePropertyList(currentCarInfoModel.getPropertyList()))
            model.setPeltaVik(currentCarInfoModel.getPeltaVikForSingle())
            model.setSpecialPeltaVik(currentCarInfoModel.getSpecialPeltaVikForSingle())
            // Several fields are filled twice from the same getter under different names: vehicle
            // ID goes to vehicleId and carId, getPaiLiang to paiLiang and displacement, and
            // getNian to nian and productionYear.
            model.setCarId(currentCarInfoModel.getVehicleID())
            model.setBrand(currentCarInfoModel.getBrand())
            model.setDisplacement(currentCarInfoModel.getPaiLiang())
            model.setProductionYear(currentCarInfoModel.getNian())
            model.setSalesName(currentCarInfoModel.getLiYangName())
            model.setDistance(if (!CarTextUtils.isEmptyOrNull(currentCarInfoModel.getTripDistance())) CarTextUtils.parseIntegerSafe(currentCarInfoModel.getTripDistance()) else 0)
            recommendUserFeedsReq.setVehicle(model)
        }

        // Always asks for the first page of 18 items. Nothing here pages further.
        recommendUserFeedsReq.setPageIndex(1)
        recommendUserFeedsReq.setPageSize(18)
        recommendUserFeedsReq.setFromPage("channel")

        //prdTypeList中放置二级品类。prdType为一级品类，prdType2中放置二级品类。
        val prdType2ModelList = RecommendUserFeedsReq.PrdType2ModelList()
        // secondCategoryName is stored as given, even when it is null.
        prdType2ModelList.setPrdType2(secondCategoryName)

        val prdType2 = mutableListOf<RecommendUserFeedsReq.PrdType2ModelList>()
        prdType2.let { it.add(prdType2ModelList) }

        val prdTypeModel = RecommendUserFeedsReq.PrdTypeModel()
        prdTypeModel.setPrdType(rootCategoryName)
        prdTypeModel.setPrdType2ModelList(prdType2)

        val list = mutableListOf<RecommendUserFeedsReq.PrdTypeModel>()
        list.let { it.add(prdTypeModel) }

        // The final shape is one PrdTypeModel for rootCategoryName that holds exactly one
        // second-level entry.
        recommendUserFeedsReq.setPrdTypeList(list)
        // HostType.HOST_MKT_GATE_WAY
        return RetrofitManager.getInstance(13)
                .createService(AutomotiveProductsService::class.java)
                .getGuessYourLike(JsonUtils.toRequestBody(recommendUserFeedsReq))
                .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Adds nothing to the caller's request; it is serialized exactly as passed.
     */
    fun fetchAutoProduct(autoProductReq: AutoProductRequest?): Maybe<Response<AutoProductBean>> {
        // HostType.HOST_GATE_WAY
        return RetrofitManager.getInstance(9)
                .createService(AutomotiveProductsService::class.java)
                .getAutoProduct(JsonUtils.toRequestBody(autoProductReq))
                .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Unlike the other methods, this returns the payload type directly rather than wrapped in
     * Response.
     */
    fun fetchStageData(pid: String?): Maybe<HuabeiStageData> {
        val jsonObject = JSONObject()
        try {
            jsonObject.put("pid", CarTextUtils.getStrNotNull(pid))
            jsonObject.put("money", "1")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        val stageBody = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonObject.toString())
        // HostType.HOST_TUHU_HB
        return RetrofitManager.getInstance(6)
                .createService(AutomotiveProductsService::class.java)
                .selectProductStageInfo(stageBody)
                .compose(RxSchedulers.maybeToMain())
    }

    /**
     * Only productId is sent; the vehicleId carried in the same request object is ignored here.
     */
    fun fetchTopNComments(commentStatisticReq: CommentStatisticReq): Maybe<Response<CommentResponseBean>> {
        val map: MutableMap<String, String> = HashMap()
        map["productId"] = CarTextUtils.getStrNotNull(commentStatisticReq.productId)
        val body = RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), JsonUtil.toJson(map))
        // HostType.HOST_GATE_WAY
        return RetrofitManager.getInstance(9)
                .createService(CarGoodsInfoFMService::class.java)
                .getSelectProductTopNComments(body)
                .compose(RxSchedulers.maybeToMain())
    }

    /**
     * pageSize defaults to 3 and the index is always 1, so callers get only the first page of Q&A
     * topics.
     */
    fun fetchProductQa(pid: String?, pageSize: Int = 3): Maybe<Response<TopicQaData>> {

        val productQaReq = ProductQaReq()
        // The single pid is wrapped in a one-element list, and a null pid stays in that list as a
        // null element.
        productQaReq.setProductIds(listOf(pid))
        productQaReq.setPageIndex(1)
        productQaReq.setPageSize(pageSize)
        // HostType.HOST_MKT_GATE_WAY
        return RetrofitManager.getInstance(13)
                .createService(BBSService::class.java)
                .getTopicsProductQa(JsonUtils.toRequestBody(productQaReq))
                .compose(RxSchedulers.maybeToMain())
    }
}
