/*
 * Builds the order submit page's bottom confirm bar whose second action opens a price-detail
 * popup. initModule registers the cell type, adds a container that is not aligned to the top, and
 * installs the click handler. onCreated subscribes to shared live data for the price detail, the
 * product pid list and the order type. onModuleConfigChanged parses the module JSON into the
 * button bean and renders one cell. The bean's showDialog flag is the state shared by popup and
 * bar: each show or dismiss sets it and re-parses the cell so the bar can draw the open or closed
 * state. Submitting from the bar or from the popup's confirm posts true to ORDERSUBMIT.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleConfirmBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerInfo
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitConfirmCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.dialog.OrderSubmitListPopupWindow
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitConfirmViewV2

import com.google.gson.JsonElement
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.container.AlignTopContainer.AlignTopParams
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.ClickUtil
import app.imageutil.JsonUtils
import app.track2.ElementTracker

import org.json.JSONArray

/**
 * 确认订单底部工具条Module
 */
class OrderSubmitConfirmModuleV2(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {

    private var baseContainer: BaseContainer? = null
    /**
     * Latest popup; the previous one is animated away before a new one replaces it.
     */
    private var pricePopWindow: OrderSubmitListPopupWindow? = null

    /**
     * Supplied by the CONFIRM_DIALOG_DATA observer; stays null until a value is posted and is
     * handed to the popup as is.
     */
    private var confirmData: PriceDetailFloatLayerInfo? = null
    private var data: OrderModuleConfirmBean? = null
    private var contentData: OrderModuleContentBean? = null
    /**
     * Starts as an empty array, so a click before the pid list is posted reports no pids.
     */
    private var goodsPid: JSONArray = JSONArray()
    /**
     * Null until posted; mapped to a tracking event name when the popup opens.
     */
    private var orderType: String? = null

    companion object {
        val TAG = "OrderSubmitConfirmModuleV2"

        // 确认订单
        val ORDERSUBMIT = "${TAG}_orderConfirmSubmit"

        /**
         * Keys are prefixed with TAG, e.g. "OrderSubmitConfirmModuleV2_cutPrices", so they differ
         * from the same keys in other modules.
         */
        val CUT_PRICES = "${TAG}_cutPrices"

        val TOTAL_PRICES = "${TAG}_totalPrices"

        // 展示提交页费用明细弹窗
        val SHOW_CONFIRM_DIALOG = "${TAG}_showConfirmDialog"

        // 费用明细实体
        val CONFIRM_DIALOG_DATA = "${TAG}_confirmData"

        // piddata
        val PIDLIST_DATA = "${TAG}_pidList"
    }

    /**
     * The "ConfirmModule" name must match the one used in parseCellFromT, here bound to
     * OrderSubmitConfirmViewV2. registry!! throws on null.
     */
    override fun initModule(registry: CellRegistry?) {
        // CellType pattern: cell type should register in CellRegistry
        registry!!.registerCellType(
            "ConfirmModule",
            OrderSubmitConfirmCell::class.java,
            OrderSubmitConfirmViewV2::class.java
        )

        val container =
            BaseContainer.ContainerBuilder(
                "container-fix-top-bottom",
                this,
                "14"
            )
        val params = AlignTopParams.AlignTopParamsBuilder()
        params.setAlignTop(false)
        container.container.style = AlignTopParams(params)
        baseContainer = container.build()

        addContainer(baseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, position: Int) {
                // 快速点击判断
                if (ClickUtil.isFastClick()) {
                    return
                }
                when (position) {
                    0 -> {
                        // 立刻支付
                        getDataCenter().getOrCreateLiveData<Boolean>(
                            ORDERSUBMIT,
                            Boolean::class.java
                        )
                            .postValue(true)
                    }
                    1 -> {
                        // 展示提交页费用明细
                        showPricePopWindow(view, baseCell)
                    }
                }
            }

        })

    }

    /**
     * Each observer overwrites its field whenever a new value is posted. A value that arrives
     * after a click only affects the next popup.
     */
    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            CONFIRM_DIALOG_DATA,
            PriceDetailFloatLayerInfo::class.java
        ) { value -> confirmData = value }

        observeLiveData(
            PIDLIST_DATA,
            JSONArray::class.java
        ) { value -> goodsPid = value }

        observeLiveData<String>(OrderSubmitModulePage.ORDER_TYPE_KEY, String::class.java) {
            orderType = it
        }
    }

    /**
     * As in the bar's config path, cells are cleared first, and non-object content leaves the bar
     * empty with its visibility unchanged.
     */
    override fun onModuleConfigChanged(dataLoaded: Boolean) {
        super.onModuleConfigChanged(dataLoaded)
        val content: JsonElement? = mModuleConfig.content
        baseContainer?.clearCells()

        if (content == null || !content.isJsonObject) {
            return
        }
        contentData =
            JsonUtils.fromJson(content.toString(), OrderModuleContentBean::class.java)

        if (contentData?.buttonInfo == null
            || contentData?.buttonInfo?.buttonInfos == null
            || contentData?.buttonInfo?.buttonInfos.isNullOrEmpty()
        ) {
            setVisible(false)
            return
        }

        setVisible(true)
        data = contentData?.buttonInfo
        // Every new config starts the cell in the closed state, even if a popup is still showing.
        data?.showDialog = false

        val cells = parseCellFromT(CustomCellDataParser(this), data, "ConfirmModule")
        baseContainer?.updateCells(listOf(cells))
    }


    /**
     * 展示提交页费用明细
     */
    fun showPricePopWindow(view: View?, baseCell: BaseCell<*, *>?) {
        // Unknown or null order types leave the name empty; e.g. "Glass" reports "汽车玻璃".
        var eventName = ""
        when (orderType) {
            "Tires" -> eventName = "轮胎"
            "Glass" -> eventName = "汽车玻璃"
            "LunGu" -> eventName = "轮毂"
            "ChePing" -> eventName = "车品"
        }
        ElementTracker.reportClickElementPids(
            "AmountDetails",
            eventName,
            "/placeOrder",
            "a1.b430.c483.clickElement2144",
            goodsPid
        )

        pricePopWindow?.startDismissConfirmAnimator(false)
        // A new popup is built on every click with the confirmData held at that moment.
        pricePopWindow = OrderSubmitListPopupWindow(context, confirmData)
        pricePopWindow?.setListener(object : OrderSubmitListPopupWindow.Listener {
            override fun onCancel() {

            }

            // Clears the flag and re-renders so the bar returns to its closed look.
            override fun onDismiss() {
                data?.showDialog = false
                refreshContain()
            }

            override fun onShow() {
                data?.showDialog = true
                refreshContain()
            }

            override fun onConfirm() {
                // The popup is dismissed before the submit is posted, as with a position-0 click.
                pricePopWindow?.startDismissConfirmAnimator(false)
                getDataCenter().getOrCreateLiveData<Boolean>(
                    ORDERSUBMIT,
                    Boolean::class.java
                )
                    .postValue(true)
            }
        })

        // The flag is also set here, not only in onShow, so the bar shows the open state as soon
        // as the click is handled.
        data?.showDialog = true
        refreshContain()

        // view!! throws if the click arrived without a view.
        pricePopWindow?.showLocation(view!!)
    }


    /**
     * Rebuilds the single cell from the current data exactly as onModuleConfigChanged does, so a
     * showDialog change becomes visible.
     */
    private fun refreshContain() {
        baseContainer?.clearCells()
        val cells = parseCellFromT(CustomCellDataParser(this), data, "ConfirmModule")
        baseContainer?.updateCells(listOf(cells))
    }


}
