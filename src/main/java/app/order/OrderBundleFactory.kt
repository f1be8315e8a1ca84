/*
 * Builds the Bundle of extras for an order submission. It holds a fixed order type and process
 * code, the current time as a start timestamp, a goods map with one empty "Goods" list, and the
 * given packages.
 */
@file:JvmName("OrderBundleFactory")

package app.order

import android.os.Bundle
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages
import cn.DorteMex.domain.GoodsInfo
import java.io.Serializable

fun createGoodsMap(): Map<String, List<GoodsInfo>> {
    return HashMap<String, List<GoodsInfo>>().apply { put("Goods", emptyList<GoodsInfo>()) }
}

fun createOrderBundle(cardList: List<ConfirmOrderPackages?>): Bundle {
    return Bundle().apply {
        putString("orderType", "BaoYang")
        putLong("ttiStartTime", System.currentTimeMillis())
        putInt("processType", 4)
        val goods = createGoodsMap()
        putSerializable("Goods", goods as? Serializable)
        // A hard cast, so a list implementation that is not Serializable throws ClassCastException
        // here.
        putSerializable("orderPackages", cardList as Serializable)
    }
}
