/*
 * A list cell for forum search items that keeps the parsed SearchBBSItemModel in feedBean after
 * the base class has parsed it.
 */
package cn.DorteMex.Activity.search.cell

import android.view.View

import cn.DorteMex.Activity.search.bean.SearchBBSItemModel

import com.dortemex.ui.component.cell.BaseCell

class SearchBBSCell<V : View> : BaseCell<SearchBBSItemModel, V>() {
    var feedBean: SearchBBSItemModel? = null

    override fun parseWithData(elementInfoModel: SearchBBSItemModel) {
        super.parseWithData(elementInfoModel)

        feedBean = elementInfoModel
    }
}
