/*
 * Shows a weather card for the selected car inside a single white, rounded container. initModule
 * registers the weather cell type and adds the container, then observes the "get_weather" feed:
 * each non-null bean replaces the container's cell and may report a show event. onCreated observes
 * the "_love_car_bean" feed and asks the view model for weather whenever a car with a non-empty
 * pkid arrives. Clicks on the weather cell at the advertisement position open the bean's link
 * through the router and report a click event.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.JaldaTia.EventTracker
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaWeatherBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.JaldaTiaWeatherCell
import cn.DorteMex.Activity.JaldaTia.ui.view.JaldaTiaWeatherView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import app.router3.Router2
import style.BackgroundBuilder
import style.CellStyleFactory
import jaldatia.repository.JaldaTiaRepository
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class JaldaTiaWeatherModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<JaldaTiaViewModel?>(context, bridge, config) {
    /**
     * pkid of the last car event with a non-empty pkid; a later event without one leaves it
     * unchanged.
     */
    private var carId: String? = null
    /**
     * Holds the latest car event as received, null included.
     */
    private var mPriviRaDetailModel: PriviRaDetailModel? = null

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType("JaldaTiaWeatherCell", JaldaTiaWeatherCell::class.java, JaldaTiaWeatherView::class.java)
        val builder =
            BaseContainer.ContainerBuilder("container-single", this, mModuleConfig!!.index.toString())
        val style =  BackgroundBuilder.ofColor("#FFFFFF")
            .margin(12, 0, 12, 0)
            .backgroundRadius(8).let { b ->  CellStyleFactory.build(b, b) }
        builder.container.style = style
        val container = builder.build()
        addContainer(container, true)
        //天气
        observeLiveData("get_weather",
            JaldaTiaWeatherBean::class.java
        ) { bean: JaldaTiaWeatherBean? ->
            if (bean == null) {
                // A null bean keeps whatever cell is already displayed.
                return@observeLiveData
            }
            val cell = parseCellFromT(
                CustomCellDataParser(this),
                bean,
                "JaldaTiaWeatherCell"
            )
            // Clearing first keeps exactly one weather cell; without it each update would append
            // another card.
            container?.clearCells()
            container?.addCell(cell)
            // The cell is shown whatever the switch value; only the show event depends on
            // displaySwitch being 1.
            if (bean.displaySwitch == 1) {
                EventTracker.reportShowStatus(
                    "a1.b25.c395.showElement",
                    "carProfile_weatherField",
                    bean.cornerText
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    public override fun onBindViewModel(): Class<JaldaTiaViewModel?> {
        // The cast is unchecked because the type argument is declared nullable.
        return JaldaTiaViewModel::class.java as Class<JaldaTiaViewModel?>
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T? {
        if (modelClass != null && JaldaTiaViewModel::class.java.isAssignableFrom(
                modelClass
            )
        ) {
            // Any class assignable from JaldaTiaViewModel gets this instance; every other class
            // yields null.
            return JaldaTiaViewModel(
                application,
                JaldaTiaRepository(application),
                this.dataCenter
            ) as T?
        }
        // Every class that fails the check gets no view model from this factory.
        return null
    }

    override fun onCreated() {
        super.onCreated()
        //汽车选中信息
        observeLiveData("_love_car_bean",
            PriviRaDetailModel::class.java
        ) { `object` ->
            mPriviRaDetailModel = `object`
            // A null car or empty pkid requests no weather, although the event is still stored
            // above.
            if (`object` != null && !TextUtils.isEmpty(`object`.pkid)) {
                carId = `object`.pkid
                // If the view model is not yet created, this request is skipped and not retried
                // here.
                if (mViewModel != null) {
                    mViewModel?.getWeather(carId)
                }
            }
        }
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, position: Int) {
                if (cell is JaldaTiaWeatherCell) {
                    // The position argument serves as a click id; only value 1 is handled.
                    if (position == CLICK_WEATHER_ADVERTISEMENT_URL) {
                        val weatherBean = cell.t
                        if (weatherBean != null) {
                            val advertiseUrl = weatherBean.link
                            if (TextUtils.isEmpty(advertiseUrl)) {
                                // An empty link means no navigation and no click event.
                                return
                            }
                            Router2.fromUrl(advertiseUrl).open(mContext)
                            EventTracker.reportElementStatus(
                                "a1.b25.c395.clickElement",
                                "carProfile_weatherField",
                                weatherBean.cornerText
                            )
                        }
                    }
                }
            }
        })
    }

    /**
     * Click id compared against the position passed to onClick.
     */
    private val CLICK_WEATHER_ADVERTISEMENT_URL = 1 //天气气温广告
}
