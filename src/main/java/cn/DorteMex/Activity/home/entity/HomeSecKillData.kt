/*
 * Holds a home flash-sale module's display fields, its product list and a mutable local countdown.
 * Equality stays the generated one over all constructor properties, while hashCode mixes only the
 * display strings and the products, so trackId, requestId, serverTime, productType or
 * localCountDownTime never change the hash.
 */
package cn.DorteMex.Activity.home.entity

import java.io.Serializable

/**
 * 首页秒杀信息
 */
data class HomeSecKillData(
    var endDateTime: String?,
    var mainTitle: String?,
    var mainTitleImg: String?,
    var moduleLink: String?,
    var productType: String?,
    /**
     * [Product] 数组
     */
    var products: List<Product>?,
    var roundTitle: String?,
    var serverTime: String?,
    var startDateTime: String?,
    var subTitle: String?,
    var subTitleColor: String?,
    var trackId: String?,
    var requestId: String?,

    var localCountDownTime: Long = 0L
) : Serializable {

    // 仅由展示字段和商品列表计算
    override fun hashCode(): Int {
        // Null fields add 0, and each step multiplies the running value by 31 before adding, so
        // field order matters.
        var result = mainTitle?.hashCode() ?: 0
        result = result * 31 + (mainTitleImg?.hashCode() ?: 0)
        result = result * 31 + (moduleLink?.hashCode() ?: 0)
        result = result * 31 + (startDateTime?.hashCode() ?: 0)
        result = result * 31 + (endDateTime?.hashCode() ?: 0)
        result = result * 31 + (roundTitle?.hashCode() ?: 0)
        result = result * 31 + (subTitle?.hashCode() ?: 0)
        result = result * 31 + (subTitleColor?.hashCode() ?: 0)
        // A null list and an empty list both add nothing; two products hashing to a and b give
        // (r*31+a)*31+b.
        if (!products.isNullOrEmpty()) {
            for (product in products!!) {
                result = result * 31 + (product?.hashCode() ?: 0)
            }
        }
        return result
    }
}
