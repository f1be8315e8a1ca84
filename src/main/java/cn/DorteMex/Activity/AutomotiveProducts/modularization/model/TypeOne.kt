/*
 * Serializable tag entry; only tagType is non-nullable, every other field may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TypeOne(
  val isSelected: Boolean?,
  val jumpUrl: String?,
  val tagRemark: String?,
  val tagDesc: String?,
  val tagType: Int
) : Serializable
