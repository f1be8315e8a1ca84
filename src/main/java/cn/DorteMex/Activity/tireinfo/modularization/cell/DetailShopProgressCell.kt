/*
 * Declares an empty BaseCell subclass whose data is a plain Boolean, view any View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import com.dortemex.ui.component.cell.BaseCell

class DetailShopProgressCell<V : View> : BaseCell<Boolean, V>()
