/*
 * Pairs ShopModule data with any View V, declaring nothing beyond BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.ShopModule

import com.dortemex.ui.component.cell.BaseCell

class CommonShopCell<V : View> : BaseCell<ShopModule, V>()
