/*
 * Wraps the list of style configs; the list itself may be null.
 */
package skin.entity

import java.io.Serializable

data class SkinConfigEntity(val styleConfigList: List<StyleConfig>?) : Serializable
