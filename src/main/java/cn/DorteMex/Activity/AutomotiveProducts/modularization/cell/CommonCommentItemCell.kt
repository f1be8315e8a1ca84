/*
 * Pairs ProductComments data with any View V, adding nothing to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.domain.ProductComments

import com.dortemex.ui.component.cell.BaseCell

class CommonCommentItemCell<V : View> : BaseCell<ProductComments, V>()
