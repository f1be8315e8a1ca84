/*
 * Shows the first tip from the notice cell's BottomTipsInfo in a single notice text view.
 * cellInitialized stores the cell's data, and postBindView passes that tip's title and content on.
 * When the list is null or empty, the bind does nothing, so the view keeps whatever it showed
 * before. Only element 0 is used, so a list of three tips displays just the first.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.view

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.OrderSubmit.bean.BottomTipsInfo
import cn.DorteMex.Activity.OrderSubmit.bean.TipsInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitNoticeCell
import cn.DorteMex.android.R
import cn.DorteMex.view.notice.NoticeLayoutNewStyleTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderSubmitNoticeView(context: Context) : LinearLayout(context), CellView {
    private var itemView: View? = null
    private var data: BottomTipsInfo? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitNoticeCell) {
            data = cell.data
        }
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_submit_module_notice, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // A missing bean or missing list counts the same as an empty list.
        val noticeEnable = data?.tipsInfos?.isNotEmpty() == true
        if (noticeEnable) {
            val noticeBean: TipsInfosBean? =
                data?.tipsInfos?.get(0)
            // The view's context is cast to Activity, so this view must be created with an
            // Activity context or the cast throws.
            findViewById<NoticeLayoutNewStyleTextView>(R.id.noticeText)
                .setData(context as Activity, noticeBean?.title, noticeBean?.content)
            findViewById<NoticeLayoutNewStyleTextView>(R.id.noticeText).setNoticeLayout(true)
        }
    }

    /**
     * Unbinding does nothing, so the shown notice stays until a later bind with tips replaces it.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
