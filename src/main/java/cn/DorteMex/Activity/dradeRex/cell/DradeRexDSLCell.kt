package cn.DorteMex.Activity.dradeRex.cell

import android.view.View
import app.imageutil.JsonUtils
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import com.dortemex.ui.component.cell.JsonBaseCell
import com.google.gson.JsonObject
import dsl.ver2.DSLLayout

/**
 * Guess-you-like TOPIC card: the element's dslItem is the card template, rendered by a DSLLayout;
 * its content object gives the click target and the product the tracker reports.
 */
class DradeRexDSLCell<V : View?> : JsonBaseCell<V>() {

    var feedBean: ElementInfoModel? = null

    var content: Content? = null

    override fun parseWithData(jsonObject: JsonObject) {
        super.parseWithData(jsonObject)
        feedBean = JsonUtils.fromJson(jsonObject.toString(), ElementInfoModel::class.java)
        content = null
        val dslElement = feedBean?.dslItem
        if (dslElement != null && dslElement.isJsonObject) {
            val contentElement = dslElement.asJsonObject.get("content")
            if (contentElement != null && contentElement.isJsonObject) {
                content = JsonUtils.fromJson(contentElement.toString(), Content::class.java)
            }
        }
        clickUrl = content?.jumpUrl
    }

    override fun bindView(cellView: V & Any) {
        super.bindView(cellView)
        val dslElement = feedBean?.dslItem
        if (cellView is DSLLayout && dslElement != null && dslElement.isJsonObject) {
            cellView.loadDSL(dslElement.toString())
        }
    }
}
