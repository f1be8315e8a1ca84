/*
 * Shows one coupon-type chip in a cell list. The constructor inflates item_coupon_type_layout into
 * the view itself. cellInitialized then keeps the cell and, for a CouponDropCell, its NewEnum, and
 * postBindView paints the chip from that NewEnum. cellInitialized has to run before postBindView,
 * since binding does nothing while newEnum is null.
 */
package cn.DorteMex.Activity.Coupon.view

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Coupon.cell.CouponDropCell
import cn.DorteMex.Activity.Coupon.model.NewEnum
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * 选择优惠券类型
 */
class CouponDropView (context : Context?):LinearLayout(context),CellLifecycleListener {

    private var newEnum: NewEnum?=null
    private var itemView: View?=null
    private var basecell: BaseCell<*, *>? = null
    init {
        initView();
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {


        if (basecell is CouponDropCell) {
            newEnum = basecell.newEnum

        }
        this.basecell = basecell;
    }


    fun initView() {
        // With this view as root, inflate attaches the layout and returns the root, so itemView is
        // this LinearLayout and the later click covers the whole chip.
        itemView = inflate(getContext(), R.layout.item_coupon_type_layout, this)
//        初始化外部布局
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (newEnum == null) return
        // Only the first cell in its parent shows the v_line divider.
        if (cell != null && cell.getPositionInParent() == 0) {
            findViewById<View>(R.id.v_line).setVisibility(VISIBLE)
        } else {
            findViewById<View>(R.id.v_line).setVisibility(GONE)
        }

        // Selected chips get the red background and text colour; all others get gray.
        if (newEnum != null && newEnum!!.isSelect) {
            findViewById<LinearLayout>(R.id.lyt_parent).setBackground(ContextCompat.getDrawable(context, R.drawable.icon_bg_red_14))
            findViewById<TextView>(R.id.tv_coupon_type).setTextColor(Color.parseColor("#FF270A"))
        } else {
            findViewById<LinearLayout>(R.id.lyt_parent).setBackground(ContextCompat.getDrawable(context, R.drawable.icon_bg_gray_14))
            findViewById<TextView>(R.id.tv_coupon_type).setTextColor(Color.parseColor("#4B5466"))
        }
        findViewById<TextView>(R.id.tv_coupon_type).setText(newEnum?.value)

        cell?.setOnClickListener(itemView, 0);


    }

    /**
     * newEnum and basecell stay as set until the next cellInitialized.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
