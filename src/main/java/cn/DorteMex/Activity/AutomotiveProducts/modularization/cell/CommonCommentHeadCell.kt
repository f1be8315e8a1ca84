/*
 * Pairs CommentStatisticData with any View V and adds nothing to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.domain.tireInfo.CommentStatisticData

import com.dortemex.ui.component.cell.BaseCell

class CommonCommentHeadCell<V : View> : BaseCell<CommentStatisticData, V>()
