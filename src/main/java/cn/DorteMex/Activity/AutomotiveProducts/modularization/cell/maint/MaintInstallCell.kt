/*
 * Makes a BaseCell whose data is a whole List of Install, so one cell carries several entries,
 * with V left open.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Install
import com.dortemex.ui.component.cell.BaseCell

class MaintInstallCell<V : View> : BaseCell<List<Install>, V>()
