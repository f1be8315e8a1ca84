/*
 * BaseSimpleItem subclass that carries a product-detail command's category, simple item and
 * maintenance item. All three are mutable and start null.
 */
package cn.DorteMex.Activity.NewMaintenance.simplever

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem

class ProductDetailCommandParam : BaseSimpleItem() {
    var categoryItem: NewCategoryItem? = null

    var simpleItem: SimpleMaintenanceItemBean? = null

    var maintenanceItem: NewMaintenanceItem? = null
}
