/*
 * Shows a bottom sheet with two linked wheels: provinces, and the cities of the chosen province.
 * It reports the chosen pair through areaResult. Callers chain setup(), then setCityList(), then
 * selectPreCity(), which fills the wheels and shows the sheet. setup() must run first because the
 * wheel fields are lateinit, and the list must be non-empty before selectPreCity() indexes it.
 * currentProvince and currentCity hold the shared selection: setCityList seeds them, selectPreCity
 * and the wheel listeners overwrite them, and the confirm button reports them.
 */
package cn.DorteMex.Activity.JaldaTia.carprofile

import android.content.Context
import android.view.View
import android.widget.Button
import cn.DorteMex.android.R
import cn.DorteMex.domain.TuHuCity
import cn.DorteMex.view.BottomView
import cn.DorteMex.widget.wheel.WheelView
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter

class CityPicker(private val context: Context,
                 private val areaResult: (Pair<String, String>) -> Unit) {
    private val bottomView: BottomView = BottomView(context, R.style.BottomViewTheme_Defalut, R.layout.popupwindow_select_city)
    private val cityList = mutableListOf<TuHuCity>()
    private var currentProvince = ""
    private var currentCity = ""
    private lateinit var provinceView: WheelView
    private lateinit var cityView: WheelView

    fun setup(): CityPicker {
        bottomView.setAnimStyle(R.style.BottomToTopAnim)
        provinceView = bottomView.contentView.findViewById<WheelView>(R.id.wheel_province)
        cityView = bottomView.contentView.findViewById<WheelView>(R.id.wheel_city)
        // Hides the wheel_cityzhi view, so only the province and city wheels take input.
        bottomView.contentView.findViewById<View>(R.id.wheel_cityzhi).visibility = View.GONE
        provinceView.addChangingListener { wheel: WheelView?, oldValue: Int, newValue: Int -> refreshCities() }
        // Looks the city up under currentProvince rather than the province wheel's index. first()
        // throws if currentProvince matches no entry, so refreshCities must keep it in step with
        // the province wheel.
        cityView.addChangingListener { wheel: WheelView?, oldValue: Int, newValue: Int -> currentCity = cityList.first { it.proviceName == currentProvince }.cityList[cityView.currentItem].ctiyName }
        val displayedValuesCount = 7
        provinceView.setVisibleItems(displayedValuesCount)
        cityView.setVisibleItems(displayedValuesCount)
        val confirmView = bottomView.contentView.findViewById<Button>(R.id.btn_select_city_ok)
        bottomView.contentView.findViewById<Button>(R.id.btn_select_city_cancel).setOnClickListener {
            bottomView.dismiss()
        }
        confirmView.setOnClickListener {
            provinceView.stopScrolling()
            cityView.stopScrolling()
            bottomView.dismiss()
            // Reports whatever the listeners last stored; if no wheel moved, this is the pair
            // seeded by setCityList or selectPreCity.
            areaResult(Pair(currentProvince,currentCity))
        }
        return this
    }

    fun setCityList(cityList: List<TuHuCity>): CityPicker {
        this.cityList.clear()
        this.cityList.addAll(cityList)
        // Resets the selection to the first city of the first province, or to empty strings when
        // the list or its first city list is empty.
        currentProvince = if (this.cityList.isNotEmpty()) this.cityList[0].proviceName else ""
        currentCity =
            if (this.cityList.isNotEmpty() && this.cityList[0].cityList.isNotEmpty()) this.cityList[0].cityList[0].ctiyName else ""

        return this
    }

    fun selectPreCity(preCityName: String): CityPicker {
        var selectProvincePosition = 0
        var selectCityPosition = 0
        // There is no break, so when a name appears under several provinces the last match wins.
        // With no match, both positions stay 0 and the seeded selection is kept.
        cityList.forEachIndexed { index, item ->
            val position = item.cityList.indexOfFirst { it.ctiyName == preCityName }
            if (position != -1) {
                selectProvincePosition = index
                selectCityPosition = position
                currentProvince = item.proviceName
                currentCity = item.cityList[position].ctiyName
            }
        }

        val provinceNames = cityList.map { it.proviceName }.toTypedArray()
        provinceView.setViewAdapter(ArrayWheelAdapter(context, provinceNames))
        provinceView.setCurrentItem(selectProvincePosition)
        val cityNames = cityList[selectProvincePosition].cityList.map { it.ctiyName }.toTypedArray()
        cityView.setViewAdapter(ArrayWheelAdapter(context, cityNames))
        cityView.setCurrentItem(selectCityPosition)
        bottomView.showDialog(true)

        return this
    }

    /**
     * Runs on every province wheel change: rebuilds the city wheel for the new province and jumps
     * to its first city. cityNames[0] therefore requires every province to have at least one city.
     */
    fun refreshCities() {
        currentProvince = cityList[provinceView.currentItem].proviceName
        val cityNames =
            cityList[provinceView.currentItem].cityList.map { it.ctiyName }.toTypedArray()
        cityView.setViewAdapter(ArrayWheelAdapter(context, cityNames))
        cityView.setCurrentItem(0)
        currentCity = cityNames[0]
    }
}
