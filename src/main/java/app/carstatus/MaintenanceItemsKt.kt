/*
 * Extension checks on a category's usedItems for product-type and property-type results, plus a
 * toast helper.
 */
package app.carstatus

import androidx.appcompat.app.AppCompatActivity
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.util.NotifyMsgHelper

val NewCategoryItem.hasProductItems: Boolean
    get() {
        val list = usedItems
        // A null or empty list gives false; otherwise true once any resultType equals
        // PRODUCT.value.
        return if (list == null || list.isEmpty()) {
            false
        } else {
            list.any { it.resultType == MaintenanceItemResultType.PRODUCT.value }
        }
    }

val NewCategoryItem.hasPropertyItems: Boolean
    get() {
        val list = usedItems
        return if (list == null || list.isEmpty()) {
            false
        } else {
            list.any { it.resultType == MaintenanceItemResultType.PROPERTY.value }
        }
    }

/**
 * For example, only PROPERTY items gives true, adding one PRODUCT item gives false, and a null
 * list gives false.
 */
val NewCategoryItem.hasPropertyOnlyItems: Boolean
    get() {
        return this.hasPropertyItems && !this.hasProductItems
    }


fun AppCompatActivity.showToast(message: String) {
    NotifyMsgHelper.showMessage(this, message, true)
}
