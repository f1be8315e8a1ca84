/*
 * Pairs PromiseInfoModule data with any View V; it declares no members of its own.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromiseInfoModule

import com.dortemex.ui.component.cell.BaseCell

class CommonPromiseInfoCell<V : View> : BaseCell<PromiseInfoModule, V>()
