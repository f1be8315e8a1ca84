/*
 * Builds the product section of an order-submit page. On each module config change it parses the
 * JSON content into a product bean, publishes that bean to the data center, and rebuilds the cell
 * list. getData flattens the bean into a flat list of rows whose type picks the view: products
 * (0), service lines (1), a services toggle (2), a product list toggle (3) and tips (4). A
 * services-arrow click flips its toggle and rebuilds here from the stored bean. A product-arrow
 * click only posts a ShrinkInfoBean to the data center and does not rebuild in this class.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.dortemex.ui.component.json.CustomCellDataParser
import style.CellStyleFactory
import cn.DorteMex.Activity.OrderSubmit.bean.ContentInfosBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderSubmitProductShrikBean
import cn.DorteMex.Activity.OrderSubmit.bean.ProductInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.ShrinkInfoBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitOneProductCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.page.OrderSubmitModulePage
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitOneProductServiceView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitOneProductView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitProductDetailView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitProductServiceShrikView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitProductShrikView
import cn.DorteMex.android.R
import com.google.gson.JsonElement
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import app.imageutil.JsonUtils
import app.monitor.PlaceOrderReporter
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder
import app.track3.OrderTrackReporter

class OrderSubmitProductModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {

    /**
     * Product bean from the latest config; expandProductService rebuilds from it rather than from
     * the clicked cell.
     */
    private var data: ProductInfoBean? = null
    /**
     * Rows in display order, cleared and refilled by every getData call; its order becomes the
     * cell order.
     */
    private val productInfoList: MutableList<OrderSubmitProductData> = mutableListOf()
    private var contentData: OrderModuleContentBean? = null
    /**
     * Created in initModule; until then getData still fills productInfoList, but its safe calls
     * leave the container untouched.
     */
    private var baseContainer: BaseContainer? = null
    private var orderType: String? = null
    private var fragmentManager: FragmentManager? = null

    companion object {
        /**
         * The keys below are built from TAG, so PRODUCT_SHRINK, for example, is
         * "OrderSubmitAddressModule_productShrink".
         */
        val TAG: String? = "OrderSubmitAddressModule"

        var PRODUCT_LIST = "$TAG" + "_productList"

        var VIEW_TYPE = "$TAG" + "_vType"

        var PRODUCT_DATA = "$TAG" + "_productData"

        var PRODUCT_SHRINK = "$TAG" + "_productShrink"

    }

    /**
     * Keys "0" to "4" match the type numbers getData assigns to rows, each bound to the same cell
     * class with a different view.
     */
    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "0",
            OrderSubmitOneProductCell::class.java, OrderSubmitOneProductView::class.java
        )

        registry.registerCell(
            "1",
            OrderSubmitOneProductCell::class.java, OrderSubmitOneProductServiceView::class.java
        )

        registry.registerCell(
            "2",
            OrderSubmitOneProductCell::class.java, OrderSubmitProductServiceShrikView::class.java
        )

        registry.registerCell(
            "3",
            OrderSubmitOneProductCell::class.java, OrderSubmitProductShrikView::class.java
        )

        registry.registerCell(
            "4",
            OrderSubmitOneProductCell::class.java, OrderSubmitProductDetailView::class.java
        )

        val ctBuilder = BaseContainer.ContainerBuilder(
            "container-linear",
            this,
            "2"
        )
        // The same builder is passed for both style arguments, so both get identical margin,
        // padding and background.
        val styleBuilder: BackgroundStyle.DefaultStyleBuilder = DefaultStyleBuilder().margin(8, 8, 8, 0)
            .padding(8, 0, 8, 8)
            .imageRes(R.drawable.bg_order_product_radius_8)
        ctBuilder.container.style = CellStyleFactory.create(styleBuilder, styleBuilder)

        baseContainer = ctBuilder.build()
        // The container must be added before getData runs, or rebuilt cells have nowhere to go.
        addContainer(baseContainer!!, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, type: Int) {
                // Type 1 comes from the services arrow and type 2 from the product-list arrow;
                // other types are ignored.
                when (type) {
                    1 -> {
                        //点击箭头收起服务
                        expandProductService(cell)
                    }
                    2 -> {

                        OrderTrackReporter.setViewTrackUrl(
                            view,
                            "Placeorder_MoreProduct",
                            "a1.b423.c194.\$AppClick",
                            getOrderTypeStr(),
                            "/placeOrder"
                        )
                        //点击箭头收起商品
                        expandProduct(cell)
                    }
                }
            }

        })
    }

    fun expandProduct(cell: BaseCell<*, *>?) {
        val bean = ShrinkInfoBean()
        if (cell is OrderSubmitOneProductCell) {
            val productData: OrderSubmitProductData? = cell.data
            //点击收起按钮的逻辑
            bean.isShrink = productData?.productShrinkInfo?.isShrink != true
            dataCenter.getLiveData(PRODUCT_SHRINK, ShrinkInfoBean::class.java)
                .postValue(bean)

        }
    }

    fun expandProductService(cell: BaseCell<*, *>?) {
        var clickShrinkBean: OrderSubmitProductShrikBean? = null
        if (cell is OrderSubmitOneProductCell) {
            //点击收起服务按钮的逻辑
            clickShrinkBean =
                cell.data?.sharkInfo
        }
        // Cells of another class, or cells without sharkInfo, do nothing.
        if (clickShrinkBean != null) {
            val position = clickShrinkBean.parentPosition//这个用来获取点击的收起按钮的父位置
            //这个记录点击的收起还是展开 true 收起 false 展开
            clickShrinkBean.shirkInfo = clickShrinkBean.shirkInfo != true
            // parentPosition must be non-null; getData sets it on every type-2 row it creates.
            getData(data, position!!, clickShrinkBean.shirkInfo!!, false)
        }
    }

    /**
     * parentPosition and isShirk choose the single product whose services are fully shown. All
     * other products with more than 8 services are cut to 8.
     */
    fun getData(
        bean: ProductInfoBean?,
        parentPosition: Int,
        isShirk: Boolean,
        isRepaint: Boolean,
    ) {
        // Both the cells and the rows are cleared first, so repeated calls replace the content
        // instead of appending to it.
        baseContainer?.clearCells()
        productInfoList.clear()
        val num: Int
        if (bean?.productInfos?.isNotEmpty() == true) {
            val showNum = bean.shrinkInfo?.showNum ?: 0
            val isShrink = bean.shrinkInfo?.isShrink
            val productNum = bean.productInfos?.size
            // Example: with showNum 2, 5 products and isShrink true, 2 products are shown. With
            // isShrink false, or with showNum 0, all 5 are shown.
            num = if (showNum > 0 && productNum!! > showNum && isShrink == true) {
                showNum
            } else {
                productNum!!
            }
            val list: MutableList<ContentInfosBean> = mutableListOf()
            for (productPosition in 0 until num) {
                val productData = OrderSubmitProductData()
                productData.type = 0
                val productInfoBean = bean.productInfos?.get(productPosition)
                productData.productInfoBean = productInfoBean
                // Tag infos are written onto the first product only, which changes the bean held
                // in data.
                if (productPosition == 0) {
                    if (bean.tagInfos?.isNotEmpty() == true) {
                        productData.productInfoBean?.tagInfos = bean.tagInfos
                    }
                }
                productInfoList.add(productData)
                // The list is reused for each product, so it holds only the current product's
                // services.
                list.clear()
                val displayList = bean.productInfos
                    ?.get(productPosition)?.productExtraInfo?.displayTexts
                if (displayList != null && displayList.isNotEmpty()) {
                    for (displayTextsBean in displayList) {
                        val contentInfosBeans = displayTextsBean.contentInfos
                        if (contentInfosBeans != null && contentInfosBeans.isNotEmpty()) {
                            val size = contentInfosBeans.size
                            // Only the first content of each display text keeps the group title;
                            // the others get "", so the title appears once per group.
                            for (j in 0 until size) {
                                if (j == 0) {
                                    contentInfosBeans[j].title = displayTextsBean.title
                                } else {
                                    contentInfosBeans[j].title = ""
                                }
                            }
                            list.addAll(contentInfosBeans)
                        }
                    }
                }
                //设置position
                if (!list.isEmpty()) {
                    // Positions restart at 0 for each product and count across all of that
                    // product's groups.
                    for (i in 0 until list.size) {
                        list[i].position = i
                    }
                }
                if (list.isNotEmpty()) {
                    // Example: a product with 12 services that matches parentPosition while
                    // isShirk is true shows all 12 plus a toggle with shirkInfo true. Any other
                    // product with 12 services shows 8 plus a toggle with shirkInfo false. A
                    // product with 8 or fewer services shows them all and gets no toggle.
                    if (list.size > 8) {//如果是大于8条服务 进行配置逻辑
                        if (parentPosition == productPosition && isShirk) {
                            addProductService(list, list.size)
                            val service = OrderSubmitProductData()
                            service.type = 2
                            val shrinkData = OrderSubmitProductShrikBean()
                            shrinkData.shirkInfo = true
                            shrinkData.parentPosition = productPosition
                            service.sharkInfo = shrinkData
                            productInfoList.add(service)

                        } else {
                            addProductService(list, 8)
                            val service = OrderSubmitProductData()
                            service.type = 2
                            val shrinkData = OrderSubmitProductShrikBean()
                            shrinkData.shirkInfo = false
                            shrinkData.parentPosition = productPosition
                            service.sharkInfo = shrinkData
                            productInfoList.add(service)
                        }
                    } else {
                        addProductService(list, list.size)
                    }
                }
            }
            // The product toggle row and its exposure event are added on every rebuild whenever
            // the product count exceeds showNum, whether the list is shrunk or expanded.
            if (showNum > 0) {
                if (bean.productInfos?.size!! > showNum) {
                    OrderTrackReporter.trackUrlEvent(
                        "Placeorder_MoreProduct",
                        "a1.b423.c194.showElement",
                        "/placeOrder",
                        getOrderTypeStr()
                    )
                    val data = OrderSubmitProductData()
                    data.type = 3
                    data.productShrinkInfo = bean.shrinkInfo
                    productInfoList.add(data)
                }
            }
        }
        // A tips row is added only when the first tip has tipType 3, and that row carries the
        // whole tips list.
        if (bean?.tipsCopywritingInfos?.isNotEmpty() == true) {
            val type: Int? = bean.tipsCopywritingInfos?.get(0)?.tipType
            if (type == 3) {
                val data = OrderSubmitProductData()
                data.type = 4
                data.tips = bean.tipsCopywritingInfos
                productInfoList.add(data)
            }
        }
        // The rows are converted to cells in one pass and replace the container's contents.
        val cellList = parseCellListFromT(CustomCellDataParser(this), productInfoList, null)
        baseContainer?.updateCells(cellList)
    }

    fun addProductService(
        displayText: List<ContentInfosBean>,
        num: Int,
    ) {
        // The loop variable is an Int index despite its name; num must not exceed
        // displayText.size.
        for (JsonElement in 0 until num) {
            val service = OrderSubmitProductData()
            service.type = 1
            service.displayTextsBean = displayText[JsonElement]
            productInfoList.add(service)
        }
    }

    /**
     * Maps orderType to a display label used in tracking. A null or unknown type logs an error and
     * returns "".
     */
    fun getOrderTypeStr(): String {
        return when (orderType) {
            "ChePing" -> {
                "车品"
            }
            "Tires" -> {
                "轮胎"
            }
            "LunGu" -> {
                "轮毂"
            }
            "Glass" -> {
                "汽车玻璃"
            }
            else -> {
                PlaceOrderReporter.logOrderError(
                    "商品模块" + (orderType ?: ""),
                    "没有传入订单类型",
                    ""
                )
                ""
            }
        }
    }

    /**
     * orderType is set only here, so tracking calls made before onCreated log an error and send
     * "".
     */
    override fun onCreated() {
        super.onCreated()
        val bundle = dataCenter.getBundle()
        orderType = bundle.getString("orderType")
        // The fragment manager is kept from live data whenever the page publishes it.
        observeLiveData(
            OrderSubmitModulePage.ORDER_FRAGMENT_MANAGER_KEY,
            FragmentManager::class.java
        ) {
            fragmentManager = it
        }
    }

    /**
     * Null or non-object content leaves the module's state and visibility unchanged. A null
     * productInfo hides the module. Every config-driven rebuild starts with parentPosition 0 and
     * services collapsed.
     */
    override fun onModuleConfigChanged(init: Boolean) {
        super.onModuleConfigChanged(init)
        val content: JsonElement? = mModuleConfig.getContent()
        if (content != null && content.isJsonObject) {
            val description = JsonUtils.fromJson(
                content.toString(),
                OrderModuleContentBean::class.java
            )
            contentData = description
            if (contentData?.productInfo != null) {
                setVisible(true)
                data = if (contentData != null) {
                    contentData!!.productInfo
                } else {
                    null
                }
                // The product bean is published before the rows are built.
                getDataCenter().getLiveData(PRODUCT_DATA, ProductInfoBean::class.java)
                    .postValue(data)
                getData(data, 0, false, false)
            } else {
                setVisible(false)
            }
        }
    }
}
