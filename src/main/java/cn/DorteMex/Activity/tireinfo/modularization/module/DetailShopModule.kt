/*
 * Shows the shop section of a tire detail page and drives tire purchase from it: it renders one
 * cell built from DetailShopData, asks the view model for default or recommended shops and install
 * estimated times, and opens a car-mismatch confirm dialog or a purchase dialog. onCreated reads
 * the page bundle into fields and observes view-model data. The product-detail observer sets the
 * quantity and, when a stored flag allows, calls requestDefaultShop. The shop observers pick a
 * shop and call getInstallEstimatedTime, whose result leads to setData. Every path mutates
 * mDetailShopData and re-renders it, and also pushes changes into the purchase dialog while it is
 * added.
 */
package cn.DorteMex.Activity.tireinfo.modularization.module

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.TirChoose.ChooseTracker
import cn.DorteMex.Activity.TirChoose.ChooseTyreTypeActivity
import cn.DorteMex.Activity.tireinfo.TireInfoUI
import cn.DorteMex.Activity.tireinfo.fragments.PurchaseDialogFragment
import cn.DorteMex.Activity.tireinfo.fragments.TireRuleInfoDialogFragment
import cn.DorteMex.Activity.tireinfo.modularization.binder.DetailShopBinder
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailShopCell
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireInfoViewModel
import cn.DorteMex.Activity.tireinfo.modularization.viewModel.TireDetailViewModel
import cn.DorteMex.Activity.tireinfo.config.NewItemFlags
import cn.DorteMex.abtest.ABSceneCode
import cn.DorteMex.abtest.ABTestCode
import com.dortemex.ab.ABTuhuManager
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Shop
import cn.DorteMex.domain.PeltaVik
import cn.DorteMex.domain.tireInfo.DetailShopData
import cn.DorteMex.domain.tireInfo.FlashSaleBean
import cn.DorteMex.domain.tireInfo.HuabeiStageData
import cn.DorteMex.domain.tireInfo.InstallEstimatedTimeData
import cn.DorteMex.domain.tireInfo.PriceSelector
import cn.DorteMex.domain.tireInfo.RuleInfoData
import cn.DorteMex.domain.tireInfo.ShopTag
import cn.DorteMex.domain.tireInfo.TireArrivedTagReg
import cn.DorteMex.domain.tireInfo.TireDefaultShopData
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.TireRecommendShopReq
import cn.DorteMex.domain.tireInfo.TireShopReq
import cn.DorteMex.domain.tireInfo.TireShopService
import cn.DorteMex.domain.tireList.TireDeliveredPriceData
import cn.DorteMex.domain.tireList.TireDetailAdapterData
import cn.DorteMex.domain.tireList.TireProductDetailBean
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.StringUtils
import cn.dortemex.util.Util
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService
import util.AnswerLimitChecker
import java.io.Serializable

class DetailShopModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<TireDetailViewModel>(context, bridge, config) {
    /**
     * Shared render model, created in onCreated. Because it is lateinit, any click, callback or
     * setData that reaches it before onCreated throws.
     */
    private lateinit var mDetailShopData: DetailShopData
    /**
     * Holds the single shop cell. It is created and hidden in initModule, and it becomes visible
     * only when the product-detail observer decides to query nearby shops.
     */
    private lateinit var mMainContainer: BaseContainer
    /**
     * Set only from product details whose isLocalData is false. While it is null, the limit and
     * on-sale checks below do not block.
     */
    private var mTiresDetail: TireProductDetailBean? = null
    private var mHuaBeiStageData: HuabeiStageData? = null
    private var mFlashSale: FlashSaleBean? = null
    /**
     * Taken from the bundle "whereInto". A value of 1 makes the quantity come from the "buyNum"
     * extra and suppresses the nearby-shop query.
     */
    private var mWhereInto = 0
    private var mPurchaseDialogFragment: PurchaseDialogFragment? = null
    private var mPid: String? = null
    private var mShopId: String? = null
    /**
     * Latest list from TIRE_DEFAULT_SHOPS. mSelectedShopIndex and the position passed to
     * setInstallEstimatedTimeData index into it.
     */
    private var mTireShopList: List<TireDefaultShopData>? = null
    private var mSelectedShopIndex = 0
    /**
     * Set to true by jumpToShopList. After that, refreshed lists prefer shopType 4 over 1, and
     * incoming shops are marked designated.
     */
    private var mDesignated = false
    private var mCommonAlertDialog: CommonAlertDialog? = null
    private var mActivityId: String? = null
    /**
     * Purchase quantity, default 2. It is overwritten by product details, by count changes in the
     * dialog and by price-selector updates.
     */
    private var mProductNum = 2
    /**
     * Sent to the purchase dialog as "selectedStage". Nothing in this module changes it from -1.
     */
    private var selectedStage = -1
    private var mTireDeliveredPriceData: TireDeliveredPriceData? = null
    private var mPromoType: Int? = null
    /**
     * A/B result read in onCreated. It chooses the recommend request in requestDefaultShop and
     * enables the per-index branch of setInstallEstimatedTimeData.
     */
    private var mRecommendShop = false
    private var mRuleInfoData: RuleInfoData? = null
    /**
     * Last selector seen on LD_TIRE_PRICE_SELECTED, handed to the next purchase dialog as
     * "priceSelected".
     */
    private var mPriceSelected: PriceSelector? = null
    private var mPreviousClassName: String? = null
    /**
     * Read once when the module is constructed. When true, the default price selector's num
     * overrides the quantity taken from product details.
     */
    private val mTireDetailTwoGroupId = NewItemFlags.isTwoGroupEnabled()

