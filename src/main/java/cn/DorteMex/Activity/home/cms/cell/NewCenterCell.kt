/*
 * Container cell that hands its child cells and two extraData values to a NewCenterCellView. On
 * the first bind it records the view's on-screen rectangle and publishes it to HomeLayoutCache.
 */
package cn.DorteMex.Activity.home.cms.cell

import android.graphics.Rect
import android.view.View
import cn.DorteMex.Activity.home.cms.view.NewCenterCellView
import cn.DorteMex.ui.HomeLayoutCache
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell

class NewCenterCell : JsonBaseCell<NewCenterCellView>() {
  private var moduleTrackId: String? = null
  private var newCenterCellViewRect: Rect? = null
  private var pageInstanceId: String? = null

  override fun setChildCellList(list: List<BaseCell<Any, View>>?) {
    super.setChildCellList(list)
  }

  override fun bindView(view: NewCenterCellView) {
    super.bindView(view)
    view.bindData(childCellList, moduleTrackId, pageInstanceId)
    // Only the first bind of this cell instance measures; later binds reuse the stored rectangle.
    if (newCenterCellViewRect == null) {
      // record the on-screen bounds once the view has been laid out
      view.post {
        val rect = Rect()
        // The same Rect object is filled right after and then shared with the cache, so the cache
        // sees the measured values.
        newCenterCellViewRect = rect
        view.getGlobalVisibleRect(rect)
        HomeLayoutCache.newCenterCellRect = newCenterCellViewRect
      }
    }
  }

  override fun parseWithData(jsonObject: JsonObject) {
    super.parseWithData(jsonObject)
    // These values are passed to the view on the next bind.
    pageInstanceId = extraData.optString("pageInstanceId")
    moduleTrackId = extraData.optString("trackId")
  }
}
