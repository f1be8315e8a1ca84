/*
 * Declares an empty BaseCell subclass whose data type is MobileDescribeData, with V bounded by
 * View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.MobileDescribeData
import com.dortemex.ui.component.cell.BaseCell

class DetailTireDescribeCell<V : View> : BaseCell<MobileDescribeData, V>()
