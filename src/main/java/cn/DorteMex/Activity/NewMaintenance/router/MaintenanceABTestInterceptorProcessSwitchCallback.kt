/*
 * Chooses the maintenance activity once page-condition data is available. It stores the chosen
 * Intent in the shared intentRef and finishes the competing maintenance screens through the
 * interceptor's finishActivitiesAbove. It then passes the intent reference, the RN flag and the
 * scope to afterProcessSwitchData.
 */
package cn.DorteMex.Activity.NewMaintenance.router

import android.content.Context
import android.content.Intent

import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV6
import cn.DorteMex.Activity.NewMaintenance.MaintenanceActivityV8
import cn.DorteMex.Activity.NewMaintenance.MaintenanceRNActivity
import cn.DorteMex.Activity.NewMaintenance.been.OpenMaintPageConditionBean
import app.maintenance.rn.MaintRnParams
import cn.DorteMex.abtest.ABTestCode
import com.dortemex.ab.ABTuhuManager
import cn.DorteMex.util.SpUtil
import cn.dortemex.router.api.newapi.RealInterceptorChain
import cn.dortemex.router.api.newapi.RouterInterceptor

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.CoroutineScope

import app.support.GsonUtils2

/**
 * The AtomicReferences are shared with the interceptor's coroutine, so replacing the intent or
 * setting the RN flag here is seen by every holder of the same reference.
 */
internal class MaintenanceABTestInterceptorProcessSwitchCallback(
    private val intentRef: AtomicReference<Intent?>,
    private val chain: RouterInterceptor.InterceptorChain,
    private val contextRef: AtomicReference<Context?>,
    private val completeRouteUrlRef: AtomicReference<String?>,
    private val routerUrl: String,
    private val interceptor: MaintenanceABTestInterceptor,
    private val isMaintenanceOrRepairRNActivity: AtomicReference<Boolean?>,
    private val scope: CoroutineScope,
) : (OpenMaintPageConditionBean?) -> Unit {
    /**
     * A null bean gives a null uiStyle and fails the rn check, so it falls through to the V6
     * branch.
     */
    override fun invoke(openMaintPageConditionBean: OpenMaintPageConditionBean?) {
        val uiStyle = openMaintPageConditionBean?.uiStyle
        // RN is chosen only when both the stored listMerge switch is true and the bean's rn is
        // true.
        if (SpUtil.getBoolean("listMerge")
            && openMaintPageConditionBean?.rn == true
        ) {
            intentRef.set(
                Intent(
                    chain.context, MaintenanceRNActivity::class.java
                )
            )
            chain.apply {
                if (this is RealInterceptorChain) {
                    // This marks the chain's result Intent, not the new RN intent.
                    this.result?.let {
                        (it as? Intent)?.putExtra("maintenanceRN", true)
                    }
                }
            }
            // The stored process-switch data is read with the context held in contextRef.
            intentRef.get()?.putExtra(
                "processSwitchData",
                SpUtil.getString(contextRef.get(), "Maint_ProcessSwitch_Data")
            )
            intentRef.get()?.putExtra(
                "ext",
                GsonUtils2.toJson(
                    MaintRnParams.buildRouteParams(
                        completeRouteUrlRef.get() ?: "",
                        routerUrl
                    )
                )
            )
            // Users outside the MaintenancePreRequest_RN group get forbidden-pre-request on the
            // result Intent.
            if (!ABTuhuManager.getInstance().isInGroup(ABTestCode.MaintenancePreRequest_RN)) {
                ((chain as? RealInterceptorChain)?.result as? Intent)?.putExtra("forbidden-pre-request", true)
            }
            interceptor.finishActivitiesAbove(MaintenanceActivityV6::class.java)
            interceptor.finishActivitiesAbove(MaintenanceActivityV8::class.java)
            intentRef.get()?.putExtra("routerCurrentUri", routerUrl)
            // Only this branch sets the flag; the others keep the value passed in.
            isMaintenanceOrRepairRNActivity.set(true)
        } else if (uiStyle == "ShengJiYangHu" || uiStyle == "DaBaoYangJieOu" || uiStyle == "ProjectOptimization") {
            // Each branch finishes the two activity types it does not open, together with anything
            // above them.
            intentRef.set(Intent(chain.context, MaintenanceActivityV8::class.java))
            interceptor.finishActivitiesAbove(MaintenanceActivityV6::class.java)
            interceptor.finishActivitiesAbove(MaintenanceRNActivity::class.java)
        } else {
            // Fallback for any other uiStyle, including null, or for rn true while listMerge is
            // off.
            intentRef.set(Intent(chain.context, MaintenanceActivityV6::class.java))
            interceptor.finishActivitiesAbove(MaintenanceActivityV8::class.java)
            interceptor.finishActivitiesAbove(MaintenanceRNActivity::class.java)
        }
        // Runs after every branch, with whichever intent was stored last.
        afterProcessSwitchData(
            intentRef,
            chain,
            isMaintenanceOrRepairRNActivity,
            scope
        )
    }

}
