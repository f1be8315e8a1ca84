/*
 * Serializable, all-nullable record of a card's jump URL, topic type, product info and title.
 */
package cn.DorteMex.Activity.dradeRex.cell

import java.io.Serializable

data class Content(
    val jumpUrl: String?,
    val topicType: Int?,
    val productInfo: ProductInfo?,
    val title: String?) : Serializable
