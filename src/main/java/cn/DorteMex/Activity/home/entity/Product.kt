/*
 * Holds one product entry with its price and marketing label fields, and implements Serializable.
 * The three label getters compare mktLabelType with fixed strings through TextUtils.equals, which
 * treats two nulls as equal and a null against a string as unequal, so a null label type makes all
 * three false.
 */
package cn.DorteMex.Activity.home.entity

import android.text.TextUtils
import java.io.Serializable

data class Product(
        /**
         * 标识
         */
        var itemId: String?,
        var jumpUrl: String?,
        var mktLabel: String?,
        /**
         * 标签类型：LAST_PIECE、LOW_PRICE、MAKEUP_AGIO
         */
        var mktLabelType: String?,
        /**
         * 标签颜色
         */
        var mktLabelColor: String?,
        /**
         * 标签背景图
         */
        var mktLabelImg: String?,
        var pid: String?,
        var uri: String?,
        var productImg: String?,
        var productShortName: String?,
        var takePrice: String?,
        var originalPrice: String?,

        /**
         * 差价
         */
        var priceDiff: String?
) : Serializable {
    val isLastPiece: Boolean
        get() = TextUtils.equals(mktLabelType, "LAST_PIECE")

    val isLowPrice: Boolean
        get() = TextUtils.equals(mktLabelType, "LOW_PRICE")

    val isMakeupAgio: Boolean
        get() = TextUtils.equals(mktLabelType, "MAKEUP_AGIO")

    // itemId, mktLabelColor, mktLabelImg and originalPrice are not part of the hash
    override fun hashCode(): Int {
        // The fields are combined with the usual multiply-by-31 scheme, and a null field adds 0.
        // The generated equals still compares every constructor field, so two products that are
        // equal always get the same hash.
        var result = jumpUrl?.hashCode() ?: 0
        result = 31 * result + (mktLabel?.hashCode() ?: 0)
        result = 31 * result + (mktLabelType?.hashCode() ?: 0)
        result = 31 * result + (pid?.hashCode() ?: 0)
        result = 31 * result + (uri?.hashCode() ?: 0)
        result = 31 * result + (productImg?.hashCode() ?: 0)
        result = 31 * result + (productShortName?.hashCode() ?: 0)
        result = 31 * result + (takePrice?.hashCode() ?: 0)
        result = 31 * result + (priceDiff?.hashCode() ?: 0)
        return result
    }
}
