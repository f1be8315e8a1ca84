/*
 * Pairs AskCarFriendModule data with any View V; it declares no members beyond BaseCell.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.cell

import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AskCarFriendModule

import com.dortemex.ui.component.cell.BaseCell

class CommonUnityAskCarFriendCell<V : View> : BaseCell<AskCarFriendModule, V>()
