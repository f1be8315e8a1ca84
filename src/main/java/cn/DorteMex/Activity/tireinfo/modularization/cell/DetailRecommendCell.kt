/*
 * Declares an empty BaseCell subclass whose data type is RecommendTireData, with V bounded by
 * View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.RecommendTireData
import com.dortemex.ui.component.cell.BaseCell

class DetailRecommendCell<V : View> : BaseCell<RecommendTireData, V>()
