/*
 * Drives the tire price section of a product detail page: it shows one price cell, reacts to that
 * cell's clicks, and reports tracking events. Data arrives through observed live data: the product
 * bean rebuilds the cell, while quantity, shop id and tracking parameters are cached in fields for
 * later clicks. Clicks from the cell go through the click-support listener, which either routes to
 * another page or opens the promotion dialog. Results from the login page and from request code
 * 10013 come back through the result callback and are turned into event data for other modules.
 * initModule must run before the observers in onCreated, because they fill the container built
 * there.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.module.tire

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel

import app.shared.util.helper.ApiHelper

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.RouteFactory
import cn.DorteMex.Activity.AutomotiveProducts.flagship.BundleUtil
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.tire.TirePriceCell
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.Performance
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PriceSelectors
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireProductBean
import cn.DorteMex.Activity.AutomotiveProducts.modularization.view.tire.TirePriceView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductModel
import cn.DorteMex.Activity.AutomotiveProducts.modularization.viewmodel.AutoProductViewModel
import cn.DorteMex.Activity.AutomotiveProducts.utils.ProductTrackUtils
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.tireinfo.fragments.TireInfoPromotionDialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.domain.ProductDetailParam
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.CommentTrackUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer as ComponentContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ResultCallBack
import com.dortemex.ui.component.support.ClickService as ClickSupportListener

import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.json.CustomCellDataParser

class TirePriceModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseMVVMModule<AutoProductViewModel>(context, bridge, config) {
    private lateinit var mMainContainer: ComponentContainer
    /**
     * Null until TIRE_PRODUCT_DETAIL first emits; every reader uses safe calls, so clicks before
     * then do nothing or pass nulls on.
     */
    private var mTireProductBean: TireProductBean? = null

    /**
     * 选中的数量
     */
    private var selectNum: Int? = 1

    /**
     * Filled from AUTO_PRODUCT_DETAIL_SENSOR and handed to every tracking call, so events sent
     * before it arrives carry null.
     */
    private var mProductDetailParam: ProductDetailParam? = null

    /**
     * Opens the coupon dialog for a logged-in user, or sends the user to login first; it does
     * nothing while no product bean has arrived.
     */
    private fun showPromotionDialog() {
        mTireProductBean?.let {
            val combineTire = it.priceModule

            val pid = dataCenter.bundle.getString("pid")
            val saleType = combineTire?.activityInfo?.activityId
            val tireSpecifications = combineTire?.activityInfo?.activeType?.toString()
            // Only the first ranking tag is used; with no tags the dialog gets an empty list id
            // rather than null.
            val listId = if (it.matchDegreeModule?.rankingListTags.isNullOrEmpty()) "" else it.matchDegreeModule?.rankingListTags?.get(0)?.listId
            // a shop id of 0 falls back to the shop of the chosen module
            val mShopId = if (mShopId == 0) it.chosenModule?.shopBaseInfo?.shopInfo?.shopId
                    ?: 0 else mShopId

            // Only logged-in users get the dialog; the login route uses
            // COUPON_CLICK_LOGIN_REQUEST_CODE, whose result with code 1000 raises
            // EVENT_CHANGE_LOGIN in the result callback.
            if (UserUtil.getInstance().isLogin()) {
                val dialog = TireInfoPromotionDialogFragment.newInstance(
                        tireSpecifications,
                        saleType,
                        selectNum,
                        pid,
                        listId,
                        mShopId
                )
                dialog.setActionListener(object : TireInfoPromotionDialogFragment.OnPromotionActionListener {
                    override fun onRuleApplied(saleRuleId: String?) {
                        // The rule id is written onto the shared tracking parameter before the
                        // event is sent, so this event and later ones carry it.
                        mProductDetailParam?.saleRuleId = saleRuleId
                        CommentTrackUtil.trackEvent(mProductDetailParam, context.getString(R.string.take_coupon), false)
                    }

                    override fun onRefresh() {
                        // Asks other modules, through REFRESH_TIRE_DATA event data, to reload the
                        // tire data after the dialog changed something.
                        setEventData("REFRESH_TIRE_DATA", Boolean::class.java, true)
                    }
                })
                // EVENT_DIALOG_SHOW is set true right after show and back to false on dismiss, so
                // observers can tell when the dialog is open.
                dialog.setOnDismissListener { setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false) }
                dialog.show(getFragment().fragmentManager)
                setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
            } else {
                RouterBuilder.from(FilterRouterAtivityEnums.login.format).requestCode(COUPON_CLICK_LOGIN_REQUEST_CODE).transition(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT).navigate(getFragment())
            }
        }
    }

    /**
     * Default shop id from LD_TIRE_DEFAULT_SHOP; showPromotionDialog treats 0 as unset and falls
     * back to the chosen module's shop.
     */
    private var mShopId: Int? = 0

    override fun onBindViewModel(): Class<AutoProductViewModel> =
            AutoProductViewModel::class.java


    companion object {

        const val TIRE_DELIVERED_PRICE_REQ = "TIRE_DELIVERED_PRICE_REQ"
        const val EVENT_SPECIFICATION_CLICK = 1
        const val EVENT_JUMP_ORIGIN_PRICE_CLICK = 4
        const val EVENT_COUPON_PROMOTION_CLICK = 5
        const val EVENT_TIRE_PROTECTION_CLICK = "EVENT_TIRE_PROTECTION_CLICK"
        const val EVENT_TIRE_PRICE_PURCHASE_SELECTED = "EVENT_TIRE_PRICE_PURCHASE_SELECTED"
        const val TIRE_MUTE_COTTON_AND_SELF_HEALING_CLICK = "TIRE_MUTE_COTTON_AND_SELF_HEALING_CLICK"
        const val LD_TIRE_PRICE_SELECTED = "LD_TIRE_PRICE_SELECTED"

        const val EVENT_SET_COLLECTION_STATUS = "EVENT_SET_COLLECTION_STATUS"
        const val EVENT_TIRE_ACTIVITY_TIME_END = "EVENT_TIRE_ACTIVITY_TIME_END"
        const val EVENT_PURCHASE_SELECTED_FOR_COMMENT = "EVENT_PURCHASE_SELECTED_FOR_COMMENT"
        const val EVENT_PURCHASE_SELECTED_FOR_FLASH = "EVENT_PURCHASE_SELECTED_FOR_FLASH"
        const val COUPON_CLICK_LOGIN_REQUEST_CODE = 2001
        const val TIRE_COUPON_SHOW = "TIRE_COUPON_SHOW"
        const val TIRE_COUPON_CLICK = "TIRE_COUPON_CLICK"
    }


    /**
     * The key "TirePriceModule" registered here is the same key used in parseCellFromT below; the
     * two must match, or the cell cannot be built.
     */
    override fun initModule(registry: CellRegistry) {
        registry.register("TirePriceModule", TirePriceCell::class.java, ViewHolderCreator(
                R.layout.tire_auto_price_view,
                TirePriceView::class.java,
                LinearLayout::class.java
        ))
        // mMainContainer is lateinit, so it has to be assigned here; reading it before this line
        // throws.
        mMainContainer = ComponentContainer.Builder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, true)
        addClickSupport(object : ClickSupportListener {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, eventType: Int) {
                // The event types 1, 4 and 5 come from the cell; any other value is ignored.
                when (eventType) {
                    EVENT_SPECIFICATION_CLICK -> {
                        val pid = dataCenter.bundle.getString("pid")

                        val url = mTireProductBean?.priceModule?.tireParameterJumpUrl
                        // Navigation happens only for a non-empty URL, but the tracking call below
                        // runs either way.
                        if (!TextUtils.isEmpty(url)) {
                            val bundle = BundleUtil.create("pid", pid,
                                    "navHidden", 1)
                            RouterBuilder.from(url).extras(bundle).start(context)
                        }
                        ProductTrackUtils.track(mProductDetailParam, "轮胎参数")
                    }

                    EVENT_COUPON_PROMOTION_CLICK -> {
                        ProductTrackUtils.track(mProductDetailParam, "优惠券")
                        showPromotionDialog()
                    }

                    EVENT_JUMP_ORIGIN_PRICE_CLICK -> {
                        val bundle = Bundle()
                        val pId = dataCenter.bundle.getString("pid")
                        if (pId != null) {

                            // pid has the form "ProductID|VariantID"
                            val strings = pId.split("|")
                            try {
                                bundle.putString("ProductID", if (strings.size > 1) strings[0] ?: "" else strings[0]
                                        ?: "")
                                if (strings.size > 1) bundle.putString("VariantID", strings[1] ?: "")
                            } catch (e: Exception) {
                                // A failure is reported and logged, and the route still starts
                                // with whatever the bundle holds.
                                DTReportAPI.reportException(e, null)
                                e.printStackTrace()
                            }
                            // The tire route is opened with priceBuyType 1 and no other flags.
                            bundle.putInt("priceBuyType", 1)
                            RouteFactory.buildRoute(FilterRouterAtivityEnums.tire, bundle).start(context)
                        }
                    }
                }
            }
        })

        registerResultCallBack(object : ResultCallBack {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                when (requestCode) {
                    10013 -> {
                        when (resultCode) {
                            // RESULT_OK only shows the returned message; result 1 also sets
                            // EVENT_SET_COLLECTION_STATUS to true.
                            Activity.RESULT_OK ->
                                data?.let {
                                    val dataMessage = data.getStringExtra("resultMessage")
                                    NotifyMsgHelper.showMessage(mContext, dataMessage)
                                }
                            1 -> {
                                data?.let {
                                    val dataMessage = data.getStringExtra("resultMessage")
                                    NotifyMsgHelper.showMessage(mContext, dataMessage)
                                }
                                setEventData(EVENT_SET_COLLECTION_STATUS, Boolean::class.java, true)
                            }
                        }
                    }
                    COUPON_CLICK_LOGIN_REQUEST_CODE -> {
                        // Only result code 1000 from the login page counts; other codes leave
                        // login state untouched.
                        if (resultCode == 1000) {
                            setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
                        }
                    }
                }

            }
        })
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T {
        // The unchecked cast holds because onBindViewModel names AutoProductViewModel as the class
        // asked for.
        return AutoProductViewModel(application, AutoProductModel(application), dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()

        // A null bean leaves the container as it is, and a bean without a price module hides it.
        // Otherwise the old cells are cleared and a single price cell is parsed from the price
        // module.
        observeLiveData(mViewModel.buildKey("TIRE_PRODUCT_DETAIL"), TireProductBean::class.java, Observer {
            mTireProductBean = it
            it?.let { bean ->
                bean.priceModule?.let { priceModule ->
                    mMainContainer.clearCells()
                    val list: MutableList<BaseCell<*, *>> = ArrayList()
                    val priceCell: TirePriceCell = parseCellFromT(CustomCellDataParser(this), priceModule, "TirePriceModule")
                    list.add(priceCell)
                    mMainContainer.addCells(list)
                    mMainContainer.setVisible(true)
                } ?: mMainContainer.setVisible(false)
            }
        })

        // Marks as default the selector whose num equals the picked one and clears the flag on the
        // rest, so two selectors with the same num both become default. A null pick leaves the
        // flags alone. Within each pass over the selectors, the cell is rebuilt from the changed
        // price module so the view shows the new default.
        observeLiveData(EVENT_TIRE_PRICE_PURCHASE_SELECTED, PriceSelectors::class.java, Observer {
            mTireProductBean?.priceModule?.let { priceModule ->
                priceModule.priceSelectors?.forEach { selectors ->
                    it?.let { selectors.isDefault = it.num == selectors.num }
                    mMainContainer.clearCells()
                    val list: MutableList<BaseCell<*, *>> = ArrayList()
                    val priceCell: TirePriceCell = parseCellFromT(CustomCellDataParser(this), priceModule, "TirePriceModule")
                    list.add(priceCell)
                    mMainContainer.addCells(list)
                    mMainContainer.setVisible(true)
                }
            }
        })

        observeLiveData(LD_TIRE_PRICE_SELECTED, PriceSelectors::class.java, Observer {
            // Only the quantity is kept; it becomes the count passed to the promotion dialog,
            // which otherwise uses the default of 1.
            it?.let { selectors -> selectors.num?.let { selectNum = it.toInt() } }
        })

        // Overwrites the shop id with whatever is emitted, including null.
        observeLiveData("LD_TIRE_DEFAULT_SHOP", Int::class.java, Observer {
            mShopId = it
        })

        // Uses the first selector flagged as default; with none, no show event is tracked.
        observeEventData(TIRE_COUPON_SHOW, List::class.java) { skuIds ->
            val selected = mTireProductBean?.priceModule?.priceSelectors?.find { it.isDefault }
            selected ?.let { selector ->
                var promotionContent: String? = ""
                // Each matching tag overwrites promotionContent, so the last one wins. If the last
                // tag of type 69 has no description of type 1, the result is null even when an
                // earlier tag had one.
                selector.promotionTagInfos?.filter { it.tagType == 69 }?.forEach {
                    promotionContent = it.tagDescInfos?.find { it.type == 1 }?.content
                }
                ProductTrackUtils.trackCouponShow(promotionContent, skuIds as MutableList<String>?, dataCenter.bundle.getString("pid"))
            }
        }

        // The event payload is cast to a string list and tracked with the page pid; nothing is
        // shown.
        observeEventData(TIRE_COUPON_CLICK, List::class.java) { skuIds ->
            ProductTrackUtils.trackCouponClick(skuIds as MutableList<String>?, dataCenter.bundle.getString("pid"))
        }

        observeLiveData("AUTO_PRODUCT_DETAIL_SENSOR", ProductDetailParam::class.java) {
            mProductDetailParam = it
        }

        // Without a routerUrl nothing happens, not even tracking. With one, the URL opens in the
        // web view route, and tracking runs only if a type is also set.
        observeEventData(TIRE_MUTE_COTTON_AND_SELF_HEALING_CLICK, Performance::class.java) {
            it?.routerUrl?.let { routerUrl ->
                val bundle: Bundle = ApiHelper.bundleOf("Url", routerUrl)
                RouteFactory.buildRoute(FilterRouterAtivityEnums.webView, bundle).start(context)
                it.type?.let { performanceType ->

                    ProductTrackUtils.track(mProductDetailParam, isMuteCottonOrSelfHealing(performanceType.toInt()))
                }
            }
        }
    }

    /**
     * Type 1 and type 2 map to fixed tracking labels; any other type, for example 3, gives an
     * empty label.
     */
    private fun isMuteCottonOrSelfHealing(type: Int): String {
        return when (type) {
            1 -> "静音棉"
            2 -> "自修补"
            else -> ""
        }
    }
}
