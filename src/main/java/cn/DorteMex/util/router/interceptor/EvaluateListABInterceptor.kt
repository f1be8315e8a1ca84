/*
 * A router interceptor that asks the server which evaluation screen an order should open and then
 * launches that screen itself. It posts the order id and returns interrupt to the chain at once.
 * It picks the page later, when the response arrives on the main thread. A true answer opens the
 * new evaluation detail page, and any other answer opens the older per-shop evaluation list.
 * Either way, the launch goes through the route's fragment if there is one, and otherwise through
 * the context.
 */
package cn.DorteMex.util.router.interceptor

import android.app.Activity
import android.content.Intent
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetailNew
import cn.DorteMex.Activity.evaluation.EvaluateShopListActivity
import cn.DorteMex.domain.Response
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import net.tsz.afinal.common.observable.BaseMaybeObserver
import net.tsz.afinal.common.service.CommentSuccessService
import net.tsz.afinal.http.RetrofitManager
import app.util2.GsonUtils2
import app.router3.Interceptor2
import app.router3.RouteResult
import java.util.HashMap

/**
 * AB 选择新的评价详情页还是多商品评价列表
 *
 */
@Interceptor("EVALUATE_LIST_AB")
class EvaluateListABInterceptor : Interceptor2 {
    override fun intercept(chain: Interceptor2.Chain): RouteResult {
        val context = chain.getContext()
        val extras = chain.getRequest()?.getExtras()
        val requestCode = chain.getRequest().getRequestCode()
        // A missing extras bundle or orderId is sent as an empty string; the request is not
        // skipped.
        val orderId = extras?.getString("orderId") ?: ""

        val uploadMap: MutableMap<String, String> = HashMap()
        uploadMap["orderId"] = orderId
        RetrofitManager.getInstance(9).createService(
            CommentSuccessService::class.java
        ).getEvaluateAB(GsonUtils2.toRequestBody(uploadMap))
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseMaybeObserver<Response<Boolean>>(null) {
                override fun onResponse(
                    aBoolean: Boolean,
                    response: Response<Boolean>?
                ) {
                    // Both the callback flag and the response's data must be true; a null
                    // response, or data that is false or null, falls to the old flow.
                    if (aBoolean && response?.data == true) {
                        //走新的评价流程
                        val intent = Intent(context, EvaluateDetailNew::class.java)
                        intent.putExtra("ru_key", "/comment")
                        // The new page receives the id under "OrderId" with a capital O, together
                        // with a fixed "/comment" route key, unlike the old page below.
                        intent.putExtra("OrderId", orderId)
                        intent.putExtra("isNew", true)
                        val fragment = chain.getFragment()
                        val ctx = chain.getContext()
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode)
                        } else {
                            // Only an Activity context can return a result; any other context
                            // needs FLAG_ACTIVITY_NEW_TASK to start an activity and gets no result
                            // back.
                            if (ctx is Activity) {
                                ctx.startActivityForResult(intent, requestCode)
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                ctx.startActivity(intent)
                            }
                        }

                    } else {
                        //走旧的评价流程
                        val intent = Intent(context, EvaluateShopListActivity::class.java)
                        intent.putExtra(
                            "ru_key",
                            extras?.getString("ru_key")
                        )
                        intent.putExtra("orderId", orderId)
                        val fragment = chain.getFragment()
                        val ctx = chain.getContext()
                        if (fragment != null) {
                            fragment.startActivityForResult(intent, requestCode)
                        } else {
                            if (ctx is Activity) {
                                ctx.startActivityForResult(intent, requestCode)
                            } else {
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                ctx.startActivity(intent)
                            }
                        }
                    }
                }
            })
        // Returning interrupt right away stops the chain from routing further; the actual
        // navigation happens only inside the async callback above.
        return chain.interrupt()
    }
}
