/*
 * Requests forum circle data through the CircleRepository model and publishes each outcome into
 * shared DataCenter LiveData that observers read by key. Each call runs the repository stream on a
 * background scheduler and switches to the main thread. The observer then posts a value: a success
 * Boolean for the follow or unfollow request, and the circle detail or null for the detail
 * request. If model is null, no request starts and nothing is posted.
 */
package cn.DorteMex.Activity.forum.ui.vm

import android.annotation.SuppressLint
import android.app.Application
import app.forum.CircleRepository
import cn.DorteMex.Activity.forum.model.AttentionOperateResult
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.domain.Response
import com.dortemex.ui.component.core.DataCenter
import com.dortemex.ui.component.mvvm.viewmodel.BaseViewModel
import net.tsz.afinal.common.observable.BaseObserver
import uithread.MainScheduler
import schedulers.RxSchedulers

/**
 * 全部(板块列表of已关注list)
 */

class BBSAllViewModel(
    application: Application,
    mBBSAllModel: CircleRepository,
    dataCenter: DataCenter
) : BaseViewModel<CircleRepository>(application, mBBSAllModel, dataCenter) {
    @SuppressLint("CheckResult")
    fun getAddCircleCar(isAdd: Boolean, carTypeID: Int?) {
        // Posts true only when the response is present and reports success, and false for a null
        // or failed response. The key is the plain RESULT_CAR_CIRCLE_INFO constant, not the
        // buildKey form that getCircleDetail uses.
        model?.followCircle(isAdd, carTypeID)
            ?.subscribeOn(RxSchedulers.background())
            ?.observeOn(MainScheduler.mainThread())
            ?.subscribe(object : BaseObserver<BaseBBST<AttentionOperateResult>>() {
                override fun onResponse(flag: Boolean, tBaseEntity: BaseBBST<AttentionOperateResult>?) {
                    mDataCenter.getOrCreateLiveData(
                        RESULT_CAR_CIRCLE_INFO,
                        Boolean::class.java
                    )
                        .postValue(tBaseEntity?.isSuccessful == true)
                }
            })
    }
    @SuppressLint("CheckResult")
    fun getCircleDetail(bbsId:Int) {
        model?.getCircleDetail3(bbsId)
            ?.subscribeOn(RxSchedulers.background())
            ?.observeOn(MainScheduler.mainThread())
            ?.subscribe(object : BaseObserver<Response<BBSCircleDetailData>>() {
                override fun onResponse(flag: Boolean, tBaseEntity: Response<BBSCircleDetailData>?) {
                    // A failed response and a missing payload both post null, so an observer of
                    // this key reads null as no detail available.
                    if (tBaseEntity?.isSuccessful == true && tBaseEntity?.data != null) {
                        mDataCenter.getOrCreateLiveData(
                            buildKey(RESULT_CAR_CIRCLE_INFO),
                            BBSCircleDetailData::class.java
                        )
                            .postValue(tBaseEntity.data)
                    }else{
                        mDataCenter.getOrCreateLiveData(
                            buildKey(RESULT_CAR_CIRCLE_INFO),
                            BBSCircleDetailData::class.java
                        )
                            .postValue(null)
                    }
                }

                // Errors also post null on the same key, so observers receive a value whether the
                // request fails or returns.
                override fun onError(e: Throwable) {
                    mDataCenter.getOrCreateLiveData(
                        buildKey(RESULT_CAR_CIRCLE_INFO),
                        BBSCircleDetailData::class.java
                    )
                        .postValue(null)
                }
            })
    }
    companion object {
        const val REQUEST_ADD_CIRCLE = "_REQUEST_ADD_CIRCLE"
        const val RESULT_CAR_CIRCLE_INFO = "_ResultCarCircleInfo"
    }
}
