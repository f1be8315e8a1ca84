/*
 * Declares an empty BaseCell subclass typed to TireDetailData, leaving V open to any View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell

class DetailDescribeCell<V : View> : BaseCell<TireDetailData, V>()
