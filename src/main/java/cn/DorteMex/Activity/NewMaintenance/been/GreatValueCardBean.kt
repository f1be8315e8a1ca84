package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * The great-value card of the maintenance page (MaintenanceViewModel.getGreatValueCard): the default
 * card package shown on the page and the count its first product had when the card was loaded.
 */
class GreatValueCardBean : Serializable {
    var appPageDefaultGreatCardPackage: NewCategoryItem? = null

    /** Count of the first product of the first item, kept to restore it when the card is unselected. */
    var originalProductCount: Int = 0

    /**
     * Why no card can be offered for this car (shown to the user when not blank); read by
     * MaintenanceActivityV8. The tree gives no JSON key, so the name follows this bean's fields.
     */
    var noExistReason: String? = null
}
