package cn.DorteMex.Activity.dradeRex.vm

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.router3.Router2
import cn.DorteMex.Activity.dradeRex.bean.APIExposureData
import cn.DorteMex.Activity.dradeRex.bean.DradeRexReq
import cn.DorteMex.Activity.dradeRex.bean.DradeRexResponse
import cn.DorteMex.Activity.dradeRex.bean.GylCouponTakeResponse
import cn.DorteMex.Activity.dradeRex.bean.ProspectData
import cn.DorteMex.Activity.home.entity.HomeSecKillData
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.PreviewInfoReq
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.helper.GuessULikeView
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import net.tsz.afinal.common.observable.BaseObserver
import okhttp3.ResponseBody
import repository.GuessYouLikeRepository
import java.util.UUID

/**
 * Requests of the guess-you-like feed module (DradeRexModule): pages of the feed, coupon claims
 * and the prospect jump. Feed pages are posted to the data center under FEED_BEAN_EVENT, a first
 * page is announced under FORCE_REFRESH_EVENT, as in GuessULikeViewModel.
 */
class DradeRexViewModel(
    application: Application,
    model: GuessYouLikeRepository,
    dataCenter: DataCenter?,
    private val loadSupport: GuessULikeView?
) : BaseViewModel<GuessYouLikeRepository>(application, model, dataCenter) {

    companion object {
        const val FORCE_REFRESH_EVENT = "HomeGULGUL_FORCE_REFRESHED"
        const val FEED_BEAN_EVENT = "HomeGULFEED_BEAN_RESULT"
    }

    /** Request type of the page (UserRecommendPageType), sent as fromPage. */
    var pageUrl: String? = null
    var vehicleClass: String? = null
    private var dslModuleCode: String? = null
    private var request: DradeRexReq? = null
    private var rankId: String? = null

    fun setDslModuleCode(code: String?) {
        dslModuleCode = code
    }

    /**
     * A fresh load starts at page 1; a load-more asks for the next page with the last rank id and
     * the exposure data the module collected.
     */
    fun reqDataHome(isLoadMore: Boolean, exposeData: APIExposureData?, previewInfo: PreviewInfoReq?) {
        val req = if (!isLoadMore || request == null) {
            DradeRexReq.create(pageUrl, vehicleClass)
        } else {
            request!!.apply {
                pageIndex += 1
                rankId = this@DradeRexViewModel.rankId ?: ""
            }
        }
        req.previewInfo = previewInfo
        req.lastElement = exposeData?.lastElement
        req.clickElementList = exposeData?.clickElementList
        request = req
        if (req.pageIndex == 1) {
            loadSupport?.reset()
            mDataCenter?.getOrCreateEvent(FORCE_REFRESH_EVENT, Boolean::class.java)?.postValue(true)
        }
        model.getDradeRexFeedsHome(vehicleClass, req)
            .subscribe(object : BaseObserver<retrofit2.Response<ResponseBody>>() {
                override fun onResponse(isSuccess: Boolean, response: retrofit2.Response<ResponseBody>?) {
                    val feed = if (isSuccess) parseFeed(response) else null
                    if (feed == null) {
                        loadSupport?.loadEnd(false)
                        return
                    }
                    setDradeRexResponse(feed, feed.localRequestId ?: UUID.randomUUID().toString(), false)
                }
            })
    }

    /** The "data" object of a {"code", "message", "data"} body, null when absent or unreadable. */
    private fun parseData(response: retrofit2.Response<ResponseBody>?): JsonObject? {
        val body = response?.body()?.string() ?: return null
        return runCatching {
            val json = JsonParser.parseString(body)
            val data = if (json.isJsonObject && json.asJsonObject.has("data")) json.asJsonObject.get("data") else null
            if (data == null || !data.isJsonObject) null else data.asJsonObject
        }.getOrNull()
    }

    private fun parseFeed(response: retrofit2.Response<ResponseBody>?): DradeRexResponse? {
        val data = parseData(response) ?: return null
        return runCatching { Gson().fromJson(data, DradeRexResponse::class.java) }.getOrNull()
    }

    /**
     * Posts one feed page (from the network, or the page's initial response when isInit) to the
     * module, keeping the rank id for the next page; an empty page ends loading.
     */
    fun setDradeRexResponse(response: DradeRexResponse?, requestId: String?, isInit: Boolean) {
        if (response == null) {
            loadSupport?.loadEnd(false)
            return
        }
        if (isInit && request == null) {
            request = DradeRexReq.create(pageUrl, vehicleClass)
        }
        response.localRequestId = requestId
        rankId = response.rankId
        mDataCenter?.getOrCreateLiveData(FEED_BEAN_EVENT, DradeRexResponse::class.java)?.postValue(response)
        val list = response.recommendList
        if (list == null || !list.isJsonArray || list.asJsonArray.isEmpty) {
            loadSupport?.setLoadedAll()
        } else {
            loadSupport?.loadEnd(true)
        }
    }

    /**
     * Next seckill session for the seckill card, asked with the page's feed request data; onResult
     * gets null when the call fails or carries no data.
     */
    fun reqSecKill(onResult: (HomeSecKillData?) -> Unit) {
        model.getDradeRexSecKill(vehicleClass, DradeRexReq.create(pageUrl, vehicleClass))
            .subscribe(object : BaseObserver<retrofit2.Response<ResponseBody>>() {
                override fun onResponse(isSuccess: Boolean, response: retrofit2.Response<ResponseBody>?) {
                    val data = if (isSuccess) parseData(response) else null
                    onResult.invoke(
                        if (data == null) null else runCatching { Gson().fromJson(data, HomeSecKillData::class.java) }.getOrNull()
                    )
                }
            })
    }

    /** Claims a coupon card; onTaken runs once the claim succeeded (the module then removes the card). */
    fun claimCoupon(context: Context?, elementId: String?, onTaken: () -> Unit) {
        if (elementId.isNullOrEmpty()) return
        model.claimCoupon(elementId)
            .subscribe(object : BaseObserver<Response<GylCouponTakeResponse>>() {
                override fun onResponse(isSuccess: Boolean, response: Response<GylCouponTakeResponse>?) {
                    if (isSuccess && response != null && response.isSuccessful && response.data?.success != false) {
                        onTaken.invoke()
                    }
                }
            })
    }

    /**
     * A prospect card without its own link asks the API for the page to open; bizPoint is appended
     * to that URL as the DSL cell's customProspectJump does, and bottomLink is the fallback.
     */
    fun goProspectJumpUrlByAPI(context: Context?, bottomLink: String?, bizPoint: String?) {
        model.getProspectJumpUrl()
            .subscribe(object : BaseObserver<Response<ProspectData>>() {
                override fun onResponse(isSuccess: Boolean, response: Response<ProspectData>?) {
                    val url = if (isSuccess) response?.data?.url else null
                    val target = if (!url.isNullOrEmpty()) {
                        if (url.contains("?")) "$url&bizPoint=$bizPoint" else "$url?bizPoint=$bizPoint"
                    } else bottomLink
                    if (!TextUtils.isEmpty(target)) {
                        Router2.fromUrl(target).start(context)
                    }
                }
            })
    }
}
