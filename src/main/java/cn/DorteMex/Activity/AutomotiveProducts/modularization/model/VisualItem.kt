/*
 * Describes one displayable item with prices, image, tags and names, which can hold further items
 * of the same type.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * subVisualItems makes the type recursive, so items form a tree, and data-class equality and
 * hashing walk that whole tree; every field is nullable, read-only and has no default.
 */
data class VisualItem(val subVisualItems: List<VisualItem>?,
                      val count: Int?,
                      val itemRouter: String?,
                      val image: String?,
                      val referencePrice: Double?,
                      val price: Double?,
                      val thumbnailDisplay: Boolean?,
                      val brandZh: String?,
                      val tags: List<Tag>?,
                      val dataTip: String?,
                      val displayName: String?,
                      val combinePartName: String?) : Serializable
