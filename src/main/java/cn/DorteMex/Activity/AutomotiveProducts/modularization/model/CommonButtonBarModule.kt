/*
 * Holds a button bar's buttons, bottom banner, customer and cart flags, favorite text and extra
 * info as a Serializable value.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Every field may be null; only the button list can be reassigned.
 */
data class CommonButtonBarModule(
    var btnConfigInfoV2Vo: List<Button>?,
    val bottomBannerVo: BottomBanner?,
    val isShowCustomer: Boolean?,
    val contactCustomerImageUrl: String?,
    val isShowCart: Boolean?,
    val favorite: String?,
    val extraInfo: ButtonExtraInfo?
) : Serializable
