package cn.DorteMex.Activity.dradeRex.cell

import android.view.View
import cn.DorteMex.Activity.home.entity.Product
import com.google.gson.JsonObject

/**
 * Callbacks of the guess-you-like seckill card to its cell: the session's countdown ended, a
 * product was shown at a position, a product or the card was clicked.
 */
interface SecKillCallBack {
    fun endTime()

    fun addItemExpose(position: Int, product: Product)

    fun clickItemExpose(view: View, params: JsonObject)
}
