/*
 * Declares a JSON-driven footer cell with no behaviour beyond JsonBaseCell.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaFooterView

import com.dortemex.ui.component.cell.JsonBaseCell

class JaldaTiaFooterCell : JsonBaseCell<JaldaTiaFooterView>()
