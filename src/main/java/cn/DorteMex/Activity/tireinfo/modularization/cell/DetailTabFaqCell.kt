/*
 * Declares an empty BaseCell subclass typed to TireFaqData, with any View as view type.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.TireFaqData
import com.dortemex.ui.component.cell.BaseCell

class DetailTabFaqCell<V : View> : BaseCell<TireFaqData, V>()
