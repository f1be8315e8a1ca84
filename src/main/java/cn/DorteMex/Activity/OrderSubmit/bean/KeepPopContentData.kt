/*
 * Bundles the retention popup's content styles: a list of KeepCommentData labels plus one coupon,
 * one discount and one image object, each nullable on its own.
 */
package cn.DorteMex.Activity.OrderSubmit.bean

import java.io.Serializable

class KeepPopContentData : Serializable {
    //（array）	留存商品标签样式信息（对象数组）
    var commentInfos: List<KeepCommentData>? = null

    //（Object） 留存优惠券样式信息，具体查看KeepCouponData类
    var couponInfo: KeepCouponData? = null

    //（Object） 留存优惠样式信息，具体查看KeepDiscountData类
    var discountInfo: KeepDiscountData? = null

    //（Object） 留存图片样式信息，具体查看KeepImageData类
    var imageInfo: KeepImageData? = null
}