    /**
     * Stores the new quantity and stage summary in the model and re-renders. The count-change and
     * stage-change callbacks of the purchase dialog call it.
     */
    private fun changeVisibility(productNum: Int, stagesInfo: String?) {
        mDetailShopData.buyNum = productNum
        mDetailShopData.stagesInfo = stagesInfo
        setData()
    }

    /**
     * A null or non-numeric shop id is sent as 0 (for example "12a" gives 0). The answer arrives
     * on the TIRE_ESTIMATED_TIME observer, which re-renders.
     */
    private fun getInstallEstimatedTime() {
        val reg = TireArrivedTagReg().apply {
            pid = mPid
            shopId = mShopId?.toIntOrNull() ?: 0
        }
        mViewModel.loadEstimatedTime(reg)
    }

    /**
     * Clears isSelected on each shop and selects the one whose shopType equals the argument. If
     * several match, the last one becomes shopData and sets mSelectedShopIndex.
     */
    private fun refreshSelectedShop(shopType: Int) {
        mTireShopList?.let {
            // Ids of every listed shop, in list order, published under LD_TIRE_SHOP_IDS for other
            // modules.
            var liveShopIds = ArrayList<String>()
            var shopData: TireDefaultShopData? = null
            for (i in 0 until it.size) {
                val item = it[i]
                item.isSelected = false
                if (item.shopType == shopType) {
                    item.isSelected = true
                    mSelectedShopIndex = i
                    shopData = item
                }
                liveShopIds.add(item.shopInfo?.shopId.toString())
            }
            //异步通知店铺会变
            setLiveData(
                LD_TIRE_SHOP_IDS,
                List::class.java,
                liveShopIds
            )

            // When no shop has the wanted type, the first entry is selected. An empty list leaves
            // the model's shop null.
            if (shopData == null && it.isNotEmpty()) {
                shopData = it[0]
                shopData.isSelected = true
            }
            mDetailShopData.shop = shopData
            if (!shopData?.message.isNullOrBlank()) {
                NotifyMsgHelper.showMessage(context, shopData?.message, true)
            }
            // This id feeds later shop and estimated-time requests and is handed to the hosting
            // TireInfoUI.
            mShopId = shopData?.shopInfo?.shopId.toString()
            shopData?.let { m ->
                m.isDesignated = mDesignated
                //选择店铺
                ChooseTracker.trackShopSelected(mShopId, mPid, mPreviousClassName)
            }
            (activity as? TireInfoUI)?.setShopId(mShopId)
            // Chains to the estimated-time request, so the selected shop's arrival info is
            // rendered once it returns.
            getInstallEstimatedTime()
        }
    }

    /**
     * Builds one of two request shapes, depending on mRecommendShop. The observers registered in
     * onCreated handle the results.
     */
    private fun requestDefaultShop(buyNum: Int, designated: Boolean) {
        if (mRecommendShop) {
            // The recommend request uses the buyNum argument and keeps a null or unparsable shop
            // id as null.
            val tireRecommendShopReq = TireRecommendShopReq().apply {
                pid = mPid
                shopId = mShopId?.toIntOrNull()
                promoId = mActivityId
                quantity = buyNum
                promoType = mPromoType
            }
            mViewModel.loadDefaultShops(tireRecommendShopReq)
        } else {
            // The plain request sends mProductNum as the quantity and turns a missing shop id into
            // 0.
            val tireShopReq = TireShopReq().apply {
                pid = mPid
                shopId = mShopId?.toIntOrNull() ?: 0
                activityId = mActivityId
                quantity = mProductNum
                // The take price is parsed to a double, so "399.00" becomes 399.0, and a missing
                // or unparsable price becomes 0.0.
                price = mTiresDetail?.priceInfo?.takePrice?.toDoubleOrNull() ?: 0.0
                isDesignated = designated
            }
            mViewModel.loadDefaultShop(tireShopReq)
        }
    }

