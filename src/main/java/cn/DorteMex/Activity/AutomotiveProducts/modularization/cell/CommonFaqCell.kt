/*
 * Pairs FaqModule data with any View V; all behavior is inherited from BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.FaqModule

import com.dortemex.ui.component.cell.BaseCell

class CommonFaqCell<V : View> : BaseCell<FaqModule, V>()
