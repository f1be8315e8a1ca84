/*
 * Serializable shop record whose constructor values, including the nested Statistics, define
 * equality; the mutable properties declared in the body are left out of equals, hashCode and
 * toString.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.model

import java.io.Serializable

data class ShopVo(val userShopRelation: String?,
             val distanceContent: String?,
             val shopAddress: String?,
             val shopId: Int?,
             val shopImage: String?,
             val shopName: String?,
             val statistics: Statistics?,
             val arrivalTimeLabel: String?,
             val arrivalTimeText: String?) : Serializable {
    /**
     * These start null and can only be set after construction, and copy() does not carry them
     * over.
     */
    var distance: String?=null
    var shopTag: String?=null
    var defaultShopFlag: Boolean?=null
    var arrivalTime: String?=null
    var labelTypeName: String?=null
}
