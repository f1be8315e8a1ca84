/*
 * Binds CouDanTabAndDiscountData to a CouDanDiscountView through BaseCell, and reports the cell as
 * fully exposed unconditionally.
 */
package cn.DorteMex.Activity.coudan.cell

import cn.DorteMex.Activity.coudan.model.CouDanTabAndDiscountData
import cn.DorteMex.Activity.coudan.view.CouDanDiscountView
import com.dortemex.ui.component.cell.BaseCell

class CouDanDiscountCell : BaseCell<CouDanTabAndDiscountData, CouDanDiscountView>() {

    override fun isFullExpose(): Boolean {
        return true
    }
}
