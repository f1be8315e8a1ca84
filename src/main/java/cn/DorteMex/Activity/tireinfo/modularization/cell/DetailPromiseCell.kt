/*
 * Declares an empty BaseCell subclass typed to TireDetailData, with any View as view type.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell

class DetailPromiseCell<V : View> : BaseCell<TireDetailData, V>()
