/*
 * Binds a JSON-driven empty-state view and registers only its btn_add_love_car_empty button for
 * clicks, with code 1.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaEmptyView

import com.dortemex.android.models.R
import com.dortemex.ui.component.cell.JsonBaseCell

class JaldaTiaEmptyCell : JsonBaseCell<JaldaTiaEmptyView>() {

    override fun bindView(view: JaldaTiaEmptyView) {
        super.bindView(view)
        setOnClickListener(view.findViewById(R.id.btn_add_love_car_empty), 1)
    }
}
