/*
 * Shows a bottom sheet with two linked wheels, province and city, and reports the chosen pair
 * through areaResult. Calls must come in order: setupViews binds the wheels and buttons,
 * setProvinces fills provinceList and preselects its first entry, and selectCity builds both wheel
 * adapters and shows the sheet. Moving the province wheel rebuilds the city wheel through
 * updateCityList, and the city wheel's listener writes selectedCity. selectedProvince and
 * selectedCity are the shared state the ok button hands back, not values read from the wheels at
 * click time.
 */
package app.car.dialog

import android.content.Context
import android.view.View
import android.widget.Button
import cn.DorteMex.location.request.SelectAllRegionData
import cn.DorteMex.view.BottomView
import cn.DorteMex.widget.wheel.WheelView
import cn.DorteMex.widget.wheel.adapters.ArrayWheelAdapter
import cn.dortemex.kf.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 地区选择弹框
 *
 * 入参: 一份"省市二级"的列表(`List<SelectAllRegionData>`, 由调用方决定数据来源),
 *      取结果: Pair<province, city>.
 *
 * 注意:
 * - cancel button 关闭弹框; ok button 返回 (province, city) pair.
 */
class CityPickerDialog(
    private val context: Context,
    /** 选择完成后回调. 入参 = Pair(province, city). */
    private val areaResult: (Pair<String, String>) -> Unit
) {
    private val bottomView: BottomView =
        BottomView(context, R.style.BottomViewTheme_Defalut, cn.DorteMex.android.R.layout.popupwindow_select_city)
    private lateinit var provinceView: WheelView
    private lateinit var cityView: WheelView
    /**
     * Owned copy of the caller's list; province wheel positions index straight into it.
     */
    private val provinceList: MutableList<SelectAllRegionData> = ArrayList()
    private var selectedProvince: String = ""
    private var selectedCity: String = ""

    fun setupViews(): CityPickerDialog {
        bottomView.setAnimStyle(R.style.BottomToTopAnim)
        provinceView = bottomView.contentView.findViewById(cn.DorteMex.android.R.id.wheel_province)
        cityView = bottomView.contentView.findViewById(cn.DorteMex.android.R.id.wheel_city)
        // 只用省、市两列, 隐藏第三列
        bottomView.contentView.findViewById<View>(cn.DorteMex.android.R.id.wheel_cityzhi).visibility = View.GONE

        // Any province move resets the city wheel and the selection to that province's first city.
        provinceView.addChangingListener { _, _, _ -> updateCityList() }
        cityView.addChangingListener { _, _, _ ->
            val province = provinceList.first { it.name == selectedProvince }
            // Looks up the province by the stored selectedProvince name, then takes the city at
            // the wheel's current index, so it depends on updateCityList having kept
            // selectedProvince in step with the province wheel.
            selectedCity = province.regions[cityView.currentItem].name
        }
        provinceView.setVisibleItems(7)
        cityView.setVisibleItems(7)

        val okButton: Button = bottomView.contentView.findViewById(cn.DorteMex.android.R.id.btn_select_city_ok)
        val cancelButton: Button = bottomView.contentView.findViewById(cn.DorteMex.android.R.id.btn_select_city_cancel)
        cancelButton.setOnClickListener { onCancelClicked(it) }
        okButton.setOnClickListener { onOkClicked(it) }
        return this
    }

    fun setProvinces(provinces: List<SelectAllRegionData>): CityPickerDialog {
        provinceList.clear()
        provinceList.addAll(provinces)
        // With an empty list both selections become empty strings; a first province with no
        // regions gives an empty city.
        val firstProvince = provinceList.firstOrNull()
        selectedProvince = firstProvince?.name ?: ""
        selectedCity = firstProvince?.regions?.firstOrNull()?.name ?: ""
        return this
    }

    /**
     * 选中某个 city, 同步高亮到对应位置, 并显示弹框.
     * 找不到时停在第一个省的第一个城市.
     *
     * @param preCityName 要选中的城市名.
     */
    fun selectCity(preCityName: String): CityPickerDialog {
        var provinceIndex = 0
        var cityIndex = 0
        // The loop does not stop at a hit, so if several provinces hold a city of that name the
        // last one is selected.
        for ((i, dicEntity) in provinceList.withIndex()) {
            val cityList = dicEntity.regions
            val city = cityList.indexOfFirst { it.name == preCityName }
            if (city != -1) {
                selectedProvince = dicEntity.name
                selectedCity = cityList[city].name
                provinceIndex = i
                cityIndex = city
            }
        }
        provinceView.setViewAdapter(
            ArrayWheelAdapter(context, provinceList.map { it.name }.toTypedArray())
        )
        provinceView.setCurrentItem(provinceIndex)
        // The city wheel is filled from the matched province, so the two wheels agree before show;
        // an empty province list leaves it empty.
        cityView.setViewAdapter(
            ArrayWheelAdapter(context, provinceList.getOrNull(provinceIndex)?.regions.orEmpty().map { it.name }.toTypedArray())
        )
        cityView.setCurrentItem(cityIndex)
        bottomView.showDialog(true)
        return this
    }

    fun updateCityList() {
        // Indexes provinceList with the wheel position, so the list and the wheel adapter must
        // line up.
        val province = provinceList[provinceView.currentItem]
        selectedProvince = province.name
        val cities = province.regions
        val cityNames = cities.map { it.name }.toTypedArray()
        cityView.setViewAdapter(
            ArrayWheelAdapter(context, cityNames)
        )
        // After a province change the city always restarts at 0; a province with no regions leaves
        // the city empty.
        cityView.setCurrentItem(0)
        selectedCity = cityNames.firstOrNull() ?: ""
    }

    @SensorsDataInstrumented
    fun onCancelClicked(view: View) {
        bottomView.dismiss()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    @SensorsDataInstrumented
    fun onOkClicked(view: View) {
        // The pair delivered below comes from the fields the changing listeners last wrote.
        provinceView.stopScrolling()
        cityView.stopScrolling()
        bottomView.dismiss()
        areaResult(selectedProvince to selectedCity)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
