/*
 * Pairs AutoMobileDescribeData with any View V; it declares no members beyond BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoMobileDescribeData

import com.dortemex.ui.component.cell.BaseCell

class CommonIntroduceFAQCell<V : View> : BaseCell<AutoMobileDescribeData, V>()
