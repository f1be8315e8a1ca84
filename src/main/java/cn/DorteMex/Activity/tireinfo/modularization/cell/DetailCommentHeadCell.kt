/*
 * Declares an empty BaseCell subclass over CommentStatisticData, sharing that data type with
 * DetailCommentFooterCell.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import com.dortemex.ui.component.cell.BaseCell

class DetailCommentHeadCell<V : View> : BaseCell<CommentStatisticData, V>()
