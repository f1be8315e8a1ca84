/*
 * Declares an empty BaseCell subclass typed to DetailTabData, with any View as view type.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.DetailTabData
import com.dortemex.ui.component.cell.BaseCell

class DetailTabServiceHeadCell<V : View> : BaseCell<DetailTabData, V>()
