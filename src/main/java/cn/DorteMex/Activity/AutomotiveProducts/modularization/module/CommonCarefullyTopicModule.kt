/*
 * Shows a product's featured topic cases as a head card above a two-column grid of up to four
 * topic cells, both fed by the shared AUTO_PRODUCT_DETAIL live data. initModule registers the two
 * cell types and builds both containers hidden. onCreated then adds two observers on that key: one
 * caches product fields and fills the head, the other fills the grid. A click service sends head
 * clicks to the case study screen with the cached fields, and item clicks to each topic's own
 * route with tracking. Tracking details come from a separate AUTO_PRODUCT_DETAIL_SENSOR observer,
 * so item clicks send the clickListing event only after that data has arrived.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCarefullyTopicHeadCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonCarefullyTopicItemCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.CarefullyTopicModule
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Topic
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonCarefullyTopicHeadCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.CommonCarefullyTopicItemCellView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.helper.ProductTrackHelper
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.PagePropertiesCache
import cn.DorteMex.util.ClickUtils
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.GridContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import org.json.JSONException
import org.json.JSONObject

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class CommonCarefullyTopicModule(context: Context, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    private lateinit var headContainer: BaseContainer
    private lateinit var gridContainer: BaseContainer
    /**
     * Product fields cached by the first detail observer and read later by jumpToComment and the
     * item click tracking; each stays null until detail data arrives.
     */
    private var mImgUrl: String? = null
    private var mShowPrice: String? = null
    private var mPid: String? = null
    private var mDisplayName: String? = null
    private var mProductId: String? = null
    private var mProductCode: String? = null
    /**
     * Set only by the AUTO_PRODUCT_DETAIL_SENSOR observer. While it is null, item clicks still
     * navigate but send no clickListing event, and both click types pass null to
     * trackProductDetailClick.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    override fun onBindViewModel(): Class<AutoProductViewModel> {
        return AutoProductViewModel::class.java
    }

    /**
     * Builds the view model by hand with a fresh AutoProductModel and the module's dataCenter,
     * ignoring modelClass; the cast to T is unchecked and fits because onBindViewModel names
     * AutoProductViewModel.
     */
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return AutoProductViewModel(
            application, AutoProductModel(
                application
            ), dataCenter
        ) as T

    }

    /**
     * The type keys registered here must match the keys passed to parseCellFromT and
     * parseCellListFromT in onCreated, which pick the cell and view classes by them.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CommonCarefullyTopicModule_Head", CommonCarefullyTopicHeadCell::class.java,
            ViewHolderCreator(
                R.layout.car_product_select_case,
                CommonCarefullyTopicHeadCellView::class.java,
                LinearLayout::class.java
            )
        )

        registry.registerCell(
            "CommonCarefullyTopicModule_Item",
            CommonCarefullyTopicItemCell::class.java,
            ViewHolderCreator(
                R.layout.item_layout_case_study,
                CommonCarefullyTopicItemCellView::class.java,
                RelativeLayout::class.java

            )
        )
        // Container ids are derived from moduleIndex, so two instances of this module on one page
        // get distinct head and item containers.
        val headContainerBuilder = BaseContainer.Builder(
            "container-single",
            this@CommonCarefullyTopicModule,
            "${moduleIndex}_Head"
        )
        // The head rounds only its top corners and has no bottom margin, while the grid rounds
        // only its bottom corners and has no top margin, so together they read as one white card
        // with 12 side margins.
        val headContainerStyle =
            BackgroundStyle.DefaultStyleBuilder().setCornerRadii(8, 8, 0, 0).setMargin(12, 12, 12, 0).setBackgroundColor("#FFFFFF")
        headContainer = headContainerBuilder.setStyle(BackgroundStyle(headContainerStyle)).build()
        addContainer(headContainer, false)
        // Both containers start hidden; only the observers in onCreated make them visible, once a
        // non-empty topic list arrives.
        headContainer.setVisible(false)

        val gridContainerBuilder = BaseContainer.Builder(
            "container-grid",
            this@CommonCarefullyTopicModule,
            "${moduleIndex}_Item"
        )
        // Two columns with 8 gaps: four topics fill two rows of two cells.
        val gridContainerStyle =
            GridContainer.GridConfig.GridConfigBuilder().setColumn(2).setBackgroundColor("#ffffff").setHGap(8).setVGap(8)
                .setCornerRadii(0, 0, 8, 8).setPadding(8, 0, 8, 8)
                .setMargin(12, 0, 12, 0)
        gridContainer =
            gridContainerBuilder.setStyle(GridContainer.GridConfig(gridContainerStyle)).build()
        addContainer(gridContainer, true)
        gridContainer.setVisible(false)

    }

    override fun onCreated() {
        super.onCreated()
        // Fires on every detail update; besides the head cell it refreshes the cached fields that
        // both click paths read later.
        observeLiveData(mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java) {
            val carefullyTopicModule = it?.carefullyTopicModule
            val imageList: List<String>? = it?.headImageModule?.imageList
            // If the image list is missing or empty, mImgUrl keeps whatever an earlier update set.
            if (imageList != null && imageList.isNotEmpty()) {
                mImgUrl = imageList[0]
            }
            // If the price is null, mShowPrice stays null rather than the text "null", and that
            // value is later passed on as showPrice.
            mShowPrice = it?.priceModule?.priceModel?.aaDisplayPrice?.toString()
            mPid = it?.priceModule?.product?.pid
            mDisplayName = it?.priceModule?.product?.displayName
            mProductId = it?.priceModule?.product?.productId
            mProductCode = it?.priceModule?.product?.productCode
            // When carefullyTopicModule is null, the head keeps its previous cells and visibility,
            // which stays hidden if no topic list has been seen yet.
            if (null != carefullyTopicModule) {
                val headCell =
                    parseCellFromT<CarefullyTopicModule>(
                        CustomCellDataParser<CarefullyTopicModule>(headContainer.serviceManager),
                        carefullyTopicModule,
                        "CommonCarefullyTopicModule_Head"
                    )
                val headList = mutableListOf<BaseCell<*, *>>()
                headList.add(headCell)
                headContainer.setCells(headList)
                // A null topicList counts as zero topics. The head is
                // shown only when at least one topic exists.
                val size: Int = carefullyTopicModule.topicList?.size ?: 0
                if (size > 0) {
                    headContainer.setVisible(true)
                } else {
                    headContainer.setVisible(false)
                }
            }
        }

        // Builds the grid separately from the head observer, so the head's and the grid's
        // visibility are each decided from the same topic list on their own.
        observeLiveData(mViewModel.buildKey("AUTO_PRODUCT_DETAIL"), AutoProductBean::class.java) {
            // show at most four topics
            val subList = it?.carefullyTopicModule?.topicList?.run {
                // With six topics this keeps indices 0 to 3; with three it uses the list
                // unchanged.
                if (this.size > 4) {
                    this.subList(0, 4)
                } else this
            }
            // A null topic list leaves the grid's cells and visibility untouched; an empty list
            // sets no cells and hides the grid.
            subList?.let {

                gridContainer.setCells(
                    parseCellListFromT<Topic>(
                        CustomCellDataParser<Topic>(gridContainer.serviceManager),
                        subList,
                        "CommonCarefullyTopicModule_Item"
                    )
                )
                val size: Int = subList.size
                if (size > 0) {
                    gridContainer.setVisible(true)
                } else {
                    gridContainer.setVisible(false)
                }

            }
        }

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, baseCell: BaseCell<*, *>?, clickType: Int) {
                // Head clicks reuse the cached detail fields to open the case study screen, then
                // record the click under a fixed label.
                if (clickType == ALL_SELECT_CASE_HEAD_CLICK) {
                    if (baseCell is CommonCarefullyTopicHeadCell) {
                        jumpToComment()
                        ProductTrackHelper.trackProductDetailClick(mProductDetailParam, "查看全部案例")
                    }
                }
                if (clickType == CASE_ITEM_CLICK) {
                    if (baseCell is CommonCarefullyTopicItemCell) {
                        // The cell's data is cast to Topic, matching the type the grid cells were
                        // parsed with.
                        val topic = baseCell.t as Topic
                        // When isFastClick reports a quick repeat, the click ends here with no
                        // navigation and no tracking.
                        if (ClickUtils.isFastClick()) {
                            return
                        }
                        RouterBuilder.create(topic.route)
                            .start(context)
                        ProductTrackHelper.trackProductDetailClick(mProductDetailParam, "精选案例")
                        // Brand and category fields come from the sensor data, while PID and
                        // productCode come from the cached detail fields.
                        mProductDetailParam?.let {
                            val jsonObject = JSONObject()
                            try {
                                jsonObject.put("pageUrl", "/accessory/item")
                                jsonObject.put("itemIndex", baseCell.positionInParent)
                                jsonObject.put("clickUrl", topic.route)
                                jsonObject.put("itemIdStr", topic.id)
                                jsonObject.put("PID", mPid)
                                jsonObject.put("productCode", mProductCode)
                                jsonObject.put("brand", it.brand)
                                jsonObject.put("categoryLevel1", it.categoryLevel1)
                                jsonObject.put("categoryLevel2", it.categoryLevel2)
                                jsonObject.put("categoryLevel3", it.categoryLevel3)
                                jsonObject.put(
                                    "track_id",
                                    "a1.b6.c206.clickListing"
                                )
                                PagePropertiesCache.getInstance()
                                    .trackEvent("clickListing", jsonObject)
                            } catch (e: JSONException) {
                                DTReportAPI.reportException(e, null)
                                e.printStackTrace()
                            }
                        }
                    }

                }

            }
        })
        // Its latest value replaces mProductDetailParam and is read only at click time, so the
        // order in which it arrives relative to the detail data does not matter.
        observeLiveData(
            "AUTO_PRODUCT_DETAIL_SENSOR",
            ProductDetailParam::class.java
        ) {
            mProductDetailParam = it
        }
    }

    /**
     * Opens the case study screen with the values cached by the first detail observer; any field
     * not yet received is passed as null, and marketingPrice is always an empty string.
     */
    private fun jumpToComment() {
        val bundle = Bundle()
        bundle.putString("imgUrl", mImgUrl)
        bundle.putString("showPrice", mShowPrice)
        bundle.putString("marketingPrice", "")
        bundle.putString("displayName", mDisplayName)
        bundle.putString("pid", mPid)
        bundle.putString("productCode", mProductId)
        RouteFactory.buildRoute(
            FilterRouterAtivityEnums.CaseStudyActivity,
            bundle
        )
            .startActivity(mContext)
    }

    /**
     * Click types that onClick compares clickType against to tell head clicks from item clicks.
     */
    companion object {
        const val ALL_SELECT_CASE_HEAD_CLICK: Int = 1
        const val CASE_ITEM_CLICK: Int = 2
    }


}
