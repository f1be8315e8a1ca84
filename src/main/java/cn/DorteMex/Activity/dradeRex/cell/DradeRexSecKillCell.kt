package cn.DorteMex.Activity.dradeRex.cell

import android.view.View
import app.imageutil.JsonUtils
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoSecKillModel
import cn.DorteMex.Activity.dradeRex.module.DradeRexModule
import cn.DorteMex.Activity.dradeRex.view.GulSecKillCardView
import cn.DorteMex.Activity.home.entity.Product
import com.dortemex.ui.component.cell.JsonBaseCell
import com.google.gson.JsonObject

/**
 * Guess-you-like seckill card. Products shown are collected per position for the tracker's
 * seckill exposure report; when a session's countdown ends the next session is requested and
 * bound to the card.
 */
class DradeRexSecKillCell<V : View?> : JsonBaseCell<V>(), SecKillCallBack {

    var feedBean: ElementInfoSecKillModel? = null

    /** Products shown since the last exposure report, by position; the tracker empties it. */
    val exposeProductMap: HashMap<Int, Product> = HashMap()

    /** Request id of the feed page this card came with, kept when later sessions are bound. */
    var originalRequestId: String? = null

    override fun parseWithData(jsonObject: JsonObject) {
        super.parseWithData(jsonObject)
        feedBean = JsonUtils.fromJson(jsonObject.toString(), ElementInfoSecKillModel::class.java)
        originalRequestId = feedBean?.localRequestId
    }

    override fun bindView(cellView: V & Any) {
        super.bindView(cellView)
        if (cellView is GulSecKillCardView) {
            cellView.bindData(feedBean?.elementInfo, this)
        }
    }

    override fun endTime() {
        val module = parentModule as? DradeRexModule ?: return
        module.dradeRexViewModel?.reqSecKill { secKillData ->
            if (secKillData != null) {
                feedBean?.elementInfo = secKillData
                val view = cellView
                if (view is GulSecKillCardView) {
                    view.bindData(secKillData, this)
                }
            }
        }
    }

    override fun addItemExpose(position: Int, product: Product) {
        exposeProductMap[position] = product
    }

    override fun clickItemExpose(view: View, params: JsonObject) {
        onClickExpose(view, "SEC_KILL_PRODUCT_CLICK_EXPOSE", params)
    }
}