    /**
     * Replaces the container's cells with one cell parsed from mDetailShopData under the class
     * simple name. That is the key registered in initModule, which must have run first.
     */
    private fun setData() {
        val cells = ArrayList<BaseCell<*, *>?>()
        val cellType =
            parseCellFromT(CustomCellDataParser(this), mDetailShopData, javaClass.simpleName)
        cells.add(cellType)
        mMainContainer.setCells(cells)
    }

    /**
     * Applies gates in order. A seckill flash sale with status 1, 2, 4 or 5 returns without UI,
     * and so does a pre-sale that TireInfoUI reports as ended. A car reported as not matching gets
     * the confirm dialog; otherwise the purchase dialog opens.
     */
    private fun showBuyDialog() {
        //拼团中抢或者秒杀进行中
        if (mFlashSale != null && mFlashSale!!.isSecKill
            && (mFlashSale!!.status == 1
                    || mFlashSale!!.status == 2
                    || mFlashSale!!.status == 4
                    || mFlashSale!!.status == 5)
        ) {
            return
        }
        if (activity is TireInfoUI && (activity as TireInfoUI).preSaleEnd()) {
            return
        }
        // A null adapter status, for example before TIRE_ADAPTER_STATUS arrives, is treated like a
        // match and opens the purchase dialog directly.
        val currentCar = mDetailShopData.adapterStatusData?.isMatch
        if (currentCar == false) {
            //不适配
            showConfirmBuyDialog()
        } else {
            showPurchaseDialog()
        }
    }

    /**
     * Dismisses any earlier confirm dialog before building a new one, so at most one is held.
     * Nothing is shown unless the context is an Activity.
     */
    private fun showConfirmBuyDialog() {
        if (mCommonAlertDialog != null) {
            mCommonAlertDialog!!.dismiss()
        }
        if (context is Activity) {
            mCommonAlertDialog = CommonAlertDialog.Builder(context as Activity)
                .setType(2)
                .setContent("此轮胎可能与您的车型不适配")
                .setConfirmText("点此适配")
                .setCancelText("仍然购买")
                .setConfirmColor("#ffdf3348")
                .setCancelColor("#ff999999")
                .setCancelListener { dialogInterface: DialogInterface? ->
                    //仍然购买
                    ChooseTracker.trackClick(
                        mPreviousClassName,
                        "click",
                        "tire_incompatible_popup",
                        mPid,
                        "仍然购买"
                    )
                    // The cancel button is the "buy anyway" path, so it continues to the purchase
                    // dialog after tracking.
                    showPurchaseDialog()
                }
                .setConfirmListener { dialogInterface: DialogInterface? ->
                    mDetailShopData.car?.let { car ->
                        //点此适配
                        ChooseTracker.trackClick(
                            mPreviousClassName,
                            "click",
                            "tire_incompatible_popup",
                            mPid,
                            "点此适配"
                        )
                        // With a car, this opens the tire-type chooser. Without a car, the confirm
                        // button only closes the dialog.
                        if (context is Activity) {
                            val intent = Intent(
                                context,
                                ChooseTyreTypeActivity::class.java
                            )
                            intent.putExtra("car", car)
                            intent.putExtra("intoType", "tire_ui")
                            // The result comes back in onActivityResult under
                            // CHOOSE_TIRE_TYPE_REQUEST_CODE, which opens the tire list and
                            // finishes this activity.
                            fragment.startActivityForResult(intent, CHOOSE_TIRE_TYPE_REQUEST_CODE)
                            (context as Activity).overridePendingTransition(
                                BaseActivity.ANIMATION_LEFT_IN,
                                BaseActivity.ANIMATION_LEFT_OUT
                            )
                        }
                    }
                }
                .build()?.apply {
                    // Reports the dialog as hidden only when a purchase dialog exists and is not
                    // added. When the cancel path has shown it, the purchase dialog's own dismiss
                    // listener reports instead.
                    setOnDismissListener { dialogInterface: DialogInterface? ->
                        if (mPurchaseDialogFragment != null && !mPurchaseDialogFragment!!.isAdded) {
                            setEventData(
                                "EVENT_DIALOG_SHOW",
                                Boolean::class.java,
                                false
                            )
                        }
                    }
                    // Shows the dialog only while the activity is valid, and announces
                    // EVENT_DIALOG_SHOW true right after.
                    if (!Util.isActivityInvalid(this@DetailShopModule.context)) {
                        show()
                        setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
                    }
                }
        }
    }

