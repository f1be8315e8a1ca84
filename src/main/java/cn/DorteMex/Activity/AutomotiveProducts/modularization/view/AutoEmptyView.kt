/*
 * Shows or hides a header block inside a cell view. The flag is read from the cell's extra data
 * when the cell is initialized, and it is applied each time the cell is bound.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class AutoEmptyView(context: Context) : LinearLayout(context), CellLifecycleListener {

    private lateinit var autoHeadEmpty : View
    private var isShowHeadEmpty = false

    init {
        initView()
    }

    private fun initView() {
        val headEmpty = inflate(context, R.layout.loader_view_layout_new, this)
        autoHeadEmpty = headEmpty.findViewById(R.id.auto_head_empty)
    }

    override fun cellInitialized(cell: BaseCell<*, *>) {
        // The flag is stored so postBindView can apply it. This must run before the first bind for
        // the flag to take effect.
        isShowHeadEmpty = cell.extraData.optBoolean("SHOW_HEAD_EMPTY")
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        //头部空出一块区域
        autoHeadEmpty.visibility = if(isShowHeadEmpty) View.GONE else View.VISIBLE
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
