/*
 * Declares an empty BaseCell subclass typed to MobileDescribeData, the same data type as
 * DetailTabServiceCell.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import com.dortemex.ui.component.cell.BaseCell

class DetailTabDescCell<V : View> : BaseCell<MobileDescribeData, V>()
