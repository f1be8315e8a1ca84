/*
 * Picks the request builder for the page. A branch is returned only when the user is in the
 * MaintenancePreRequest_RN group and the bundle sets maintenanceRN. apiMerge then selects
 * MergedMaintRequest instead of MaintRequest.
 */
package app.maintenance.rn

import android.os.Bundle
import abtest.AbTestProvider
import cn.DorteMex.abtest.ABTestCode
import com.dortemex.ab.ABTuhuManager

/**
 * 维保 RN 页面预请求选择器
 */
class MaintRequestSelector : AbTestProvider {

    /**
     * 选择 RN 维保接口请求
     */
    override fun getBranch(bundle: Bundle?, completeRouteUrl: String?): AbTestProvider.AbTestBranch? {
        // With a null bundle or absent keys, both flags read false, so the selector returns null.
        val maintenanceRN: Boolean = bundle?.getBoolean("maintenanceRN") ?: false
        val apiMerge: Boolean = bundle?.getBoolean("apiMerge") ?: false
        return if (ABTuhuManager.getInstance()
                .isInGroup(ABTestCode.MaintenancePreRequest_RN) && maintenanceRN
        ) {
            // rn 维保页 - 命中实验组
            if (apiMerge) MergedMaintRequest() else MaintRequest()
        } else {
            // rn 维保页 - 未命中实验组
            null
        }
    }
}
