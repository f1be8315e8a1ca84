/*
 * Declares an empty BaseCell subclass typed to RuleInfoData, with any View as view type.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.RuleInfoData
import com.dortemex.ui.component.cell.BaseCell

class DetailPreSaleCell<V : View> : BaseCell<RuleInfoData, V>()
