/*
 * Shows the empty state of a coupon list as a cell view. Its button opens the home screen, and
 * when the view is hosted by MyCenterCouponsActivity it also closes that activity. The button's
 * visibility is reset on every bind from the cell's flag, so a reused view does not keep an
 * earlier state.
 */
package cn.DorteMex.Activity.Coupon.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import cn.DorteMex.Activity.Coupon.MyCenterCouponsActivity
import cn.DorteMex.Activity.Coupon.cell.CouponEmptyCell
import cn.DorteMex.android.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

/**
 * Only a Context constructor exists, so the view is built in code rather than inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CouponEmptyView(context: Context) : LinearLayout(context), CellLifecycleListener {

    init {
        initView()
    }

    private fun initView() {
        // Passing this as the root attaches the layout's children to this view, which lets
        // findViewById below find the button.
        inflate(this.context,R.layout.layout_coupon_empty_view,this)
        findViewById<View>(R.id.tv_jump_home).setOnClickListener {
            RouterNavigator.of(FilterRouterAtivityEnums.home.format).start(this.context)
            // Any other host stays open after navigating home.
            if (this.context is MyCenterCouponsActivity) {
                val mCouponsActivity = this.context as MyCenterCouponsActivity
                mCouponsActivity.finish()
            }
        }
    }

    /**
     * The only per-cell state is whether the button shows (CouponEmptyCell.isShowButton).
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // A null cell, or a cell of another type, hides the button, because the safe cast gives
        // null and null is not true.
        findViewById<View>(R.id.tv_jump_home).visibility =
            if ((cell as? CouponEmptyCell<*>)?.isShowButton == true) View.VISIBLE else View.GONE
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

}
