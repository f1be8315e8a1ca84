/*
 * Decides, through a remote AB switch, which storage-battery screen opens when this route is
 * intercepted. intercept posts the scene name to StorageBatteryService on an IO thread. Then, on
 * the main thread, it opens either the React Native product list or StorageBatteryNewActivity,
 * forwarding the extras taken from the chain request.
 */
package cn.DorteMex.Activity.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.DorteMex.Activity.battery.entity.StorageBatteryABData
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.baseutility.util.b_2
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.d_2
import cn.dortemex.router.api.newapi.e_2
import app.router3.Router2

import net.tsz.afinal.common.observable.BaseMaybeObserver
import net.tsz.afinal.common.service.StorageBatteryService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.RequestBody
import okhttp3.Response

/**
 * description ：仓储电池ab测
 */
@Interceptor("STORAGE_BATTERY_AB")
class StorageBatteryABInterceptor : d_2 {

    /**
     * Returns right after subscribing, before the network reply arrives, so navigation happens
     * later from the observer and not through the returned value.
     */
    override fun intercept(chain: d_2.a_2): e_2 {
        val context = chain.context
        val bundle = chain.request.i()
        val bodyParams = mutableMapOf<String, String>()
        // Scene key sent to the AB service inside a request body with a JSON content type.
        bodyParams["sceneString"] = "batteryListRN"
        val body = RequestBody.Companion.b(b_2.a(bodyParams), Response.i.d("application/json; charset=utf-8"))

        RetrofitManager.getInstance(9)
                .createService<StorageBatteryService>(StorageBatteryService::class.java)
                .getStorageBatteryAB(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : BaseMaybeObserver<cn.DorteMex.domain.Response<StorageBatteryABData>>(null) {
                    override fun onResponse(success: Boolean, data: cn.DorteMex.domain.Response<StorageBatteryABData>?) {
                        // Only a successful reply whose switchValue is exactly 1 picks the React
                        // Native list. A failure, null data or any other value, such as 0 or 2,
                        // falls back to the native activity.
                        if (success && data?.data?.switchValue == 1) {
                            // Adds the native route format as origin_path to the same extras
                            // before forwarding them.
                            bundle.putString("origin_path", FilterRouterAtivityEnums.StorageBatteryActivity.format)
                            Router2.fromUrl("tuhu:///rn/battery/ProductList")
                                    .withExtras(bundle)
                                    .navigate(context)
                        } else {
                            // The fallback screen receives the extras unchanged.
                            context.startActivity(Intent(context, StorageBatteryNewActivity::class.java).also { intent ->
                                intent.putExtras(bundle)
                            })
                        }
                    }
                })
        return chain.l()
    }
}
