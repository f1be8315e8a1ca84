/*
 * Pairs TopicQaData with any View V; it adds nothing to BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.forum.model.TopicQaData

import com.dortemex.ui.component.cell.BaseCell

class CommonAskCarFriendCell<V : View> : BaseCell<TopicQaData, V>()
