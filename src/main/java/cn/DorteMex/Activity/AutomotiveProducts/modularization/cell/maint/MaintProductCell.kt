/*
 * Makes a BaseCell whose data is ProductModule, with the View type V left to the user; it adds no
 * members.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ProductModule
import com.dortemex.ui.component.cell.BaseCell

class MaintProductCell<V : View> : BaseCell<ProductModule, V>()
