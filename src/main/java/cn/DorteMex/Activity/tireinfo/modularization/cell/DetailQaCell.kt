/*
 * Declares an empty BaseCell subclass typed to TopicQaData, with any View as view type.
 */
package cn.DorteMex.Activity.tireinfo.modularization.cell

import android.view.View
import cn.DorteMex.Activity.forum.model.TopicQaData
import com.dortemex.ui.component.cell.BaseCell

class DetailQaCell<V : View> : BaseCell<TopicQaData, V>()
