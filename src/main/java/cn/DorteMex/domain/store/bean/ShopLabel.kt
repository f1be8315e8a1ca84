/*
 * Pairs a nullable list of label details with one show position.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

data class ShopLabel(
        val shopLabelDetails: List<ShopLabelDetail>?,
        val showPosition: Int?
) : Serializable
