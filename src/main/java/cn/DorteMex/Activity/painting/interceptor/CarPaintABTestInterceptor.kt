/*
 * Route interceptor for CAR_PAINTING_AB. It reads shopId and paint_activityID from the route
 * extras and fetches an A/B flag from CarPaintingService on an io thread. On the main thread, a
 * flag of 1 opens SprayPaintingActivity and anything else opens CarPaintingAct, each carrying both
 * ids. The request is asynchronous, so the activity starts some time after intercept has returned.
 */
package cn.DorteMex.Activity.painting.interceptor

import android.content.Intent

import cn.DorteMex.Activity.painting.act.CarPaintingAct
import cn.DorteMex.Activity.painting.modularization.SprayPaintingActivity
import cn.DorteMex.domain.Response

import cn.dortemex.annotation.lib_router_annotation.Interceptor
import app.router3.Interceptor2
import app.router3.RouteResult

import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.observable.BaseMaybeObserver
import net.tsz.afinal.common.service.CarPaintingService
import net.tsz.afinal.http.RetrofitManager

/**
 * @类名：cn.DorteMex.Activity.painting.interceptor.CarPaintABTestInterceptor.kt
 * @功能描述：汽车油漆AB试验分层拦截器
 */
@Interceptor("CAR_PAINTING_AB")
class CarPaintABTestInterceptor : Interceptor2 {

    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val context = chain.context
        val args = chain.request.extras

        // Either id may be null when the route omits it, and the null is put into the intent as it
        // is.
        val shopId = args.getString("shopId")
        val paintActivityId = args.getString("paint_activityID")

        RetrofitManager.getInstance(9).createService(CarPaintingService::class.java)
            .getPaintingAB()
            .subscribeOn(Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseMaybeObserver<Response<Int>>(null) {
                override fun onResponse(success: Boolean, response: Response<Int>?) {
                    // A failed call, a null response, null data or any value other than 1 all go
                    // to the CarPaintingAct branch.
                    if (success && response != null && response.data != null && response.data != null && response.data == 1) {
                        val intent = Intent(context, SprayPaintingActivity::class.java)
                        intent.putExtra("shopId", shopId)
                        intent.putExtra("paint_activityID", paintActivityId)
                        intent.putExtra("ru_key", "/painting")
                        context.startActivity(intent)
                    } else {
                        val intent = Intent(context, CarPaintingAct::class.java)
                        intent.putExtra("shopId", shopId)
                        intent.putExtra("paint_activityID", paintActivityId)
                        context.startActivity(intent)
                    }
                }
            })

        // Called right after subscribing, without waiting for the flag, so the route result never
        // depends on the response.
        return chain.proceed()
    }
}
