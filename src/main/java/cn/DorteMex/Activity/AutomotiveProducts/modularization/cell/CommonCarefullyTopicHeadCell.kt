/*
 * Pairs CarefullyTopicModule data with any View V; BaseCell supplies everything, and nothing is
 * overridden.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.CarefullyTopicModule

import com.dortemex.ui.component.cell.BaseCell

class CommonCarefullyTopicHeadCell<V : View> : BaseCell<CarefullyTopicModule, V>()
