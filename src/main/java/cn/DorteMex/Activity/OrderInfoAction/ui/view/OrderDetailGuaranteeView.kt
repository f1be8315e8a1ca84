package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailGuaranteeCell
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessGuaranteeItemInfo
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.StringUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * One value-added guarantee (certificate / policy) row of the order detail: its description and,
 * when it has a router, the jump text; a tap on such a row is event 0 of the guarantee module.
 */
class OrderDetailGuaranteeView(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private val descText = TextView(context)
    private val jumpText = TextView(context)
    private var guaranteeItemInfo: OrderSuccessGuaranteeItemInfo? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val padding = DensityUtil.dpToPx(getContext(), 12f)
        setPadding(padding, padding, padding, padding)
        setBackgroundColor(Color.WHITE)
        descText.textSize = 13f
        descText.setTextColor(Color.parseColor("#333333"))
        jumpText.textSize = 12f
        jumpText.setTextColor(Color.parseColor("#666666"))
        addView(descText, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
        addView(jumpText, LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailGuaranteeCell) {
            guaranteeItemInfo = cell.guaranteeItemInfo
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        descText.text = StringUtil.nullToEmpty(guaranteeItemInfo?.description)
        jumpText.text = StringUtil.nullToEmpty(guaranteeItemInfo?.jumpCopyWriting)
        jumpText.visibility = if (TextUtils.isEmpty(guaranteeItemInfo?.router)) View.GONE else View.VISIBLE
        cell?.setOnClickListener(this, 0)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
