package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.maint

import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TabSwitchModule
import com.dortemex.ui.component.cell.BaseCell

/**
 * Description : 保养切换单项tab
 */
class MaintainSwitchCell<V : View> : BaseCell<TabSwitchModule, V>()
