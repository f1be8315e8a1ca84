/*
 * Pairs BannerModule data with any View V, adding no members to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.BannerModule

import com.dortemex.ui.component.cell.BaseCell

class CommonBannerCell<V : View> : BaseCell<BannerModule, V>()
