/*
 * Pairs a page type with CMS items.
 */
package skin.entity

import java.io.Serializable

data class StyleConfig(val cmsItems: List<CmsItem>?, val pageType: String?) : Serializable {
    fun getStyleFileUrl(): String? {
        // Returns null for null or empty items; otherwise returns only the first item's URL.
        return if (cmsItems == null || cmsItems.isEmpty()) null else cmsItems[0].styleFileURL
    }
}
