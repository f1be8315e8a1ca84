/*
 * Displays a recommended-tire card and connects recommendation loading, click tracking and
 * navigation through shared live-data and event keys. A RecommendTireReq posted under
 * TIRE_RECOMMEND_REQ makes the view model load recommendations. The result arrives on
 * "TIRE_RECOMMEND", fills the single cell, shows the container and republishes the tire list under
 * LD_RECOMMEND_TIRES. Item clicks under TIRE_RECOMMEND_ITEM_OBJECT are only tracked, while dialog
 * clicks under EVENT_RECOMMEND_TIRE_DIALOG_CLICK are tracked and then open the chosen tire's
 * detail page. The car type size is cached for that navigation, and EVENT_SCROLL_TO_RECOMMEND asks
 * the page to scroll to this container.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.TirChoose.ChooseTracker
import cn.DorteMex.Activity.tireinfo.TireInfoUI
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailRecommendBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailRecommendCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.ForceRecommendTireBean
import cn.DorteMex.domain.tireInfo.RecommendTireData
import cn.DorteMex.domain.tireInfo.TireTabScrollData
import cn.DorteMex.domain.tireList.RecommendTireReq
import cn.DorteMex.util.DensityUtil
import cn.dortemex.router.api.newapi.RouterNavigator
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser

class DetailRecommendModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {

    private lateinit var mMainContainer: BaseContainer
    /**
     * Latest value observed under "TireDetailPage_CarTypeSize"; if nothing was posted before a
     * dialog click, null goes into the fallback intent.
     */
    private var mCarTypeSize: String? = null

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            DetailRecommendModule::class.java.simpleName, DetailRecommendCell::class.java,
            ViewHolderCreator(
                R.layout.tire_detail_recommend,
                DetailRecommendBinder::class.java,
                LinearLayout::class.java
            )
        )

        // White card with a corner radius of 8 and a margin of 12 on every side, in whatever units
        // Style applies.
        mMainContainer =
            BaseContainer.ContainerBuilder("container-linear", this, moduleIndex)
                .setStyle(
                    Style.Builder()
                        .setBgColor("#FFFFFF")
                        .setMargins(12, 12, 12, 12)
                        .setBgRadius(8)
                        .build()
                )
                .build()
        addContainer(mMainContainer, false)
        // Hidden until recommendation data arrives.
        mMainContainer.setVisible(false)
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        return TireDetailViewModel(
            application, TireInfoViewModel(application), dataCenter
        ) as T
    }

    override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(
            mViewModel.getLiveData("TIRE_RECOMMEND"),
            RecommendTireData::class.java
        ) { t: RecommendTireData? ->
            if (t != null) {
                val cells: MutableList<BaseCell<*, *>> = ArrayList()
                cells.add(
                    parseCellFromT(
                        CustomCellDataParser(this@DetailRecommendModule),
                        t,
                        DetailRecommendModule::class.java.simpleName
                    )
                )
                mMainContainer.setCells(cells)
                mMainContainer.setVisible(true)

                // Published with the raw List class, so observers receive the recommendTires list
                // without an element type.
                setLiveData(LD_RECOMMEND_TIRES, List::class.java, t.recommendTires)
            }
        }


        // Observed by key rather than through the view model, so any module posting a request
        // under this key triggers a load; null requests are skipped.
        observeLiveData(
            TIRE_RECOMMEND_REQ,
            RecommendTireReq::class.java
        ) { t: RecommendTireReq? ->
            if (t != null) {
                mViewModel.loadRecommendTire(t)
            }
        }


        observeEventData(
            TIRE_RECOMMEND_ITEM_OBJECT,
            ForceRecommendTireBean::class.java
        ) { t: ForceRecommendTireBean? ->
            if (t != null) {
                // Both tracking paths pair "productId|variantId" of the tire on this page, read
                // from the intent bundle, with the same pair for the clicked tire. A missing
                // bundle key concatenates as "null", for example "null|null".
                val bundle = dataCenter.intentBundle
                val productId = bundle.getString("ProductID")
                val variantId = bundle.getString("VariantID")
                val previousClassName = bundle.getString("PreviousClassName")
                ChooseTracker.trackRecommendClick(
                    "官方推荐",
                    productId + "|" + variantId, t.productId + "|" + t.variantId, previousClassName
                )
            }
        }

        observeLiveData(
            "TireDetailPage_CarTypeSize",
            String::class.java
        ) { t: String? ->
            mCarTypeSize = t
        }
        observeEventData(
            EVENT_SCROLL_TO_RECOMMEND,
            Boolean::class.java
        ) { t: Boolean? ->
            // scroll offset derived from the status bar height
            val y: Float =
                (DensityUtil.px2dp(context, DensityUtil.getStatusBarHeight(context).toFloat()) + 44 - 12).toFloat()
            // The container's start position in the page list is the scroll target. The Boolean
            // payload is never read, so any emission scrolls.
            val index: Int = mMainContainer.getStartPosition()
            setEventData(
                "EVENT_SMOOTH_SCROLL_POSITION",
                TireTabScrollData::class.java,
                TireTabScrollData(index, y)
            )
        }
        observeEventData(EVENT_RECOMMEND_TIRE_DIALOG_CLICK,
            ForceRecommendTireBean::class.java,
            { t: ForceRecommendTireBean? ->
                if (t != null) {
                    // showCoupon is true only when the tire has at least one coupon; a null or
                    // empty list gives false.
                    jumpToNewTireInfoUi(t, !t.coupons.isNullOrEmpty())
                }
            })
    }

    /**
     * Tracks the click first, then navigates. A non-empty router opens through RouterNavigator
     * with only the showCoupon flag; otherwise TireInfoUI starts with the car and shop extras of
     * the current page plus the chosen tire's ids. A null tire does nothing.
     */
    private fun jumpToNewTireInfoUi(tire: ForceRecommendTireBean?, showCoupon: Boolean) {
        if (tire == null) {
            return
        }
        val bundle = dataCenter.intentBundle
        val productId = bundle.getString("ProductID")
        val variantId = bundle.getString("VariantID")
        val previousClassName = bundle.getString("PreviousClassName")
        ChooseTracker.trackRecommendClick(
            "官方推荐",
            productId + "|" + variantId, tire.productId + "|" + tire.variantId, previousClassName
        )
        // TextUtils.isEmpty treats null and an empty router alike, so both take the
        // explicit-intent branch.
        if (!TextUtils.isEmpty(tire.router)) {
            val args = Bundle()
            args.putBoolean("showCoupon", showCoupon)
            RouterNavigator.build(tire.router).setExtras(args).navigate(context)
        } else {
            val carType = bundle.getString("carType")
            val carVid = bundle.getString("carVid")
            val vehicleId = bundle.getString("VehicleId")
            val shopId = bundle.getString("shopId")
            val tireInfoUI = Intent(context, TireInfoUI::class.java)
            tireInfoUI.putExtra("carType", carType)
            tireInfoUI.putExtra("carTypeSize", mCarTypeSize)
            tireInfoUI.putExtra("carVid", carVid)
            tireInfoUI.putExtra("ProductID", tire.productId)
            tireInfoUI.putExtra("VehicleId", vehicleId)
            tireInfoUI.putExtra("VariantID", tire.variantId)
            tireInfoUI.putExtra("shopId", shopId)
            tireInfoUI.putExtra("showCoupon", showCoupon)
            context.startActivity(tireInfoUI)
        }
    }

    companion object {
        const val LD_TIRE_RECOMMEND_POSITION = "LD_TIRE_RECOMMEND_POSITION"
        const val TIRE_RECOMMEND_ITEM_OBJECT = "DetailRecommendModule_Object"
        const val TIRE_RECOMMEND_REQ = "TIRE_RECOMMEND_REQ"

        const val EVENT_SCROLL_TO_RECOMMEND = "EVENT_SCROLL_TO_RECOMMEND"

        const val LD_RECOMMEND_TIRES = "LD_RECOMMEND_TIRES"

        //推荐轮胎弹窗点击
        const val EVENT_RECOMMEND_TIRE_DIALOG_CLICK = "EVENT_RECOMMEND_TIRE_DIALOG_CLICK"
    }
}
