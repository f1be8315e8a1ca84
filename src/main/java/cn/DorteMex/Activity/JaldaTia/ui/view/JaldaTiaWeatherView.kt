/*
 * Shows a weather card whose content comes from the cell's bean in two steps. cellInitialized
 * copies the bean's fields into private fields, and postBindView later writes them into the
 * inflated layout. That order matters: if binding comes first, isDisplay is still null and the
 * content group is hidden. Unbinding leaves the view as it is.
 */
package cn.DorteMex.Activity.JaldaTia.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaWeatherCell
import cn.DorteMex.util.ImageLoader2

import com.dortemex.android.models.R
import com.dortemex.ui.component.cell.BaseCell

import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 爱车页 天气卡片 View
 */
class JaldaTiaWeatherView(context: Context) : FrameLayout(context), CellView {
    /**
     * Only the value 1 shows the content group; null or any other value hides it.
     */
    private var isDisplay: Int? = null
    private var temperature: Int? = null
    private var advertisementText: String? = null
    private var weatherTitle: String? = null
    private var weatherImage: String? = null
    private var weatherDesc: String? = null
    private var mWeatherData: JaldaTiaWeatherBean? = null

    init {
        inflate(context, R.layout.layout_love_car_weather_view, this)
    }

    /**
     * Fields are overwritten only when the cell is a JaldaTiaWeatherCell with a non-null t;
     * otherwise the values from an earlier call stay.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is JaldaTiaWeatherCell) {
            if (cell.t != null) {
                mWeatherData = cell.t as JaldaTiaWeatherBean
                isDisplay = mWeatherData?.displaySwitch
                temperature = mWeatherData?.temperature
                weatherTitle = mWeatherData?.cornerText ?: ""
                weatherDesc = mWeatherData?.mainTitle ?: ""
                advertisementText = mWeatherData?.subTitle ?: ""
                weatherImage = mWeatherData?.imageUrl
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun postBindView(cell: BaseCell<*, *>?) {
        if (isDisplay != 1) {
            findViewById<RelativeLayout>(R.id.layout_content_group).visibility = GONE
        } else {
            findViewById<RelativeLayout>(R.id.layout_content_group).visibility = VISIBLE
            ImageLoader2.withContext(this.context)
                .loadSimple(weatherImage, findViewById<ImageView>(R.id.weather_image))
            findViewById<TextView>(R.id.tv_weather_title).text =
                ("$weatherTitle ${temperature?.let { "$it℃" } ?: ""}").trim()
            findViewById<TextView>(R.id.tv_advertisement_text).text = advertisementText
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

}
