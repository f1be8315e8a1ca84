/*
 * Pairs BuyProcessModule data with any View V; it declares no members beyond BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BuyProcessModule

import com.dortemex.ui.component.cell.BaseCell

class CommonBuyProcessCell<V : View> : BaseCell<BuyProcessModule, V>()
