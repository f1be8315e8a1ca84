/*
 * Serializable purchase-process data: a description, a picture string and a PurchaseProcessVo list
 * whose entries may be null.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class BuyProcessModule(
    val description: String?,
    val purchaseProcessPicture: String?,
    val purchaseProcessVoList: List<PurchaseProcessVo?>?
) : Serializable
{}
