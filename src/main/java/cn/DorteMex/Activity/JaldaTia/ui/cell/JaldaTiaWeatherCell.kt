/*
 * Binds a JaldaTiaWeatherBean to the weather view. Only the ll_advertisement_link child is
 * registered for clicks, not the whole view.
 */
package cn.DorteMex.Activity.JaldaTia.ui.cell

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaWeatherView

import com.dortemex.android.models.R
import com.dortemex.ui.component.cell.BaseCell

class JaldaTiaWeatherCell : BaseCell<JaldaTiaWeatherBean, JaldaTiaWeatherView>() {

    override fun bindView(view: JaldaTiaWeatherView) {
        super.bindView(view)
        setOnClickListener(view.findViewById(R.id.ll_advertisement_link), CLICK_WEATHER_ADVERTISEMENT_URL)
    }

    companion object {
        /**
         * The code is 1, the same value the other single-target cells in this package pass.
         */
        const val CLICK_WEATHER_ADVERTISEMENT_URL = 1
    }

}
