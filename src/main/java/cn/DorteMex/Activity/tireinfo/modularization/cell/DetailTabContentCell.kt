/*
 * Declares an empty BaseCell subclass whose data type is DetailTabContentData, with V bounded by
 * View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.DetailTabContentData
import com.dortemex.ui.component.cell.BaseCell

class DetailTabContentCell<V : View> : BaseCell<DetailTabContentData, V>()
