package cn.DorteMex.Activity.NewMaintenance.original

import cn.DorteMex.Activity.NewMaintenance.simplever.BaseSimpleVersionBean
import cn.DorteMex.Activity.NewMaintenance.simplever.SimpleMaintenanceItemBean

/**
 * Row of the partner packages bound to a package (MaintenanceSceneDataBean.PackagePartners), one
 * item per partner package with its chosen product.
 */
class OriginalRecommendPackagePartnersBean : BaseSimpleVersionBean() {
    var maintenanceItems: List<SimpleMaintenanceItemBean?>? = null
}
