package cn.DorteMex.Activity.NewMaintenance.been

import java.io.Serializable

/**
 * Defaults allow construction without arguments; Text may still become null.
 */
data class NavigationTextBean(
    var Text: String? = "",
    var NavigationType: Int = 0
) : Serializable {
    /** Key of the navigation tab built from this text (the category name, or a fixed key). */
    var pageType: String? = null

    constructor(text: String?, pageType: String?) : this(text) {
        this.pageType = pageType
    }
}
