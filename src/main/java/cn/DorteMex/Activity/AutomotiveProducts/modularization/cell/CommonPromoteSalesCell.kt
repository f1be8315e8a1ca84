/*
 * Pairs PromoteSalesModule data with any View V; all binding is inherited from BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSalesModule

import com.dortemex.ui.component.cell.BaseCell

class CommonPromoteSalesCell<V : View> : BaseCell<PromoteSalesModule, V>()
