/*
 * Makes a BaseCell whose data is TireShopBean, with the View type V left to the user; it adds no
 * members.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireShopBean
import com.dortemex.ui.component.cell.BaseCell

class TireShopCell<V : View> : BaseCell<TireShopBean, V>()
