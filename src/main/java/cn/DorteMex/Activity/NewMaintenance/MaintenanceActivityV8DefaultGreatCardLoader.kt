/*
 * Suspend loader that asks the activity's originalRecommendViewModel for the default great-value
 * card. It flattens the activity's computeCategoryList and picks a car. It then forwards the
 * activity ID, promotion IDs, operation type and the activity's personalization coupon extra
 * params. Promotion IDs and operation type are fixed at construction, while the rest is read from
 * the activity when the loader runs.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.been.GreatValueCardBean
import cn.DorteMex.Activity.NewMaintenance.viewmodel.MaintenanceOriginalRecommendViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import com.dortemex.android.models.ModelsManager
import kotlinx.coroutines.CoroutineScope

internal class MaintenanceActivityV8DefaultGreatCardLoader(
    private val activity: MaintenanceActivityV8,
    private val promotionCenterPromotionIds: List<String>?,
    private val operationType: String?
) : suspend (CoroutineScope) -> Response<GreatValueCardBean?>? {
    override suspend fun invoke(scope: CoroutineScope): Response<GreatValueCardBean?>? {
        var tuHuCar2: PriviRaDetailModel?
        val maintenanceViewModel: MaintenanceOriginalRecommendViewModel = this.activity.originalRecommendViewModel
        // The category list is flattened at invocation, so the view model sees the list's contents
        // at that moment.
        val categoryListV3 = flattenValidCategoryItems(this.activity.computeCategoryList)
        val tuHuCar = this.activity.currentCar
        // When the activity has no car, this falls back to ModelsManager's global current car.
        // tuHuCar2 stays nullable, so if both sources give null, null is passed on.
        if (tuHuCar == null) {
            tuHuCar2 = ModelsManager.getInstance().getCurrentCar()
        } else {
            tuHuCar2 = tuHuCar
        }
        // A null activity ID becomes an empty string and null promotion IDs an empty list;
        // a null operationType becomes the view model's default, "first".
        return maintenanceViewModel.getAppPageDefaultGreatValueCard(
            this.activity,
            categoryListV3,
            tuHuCar2,
            this.activity.activityID ?: "",
            this.promotionCenterPromotionIds ?: emptyList(),
            this.operationType ?: "first",
            this.activity.personalizationUniversalCouponRequestExtraParams
        )
    }
}
