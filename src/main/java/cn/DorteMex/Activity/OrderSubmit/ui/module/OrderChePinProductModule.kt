/*
 * Shows a list of products with an optional expand/collapse control, driven by values observed
 * from the module's data center. The shrink settings arrive under SHOW_BUTTON and the product list
 * under PRODUCT_DATA. Each product list is parsed into cells for the main container, and, when
 * there are more products than the shrink count, one expand cell is placed in the second
 * container. Tapping that cell flips the shared shrink flag, refills both containers from the
 * cached cells, and publishes the new state under PRODUCT_EXPAND.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.OrderSubmit.bean.ChePinProductAdGiftShrinkInfo
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfo
import cn.DorteMex.Activity.OrderSubmit.s2.util.OrderSubmitTracker
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePinExpandCell
import cn.DorteMex.Activity.OrderSubmit.ui.cell.OrderChePingProductCell
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChePinExpandView
import cn.DorteMex.Activity.OrderSubmit.ui.view.OrderChePinProductView

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

class OrderChePinProductModule : BaseModule {
    // 产品模块
    companion object instance {
        val TAG = OrderChePinProductModule::class.java.simpleName
        /**
         * Keys for the data-center live data this module observes or publishes; each is derived
         * from the class's simple name.
         */
        val PRODUCT_DATA: String = TAG + "_productData"
        var SHOW_BUTTON: String = TAG + "_showButton"
        var GITF_EXPAND: String = TAG + "_giftExpand"
        var PRODUCT_EXPAND: String = TAG + "productExpand"
        var SHOW_EXPAND: String = TAG + "_showExpand"
    }

    /**
     * The main container holds the product cells; moreContainer holds at most the one expand cell.
     */
    private var mMainContainer: BaseContainer? = null
    private var moreContainer: BaseContainer? = null
    /**
     * Shared by reference with every expand cell built below, and mutated in place when the cell
     * is tapped, so its isShrink value is the current display state.
     */
    private var productAdGiftShrinkInfo: ChePinProductAdGiftShrinkInfo? = null

    private var showExpand = false
    private var productDataParser: CustomCellDataParser<ProductInfo> = CustomCellDataParser(this)
    private var productList: MutableList<ProductInfo> = ArrayList()
    /**
     * All product cells parsed from the latest list; toggling re-slices this list instead of
     * parsing the products again.
     */
    private var baseCells: List<BaseCell<*, *>> = ArrayList()


    constructor(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : super(context, bridge, config)

    public override fun initModule(registry: CellRegistry?) {
        // Key "1" is the product cell and key "3" is the expand cell; the expand ProductInfo
        // objects below set viewType 3, the same number as the key "3" used here.
        registry!!.registerCellWithView("1", OrderChePingProductCell::class.java, OrderChePinProductView::class.java)
        registry.registerCellWithView("3", OrderChePinExpandCell::class.java, OrderChePinExpandView::class.java)
        mMainContainer = BaseContainer.Builder("container-linear", this, "1")
            .setStyle(BackgroundStyle.DefaultStyleBuilder().build())
            .build()
        addContainer(mMainContainer, true)
        moreContainer = BaseContainer.Builder("container-single", this, "2")
            .setStyle(BackgroundStyle.DefaultStyleBuilder().build())
            .build()
        addContainer(moreContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                // Only event type 1 from the expand cell toggles; other clicks are ignored.
                if (cell is OrderChePinExpandCell && eventType == 1) {
                    mMainContainer!!.clearCells()
                    moreContainer!!.clearCells()
                    // With no parsed products, both containers are left empty and no state is
                    // published.
                    if (baseCells.isEmpty()) {
                        return
                    }

                    // Example: with 5 products, shrinkProductCount 2 and isShrink true, a tap
                    // shows all 5 cells and clears isShrink; the next tap shows 2 cells again.
                    if (productAdGiftShrinkInfo!!.isShrink) {
                        OrderSubmitTracker.setViewTrackInfo(targetView, "placeOrder_chepin_checkmore", "a1.b423.c194.\$AppClick", "展开")
                        mMainContainer!!.appendCells(baseCells)
                        productAdGiftShrinkInfo!!.isShrink = false
                        val info = ProductInfo()
                        info.viewType = 3
                        info.productAdGiftShrinkInfo = productAdGiftShrinkInfo
                        // A new expand cell is parsed after the flag changes, so it is built from
                        // the updated shrink info.
                        val cell1 = parseCellFromT(productDataParser, info, "1")
                        moreContainer!!.appendCell(cell1, true)
                    } else {
                        OrderSubmitTracker.setViewTrackInfo(targetView, "placeOrder_chepin_checkmore", "a1.b423.c194.\$AppClick", "收起")
                        mMainContainer!!.appendCells(baseCells.subList(0, productAdGiftShrinkInfo!!.shrinkProductCount))
                        productAdGiftShrinkInfo!!.isShrink = true
                        val info = ProductInfo()
                        info.viewType = 3
                        info.productAdGiftShrinkInfo = productAdGiftShrinkInfo
                        val cell1 = parseCellFromT(productDataParser, info, "1")
                        moreContainer!!.appendCell(cell1, true)
                    }
                    // Publishes true when the list is now collapsed and false when it is expanded.
                    getDataCenter().getLiveData(PRODUCT_EXPAND, Boolean::class.java).setValue(productAdGiftShrinkInfo!!.isShrink)
                }
            }
        })
    }

    public override fun onCreated() {
        super.onCreated()
        // This must arrive before PRODUCT_DATA; if the shrink info is still null when a list
        // arrives, every product is shown and no expand cell is added.
        observeLiveData(SHOW_BUTTON, ChePinProductAdGiftShrinkInfo::class.java) { o ->
            productAdGiftShrinkInfo = o as ChePinProductAdGiftShrinkInfo
        }
        observeLiveData(PRODUCT_DATA, List::class.java) { list ->
            setVisible(true)
            productList.clear()
            @Suppress("UNCHECKED_CAST")
            productList.addAll(list as List<ProductInfo>)
            // Both containers are cleared before each new list, so repeated emissions replace the
            // cells rather than add to them.
            moreContainer!!.clearCells()
            mMainContainer!!.clearCells()
            baseCells = parseCellListFromT(productDataParser, productList, "1")
            // Example: with shrinkProductCount 3, a list of 4 products gets the expand cell, while
            // a list of 3 shows all 3 cells with none.
            if (productAdGiftShrinkInfo != null && productAdGiftShrinkInfo!!.shrinkProductCount < productList.size) {
                showExpand = true
                if (productAdGiftShrinkInfo!!.isShrink) {
                    mMainContainer!!.appendCells(baseCells.subList(0, productAdGiftShrinkInfo!!.shrinkProductCount))
                } else {
                    mMainContainer!!.appendCells(baseCells)
                }
                val info = ProductInfo()
                info.viewType = 3
                info.productAdGiftShrinkInfo = productAdGiftShrinkInfo
                val cell = parseCellFromT(productDataParser, info, "1")
                moreContainer!!.appendCell(cell, true)
                OrderSubmitTracker.trackWithTrackId("placeOrder_chepin_checkmore", "a1.b423.c194.showElement")
            } else {
                showExpand = false
                mMainContainer!!.appendCells(baseCells)
            }
            // Publishes whether the expand cell was shown for this list.
            getDataCenter().getLiveData(SHOW_EXPAND, Boolean::class.java).setValue(showExpand)
        }
    }
}
