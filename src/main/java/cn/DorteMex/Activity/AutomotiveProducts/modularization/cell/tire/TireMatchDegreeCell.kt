/*
 * Makes a BaseCell whose data is TireMatchDegreeBean, with the View type V left to the user; it
 * adds no members.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchDegreeBean
import com.dortemex.ui.component.cell.BaseCell

class TireMatchDegreeCell<V : View> : BaseCell<TireMatchDegreeBean, V>()
