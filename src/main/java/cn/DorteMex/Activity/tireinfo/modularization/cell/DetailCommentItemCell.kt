/*
 * Declares an empty BaseCell subclass typed to Comments, view type any View.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.domain.Comments
import com.dortemex.ui.component.cell.BaseCell

class DetailCommentItemCell<V : View> : BaseCell<Comments, V>()
