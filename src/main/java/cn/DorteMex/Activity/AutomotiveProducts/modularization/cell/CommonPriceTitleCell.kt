/*
 * Pairs AutoProductBean data with any View V, the same model type as AutoBannerCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean

import com.dortemex.ui.component.cell.BaseCell

class CommonPriceTitleCell<V : View> : BaseCell<AutoProductBean, V>()
