/*
 * Builds a dynamic price request from the current car, the maintenance data, the category list
 * filtered by the greeting card and the more-category view state, the activity id and the cart
 * session, and returns the view model's response.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.original.MaintenancePriceRequestControl
import cn.DorteMex.Activity.NewMaintenance.utils.TrackingUtils
import cn.DorteMex.domain.Response
import com.dortemex.android.models.ModelsManager

internal suspend fun MaintenanceActivityV8.fetchSimplePriceChangeResponse(
    packageFromHomeType: String?,
    promotionCenterPromotionIds: List<String>?,
    isFromRetrievedDialog: Boolean,
): Response<DynamicDataBean> {
    // With no current car, the default car from ModelsManager is used; orEmpty turns null ids,
    // home type and promotion ids into empty values, so none of these reach the request as null.
    return originalRecommendViewModel.fetchDynamicData(
        this,
        currentCar ?: ModelsManager.getInstance().getDefaultCar(),
        newMaintenanceData,
        MaintenancePriceRequestControl.getCategoryListWithParams(
            greetValueCard,
            newMaintenanceDataBean,
            computeCategoryList,
            isMoreCategoryViewShowing()
        ),
        activityID.orEmpty(),
        TrackingUtils.Tracker.FixedPriceActivityHelper.CartSessionHolder.getSessionId().orEmpty(),
        packageFromHomeType.orEmpty(),
        promotionCenterPromotionIds.orEmpty(),
        isFromRetrievedDialog,
        getPersonalizationUniversalCouponRequestExtraParams()
    )
}
