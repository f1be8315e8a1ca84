/*
 * Container cell that reads page instance and track ids from extra data while parsing. On bind it
 * hands those ids and its child cells to the view.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.view.View

import cn.DorteMex.Activity.home.cms.view.FiveAreaCellView

import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell

class FiveAreaCell : JsonBaseCell<FiveAreaCellView>() {
    private var pageInstanceId: String? = null

    private var moduleTrackId: String? = null

    override fun setChildCellList(childCellList: MutableList<BaseCell<Any, View>>?) {
        super.setChildCellList(childCellList)
    }

    override fun bindView(view: FiveAreaCellView) {
        super.bindView(view)
        view.bindData(childCellList, moduleTrackId, pageInstanceId)
    }

    /**
     * parseWithData must run before bindView so the ids are set; otherwise the view receives null
     * for both.
     */
    override fun parseWithData(jsonObject: JsonObject) {
        super.parseWithData(jsonObject)
        pageInstanceId = extraData.getString("pageInstanceId")
        moduleTrackId = extraData.getString("trackId")
    }
}
