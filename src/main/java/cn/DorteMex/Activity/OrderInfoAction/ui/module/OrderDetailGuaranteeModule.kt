/*
 * Shows at most one guarantee entry on the order detail page. onCreated listens for a map whose
 * first entry pairs an order id with a list of guarantee items. It keeps the first item of type 1
 * or 2 whose status is not 6, turns it into a cell and records an exposure event for it. A click
 * on that cell records a click event and opens the item's router for a result, using
 * tireGuaranteeRequestCode.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailGuaranteeCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailGuaranteeView
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSuccessGuaranteeItemInfo
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.router.RouterUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator


class OrderDetailGuaranteeModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig)
    : BaseModule(context, bridge, config) {

    companion object Instance{
        val TAG: String = OrderDetailGuaranteeModule::class.java.simpleName
        /**
         * Live-data key whose payload is a Map. Only its first entry is read, as order id to item
         * list.
         */
        var GuaranteeItemsDATA = "${TAG}_guaranteeItemsData"
    }

    private var orderId: String? = null //订单ID
    private var baseContainer: BaseContainer? = null

    private var guaranteeItemsInfo = mutableListOf<OrderSuccessGuaranteeItemInfo>()

    /**
     * Request code passed to openForResult. Whatever screen handles the returned result must check
     * this same value, 133.
     */
    val tireGuaranteeRequestCode = 133

    /**
     * 组件创建
     */
    override fun onCreated() {
        super.onCreated()

        observeLiveData(GuaranteeItemsDATA, Map::class.java) {
            // Only the first map entry is used and any other entries are ignored. An empty map
            // would make first() throw.
            val guaranteeItemsData = it?.entries?.first()?.value as List<OrderSuccessGuaranteeItemInfo>?

            guaranteeItemsInfo.clear()

            // The order id falls back to "" when the key is null, so the tracking calls never get
            // a null id from here.
            orderId = (it?.entries?.first()?.key as String?)?:""

            // Old cells are cleared before the visibility decision, so a later empty list leaves
            // nothing on screen.
            baseContainer?.clearCells()

            // A null or empty list hides the whole module.
            if(guaranteeItemsData == null || guaranteeItemsData.isEmpty()){
                setVisible(false)
            }else{
                setVisible(true)

                val guaranteeItem1 = guaranteeItemsData.firstOrNull{ guaranteeItem ->
                    //取第一个类型为1或2且status不为6的保障项
                    (guaranteeItem.type == 1 || guaranteeItem.type == 2) && guaranteeItem.status != 6
                }

                // If no item matches, the module stays visible but has no cells, and no exposure
                // event is sent.
                if(guaranteeItem1 != null){
                    guaranteeItemsInfo.add(guaranteeItem1)
                }

                // Example: items of type 3, then type 1 with status 6, then type 2 with status 2
                // give exactly one cell, built from the type 2 item.
                val cells = parseCellListFromT(CellCreator(this), guaranteeItemsInfo, "OrderGuaranteeCell")
                baseContainer?.setCells(cells)

                // An exposure event is recorded for each displayed item, at most one.
                for (i in guaranteeItemsInfo){
                    showElement(i)
                }
            }
        }
    }

    /**
     * 组件初始化
     */
    override fun initModule(cellRegistry: CellRegistry?) {
        //订单详情 小黄人模块（证书保单）
        cellRegistry!!.register("OrderGuaranteeCell", OrderDetailGuaranteeCell::class.java, OrderDetailGuaranteeView::class.java)

        baseContainer = BaseContainer.ContainerBuilder("container-linear", this, "22").build()
        addContainer(baseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when(eventType){
                    0 ->{
                        startTireGuarantee(cell)
                    }
                }
            }
        })
    }

    /**
     * 轮胎保障埋点
     */
    fun clickElement(guaranteeItem: OrderSuccessGuaranteeItemInfo?){
        // Only types 1 and 2 are tracked, each under its own element name. Other types and null
        // items send nothing.
        when(guaranteeItem?.type){
            1 -> {
                OrderTrackUtil.trackClickElement("newGuarantee", "a1.b12.c917.clickElement",guaranteeItem?.statusDesc,orderId)
            }
            2 -> {
                OrderTrackUtil.trackClickElement("carTimeGuarantee", "a1.b12.c917.d369.clickElement",guaranteeItem?.statusDesc,orderId)
            }
        }
    }


    /**
     * 轮胎保障曝光埋点
     */
    fun showElement(guaranteeItem: OrderSuccessGuaranteeItemInfo){
        when(guaranteeItem.type){
            1 -> {
                OrderTrackUtil.trackShowElement("newGuarantee", "a1.b12.c917.showElement",guaranteeItem.statusDesc,orderId)
            }
            2 -> {
                OrderTrackUtil.trackShowElement("carTimeGuarantee", "a1.b12.c917.d369.showElement",guaranteeItem.statusDesc,orderId)
            }
        }
    }

    /**
     * 点击付费保障方案跳转到轮胎保障页面
     */
    fun startTireGuarantee(cell: BaseCell<*, *>?) {
        // The cast relies on this module registering only OrderDetailGuaranteeCell.
        val guaranteeItem = (cell as OrderDetailGuaranteeCell).guaranteeItemInfo
        val router = guaranteeItem?.router
        // It returns before tracking, so a click with no router sends no click event and does not
        // navigate.
        if(context == null || StringUtil.isEmpty(router)) return;

        clickElement(guaranteeItem)
        RouterUtil.openForResult(context, RouterUtil.buildUrlWithParams(null, router), tireGuaranteeRequestCode);
    }
}
