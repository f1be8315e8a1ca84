/*
 * Routes a maintenance page request. When the network is up, the block fills missing request
 * extras from the shared MaintenanceStore router extras and works out whether the jump is an
 * original one. It then hands everything to the view model's process-switch call, with a callback
 * that carries the same references and scope. When offline, it calls afterProcessSwitchData
 * directly, which starts the held intent and then interrupts the route. The context, intent, URL
 * and RN flag are shared through AtomicReferences, and the intent one must hold a value before
 * afterProcessSwitchData runs.
 */
package cn.DorteMex.Activity.NewMaintenance.router

import android.content.Context
import android.content.Intent
import cn.DorteMex.Activity.Coupon.bean.MaintenancePageRequestParam
import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV8
import cn.DorteMex.Activity.NewMaintenance.original.BaoyangTypeUtil
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.ui.ActivityStack
import cn.DorteMex.ui.AppFeatureFlags
import cn.DorteMex.util.SpUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RealInterceptorChain
import cn.dortemex.router.api.newapi.RouterInterceptor
import cn.DorteMex.util.NetworkUtil
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicReference

/**
 * Starts the target page and either interrupts the route or marks the source intent
 * so that the pre-request is skipped.
 */
internal fun afterProcessSwitchData(intent: AtomicReference<Intent?>, chain: RouterInterceptor.InterceptorChain, isMaintenanceOrRepairRNActivity: AtomicReference<Boolean?>, scope: CoroutineScope) {
    // Each intent.get()!! throws if the reference is still empty, so a target intent must be
    // stored before this function is called.
    intent.get()!!.putExtras(chain.request.extras)
    // Defaults to true when no value has been saved under this key.
    intent.get()!!.putExtra("isByNewUser", SpUtil.getBoolean("isByNewUser", true))
    // Only a RealInterceptorChain exposes a result, so for any other chain type ttiTrackId is null
    // and is not copied.
    val sourceIntent: Intent? = (chain as? RealInterceptorChain)?.result as? Intent
    val ttiTrackId: String? = sourceIntent?.getStringExtra("ttiTrackId")
    if (!ttiTrackId.isNullOrEmpty()) {
        intent.get()!!.putExtra("ttiTrackId", ttiTrackId)
    }
    // Both null and false add ru_key; only an explicit true skips it.
    if (isMaintenanceOrRepairRNActivity.get() != true) {
        intent.get()!!.putExtra("ru_key", FilterRouterAtivityEnums.maintenance.format)
    }
    /*** 添加Activity打开的Flags */
    if (chain.request.flags != 0) {
        intent.get()!!.addFlags(chain.request.flags)
    }
    // The target is started before the branch below, so it opens whichever way the route is then
    // interrupted.
    chain.context.startActivity(intent.get()!!)
    val preRouter: String? = AppFeatureFlags.preRouter
    // Null activities map to an empty name, and a null activity list gives false.
    val ifExist: Boolean = ActivityStack.getInstance().activityList?.map { it?.javaClass?.name ?: "" }?.contains(MaintenanceActivityV8::class.java.name) ?: false
    // Every branch interrupts the chain. They differ only in whether the source intent is first
    // marked with forbidden-pre-request: when preRouter is selectCar, or when
    // MaintenanceActivityV8 is in the stack and preRouter starts with the newMaintenanceRecord
    // path.
    when {
        preRouter == FilterRouterAtivityEnums.selectCar.format -> {
            (chain as? RealInterceptorChain)?.result?.let { (it as? Intent)?.putExtra("forbidden-pre-request", true) }
            chain.interrupt()
        }
        ifExist ->  when {
            preRouter?.startsWith("/enhancedWebView/newMaintenanceRecord") == true -> {
                (chain as? RealInterceptorChain)?.result?.let { (it as? Intent)?.putExtra("forbidden-pre-request", true) }
                chain.interrupt()
            }
            else -> chain.interrupt()
        }
        else -> chain.interrupt()
    }
}

/**
 * Implements a suspend function type so it can be run directly as a coroutine block, and invoke
 * passes its scope on to the callback.
 */
class MaintenanceABTestInterceptorProcessSwitchBlock(private val context: AtomicReference<Context?>,
                                                   private val chain: RouterInterceptor.InterceptorChain,
                                                   private val maintenanceOriginalRecommendViewModel: MaintenanceOriginalRecommendViewModel,
                                                   private val completeRouteUrl: AtomicReference<String?>,
                                                   private val routerUrl: String,
                                                   private val intent: AtomicReference<Intent?>,
                                                   private val interceptor: MaintenanceABTestInterceptor,
                                                   private val isMaintenanceOrRepairRNActivity: AtomicReference<Boolean?>) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (NetworkUtil.isNetworkAvailable(context.get())) {
            val extras = MaintenanceStore.routerExtras
            // A sourceElement already in the request, even an empty one, is kept; the stored id is
            // used only when it is non-blank and the key is absent.
            if (!extras?.sourceElementId.isNullOrBlank() && !chain.request.extras.containsKey("sourceElement")) {
                chain.request.extras.putString("sourceElement", MaintenanceStore.routerExtras?.sourceElementId)
            }
            // Falls back to an empty string when the key is missing.
            val sourceElement = chain.request.extras?.getString("sourceElement", "") ?: ""
            // baoyangType is copied only if the store has one, the request lacks it, and
            // BaoyangTypeUtil does not exclude this source element.
            if (!MaintenanceStore.routerExtras?.baoyangType.isNullOrBlank() && !chain.request.extras.containsKey("baoyangType")
                && !BaoyangTypeUtil.isExcludedSource(sourceElement)) {
                chain.request.extras.putString("baoyangType", MaintenanceStore.routerExtras?.baoyangType)
            }
            val type = chain.request.extras?.getString("baoyangType")
            val pidFromDetails = chain.request.extras?.getString("pid_from_details")
            val activityID = chain.request.extras?.getString("activityID")
            val activityIDFromDetails = chain.request.extras?.getString("activityIDFromDetails")
            // True if any of the four extras is non-blank. For example, only pid_from_details set
            // to "123" gives true, and all four missing gives false.
            val originalJump = activityID.isNullOrBlank().not() || type.isNullOrBlank().not() || pidFromDetails.isNullOrBlank().not() || activityIDFromDetails.isNullOrBlank().not()
            val sourcePath = chain.request.extras?.getString("sourcePath")
            val groupId = chain.request.extras?.getString("groupId")
            val cardProofId = chain.request.extras?.getString("cardProofId")
            val shopId = chain.request.extras?.getString("shopId")
            // sourceElement is passed in both the first and fifth positions.
            val headParam = MaintenancePageRequestParam(sourceElement, null, sourcePath, groupId, sourceElement, null)
            maintenanceOriginalRecommendViewModel.getMaintenanceProcessSwitch(chain.context, originalJump, sourceElement, type, pidFromDetails, activityID, headParam, cardProofId, shopId, completeRouteUrl.get(), routerUrl, MaintenanceABTestInterceptorProcessSwitchCallback(intent, chain, context, completeRouteUrl, routerUrl, interceptor, isMaintenanceOrRepairRNActivity, scope))
        } else {
            // Offline, the remote switch is skipped and the route goes straight to starting the
            // target page.
            afterProcessSwitchData(intent, chain, isMaintenanceOrRepairRNActivity, scope)
        }
    }

}
