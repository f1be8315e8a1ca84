/*
 * Declares an empty BaseCell subclass whose data type is CommentStatisticData and view is any
 * View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.tireInfo.CommentStatisticData
import com.dortemex.ui.component.cell.BaseCell

class DetailCommentFooterCell<V : View> : BaseCell<CommentStatisticData, V>()
