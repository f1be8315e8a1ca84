/*
 * Intercepts the maintenanceOrderRouter route and decides which order-confirmation page opens. It
 * first turns the JSON in maintenanceRouterParams or maintainYearCardParams into typed extras on
 * the request's own bundle. Whenever the bundle exists, it then leaves a non-null Goods map there.
 * Orders whose orderType contains BaoYang are held. A forceRN flag opens the React Native page
 * directly; otherwise a server A/B call picks between that page and the native OrderConfirmUI, and
 * failures fall back to React Native. Both route helpers call proceed() and then start the
 * activity with the same mutated bundle.
 */
package cn.DorteMex.Activity.OrderSubmit.router

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.OrderSubmit.OrderConfirmUI
import cn.DorteMex.Activity.OrderSubmit.bean.MaintOrderABResponseBean
import app.order.convertRequestBundle
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages
import cn.DorteMex.domain.GoodsInfo
import cn.DorteMex.domain.Response
import cn.DorteMex.rn.ReactNativeMaintenanceOrderActivity
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.exceptionbranch.ExceptionBranchReporter
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.baseutility.util.JsonUtil as JsonUtils
import cn.DorteMex.util.StringUtils
import cn.dortemex.router.api.newapi.RouteInterceptor
import cn.dortemex.router.api.newapi.RouteResponse

import java.io.Serializable

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.OrderInfoAllLoadService
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

@Interceptor("maintenanceOrderRouter")
class MaintenanceOrderInterceptor : RouteInterceptor {

    /**
     * 跳转到 RN 保养下单页
     */
    private fun routeToReactNative(chain: RouteInterceptor.Chain, bundle: Bundle?, forceRN: Boolean) {
        // -1 means no result is expected. Any other code is also copied into the bundle, when one
        // exists, so the RN page receives it.
        val requestCode = chain.request?.requestCode ?: -1
        if (requestCode != -1 && bundle != null) {
            bundle.putInt("requestCode", requestCode)
        }
        // The RN page's flat string params (app.order.MaintenanceOrderBundle); the bundle is the
        // request's own extras, so the route's intent carries them.
        bundle.convertRequestBundle()
        bundle?.putString("maintCreateOrderType", "maint_order_rn")
        // The held route is resumed before the activity is started.
        chain.proceed()
        val intent = Intent(chain.context, ReactNativeMaintenanceOrderActivity::class.java)
        if (bundle != null) {
            intent.putExtras(bundle)
        }
        // Only a BaseActivity context can launch the page; with any other context both launches
        // below do nothing.
        val base = chain.context as? BaseActivity
        if (requestCode != -1) {
            base?.startActivityForResult(intent, requestCode)
        } else {
            base?.startActivity(intent)
        }
    }

    /**
     * 跳转到原生下单页 OrderConfirmUI
     */
    private fun routeToOrderConfirm(chain: RouteInterceptor.Chain, bundle: Bundle?) {
        // Set before the extras are copied to the intent, so OrderConfirmUI receives
        // forbidden-pre-request true whenever a bundle exists.
        bundle?.putBoolean("forbidden-pre-request", true)
        chain.proceed()
        // Unlike the RN branch, requestCode is read after proceed() and is never written into the
        // bundle.
        val requestCode = chain.request?.requestCode ?: -1
        val intent = Intent()
        intent.setClass(chain.context, OrderConfirmUI::class.java)
        if (bundle != null) {
            // Copies the lowercase userShopRelation value to the capitalised key only when that
            // key is absent, so an existing UserShopRelation is never overwritten. A null value is
            // copied as "".
            if (bundle.containsKey("userShopRelation") && !bundle.containsKey("UserShopRelation")) {
                bundle.putString("UserShopRelation", bundle.getString("userShopRelation", ""))
            }
            intent.putExtras(bundle)
        }
        // This branch accepts any Activity, while the RN branch needs a BaseActivity.
        val activity = chain.context as? Activity
        if (requestCode != -1) {
            activity?.startActivityForResult(intent, requestCode)
        } else {
            activity?.startActivity(intent)
        }
    }

    /**
     * 构建只含空 Goods 列表的 Map
     */
    private fun createEmptyGoodsMap(): Map<String, List<GoodsInfo?>> {
        // HashMap is Serializable, so the as? Serializable casts applied to this result never
        // yield null.
        return HashMap<String, List<GoodsInfo?>>().apply {
            put("Goods", emptyList())
        }
    }

    /**
     * 将 Goods JSON 对象转换为可序列化的 Goods Map
     */
    private fun parseGoodsMap(goods: JSONObject): HashMap<String, List<GoodsInfo?>> {
        // Each top-level key keeps its own list; for example, {"a":[...],"b":[...]} gives map keys
        // a and b. optString yields the array's JSON text, and a null parse result becomes an
        // empty list.
        val map = HashMap<String, List<GoodsInfo?>>()
        goods.keys().forEach { key ->
            map[key] = JsonUtils.parseList(goods.optString(key, ""), GoodsInfo::class.java) ?: emptyList()
        }
        return map
    }

    /**
     * Only orders whose orderType contains BaoYang are diverted; every other route goes straight
     * through proceed().
     */
    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        // This is the request's own extras and is changed in place, so every put below reaches the
        // launched page.
        val bundle = chain.request.extras

