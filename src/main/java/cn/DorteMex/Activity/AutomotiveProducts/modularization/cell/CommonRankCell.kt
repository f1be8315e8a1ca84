/*
 * Pairs RankModule data with any View V; it adds no members to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RankModule

import com.dortemex.ui.component.cell.BaseCell

class CommonRankCell<V : View> : BaseCell<RankModule, V>()
