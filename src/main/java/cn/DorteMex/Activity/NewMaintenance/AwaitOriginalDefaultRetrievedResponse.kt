/*
 * Gathers the maintenance page's current state (the valid category group from the greeting value
 * card, the current car, coupon rule GUIDs, city id and name, and a tracking page-request
 * parameter) and passes it to the retrieved-dialog view model, returning that model's response.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.Coupon.bean.MaintenancePageRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedBean
import cn.DorteMex.Activity.NewMaintenance.been.PageParam
import cn.DorteMex.Activity.NewMaintenance.been.PageParamUtil
import cn.DorteMex.domain.Response
import cn.DorteMex.location.LocationUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import tracking.TrackingConfig

internal suspend fun MaintenanceActivityV8.awaitOriginalDefaultRetrievedResponse(): Response<MaintenanceOriginalDefaultRetrievedBean>? {
    val categoryGroup = greetValueCard?.appPageDefaultGreatCardPackage?.validCategoryItem
    val car = currentCar
    // Coupons without a rule GUID are dropped; the whole list is null when the external page bean
    // or its coupon list is null.
    val couponRuleGuidList = pageExternalBeenGlobal?.coupons?.mapNotNull { it.getRuleGUID }
    val cityId = LocationUtil.getCityId(this, "")
    val cityName = LocationUtil.getCityName(this, "")
    val pageRequestParam = MaintenancePageRequestParam(
        sourceElement,
        null,
        PageParamUtil.getPageParam(PageParam(null, null, sourcePath, null, null), TrackingConfig.pageName),
        null,
        null,
        FilterRouterAtivityEnums.maintenance.format
    )
    
    // The activity fills the first two arguments; the result is returned unchanged, so a null
    // response reaches the caller as null.
    return retrievedDialogViewModel.fetchRetrievedPackages(
        this,
        this,
        categoryGroup,
        nkDhCategoryItem,
        car,
        couponRuleGuidList,
        cityId,
        cityName,
        pageRequestParam
    )
}
