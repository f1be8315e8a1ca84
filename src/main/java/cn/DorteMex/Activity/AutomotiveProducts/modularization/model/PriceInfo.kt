/*
 * Holds the price, discount and coupon details for one item as a mutable value that Java
 * serialization can store or pass whole; almost every field is nullable, so readers must handle
 * absent values.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

/**
 * Only showCouponPrice, showStart and floatLayerPreferentialMsg have defaults, so callers must
 * pass every other argument, even null. The generated equals and hashCode compare all constructor
 * fields, and since those fields are vars, results change after mutation.
 */
data class PriceInfo(
        var preferentialDetailStyle: String?,
        var preferentialLabelMsg: String?,
        var preferentialLabelTitleMsg: String?,
        var totalPrice: Double?,
        var preferentialMoneyList: List<PreferentialMoney>?,
        var preferentialLabelList: List<PreferentialMoney>?,
        var preferentialTotalPrice: Double?,
        var totalReferencePrice: Double?,
        var mainItem: MainItem?,
        var tabId: Int?,
        var skuImage: String?,
        var actualPackageName: String?,
        var displayName: String?,
        var frontTotalReferencePriceTag: String?,
        var installServicePriceRemark: String?,
        var totalInstallServicePrice: Double?,
        var afterCouponPriceRemark: String?,
        var canUseCoupon: Boolean?,
        var showCouponPrice: Boolean = false,
        var totalTakePrice: Double?,
        var totalActivityPrice: Double?,
        var hasMaxCoupon: Boolean?,
        var couponRuleGuId: String?,
        var couponProofId: String?,
        var priceDesc: String?,
        var startPrice: Double?,
        var showStart: Boolean = false,
        var floatLayerPreferentialMsg: String? = null
) : Serializable
