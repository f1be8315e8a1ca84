/*
 * Holds the style file URL of one CMS item; the URL may be null.
 */
package skin.entity

import java.io.Serializable

data class CmsItem(val styleFileURL: String?) : Serializable
