/*
 * Binds a String to JaldaTiaMoreContentView and registers the whole view for clicks under code 1.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaMoreContentView

import com.dortemex.ui.component.cell.BaseCell

class JaldaTiaMoreContentCell : BaseCell<String, JaldaTiaMoreContentView>() {

    override fun bindView(view: JaldaTiaMoreContentView) {
        super.bindView(view)
        setOnClickListener(view, 1)
    }

}
