/*
 * Loads the home seckill module for a given page and module and publishes it through the base view
 * model's data holder. requestSecKill fills a HomeCommonModuleReq with area, vehicle, page and
 * module ids, and posts it on the IO scheduler. The reply is handled on the main thread. New data
 * is published unless its hash code equals that of the currently held value. A missing response,
 * missing data or an error publishes null.
 */
package cn.DorteMex.Activity.home.viewmodel

import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.home.entity.HomeSecKillData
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

class HomeSecKillViewModel : BaseViewModel<HomeSecKillData>() {

    fun requestSecKill(
        model: PriviRaDetailModel?,
        pageId: String?,
        moduleId: String?
    ) {
        val req = HomeCommonModuleReq()
        req.createAreaInfo(TuHuApplication.getInstance())
        req.createVehicleInfo(
            model,
            JaldaTiaUtil.parsePropertyList(model?.propertyList)
        )
        req.pageId = pageId ?: ""
        // As with pageId, a null moduleId is sent as an empty string.
        req.moduleId = moduleId ?: ""
        addDisposable(RetrofitManager.getInstance(9).createService(
            HomeService::class.java
        ).getSecKillProduct(JsonUtils.toRequestBody(req))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                CustomConsumerWithRequestId<Response<HomeSecKillData>>() {
                override fun accept(
                    response: Response<HomeSecKillData>?,
                    requestId: String
                ) {
                    if (response != null && response.data != null) {
                        val data = response.data
                        // 请求结束后判断数据是否和之前一样，不一样再通知页面
                        var item = getData().getValue()
                        // Equal hash codes count as unchanged data, so the early return avoids
                        // notifying observers again.
                        if (item != null && item.hashCode() == (data?.hashCode() ?: 0)) {
                            return
                        }
                        // The requestId is stamped only on data that is about to be published.
                        data!!.requestId = requestId
                        setData(data)
                    } else {
                        setData(null)
                    }
                }
            }
            ) { throwable -> handleError(throwable) })
    }

    /**
     * Any error is reduced to publishing null, and the throwable itself is dropped.
     */
    private fun handleError(throwable: Throwable) {
        setData(null)
    }

    companion object {

        const val RESULT_ACTION = "HOME_SEC_KILL_RESULT"
        /**
         * This constant and RESULT_ACTION are declared here but not used within this class.
         */
        const val REFRESH_ACTION = "HOME_SEC_KILL_REFRESH"
    }

}
