/*
 * Builds JSON request bodies for four payment-authority calls and starts each call, delivering
 * results to an observer supplied by the caller. Every method reads the user id through UserUtil
 * and puts it with fixed platform fields into a map, which Gson turns into a UTF-8 JSON body.
 * getSettingList and signOpenStatus subscribe through ObservableSubscriber with only the IO
 * scheduler set. queryStatus and signCloseStatus instead compose observableIoToMain and
 * observableDismissTransformer, which need an Activity. The ViewModel keeps no fields and stores
 * no subscription.
 */
package cn.DorteMex.Activity.setting.viewmodel

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import schedulers.RxSchedulers
import app.net.observer.observableDismissTransformer
import app.net.observer.observableIoToMain
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.setting.model.SettingPayAuthorityEntity
import cn.DorteMex.domain.Response
import com.google.gson.Gson
import java.util.HashMap
import java.util.concurrent.TimeUnit
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.MyCenterService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import rxutil.ObservableSubscriber

class SettingPayAuthorityViewModel : ViewModel() {

    /**
     * Requests the list filtered by the fixed channelProductType; the response list goes unchanged
     * to the observer.
     */
    fun getSettingList(context: Context, observer: BaseObserver<Response<List<SettingPayAuthorityEntity>>>) {
        val uid = UserUtil.getInstance().getUserId(context)
        val paramMap = HashMap<String, Any?>()
        paramMap["platformId"] = "C"
        paramMap["platformUserId"] = uid
        paramMap["requestSource"] = "HONGHU_SETTING"
        paramMap["channelProductType"] = "NOPASSWORD"
        // JSON body declared as UTF-8; the same construction is repeated in every method.
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            Gson().toJson(paramMap)
        )
        // Only subscribeOn is set here, so the thread the observer runs on is decided by
        // ObservableSubscriber.
        ObservableSubscriber.subscribe(
            RetrofitManager.getInstance(20).createService(MyCenterService::class.java)
                .getSettingPayAuthorityList(body)
                .subscribeOn(RxSchedulers.io()),
            observer
        )
    }

    /**
     * Always queries the fixed channel code WX_NOPASSWORD, not a parameter, so other channels
     * cannot be checked here.
     */
    fun queryStatus(context: Activity, delayMillis: Long, observer: BaseObserver<Response<SettingPayAuthorityEntity>>) {
        val uid = UserUtil.getInstance().getUserId(context)
        val paramMap = HashMap<String, Any?>()
        paramMap["platformId"] = "C"
        paramMap["platformUserId"] = uid
        paramMap["channelProductCode"] = "WX_NOPASSWORD"
        paramMap["serviceCode"] = "HONGHU"
        paramMap["requestSource"] = "HONGHU_SETTING"
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            Gson().toJson(paramMap)
        )
        // The request starts on subscribe, but delay shifts its result by delayMillis; with 1500
        // the observer gets the response about 1.5 s after it arrives. With this delay overload,
        // errors are not delayed.
        RetrofitManager.getInstance(20).createService(MyCenterService::class.java)
            .signQueryStatus(body)
            .delay(delayMillis, TimeUnit.MILLISECONDS)
            .compose { observableIoToMain(it) }
            .compose(observableDismissTransformer(context))
            .subscribe(observer)
    }

    /**
     * Needs an Activity for the dismiss transformer; the result is switched to the main thread by
     * observableIoToMain.
     */
    fun signCloseStatus(context: Activity, channelProductCode: String?, serviceCode: String?, observer: BaseObserver<Response<SettingPayAuthorityEntity>>) {
        val uid = UserUtil.getInstance().getUserId(context)
        val paramMap = HashMap<String, Any?>()
        paramMap["platformId"] = "C"
        paramMap["platformUserId"] = uid
        // A null code is sent as an empty string, so the key is always present; for example, null
        // becomes "channelProductCode": "".
        paramMap["channelProductCode"] = channelProductCode ?: ""
        paramMap["serviceCode"] = serviceCode ?: ""
        paramMap["terminalType"] = "APP"
        paramMap["requestSource"] = "HONGHU_SETTING"
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            Gson().toJson(paramMap)
        )
        RetrofitManager.getInstance(20).createService(MyCenterService::class.java)
            .signCloseStatus(body)
            .compose { observableIoToMain(it) }
            .compose(observableDismissTransformer(context))
            .subscribe(observer)
    }

    /**
     * Takes a plain Context and applies no dismiss transformer, unlike signCloseStatus.
     */
    fun signOpenStatus(context: Context, channelProductCode: String?, serviceCode: String?, extMap: Map<String, String>?, observer: BaseObserver<Response<SettingPayAuthorityEntity>>) {
        val uid = UserUtil.getInstance().getUserId(context)
        val paramMap = HashMap<String, Any?>()
        paramMap["platformId"] = "C"
        paramMap["platformUserId"] = uid
        paramMap["channelProductCode"] = channelProductCode ?: ""
        paramMap["serviceCode"] = serviceCode ?: ""
        paramMap["terminalType"] = "APP"
        paramMap["requestSource"] = "HONGHU_SETTING"
        // A null map and an empty map both leave the extMap key out of the body; only a non-empty
        // map is sent as a nested object.
        if (extMap != null && extMap.isNotEmpty()) {
            paramMap["extMap"] = extMap
        }
        val body: RequestBody = RequestBody.create(
            "application/json; charset=utf-8".toMediaType(),
            Gson().toJson(paramMap)
        )
        // Subscribed the same way as getSettingList, so the thread the observer runs on is decided
        // by ObservableSubscriber.
        ObservableSubscriber.subscribe(
            RetrofitManager.getInstance(20).createService(MyCenterService::class.java)
                .signOpenStatus(body)
                .subscribeOn(RxSchedulers.io()),
            observer
        )
    }

}
