/*
 * Declares an empty BaseCell subclass typed to DetailShopData, with any View as view type.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.DetailShopData
import com.dortemex.ui.component.cell.BaseCell

class DetailShopCell<V : View> : BaseCell<DetailShopData, V>()
