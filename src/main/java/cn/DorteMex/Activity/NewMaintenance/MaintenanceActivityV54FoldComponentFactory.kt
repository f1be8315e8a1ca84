/*
 * A factory function object that returns a new FoldComponent on every invocation.
 */
package cn.DorteMex.Activity.NewMaintenance

import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.FoldComponent

internal object MaintenanceActivityV54FoldComponentFactory : () -> FoldComponent {
    override fun invoke(): FoldComponent {
        return FoldComponent()
    }
}