    /**
     * A limit count of 0 blocks the dialog. A null detail does not, because null compared with 0
     * is false.
     */
    private fun showPurchaseDialog() {
        if (mTiresDetail?.getLimitCount() == 0) { // 暂不售卖
            return
        }
        // These bundle keys are what PurchaseDialogFragment.newInstance receives. The values are
        // the module's cached state at the moment of the click.
        val bundle = Bundle()
        bundle.putSerializable("tireDetail", mTiresDetail)
        bundle.putInt("whereInto", mWhereInto)
        bundle.putInt("productNum", mProductNum)
        bundle.putSerializable("flashSale", mFlashSale)
        bundle.putString("activityId", mActivityId)
        // Derives the two flags from the promotion type. For example, type 12 gives threeForOne
        // true and oneForOne false, and type 15 gives the reverse. Without delivered-price data
        // neither key is written.
        mTireDeliveredPriceData?.let {
            bundle.putBoolean(
                "threeForOne",
                it.getPromotionType() == 4 || it.getPromotionType() == 12 || it.getPromotionType() == 14
            )
            bundle.putBoolean(
                "oneForOne",
                it.getPromotionType() == 13 || it.getPromotionType() == 15
            )
        }
        // Stage, rule and delivered-price data come from the view-model observers in onCreated.
        // They are null if those observers have not yet fired.
        bundle.putSerializable("stageData", mHuaBeiStageData)
        bundle.putSerializable("shop", mDetailShopData.shop)
        // The shop list and price selectors are passed only when present; a null list leaves the
        // key absent.
        mTireShopList?.let {
            bundle.putSerializable("shopList", it as Serializable)
        }
        bundle.putSerializable("installTime", mDetailShopData.estimateTime)
        bundle.putInt("selectedStage", selectedStage)
        bundle.putSerializable("ruleInfoData", mRuleInfoData)
        bundle.putSerializable("tireDeliveredPriceData", mTireDeliveredPriceData)
        bundle.putBoolean("recommendShop", mRecommendShop)
        bundle.putInt("selectedShopIndex", mSelectedShopIndex)
        bundle.putSerializable("priceSelected", mPriceSelected)
        mTiresDetail?.priceInfo?.priceSelectors?.let {
            bundle.putSerializable("priceSelectors", it as Serializable)
        }
        // Creates a new fragment on each call and replaces the reference. The listener below reads
        // module fields when each callback fires, not when the dialog is built.
        mPurchaseDialogFragment = PurchaseDialogFragment.newInstance(bundle)
        mPurchaseDialogFragment?.setPurchaseListener(object :
            PurchaseDialogFragment.PurchaseWidgetListener {
            // Quantity change: nothing is updated unless the activity is a valid TireInfoUI.
            // Otherwise it updates the activity, the field and the detail's displayCount.
            override fun onCountChanged(num: Int) {//数量改变
                if (Util.isActivityInvalid(activity) || activity !is TireInfoUI) {
                    return
                }
                (activity as TireInfoUI).updateProductNum(num)
                mProductNum = num
                mTiresDetail?.displayCount = mProductNum
                // Picks the price for the new quantity. With selectors for num 2 and 4 and a
                // quantity of 4, the num-4 takePrice is used; with a quantity of 3, the base
                // takePrice is kept.
                if (mPurchaseDialogFragment?.isAdded == true) {
                    mTiresDetail?.priceInfo?.let { priceInfo ->
                        var price = priceInfo.takePrice
                        priceInfo.priceSelectors?.firstOrNull { it.num == mProductNum }?.let {
                            price = it.takePrice
                        }
                        val stagesInfo =
                            mPurchaseDialogFragment!!.buildStageSummary(price, mProductNum)
                        changeVisibility(mProductNum, stagesInfo)
                    }
                }
            }

            // Manual shop pick. It stores the shop and its estimated time, marks it designated and
            // informs the activity.
            override fun onShopSelected(shop: TireDefaultShopData?, index: Int) {//选择了店铺
                if (shop == null) return
                mSelectedShopIndex = index
                mDetailShopData.shop = shop
                mDetailShopData.estimateTime = shop.estimatedTimeData
                if (!shop.message.isNullOrBlank()) {
                    NotifyMsgHelper.showMessage(context, shop.message, true)
                }
                mShopId = shop.shopInfo?.shopId.toString()
                shop.isDesignated = true
                //选择店铺
                ChooseTracker.trackShopSelected(mShopId, mPid, mPreviousClassName)
                (activity as? TireInfoUI)?.setShopId(mShopId)
                // A shop that has no tag yet triggers an estimated-time request, whose observer
                // renders. A tagged shop is published and rendered at once.
                if (shop.shopTag == null) {
                    getInstallEstimatedTime()
                } else {
                    setLiveData(LD_TIRE_DEFAULT_SHOP, TireDefaultShopData::class.java, shop)
                    setData()
                }
            }

            // Deposit click leads to the shop-selection screen with the ids the dialog supplies.
            override fun onDepositClick(shopIds: String?, queryFirst: Boolean) {
                jumpToShopList(shopIds, queryFirst)
            }

            // Forwards a non-null selector to other modules on two event keys. A null selector
            // sends nothing.
            override fun onPriceSelected(selector: PriceSelector?) {
                selector?.let {
                    setEventData(
                        "EVENT_TIRE_PRICE_PURCHASE_SELECTED",
                        PriceSelector::class.java,
                        selector
                    )
                    setEventData(
                        "EVENT_PURCHASE_SELECTED_FOR_FLASH",
                        PriceSelector::class.java,
                        selector
                    )
                }
            }

            // Pushes the new price to a valid TireInfoUI and asks the added dialog to rebuild its
            // stage summary. The module's cell is not re-rendered here.
            override fun onTakePriceChanged(takePrice: String?) {
                if (!Util.isActivityInvalid(activity) && activity is TireInfoUI) {
                    (activity as TireInfoUI).setSellPrce(takePrice)
                }
                if (mPurchaseDialogFragment?.isAdded == true) {
                    mPurchaseDialogFragment!!.buildStageSummary(takePrice, mProductNum)
                }
            }

            // Stage change: same TireInfoUI gate as the count change. It then recomputes the
            // summary for the current quantity and re-renders.
            override fun onStageChanged(index: Int, stageArray: Array<String>?) {
                if (Util.isActivityInvalid(activity) || activity !is TireInfoUI) {
                    return
                }
                (activity as TireInfoUI).updateAntCheckLaterInfo(index, stageArray)
                if (mPurchaseDialogFragment?.isAdded == true) {
                    mTiresDetail?.priceInfo?.let { priceInfo ->
                        var price = priceInfo.takePrice
                        priceInfo.priceSelectors?.firstOrNull { it.num == mProductNum }?.let {
                            price = it.takePrice
                        }
                        val stagesInfo =
                            mPurchaseDialogFragment!!.buildStageSummary(price, mProductNum)
                        changeVisibility(mProductNum, stagesInfo)
                    }
                }
            }

            // Shows the pre-sale rule dialog. Its widget click reopens the same purchase dialog
            // instance.
            override fun onPresaleGo() {
                val ruleInfoDialog = TireRuleInfoDialogFragment.newInstance(mActivityId, "preSale")
                // reopen the purchase dialog once the rule dialog closes
                ruleInfoDialog.setRuleInfoWidgetClick {
                    mPurchaseDialogFragment?.show(fragment.fragmentManager)
                }
                ruleInfoDialog.show(fragment.fragmentManager)
            }

            // The chosen shop service goes out on EVENT_PROCESS_BUY_PRODUCT for another module to
            // run the purchase.
            override fun onPurchaseConfirm(tireShopService: TireShopService?) {
                // 点击立即购买
                setEventData(
                    EVENT_PROCESS_BUY_PRODUCT,
                    TireShopService::class.java,
                    tireShopService
                )
            }

            override fun onWidgetReady(isReady: Boolean) {
            }
        })
        // Closing the purchase dialog reports EVENT_DIALOG_SHOW false. Showing it reports true
        // just after show.
        mPurchaseDialogFragment?.setOnDismissListener {
            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, false)
        }

