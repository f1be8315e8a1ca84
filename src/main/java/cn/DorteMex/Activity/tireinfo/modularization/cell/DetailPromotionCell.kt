/*
 * Declares an empty BaseCell subclass typed to TireDetailData, with V bounded by View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.TireDetailData
import com.dortemex.ui.component.cell.BaseCell

class DetailPromotionCell<V : View> : BaseCell<TireDetailData, V>()
