/*
 * Serializable price record whose nullable prices, descriptions and extra info may each be absent.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class TakePriceInfo(
    val extraInfo: ExtraInfo?,
    val referencePrice : Double?,
    val referencePriceDesc : String?,
    val marketPrice : Double?,
    val tuhuPrice : Double?,
    val takePriceDesc: String?,
    val takePrice: Double?

): Serializable
