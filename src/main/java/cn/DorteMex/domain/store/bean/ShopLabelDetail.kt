/*
 * Holds one label's colours, icon, text, codes, position and link as nullable, immutable,
 * Serializable data.
 */
package cn.DorteMex.domain.store.bean

import java.io.Serializable

/**
 * No property has a default, so each must be passed, even when null.
 */
data class ShopLabelDetail(
        val backGroundColor: String?,
        val borderColor: String?,
        val iconUrl: String?,
        val labelCode: String?,
        val labelExtendInfo: String?,
        val serviceType: String?,
        val showPosition: Int?,
        val showType: Int?,
        val sort: String?,
        val text: String?,
        val textColor: String?,
        val labelDescription: String?,
        val jumpUrl: String?
) : Serializable
