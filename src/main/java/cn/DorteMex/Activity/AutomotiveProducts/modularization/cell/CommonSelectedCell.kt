/*
 * Pairs ChoicesModule data with any View V; BaseCell supplies all of its behavior.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ChoicesModule

import com.dortemex.ui.component.cell.BaseCell

class CommonSelectedCell<V : View> : BaseCell<ChoicesModule, V>()