        mPurchaseDialogFragment?.apply {
            show(fragment.fragmentManager)
            setEventData("EVENT_DIALOG_SHOW", Boolean::class.java, true)
        }
    }

    /**
     * Registers the shop cell under the class simple name with its layout and binder. It then
     * creates the container, hidden until product details decide otherwise.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            javaClass.simpleName,
            DetailShopCell::class.java,
            ViewHolderCreator(
                R.layout.tire_detail_shop,
                DetailShopBinder::class.java,
                LinearLayout::class.java
            )
        )
        mMainContainer = BaseContainer.ContainerBuilder("container-linear", this, moduleIndex).build()
        addContainer(mMainContainer, false)
        mMainContainer.setVisible(false)
        addClickSupport(object : ClickService {

            // Routes cell click events. Car-adapter and purchase clicks share one path;
            // deposit-service clicks go to the shop list.
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    // A sold-out detail stops here. Without a car, the add-car flow starts with
                    // request code 10002, handled below; with a car, the buy gates in
                    // showBuyDialog apply.
                    EVENT_CAR_ADAPTER_CLICK,
                    EVENT_TIRE_PURCHASE_CLICK -> {
                        //售罄状态
                        if (mTiresDetail?.isOnSale() == false) return
                        if (mDetailShopData.car == null) {
                            ModelsManager.getInstance().addCarByCodeFromFragment(fragment, "/tire/item", 2, 10002)
                        } else {
                            showBuyDialog()
                        }
                    }

                    // The shop's service ids are joined with ";" (for example ["a","b"] gives
                    // "a;b"), and the list is filtered to tire stores.
                    EVENT_DEPOSIT_SERVICE_CHOOSE -> {
                        mDetailShopData.shop?.let { shop ->
                            jumpToShopList(shop.serviceIds?.joinToString(";"), true)
                        }
                    }
                }
            }
        })

        registerResultCallBack(object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // After a car is added: store it, re-render, signal EVENT_CHANGE_LOGIN, then open
                // the tire-type chooser with intoType "tire_detail".
                if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                    mDetailShopData.car = data?.getSerializableExtra("car") as PriviRaDetailModel?
                    mDetailShopData.car?.let { car ->
                        setData()
                        setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
                        val intent = Intent(
                            context,
                            ChooseTyreTypeActivity::class.java
                        )
                        intent.putExtra("car", car)
                        intent.putExtra("intoType", "tire_detail")
                        fragment.startActivityForResult(intent, CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE)
                        (context as Activity).overridePendingTransition(
                            BaseActivity.ANIMATION_LEFT_IN,
                            BaseActivity.ANIMATION_LEFT_OUT
                        )
                    }
                } else if (requestCode == CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    // Re-renders only when the chooser returned a non-empty carSize size together
                    // with a car.
                    if (data != null) {
                        mDetailShopData.car = data.getSerializableExtra("car") as PriviRaDetailModel
                        val peltaVik = data.getSerializableExtra("carSize") as PeltaVik?
                        if (!TextUtils.isEmpty(peltaVik?.size)) {
                            //选择的是轮胎型号，则刷新页面
                            if (mDetailShopData.car != null) {
                                setData()
                                setEventData("EVENT_CHANGE_LOGIN", Boolean::class.java, true)
                            }
                        }
                    }
                } else if (requestCode == CHOOSE_TIRE_TYPE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
                    // Forwards all returned extras to the tire list route and finishes the hosting
                    // activity, so this page is replaced.
                    val car = data?.getSerializableExtra("car") as PriviRaDetailModel?
                    if (car != null) {
                        RouterNavigator.build(FilterRouterAtivityEnums.tireList.format).extras(data?.extras).open(mContext)
                        if (mContext is Activity) {
                            (mContext as Activity).finish()
                        }
                    }
                } else if (requestCode == CHANGE_TIRE_SHOP) {
                    // Any result that carries a "shop" extra is accepted here, whatever the result
                    // code. The new shop id is queried as a designated request.
                    val shop = data?.getSerializableExtra("shop") as Shop?
                    if (shop != null) {
                        mShopId = shop.shopId
                        requestDefaultShop(mProductNum, true)
                    }
                }
            }
        })
    }

    /**
     * Opens shop selection for a result under CHANGE_TIRE_SHOP. Setting mDesignated first makes
     * later shop lists prefer type 4 and mark shops designated.
     */
    fun jumpToShopList(servicePids: String?, filterTireStore: Boolean) {
        mDesignated = true
        val productId = dataCenter.getBundle().getString("ProductID")
        val variantId = dataCenter.getBundle().getString("VariantID")
        val intent = Intent().apply {
            putExtra("ShowType", 1)
            putExtra("SelectResult", true)
            putExtra("serviceType", 1)
            putExtra("car", mDetailShopData.car)
            putExtra("source", FilterRouterAtivityEnums.tire.format)
            putExtra("pids", servicePids)
            // Builds a one-entry JSON map of "product|variant" to quantity, for example {"A|B":2}.
            // A missing id appears as the text null.
            putExtra("Products", "{\"$productId|$variantId\":$mProductNum}")
            putExtra("shopId", mDetailShopData.shop?.shopInfo?.shopId.toString())
            putExtra("activityId", StringUtils.emptyIfNull(mActivityId))
            putExtra("filterTireStore", filterTireStore)
        }
        RouterNavigator.build(FilterRouterAtivityEnums.selectShop.format)
            .extras(intent.extras)
            .requestCode(CHANGE_TIRE_SHOP)
            .navigateForResult(fragment)
    }

    /**
     * Always builds a TireDetailViewModel from the application and data center, whatever class is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        return TireDetailViewModel(
            application,
            TireInfoViewModel(application),
            dataCenter
        ) as T
    }

    /**
     * Reads page parameters, sets up the render model and registers every observer. Later requests
     * depend on mPid, mShopId and mActivityId set here.
     */
    override fun onCreated() {
        super.onCreated()
        val productId = dataCenter.getBundle().getString("ProductID")
        val variantId = dataCenter.getBundle().getString("VariantID")
        // For example, productId "A" with no variant gives "A|", and with variant "B" gives "A|B".
        mPid = if (variantId.isNullOrBlank()) "$productId|" else "$productId|$variantId"
        mShopId = dataCenter.getBundle().getString("shopId")
        mActivityId = dataCenter.getBundle().getString("activityId")
        mPreviousClassName = dataCenter.getBundle().getString("PreviousClassName")
        mRecommendShop = ABTuhuManager.getInstance().isInGroupForScene(
            ABSceneCode.TireDetailShopSceneCode, ABTestCode.TireDetailShopTestCode
        )
        // Starts with the default car and a quantity of 2. The other parts stay empty until the
        // observers fill them.
        mDetailShopData = DetailShopData(
            ModelsManager.getInstance().getDefaultCar(), 2, null, null, null, null, null, mRecommendShop
        )
        observeLiveData(
            mViewModel.getLiveData("TIRE_DEFAULT_SHOPS"), List::class.java
        ) {
            // When the user chose a shop and the dialog is open, the dialog gets the new list
            // before the selection is refreshed.
            if (it != null) {
                @Suppress("UNCHECKED_CAST")
                mTireShopList = it as List<TireDefaultShopData>
                if (mDesignated && mPurchaseDialogFragment?.isAdded == true) {
                    mPurchaseDialogFragment!!.setShopList(mTireShopList)
                }
                // Renders immediately. refreshSelectedShop has already requested the estimated
                // time, which renders again when it arrives.
                refreshSelectedShop(if (mDesignated) 4 else 1) // 1-一般默认店铺，4-指定默认店铺
                setData()
            }
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_DEFAULT_SHOP"),
            TireDefaultShopData::class.java
        ) {
            // Single-shop answer: becomes the model's shop, is synced into an open dialog, and
            // then requests its estimated time.
            it?.let { shopData ->
                mDetailShopData.shop = shopData
                if (!shopData.message.isNullOrBlank()) {
                    NotifyMsgHelper.showMessage(context, shopData.message, true)
                }
                mShopId = shopData.shopInfo?.shopId.toString()
                shopData.isDesignated = mDesignated
                (activity as? TireInfoUI)?.setShopId(mShopId)
                if (mPurchaseDialogFragment?.isAdded == true) {
                    mPurchaseDialogFragment!!.bindSelectedShop(shopData)
                }
                //选择店铺
                ChooseTracker.trackShopSelected(mShopId, mPid, mPreviousClassName)
                getInstallEstimatedTime()
            }
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_ESTIMATED_TIME"),
            InstallEstimatedTimeData::class.java
        ) {
            // Re-renders even when the estimate is null, so a failed lookup still refreshes the
            // cell.
            it?.let { estimatedTime ->
                mDetailShopData.estimateTime = estimatedTime
                setInstallEstimatedTimeData(estimatedTime, mSelectedShopIndex)
            }
            setData()
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_ADAPTER_STATUS"),
            TireDetailAdapterData::class.java
        ) {
            // Adapter status also reloads the default car, so the match flag and the car stay
            // consistent.
            it?.let { adapterBean ->
                mDetailShopData.adapterStatusData = adapterBean
                mDetailShopData.car = ModelsManager.getInstance().getDefaultCar()
            }
            setData()
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_PRODUCT_DETAIL"), TireDetailData::class.java
        ) {
            // Beans flagged as local data are ignored, so quantity, flash sale and the shop query
            // wait for a non-local bean.
            it?.let { tireDetail ->
                mPromoType = tireDetail.flashSale?.activeType
                tireDetail.tireProductDetailBean?.let { bean ->
                    if (bean.isLocalData) {
                        null
                    } else {
                        bean
                    }
                }?.let { bean ->
                    mTiresDetail = bean
                    mWhereInto = dataCenter.getBundle().getInt("whereInto", 0)
                    val buyNum = dataCenter.getBundle().getString("buyNum")
                    // With whereInto 1, "buyNum" decides the quantity ("3" gives 3; null or "x"
                    // gives 0). Otherwise the bean's displayCount is used.
                    mProductNum = if (mWhereInto == 1) {
                        buyNum?.toIntOrNull() ?: 0
                    } else {
                        bean.displayCount
                    }
                    if (mTireDetailTwoGroupId) {
                        bean.priceInfo?.priceSelectors?.firstOrNull { it.isDefault }
                            ?.let { selector ->
                                selector.num?.let { num ->
                                    mProductNum = num.toInt()
                                }
                            }
                    }
                    if (activity is TireInfoUI) {
                        (activity as TireInfoUI).updateProductNum(mProductNum)
                    }
                    mDetailShopData.buyNum = mProductNum
                    mFlashSale = tireDetail.flashSale
                    mDetailShopData.flashSale = mFlashSale
                    // Queries nearby shops and shows the section only when the stored flag equals
                    // "1" and the page was not opened with whereInto 1.
                    if (SpUtil.getString(context, "store_in_detail_page") == "1" && mWhereInto != 1) {
                        //查询附近门店
                        requestDefaultShop(mProductNum, false)
                        mMainContainer.setVisible(true)
                    } else {
                        mMainContainer.setVisible(false)
                    }
                }
            }
        }
        // These three observers only cache values that the next purchase dialog receives in its
        // bundle.
        observeLiveData(
            mViewModel.getLiveData("TIRE_DELIVERED_PRICE"),
            TireDeliveredPriceData::class.java
        ) {
            mTireDeliveredPriceData = it
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_HUA_BEI"),
            HuabeiStageData::class.java
        ) {
            mHuaBeiStageData = it
        }
        observeLiveData(
            mViewModel.getLiveData("TIRE_SIMPLE_RULE"),
            RuleInfoData::class.java
        ) {
            mRuleInfoData = it
        }
        // Another module can open the buy flow through this event, with the same gates as a click.
        observeEventData(
            EVENT_SHOW_PURCHASE_DIALOG, Boolean::class.java
        ) { showBuyDialog() }
        // A price selection from elsewhere sets the quantity from its num (a num of 4.0 gives 4)
        // and syncs the activity and displayCount without re-rendering.
        observeLiveData(
            "LD_TIRE_PRICE_SELECTED",
            PriceSelector::class.java
        ) {
            mPriceSelected = it
            it?.num?.let { num ->
                mProductNum = num.toInt()
                if (activity is TireInfoUI) {
                    (activity as TireInfoUI).updateProductNum(mProductNum)
                }
                mTiresDetail?.displayCount = mProductNum
            }
        }
    }

    protected override fun onBindViewModel(): Class<TireDetailViewModel> {
        return TireDetailViewModel::class.java
    }

    /**
     * Attaches arrival info to a shop. Without a shop list or outside the recommend group, it
     * republishes the model's shop when both it and the estimate are non-null.
     */
    fun setInstallEstimatedTimeData(
        installEstimatedTimeData: InstallEstimatedTimeData?,
        position: Int
    ) {
        val shopList = mTireShopList
        if (shopList.isNullOrEmpty() || !mRecommendShop) {
            AnswerLimitChecker.safeLet(mDetailShopData.shop, installEstimatedTimeData) { shop, estimate ->
                val shopTag = ShopTag()
                shopTag.availableQuantity = estimate.availableQuantity
                shopTag.tagDesc = estimate.showArrivedDesc
                shopTag.tagType = estimate.showArrivedType
                shopTag.shopSwitchDesc = estimate.shopSwitchDesc
                setLiveData(
                    LD_TIRE_DEFAULT_SHOP,
                    TireDefaultShopData::class.java,
                    shop
                )
            }
        } else if (position in shopList.indices) {
            // The list branch writes the tag and estimate onto the shop at the given position and
            // publishes it. An out-of-range position or a null estimate does nothing.
            val shop = shopList[position]
            installEstimatedTimeData?.let {
                val shopTag = ShopTag()
                shopTag.availableQuantity = installEstimatedTimeData.availableQuantity
                shopTag.tagDesc = installEstimatedTimeData.showArrivedDesc
                shopTag.tagType = installEstimatedTimeData.showArrivedType
                shopTag.shopSwitchDesc = installEstimatedTimeData.shopSwitchDesc
                shop.shopTag = shopTag
                shop.estimatedTimeData = installEstimatedTimeData
                setLiveData(LD_TIRE_DEFAULT_SHOP, TireDefaultShopData::class.java, shop)
                // Tells an open dialog which row changed, so it can refresh that shop.
                if (mPurchaseDialogFragment?.isAdded == true) {
                    mPurchaseDialogFragment?.notifyShopChanged(position)
                }
            }
        }
    }

    /**
     * Request codes 5001 to 5003 are matched in onActivityResult, next to the literal 10002 used
     * for adding a car.
     */
    companion object {
        const val CHOOSE_TIRE_TYPE_REQUEST_CODE = 5001
        const val CHANGE_TIRE_SHOP = 5002
        const val CHOOSE_TIRE_DETAIL_TYPE_REQUEST_CODE = 5003

        //—————————————————————— data ——————————————————————
        const val LD_TIRE_DEFAULT_SHOP = "LD_TIRE_DEFAULT_SHOP"
        /**
         * Key for the list of shop id strings published by refreshSelectedShop.
         */
        const val LD_TIRE_SHOP_IDS = "LD_TIRE_SHOP_IDS"

        //—————————————————————— event ——————————————————————
        const val EVENT_PROCESS_BUY_PRODUCT = "EVENT_PROCESS_BUY_PRODUCT"
        /**
         * Event that other modules send to start the buy flow.
         */
        const val EVENT_SHOW_PURCHASE_DIALOG = "EVENT_SHOW_PURCHASE_DIALOG"

        //—————————————————————— click event ——————————————————————
        const val EVENT_CAR_ADAPTER_CLICK = 1000
        /**
         * Click event ids that the cell sends to the ClickService registered in initModule.
         */
        const val EVENT_TIRE_PURCHASE_CLICK = 1001
        const val EVENT_DEPOSIT_SERVICE_CHOOSE = 1002

        //—————————————————————— variables ——————————————————————
        const val SHOW_TIRE_SHOP = "1"
    }
}
