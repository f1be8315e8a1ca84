/*
 * Invoking this no-argument callback removes the captured cell from the module's container.
 */
package cn.DorteMex.Activity.dradeRex.module

import com.dortemex.ui.component.cell.BaseCell

internal class DradeRexModuleCouponTakenCallback(
  private val module: DradeRexModule,
  private val cell: BaseCell<*, *>,
) : () -> Unit {

  override fun invoke() {
    // Does nothing when the module has no container.
    module.mContainer?.removeCell(cell)
  }
}
