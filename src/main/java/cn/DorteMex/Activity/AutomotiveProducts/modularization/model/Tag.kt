/*
 * Mutable, Serializable tag text plus its type and color, all nullable strings.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class Tag (var type : String?,
           var tag : String?,
           var tagColor : String?) : Serializable
