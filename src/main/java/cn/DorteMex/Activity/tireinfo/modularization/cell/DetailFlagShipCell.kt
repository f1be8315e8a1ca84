/*
 * Declares an empty BaseCell subclass whose data type is FlagshopBrandData, with V bounded by
 * View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.FlagshopBrandData
import com.dortemex.ui.component.cell.BaseCell

class DetailFlagShipCell<V : View> : BaseCell<FlagshopBrandData, V>()
