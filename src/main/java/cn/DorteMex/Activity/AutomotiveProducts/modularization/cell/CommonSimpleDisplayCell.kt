/*
 * Pairs SimpleDisplayModule data with any View V; it declares no members of its own.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.SimpleDisplayModule

import com.dortemex.ui.component.cell.BaseCell

class CommonSimpleDisplayCell<V : View> : BaseCell<SimpleDisplayModule, V>()
