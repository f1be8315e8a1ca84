/*
 * Suspend loader that collects the current car, identifiers, source information and tracking ids
 * from MaintenanceActivityV8 and asks the activity's originalRecommendViewModel for maintenance
 * category data. Only allType is fixed at construction. Every other value is read from the
 * activity when the loader runs, so changes made to the activity between construction and
 * invocation are included.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.NewMaintenance.been.MaintCategoryDataWithRequestId
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import kotlinx.coroutines.CoroutineScope
import app.albedor.PageTracker
import app.source.resolveSource

internal class MaintenanceActivityV8CategoriesDataLoader(
    private val activity: MaintenanceActivityV8,
    private val allType: String?
) : suspend (CoroutineScope) -> MaintCategoryDataWithRequestId? {
    override suspend fun invoke(scope: CoroutineScope): MaintCategoryDataWithRequestId? {
        val maintenanceViewModel: MaintenanceOriginalRecommendViewModel = this.activity.originalRecommendViewModel
        // The car is passed on as read, with no fallback. The default great-card loader instead
        // falls back to ModelsManager's current car.
        val tuHuCar = this.activity.currentCar
        val activityId: String? = this.activity.activityID
        val pid: String? = this.activity.pidFromDetails
        val activityID: String? = this.activity.activityIDFromDetails
        val isTuHuRecommend: Boolean? = this.activity.isTuHuRecommend
        val sourceElement: String? = this.activity.sourceElement
        // Resolves the source path from the activity's source path and the current tracked page.
        val struToAutoMaintenanceList = resolveSource(
            PageParam(null, null, this.activity.sourcePath, null, null),
            PageTracker.currentPage
        )
        // Argument order matters. allType sits between the car and activityId, activity.activityID
        // comes before pidFromDetails, and activityIDFromDetails comes after it. The view model's
        // result, which may be null, is returned unchanged.
        return maintenanceViewModel.getMaintenanceCategoriesData(
            this.activity, tuHuCar, this.allType, activityId, pid, activityID,
            isTuHuRecommend, sourceElement, struToAutoMaintenanceList,
            this.activity.elementId, this.activity.shopId,
            this.activity.cardProofId, this.activity.mktIntentSessionId
        )
    }
}