        // 解析年卡或路由参数
        var orderType: String? = null
        if (bundle != null &&
            (bundle.containsKey("maintainYearCardParams") || bundle.containsKey("maintenanceRouterParams"))
        ) {
            try {
                // When both keys exist, maintenanceRouterParams wins. A null or empty value
                // becomes "", which JSONObject rejects with an exception that the catch below
                // reports.
                val data = if (bundle.containsKey("maintenanceRouterParams")) {
                    JSONObject(bundle.getString("maintenanceRouterParams", ""))
                } else {
                    JSONObject(bundle.getString("maintainYearCardParams", ""))
                }.also {
                    orderType = it.optString("orderType", "")
                }
                // Fields are copied into the bundle only for BaoYang orders; other JSON order
                // types still set orderType for the check further down.
                if (data != null && orderType?.contains("BaoYang") == true) {
                    bundle.run {
                        putString("orderType", orderType)
                        if (data.has("Goods") && data.optJSONObject("Goods") != null) {
                            // A JSONObject is not Serializable, so its lists are copied into a
                            // HashMap of goods lists.
                            putSerializable("Goods", parseGoodsMap(data.optJSONObject("Goods")!!) as? Serializable)
                        } else {
                            // 未携带 Goods 时放入空 Goods Map
                            putSerializable("Goods", createEmptyGoodsMap() as? Serializable)
                        }
                        // If parseList returns null or a non-Serializable list, the as? cast
                        // stores null under orderPackages.
                        if (data.has("orderPackages")) {
                            putSerializable(
                                "orderPackages",
                                JsonUtils.parseList(data.optString("orderPackages", ""), ConfirmOrderPackages::class.java) as? Serializable
                            )
                        }
                        if (data.has("processType")) {
                            // optInt falls back to -1 when the value is not a number.
                            putInt("processType", data.optInt("processType", -1))
                        }
                        if (data.has("sourceElement")) {
                            putString("sourceElement", data.optString("sourceElement", ""))
                        }
                    }
                }
            } catch (exception: Exception) {
                // Any parse failure is logged and reported, and routing continues with whatever
                // extras were written before it.
                exception.printStackTrace()
                // 上报解析异常
                DTReportAPI.reportException(exception, null)
                ExceptionBranchReporter.report(
                    "保养",
                    "路由拦截参数解析异常",
                    StringUtils.safeString(exception.message ?: "")
                )
            }
        }
        // Bundle 不含 Goods 或其值为空时放入空 Goods Map
        if (bundle != null && !bundle.containsKey("Goods") || bundle?.getSerializable("Goods") == null) {
            bundle?.putSerializable("Goods", createEmptyGoodsMap() as? Serializable)
        }

        // An orderType already in the bundle, including one copied above, replaces the JSON value;
        // without it the JSON value is kept.
        if (bundle != null && bundle.containsKey("orderType")) {
            orderType = bundle.getString("orderType", "")
        }

        if (orderType?.contains("BaoYang") == true) {
            val forceRN = if (bundle != null && bundle.containsKey("forceRNMaintCreateOrder")) {
                bundle.getString("forceRNMaintCreateOrder", "")
            } else null
            val processType = if (bundle != null && bundle.containsKey("processType")) {
                bundle.getInt("processType", -1)
            } else null

            // A processType key holding -1, or a non-int value read back as -1, is reported but
            // still routed.
            if (processType != null && processType == -1) {
                ExceptionBranchReporter.report("保养路由拦截", "processType参数传递异常", "")
            }

            // Only the exact string forceRN skips the A/B request.
            if (forceRN == "forceRN") {
                routeToReactNative(chain, bundle, true)
                return chain.intercept()
            }
            // With no processType key the request still sends -1. For example, the body then
            // carries processType -1 and businessScene orderConfirm.
            val requestParams = HashMap<String, Any?>().apply {
                put("processType", processType ?: -1)
                put("businessScene", "orderConfirm")
            }
            val requestBody = JsonUtils.GsonString(requestParams)
                .toRequestBody("application/json; charset=utf-8".toMediaType())
            RetrofitManager.getInstance(9)
                .createService(OrderInfoAllLoadService::class.java)
                .getConfirmMaintenanceOrderAbResult(requestBody)
                .compose(BaseObserverSchedulers.applySchedulers(chain.context))
                .subscribe(object : BaseObserver<Response<MaintOrderABResponseBean>>() {
                    override fun onResponse(isSuccess: Boolean, response: Response<MaintOrderABResponseBean>?) {
                        // A null, unsuccessful or data-less response counts as route 1.
                        val route = if (response != null && response.isSuccessful && response.data != null) {
                            response.data.route
                        } else {
                            1
                        }
                        // Route 1 opens the RN page; any other value, for example 2, opens
                        // OrderConfirmUI.
                        if (route == 1) {
                            routeToReactNative(chain, bundle, false)
                        } else {
                            routeToOrderConfirm(chain, bundle)
                        }
                    }

                    override fun onError(e: Throwable) {
                        // Errors fall back to the RN page as well, so a held route is always
                        // resumed.
                        routeToReactNative(chain, bundle, false)
                    }
                })
            // The route is held while the async A/B call decides; each callback resumes it through
            // proceed() inside the route helpers.
            return chain.intercept()
        }
        // Non-BaoYang routes pass straight through, including when the bundle is null and no
        // orderType was parsed.
        return chain.proceed()
    }
}
