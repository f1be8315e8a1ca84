/*
 * Handles the evaluate route by opening one of two evaluation screens directly and returning
 * chain.interrupt(). The target depends on clickbttype and ShopCommentStatus, and both targets
 * receive the same order and product extras copied from the request.
 */
package app.router.interceptor2

import android.app.Activity
import android.content.Intent
import app.router3.Interceptor2
import app.router3.RouteResult
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetailExtra
import cn.DorteMex.Activity.OrderInfoCore.EvaluateDetailNew
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.router.api.FilterRouterAtivityEnums

@Interceptor("EVALUATE_AB")
class EvaluateInterceptor : Interceptor2 {
    override fun intercept(it: Interceptor2.Chain): RouteResult {
        val context = it.context
        val request = it.request
        val data = request?.extras
        val requestCode = it.request!!.requestCode
        val OrderId = data?.getString("OrderId")
        val clickbttype = data?.getString("clickbttype")
        // Bundle.getInt yields 0 for a missing key, so ShopCommentStatus is null only when the
        // request has no extras.
        val ShopCommentStatus = data?.getInt("ShopCommentStatus")
        // 跳轉 晚點評 or 輪胎補充評論頁
        var intent = if ("3" != clickbttype && !("0" == clickbttype && ShopCommentStatus != null && ShopCommentStatus == 3)) {
            Intent(context, EvaluateDetailNew::class.java).apply {
                putExtra("ru_key", data?.getString("ru_key"))
            }
        } else {
            Intent(context, EvaluateDetailExtra::class.java).apply {
                putExtra("ru_key", FilterRouterAtivityEnums.extraComment.format)
            }
        }
        intent.apply {
            putExtra("OrderId", OrderId)
            putExtra("ShopID", data?.getInt("ShopID"))
            putExtra("OrderDetailID", data?.getString("OrderDetailID"))
            putExtra("OrderListId", data?.getString("OrderListId"))
            putExtra("isCommentMechanic", data?.getInt("isCommentMechanic"))
            putExtra("OrdersItemsModel", data?.getSerializable("OrdersItemsModel"))
            putExtra("clickbttype", data?.getString("clickbttype"))
            putExtra("ShopCommentStatus", data?.getInt("ShopCommentStatus"))
            putExtra("ProductImage", data?.getString("ProductImage"))
            putExtra("ProductName", data?.getString("ProductName"))
            putExtra("ProductID", data?.getString("ProductID"))
            putExtra("isFromMessage", data?.getBoolean("isFromMessage"))
        }
        // The fragment is tried first, then an Activity context, and both use
        // startActivityForResult with the request's requestCode whatever its value. Other contexts
        // start the activity with FLAG_ACTIVITY_NEW_TASK and get no result.
        it.fragment?.startActivityForResult(intent, requestCode)
            ?: if (it.context as? Activity != null) {
                (it.context as? Activity)?.startActivityForResult(intent, requestCode)
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                it.context.startActivity(intent)
            }
        return it.interrupt()
    }
}
