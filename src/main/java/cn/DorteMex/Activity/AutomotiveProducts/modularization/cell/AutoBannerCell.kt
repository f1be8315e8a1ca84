/*
 * Pairs AutoProductBean data with any View V; all behavior comes from BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean

import com.dortemex.ui.component.cell.BaseCell

class AutoBannerCell<V : View> : BaseCell<AutoProductBean, V>()
