/*
 * Loads the home real-bargain module for the current area and vehicle and publishes the result
 * through the base view model's data holder. requestRealBargain builds a HomeCommonModuleReq and
 * posts it as a JSON body, with the call made on the IO scheduler and the reply handled on the
 * main thread. A reply with data is published unless it matches the held value by hash code. An
 * empty reply and a network error both publish null.
 */
package cn.DorteMex.Activity.home.viewmodel

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.home.entity.HomeRealBargainData
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.domain.home.HomeCommonModuleReq
import cn.DorteMex.ui.TuHuApplication

import com.android.tuhukefu.utils.JsonUtils

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.observable.CustomConsumerWithRequestId
import net.tsz.afinal.common.service.HomeService
import net.tsz.afinal.http.RetrofitManager

class HomeRealBargainViewModel : BaseViewModel<HomeRealBargainData>() {

    fun requestRealBargain(
        model: PriviRaDetailModel?,
        pageId: String?
    ) {
        val req = HomeCommonModuleReq()
        req.createAreaInfo(TuHuApplication.getInstance())
        req.createVehicleInfo(
            model,
            JaldaTiaUtil.parsePropertyList(model?.propertyList)
        )
        // A null pageId is sent as an empty string rather than left out of the request.
        req.pageId = pageId ?: ""
        // The subscription goes to addDisposable from the base class instead of being kept in this
        // class.
        addDisposable(
            RetrofitManager.getInstance(9).createService(
                HomeService::class.java
            ).getRealBargainProduct(JsonUtils.toRequestBody(req))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    object : CustomConsumerWithRequestId<Response<HomeRealBargainData>>() {
                        override fun accept(
                            response: Response<HomeRealBargainData>?,
                            requestId: String
                        ) {
                            if (response != null && response.data != null) {
                                val data = response.data
                                // 请求结束后判断数据是否和之前一样，不一样再通知页面
                                var item = getData().getValue()
                                // Only hash codes are compared. When nothing is held yet, the
                                // check is skipped and the new data is always published.
                                if (item != null && item.hashCode() == (data?.hashCode() ?: 0)) {
                                    return
                                }
                                // The requestId from the consumer is set only on data that is
                                // actually published. A skipped duplicate keeps the held item's
                                // earlier id.
                                data!!.requestId = requestId
                                setData(data)
                            } else {
                                // A null response or a response without data clears the held
                                // value.
                                setData(null)
                            }
                        }
                    }
                ) { throwable -> handleError(throwable) })
    }

    /**
     * The throwable is not inspected, so every failure looks the same to observers as an empty
     * reply.
     */
    private fun handleError(throwable: Throwable) {
        setData(null)
    }

    companion object {
        const val RESULT_ACTION = "HOME_REAL_BARGAIN_RESULT"
    }

}
