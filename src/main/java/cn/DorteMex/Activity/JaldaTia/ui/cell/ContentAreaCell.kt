/*
 * Binds a BottomConstantInfoBean to a ContentAreaView through BaseCell, adding no logic of its
 * own.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.bean.BottomConstantInfoBean
import cn.DorteMex.Activity.JaldaTia.ui.view.ContentAreaView

import com.dortemex.ui.component.cell.BaseCell

class ContentAreaCell : BaseCell<BottomConstantInfoBean, ContentAreaView>()
