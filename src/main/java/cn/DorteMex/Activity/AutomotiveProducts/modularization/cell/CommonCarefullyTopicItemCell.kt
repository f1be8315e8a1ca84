/*
 * Pairs a single Topic with any View V, adding no members to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Topic

import com.dortemex.ui.component.cell.BaseCell

class CommonCarefullyTopicItemCell<V : View> : BaseCell<Topic, V>()
