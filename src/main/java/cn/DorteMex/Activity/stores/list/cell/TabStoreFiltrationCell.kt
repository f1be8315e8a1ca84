/*
 * Cell that wraps a ScrollTabIndicator and keeps two slots up to date: slot 0 shows the sort label
 * and slot 1 shows the filter state. Each sortType change reads the filter live data and refreshes
 * both slots, and a resetIndicator event resets the indicator's current position. Indicator taps
 * are published as dropDownMenu data, and each bind posts the cell's rvPosition as a position
 * event.
 */
package cn.DorteMex.Activity.stores.list.cell

import android.text.TextUtils
import android.view.ViewGroup

import cn.DorteMex.domain.store.bean.StoreListFiltrationBean
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.widget.store.tabStoreListFilter.ScrollTabIndicator

import com.dortemex.ui.component.cell.JsonBaseCell

class TabStoreFiltrationCell: JsonBaseCell<ScrollTabIndicator>() {

    var bean: StoreListFiltrationBean? = null

    override fun onAdded() {
        super.onAdded()
        setExpose(false)
        observeLiveData("sortType", String::class.java) {
            val filter = getLiveData("filter", List::class.java) as List<*>?
            if (TextUtils.isEmpty(it) || TextUtils.equals(it, "distance")) {
                // 定位选项不用更新tag
                // do nothing
            } else {
                // The third argument is true only when sortType itself equals the filter literal.
                cellView?.setPositionText(0, getSortTag(it), "筛选" == it)
            }
            // Slot 1 is recomputed only when sortType changes. A null or empty filter list counts
            // as no filter.
            if (!filter.isNullOrEmpty()) {
                cellView?.setPositionText(1, "筛选", true)
            } else {
                cellView?.setPositionText(1, "未筛选", false)
            }
        }
        observeEventData("resetIndicator", Boolean::class.java) {
            cellView?.resetCurrentPos()
        }
    }

    /**
     * Null, unknown and "default" sort types all map to the same default label.
     */
    private fun getSortTag(sortType: String?): String {
        when (sortType) {
            "distance" -> return "附近优先"
            "level" -> return "等级优先（5级最高）"
            "installQuantity" -> return "累计安装"
            "commentRate" -> return "评分最高"
            "default" ->  return "综合排序"
            else -> return "综合排序"
        }
    }

    override fun bindView(view: ScrollTabIndicator) {
        super.bindView(view)
        view.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil2.dp2px(cellView?.context, 44f))
        view.setOnItemClickListener { section: Int, pos: Int, value: Boolean ->
            setLiveData("dropDownMenu",
                Array<Int>::class.java,
                arrayOf(section, pos, rvPosition, if (value) 1 else 0))
        }
        postEventData("position",
            Int::class.java,
            rvPosition)
    }

}
