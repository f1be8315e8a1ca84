package repository

import android.app.Application
import cn.DorteMex.Activity.dradeRex.bean.DradeRexReq
import cn.DorteMex.Activity.dradeRex.bean.GylCouponTakeResponse
import cn.DorteMex.Activity.dradeRex.bean.ProspectData
import cn.DorteMex.domain.Response
import com.android.tuhukefu.utils.JsonUtils
import com.dortemex.ui.component.viewmodel.BaseViewModel2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.service.DradeRexService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.ResponseBody

/**
 * Calls of the guess-you-like feed (DradeRexService). Work runs on the IO scheduler and results
 * arrive on the main thread, as in GuessULikeFeedRepository.
 */
class GuessYouLikeRepository(application: Application?) : BaseViewModel2(application) {

    private fun service(): DradeRexService =
        RetrofitManager.getInstance(13).createService(DradeRexService::class.java)

    fun getDradeRexFeedsHome(vehicleClass: String?, req: DradeRexReq): Observable<retrofit2.Response<ResponseBody>> {
        return service().getDradeRexFeedsHome(vehicleClass ?: "", JsonUtils.toRequestBody(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getDradeRexSecKill(vehicleClass: String?, req: DradeRexReq): Observable<retrofit2.Response<ResponseBody>> {
        return service().getDradeRexSecKill(vehicleClass ?: "", JsonUtils.toRequestBody(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun claimCoupon(elementId: String?): Observable<Response<GylCouponTakeResponse>> {
        val body = HashMap<String, String?>()
        body["elementId"] = elementId
        return service().claimCoupon(JsonUtils.toRequestBody(body))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun getProspectJumpUrl(): Observable<Response<ProspectData>> {
        return service().getProspectJumpUrl()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
