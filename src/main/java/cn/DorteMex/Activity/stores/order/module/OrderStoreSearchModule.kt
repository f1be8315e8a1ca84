/*
 * Shows one sticky search cell at the top of the store-ordering page and opens a search screen
 * when the cell is tapped. initModule registers the cell type, builds a white sticky container and
 * subscribes to city-change and searched-POI live data. onCreated creates poiDetailInfo and reads
 * the order type and service type from the page bundle. Each refresh (on resume, on a city change,
 * on a new POI name) rebuilds the container's only cell from poiDetailInfo. Both lateinit fields
 * must be assigned before refreshCell or either observer runs, or Kotlin throws
 * UninitializedPropertyAccessException: searchContainer in initModule and poiDetailInfo in
 * onCreated.
 */
package cn.DorteMex.Activity.stores.order.module

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.dortemex.ui.component.json.CustomCellDataParser
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.stores.order.cell.OrderStoreSearchCell
import cn.DorteMex.Activity.stores.order.cellView.OrderStoreSearchView
import cn.DorteMex.Activity.stores.orderstoresearch.OrderStoreSearchActivity
import cn.DorteMex.util.ActivityAnimUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.TrackUtil
import com.baidu.mapapi.search.core.PoiDetailInfo
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import app.ui.layout.StickyContainer
import org.json.JSONObject
import com.dortemex.ui.component.binding.CellRegistry
import score.BookingTrackHelper
import score.BusinessLineUtil

class OrderStoreSearchModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    /**
     * Holds only the POI name shown in the search cell; it is created in onCreated and rebuilt
     * into a cell by refreshCell.
     */
    private lateinit var poiDetailInfo: PoiDetailInfo
    /**
     * The sticky container that refreshCell empties and refills, so it holds at most one cell at a
     * time.
     */
    private lateinit var searchContainer: BaseContainer
    // 设置的服务类型(1-轮胎、2-保养、78-车品)
    var mServiceType = 1

    // 订单传回来的订单类型
    var orderType: String? = null

    override fun initModule(registry: CellRegistry?) {
        registry!!.run {
            registerCellType(
                "OrderStoreSearchCell",
                OrderStoreSearchCell::class.java,
                OrderStoreSearchView::class.java
            )
        }

        val container: BaseContainer.ContainerBuilder =
            BaseContainer.ContainerBuilder("container-sticky", this, "1")
        // The cast keeps the builder typed as StickyStyleBuilder so that stickyStart can be set on
        // it below.
        val styleBuilder = StickyContainer.StickyStyle.StickyStyleBuilder()
            .color("#FFFFFF") as StickyContainer.StickyStyle.StickyStyleBuilder
        styleBuilder.stickyStart = true
        container.container.style = StickyContainer.StickyStyle(styleBuilder)
        searchContainer = container.build()
        addContainer(searchContainer, true)

        // The Boolean payload is ignored; any city change blanks the shown name, because a place
        // from the old city no longer applies.
        observeLiveData("change_city", Boolean::class.java) {
            poiDetailInfo.setName("")
            refreshCell()
        }

        // The searched place name replaces the shown text, and the cell is rebuilt at once.
        observeLiveData("live_key_search_poi", String::class.java) {
            poiDetailInfo.setName(it)
            refreshCell()
        }
    }

    override fun onCreated() {
        super.onCreated()

        poiDetailInfo = PoiDetailInfo()
        // Only the value "Tires" changes behaviour here: it makes clickSearch append the
        // tire-pressure and SiLun ids to pids.
        orderType = dataCenter.getBundle().getString("orderType")
        // Bundle.getInt returns 0 when the key is absent, so the default of 1 is replaced by 0,
        // which clickSearch maps to an empty tracking label.
        mServiceType = dataCenter.getBundle().getInt("serviceType")

        // Only a tap on an OrderStoreSearchCell with layout id 101 opens the search; all other
        // cells and layout ids are ignored.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>?, layout: Int) {
                if (cell is OrderStoreSearchCell) {
                    when (layout) {
                        101 -> {
                            clickSearch()
                        }
                    }
                }
            }
        })
    }

    override fun onResume() {
        super.onResume()
        refreshCell()
    }

    /**
     * Parses poiDetailInfo into a fresh cell model and swaps it in for the old one, so the view
     * always reflects the current name.
     */
    fun refreshCell() {
        val builder = CustomCellDataParser<PoiDetailInfo>(this)
        val model = parseCellFromT(builder, poiDetailInfo, "OrderStoreSearchCell")
        searchContainer.clearCells()
        searchContainer.addCell(model)
    }

    /**
     * 点击搜索器跳转搜索页面
     */
    fun clickSearch() {
        val intent = Intent(context, OrderStoreSearchActivity::class.java)
        // For tire orders the tire-pressure and SiLun ids are appended with ";" separators, e.g.
        // "p1" becomes "p1;tp1;sl1". If pids is null or empty, the first appended id stands
        // alone, e.g. "tp1".
        var pids: String? = dataCenter.getBundle().getString("pids")
        val tirePressure: String? = dataCenter.getBundle().getString("TirePressure")
        val siLunProduct: String? = dataCenter.getBundle().getString("SiLunProduct")
        if ("Tires" == orderType) {
            if (!TextUtils.isEmpty(tirePressure)) {
                pids = if (TextUtils.isEmpty(pids)) tirePressure else "$pids;$tirePressure"
            }
            if (!TextUtils.isEmpty(siLunProduct)) {
                pids = if (TextUtils.isEmpty(pids)) siLunProduct else "$pids;$siLunProduct"
            }
        }
        // Bundle keys are case-sensitive, so "Products" here and "products" below are two separate
        // extras, and each is copied through unchanged.
        intent.putExtra("Products", dataCenter.getBundle().getString("Products"))
        intent.putExtra("activityId", dataCenter.getBundle().getString("activityId"))
        intent.putExtra("pids", pids)
        intent.putExtra("toLat", dataCenter.getBundle().getString("toLat"))
        intent.putExtra("toLng", dataCenter.getBundle().getString("toLng"))
        // The district comes from live data rather than the bundle, so it is null if nothing has
        // been posted under that key.
        intent.putExtra(
            "district",
            dataCenter.getLiveData("live_key_district", String::class.java).value
        )
        // Falls back to 0 when the caller passed no processType.
        intent.putExtra("processType", dataCenter.getBundle().getInt("processType", 0))
        intent.putExtra("isShowCity", true)
        intent.putExtra("orderId", dataCenter.getBundle().getString("orderId"))
        intent.putExtra("strategyIdList", dataCenter.getBundle().getSerializable("strategyIdList"))
        intent.putExtra("pageSource", dataCenter.getBundle().getString("pageSource"))
        intent.putExtra("products", dataCenter.getBundle().getString("products"))
        intent.putExtra("businessChannel", dataCenter.getBundle().getString("businessChannel"))
        intent.putExtra("extendInfo", dataCenter.getBundle().getString("extendInfo"))
        intent.putExtra("pageSourceAB", dataCenter.getBundle().getString("pageSourceAB"))
        // Builds a label used only for click tracking, for example 2 becomes "BaoYang", and 0 or
        // any unlisted type becomes "".
        val tireServiceType: String = when (mServiceType) {
            1 -> {
                "Tires"
            }
            2 -> {
                "BaoYang"
            }
            78 -> {
                "ChePin"
            }
            else -> {
                ""
            }
        }
        // The search screen receives the numeric type, not the label above.
        intent.putExtra("serviceType", mServiceType)

        // FLAG_ACTIVITY_SINGLE_TOP reuses the search activity if it is already on top of the stack
        // instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        ActivityAnimUtil.overrideTransition(
            BaseActivity.ANIMATION_LEFT_IN,
            BaseActivity.ANIMATION_LEFT_OUT
        )
        // Request code 4 identifies this launch when the search screen returns a result to the
        // host.
        startActivityForResult(intent, 4)
        sensorSearchClick(tireServiceType)
        BookingTrackHelper.trackBusinessClick(
            BusinessLineUtil.getServiceCode(mServiceType),
            "addressChange_click",
            "a1.b676.c905.clickElement"
        )
    }

    /**
     * 搜索器点击 埋点
     */
    fun sensorSearchClick(type: String) {
        // nullToEmpty keeps the reported orderType a string even when the input type has none.
        val eventJson = JSONObject()
        eventJson.put("orderType", TextUtil.nullToEmpty(type))
        TrackUtil.reportClickElementObject("placeOrder_selectShop_search", eventJson)
    }
}
