/*
 * Cell that binds a NewEnum item to a CouponDropView and keeps that item after the base class
 * parses it.
 */
package cn.DorteMex.Activity.Coupon.cell

import cn.DorteMex.Activity.Coupon.model.NewEnum
import cn.DorteMex.Activity.Coupon.view.CouponDropView
import com.dortemex.ui.component.cell.BaseCell

class CouponDropCell : BaseCell<NewEnum, CouponDropView>() {

    private var sortPosition = 0
    /**
     * Null until parseWithData runs, then holds the last item bound to this cell.
     */
    var newEnum: NewEnum? = null


    override fun parseWithData(t: NewEnum) {
        super.parseWithData(t)
        newEnum = t
    }
}
