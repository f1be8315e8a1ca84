/*
 * Redirects maintenance-page routes to one of three maintenance activities. intercept first gets a
 * MaintenanceOriginalRecommendViewModel and the full route URL. Users in the MaintenanceApiMerge
 * group get the RN activity started at once. Otherwise
 * MaintenanceABTestInterceptorProcessSwitchBlock is launched in the view model's scope and
 * intercept returns at once. Shared AtomicReferences let that coroutine swap the context and
 * intent later, and both paths clear older maintenance screens with finishActivitiesAbove.
 */
package cn.DorteMex.Activity.NewMaintenance.router

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope

import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV6
import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV8
import cn.DorteMex.Activity.NewMaintenance.MaintenanceRNActivity
import app.maintenance.rn.MaintRnParams
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.abtest.ABTestCode
import com.dortemex.ab.ABTuhuManager
import cn.DorteMex.ui.ActivityStack
import cn.dortemex.annotation.lib_router_annotation.Interceptor
import cn.dortemex.router.api.newapi.RealInterceptorChain
import cn.dortemex.router.api.newapi.RouterResponse
import cn.dortemex.router.api.newapi.RouterInterceptor

import java.util.LinkedList
import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.launch

import app.support.GsonUtils2

@Interceptor(value = "maintenanceabtest")
class MaintenanceABTestInterceptor : RouterInterceptor {
    /**
     * Finishes the topmost instance of clazz and every activity above it, matching the exact class
     * name, so subclasses do not count. Example: stack [A, B, V8, C, D] with clazz V8 collects D,
     * C and V8 and finishes all three, leaving A and B. Without a V8 in the stack, nothing is
     * finished.
     */
    internal fun <T : Activity> finishActivitiesAbove(clazz: Class<T>) {
        val originActivities = ActivityStack.getInstance().activityList as LinkedList<Activity>
        val tempList = LinkedList<Activity>()
        var isFindActivity = false

        originActivities.let {
            // 从最后一个开始，向前遍历
            for (i in it.size - 1 downTo 0) {
                val activity = it[i]
                // The activity is added before the name check, so the matching activity is
                // finished too.
                tempList.add(activity)
                if (TextUtils.equals(clazz.name, activity.javaClass.name)) {
                    // 直到找到指定Activity结束循环
                    isFindActivity = true
                    break
                }
            }

            if (isFindActivity) {
                // 没找到指定的Activity，则不finish任何Activity
                tempList.forEach { it.finish() }
            }
        }
    }

    @SuppressLint("WrongConstant")
    override fun intercept(chain: RouterInterceptor.InterceptorChain): RouterResponse {
        // The block launched below reads the context from this reference. For a Fragment it
        // becomes the host activity, which is null when the fragment is detached.
        var mContext = AtomicReference<Context?>()
        mContext.set(chain.getContext())
        var maintenanceOriginalRecommendViewModel: MaintenanceOriginalRecommendViewModel
        if (chain.getContext() is FragmentActivity) {
            mContext.set(chain.getContext() as FragmentActivity)
            maintenanceOriginalRecommendViewModel = ViewModelProviders.of(
                chain.getContext() as FragmentActivity,
                null
            ).get(
                MaintenanceOriginalRecommendViewModel::class.java
            )
        } else if (chain.getContext() as? Fragment != null) {
            mContext.set((chain.getContext() as Fragment).activity)
            maintenanceOriginalRecommendViewModel = ViewModelProviders.of(
                chain.getContext() as Fragment,
                null
            ).get(
                MaintenanceOriginalRecommendViewModel::class.java
            )
        } else {
            // Neither an activity nor a fragment, so this instance has no ViewModelStore owner
            // that would ever clear its scope.
            maintenanceOriginalRecommendViewModel = MaintenanceOriginalRecommendViewModel()
        }

        val routeRequest = chain.request
        // Without a request or its extras there is nothing to redirect, so routing continues
        // unchanged.
        if (routeRequest == null || routeRequest.extras == null) {
            return chain.proceed()
        }

        var completeRouteUrl = ""
        if (routeRequest.uri != null) {
            completeRouteUrl = routeRequest.uri.toString()
        }

        // 携带了非空的原始完整地址时优先使用
        if (routeRequest.extras.containsKey("origin_complete_url")) {
            val otherTempTrackId: String? =
                routeRequest.extras.getString("origin_complete_url")
            // A null or blank value keeps uri.toString().
            if (otherTempTrackId != null && !otherTempTrackId.isBlank()) {
                completeRouteUrl = otherTempTrackId
            }
        }

        // Only the URI path, or "" without a URI. It is sent as routerCurrentUri and into the RN
        // route params.
        val routerUrl = routeRequest.uri?.path ?: ""

        var intent: Intent? =
            Intent(chain.getContext(), MaintenanceActivityV8::class.java)
        if (ABTuhuManager.getInstance().isInGroup(ABTestCode.MaintenanceApiMerge)) {
            //走新接口
            intent = Intent(chain.getContext(), MaintenanceRNActivity::class.java)
            (chain as? RealInterceptorChain)?.result?.let {
                (it as? Intent)?.putExtra("maintenanceRN", true)
            }
            (chain as? RealInterceptorChain)?.result?.let {
                (it as? Intent)?.putExtra("apiMerge", true)
            }
            intent.putExtra(
                "ext",
                GsonUtils2.toJson(
                    MaintRnParams.buildRouteParams(
                        completeRouteUrl,
                        routerUrl
                    )
                )
            )
            // This is stored as the string "true", while the result intent above gets a boolean.
            intent.putExtra("apiMerge", "true")
            finishActivitiesAbove(MaintenanceActivityV6::class.java)
            finishActivitiesAbove(MaintenanceActivityV8::class.java)
            intent.putExtra("routerCurrentUri", routerUrl)
            // This runs after the keys above, so a request extra with the same key, such as ext or
            // routerCurrentUri, overwrites the value set here.
            intent.putExtras(routeRequest.extras)
            val ttiTrackId =
                (chain as? RealInterceptorChain)?.result.let { it as? Intent }?.getStringExtra("ttiTrackId")
            if (!TextUtils.isEmpty(ttiTrackId)) {
                intent.putExtra("ttiTrackId", ttiTrackId)
            }
            if (routeRequest.flags != 0) {
                intent.addFlags(routeRequest.flags)
            }
            maintenanceOriginalRecommendViewModel.clearSwitchCache()
            chain.getContext().startActivity(intent)
            chain.proceed()
            return chain.interrupt()
        } else {
            // Starts false; the callback sets it to true when it picks the RN activity.
            val isMaintenanceOrRepairRNActivity = AtomicReference<Boolean?>(false)
            maintenanceOriginalRecommendViewModel.viewModelScope.launch(
                block = MaintenanceABTestInterceptorProcessSwitchBlock(
                    mContext,
                    chain,
                    maintenanceOriginalRecommendViewModel,
                    AtomicReference<String?>(completeRouteUrl),
                    routerUrl,
                    AtomicReference<Intent?>(intent),
                    this,
                    isMaintenanceOrRepairRNActivity
                )
            )
            // Returned before the coroutine finishes, so the activity choice happens after this
            // call.
            return chain.interrupt()
        }
    }
}
