/*
 * Turns an InvoiceProcessInfoBean received through live data into a linear list of progress rows,
 * with a delivery header row that expands and collapses. Each received bean is stored and rendered
 * expanded by getData. getData flattens the bean into showData in this order: the delivery header,
 * its detail rows when expanded, then the process rows. It publishes the detail and total row
 * counts to the data center and replaces the container's cells. A code-0 click re-runs getData on
 * the stored bean with the opposite state, and getData needs baseContainer, which initModule
 * creates.
 */
package cn.DorteMex.Activity.invoice.ui.module

import android.content.Context
import android.view.View
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.invoice.bean.InvoiceProcessInfoBean
import cn.DorteMex.Activity.invoice.bean.ProcessDetailListItemBean
import cn.DorteMex.Activity.invoice.ui.cell.InvoiceProcessListCell
import cn.DorteMex.Activity.invoice.ui.view.InvoicProcessSonView
import cn.DorteMex.Activity.invoice.ui.view.InvoiceProcessListView
import cn.dortemex.kf.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import style.CellStyleFactory

class InvoiceProcessListModule(
    context: Context?,
    moduleBridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, moduleBridge, config) {
    /**
     * Rows in display order, rebuilt from empty on every getData call.
     */
    private val showData: MutableList<ProcessDetailListItemBean> = mutableListOf()

    /**
     * The last bean from live data, kept so the click handler can rebuild the list without a new
     * emission.
     */
    private var invoiceProcessInfoBean: InvoiceProcessInfoBean? = null
    private var baseContainer: BaseContainer? = null
    private var baseCells: MutableList<BaseCell<*, *>> = mutableListOf()

    /**
     * Detail count from the last expanded build; a collapsed build leaves the earlier value in
     * place.
     */
    private var sonSize = 0

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            STATUS_MESSAGE,
            InvoiceProcessInfoBean::class.java
        ) { processInfoBean: InvoiceProcessInfoBean? ->
            baseCells.clear()
            invoiceProcessInfoBean = processInfoBean
            getData(processInfoBean, 0)
        }
    }

    override fun initModule(cellRegistry: CellRegistry?) {
        // Types "0" and "1" pair the same cell class with two different views.
        cellRegistry!!.registerCellType(
            "0",
            InvoiceProcessListCell::class.java,
            InvoiceProcessListView::class.java
        )
        cellRegistry.registerCellType(
            "1",
            InvoiceProcessListCell::class.java,
            InvoicProcessSonView::class.java
        )
        val containerBuilder = BaseContainer.ContainerBuilder("container-linear", this, "2")
        val styleBuilder = BackgroundStyle.DefaultStyleBuilder()
            .imageRes(R.drawable.bg_white_radius_8)
            .margin(12, 12, 12, 0)
            .padding(12, 16, 12, 16)
        // The same builder is passed for both style arguments, so both styles are identical.
        val backgroundStyle = CellStyleFactory.create(styleBuilder, styleBuilder)
        containerBuilder.container.style = backgroundStyle
        baseContainer = containerBuilder.build()
        addContainer(baseContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(v: View?, data: BaseCell<*, *>?, code: Int) {
                // Only code 0 toggles; the cast assumes the clicked cell is an
                // InvoiceProcessListCell. A checked header means the list is expanded, so it
                // rebuilds collapsed (1), otherwise expanded (0).
                if (code == 0) {
                    val processDetailListItemBean =
                        (data as InvoiceProcessListCell<*>).processDetailListItemBean
                    if (processDetailListItemBean?.isCheck == true) {
                        getData(invoiceProcessInfoBean, 1)
                    } else {
                        getData(invoiceProcessInfoBean, 0)
                    }
                }
            }
        })
    }

    companion object {
        /**
         * 暴露live key
         */
        val TAG: String? = InvoiceProcessListModule::class.java.simpleName

        /**
         * Keys are prefixed with the class's simple name, e.g.
         * "InvoiceProcessListModule_ListMessage".
         */
        var STATUS_MESSAGE: String = "${TAG}_ListMessage"
        var SON_SIZE: String = "${TAG}_sonSize"
        var PARENT_SIZE: String = "${TAG}_parentSize"

    }

    /**
     * intType 0 builds expanded and any other value builds collapsed. A null bean returns before
     * clearing, so the current rows stay on screen.
     */
    fun getData(invoiceProcessInfoBean: InvoiceProcessInfoBean?, intType: Int) {
        if (invoiceProcessInfoBean == null) return
        baseCells.clear()
        showData.clear()
        // Clearing the container first keeps repeated calls from stacking duplicate rows.
        baseContainer!!.clearCells()
        invoiceProcessInfoBean.deliveryInfo?.apply {
            val processDetailListItemBean = ProcessDetailListItemBean()
            processDetailListItemBean.content =
                invoiceProcessInfoBean.deliveryInfo?.companyName
            processDetailListItemBean.time =
                "您的快递单号：" + invoiceProcessInfoBean.deliveryInfo?.deliveryNo
            if (intType == 0) {
                // When expanded with an empty or null detail list, no header row is added at all,
                // while the collapsed branch always adds it.
                if (!invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList.isNullOrEmpty()) {
                    processDetailListItemBean.isShowCheck = true
                    processDetailListItemBean.isCheck = true
                    processDetailListItemBean.viewType = 0
                    showData.add(processDetailListItemBean)
                    // These writes change the bean's own detail objects, marking them as child
                    // rows without checkboxes.
                    for (i in invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList?.indices!!) {
                        invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList!![i].viewType = 1
                        invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList!![i].isShowCheck =
                            false
                        invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList!![i].isCheck = false
                    }
                    sonSize =
                        invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList!!.size
                    // SON_SIZE is published only from the expanded branch with details.
                    getDataCenter().getLiveData(
                        SON_SIZE,
                        Int::class.javaPrimitiveType
                    ).setValue(
                        invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList!!.size
                    )
                    showData.addAll(invoiceProcessInfoBean.deliveryInfo?.deliveryDetailList!!)
                }
            } else {
                processDetailListItemBean.isShowCheck = true
                processDetailListItemBean.isCheck = false
                processDetailListItemBean.viewType = 0
                showData.add(processDetailListItemBean)
            }
        }

        invoiceProcessInfoBean.processDetailList?.apply {
            // Process rows are reset to unchecked type-0 rows and appended after any delivery
            // rows.
            for (i in invoiceProcessInfoBean.processDetailList!!.indices) {
                invoiceProcessInfoBean.processDetailList!![i].viewType = 0
                invoiceProcessInfoBean.processDetailList!![i].isShowCheck = false
                invoiceProcessInfoBean.processDetailList!![i].isCheck = false
            }
            showData.addAll(this)
        }

        // Counts every row: expanded with 3 details and 2 process rows gives 1+3+2 = 6, and
        // collapsed gives 1+2 = 3.
        getDataCenter().getLiveData(PARENT_SIZE, Int::class.java).setValue(showData.size)
        val list = parseCellListFromT(CustomCellDataParser(this), showData, null)
        // Keeps the freshly parsed cells as the module's current cell list.
        baseCells = list
        baseContainer!!.addCells(list)
    }
}
