/*
 * Declares an empty BaseCell subclass typed to DetailTabData, like the other tab head cells.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.DetailTabData
import com.dortemex.ui.component.cell.BaseCell

class DetailTabFaqHeadCell<V : View> : BaseCell<DetailTabData, V>()
