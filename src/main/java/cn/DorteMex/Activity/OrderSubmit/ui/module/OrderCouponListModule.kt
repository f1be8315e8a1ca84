/*
 * Shows one paged coupon list for order submission, either the available or the unavailable tab as
 * set by the intent bundle, with pull-to-refresh, load-more and an empty-state container.
 * onCreated reads the intent extras and then calls onPageRefresh, which clears the selection and
 * starts loading. Each page request arrives in reqLoad, which picks a request builder by orderType
 * and hands it to the view model. The view model's answer comes back through the
 * COUPON_LIST_RESULT LiveData observed in initModule, where rows are marked and appended. Row
 * clicks toggle the selection, and the selected coupon and use type are published to other modules
 * through data-center LiveData keys.
 */
package cn.DorteMex.Activity.OrderSubmit.ui.module

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dortemex.ui.component.json.CustomCellDataParser
import style.CellStyleFactory
import cn.DorteMex.Activity.Coupon.cell.CouponEmptyCell
import cn.DorteMex.Activity.Coupon.cell.CouponListCell
import cn.DorteMex.Activity.Coupon.model.CouponDetailParam
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.Activity.Coupon.view.CouponEmptyView
import cn.DorteMex.Activity.Coupon.view.CouponListView
import cn.DorteMex.Activity.OrderSubmit.bean.CouponExtraInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModuleParentPostData
import cn.DorteMex.Activity.OrderSubmit.bean.CouponModulePostData
import cn.DorteMex.Activity.OrderSubmit.bean.MaintenanceOptionalData
import cn.DorteMex.Activity.OrderSubmit.bean.OrderCouponInfoData
import cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify.ConfirmOrderPackages
import cn.DorteMex.Activity.OrderSubmit.ui.vm.OrderCouponViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.TuHuStateManager
import cn.DorteMex.util.AppState
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.dialog.DialogBase
import cn.dortemex.baseutility.util.JsonUtil
import cn.dortemex.kf.R
import cn.dortemex.util.DisplayUtil
import cn.dortemex.util.Util
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.placeholder.PlaceHolderContainer
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.LoadCallback
import com.dortemex.ui.component.helper.GuessULikeView
import coupondata.CouponDataKeys
import couponexpose.CouponExposeSupport
import app.order.OrderJsonBuilder
import app.ordercoupon.OrderCouponApi
import styles.PaddingStyles
import com.dortemex.ui.component.refresh.PullRefreshContainer
import com.dortemex.ui.component.binding.CellRegistry
import app.car.util.CouponTracker
import java.util.ArrayList

/**
 * Module for the coupon list page, and also the LoadCallback whose reqLoad receives the page
 * numbers to fetch.
 */
class OrderCouponListModule(
    context: Context,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config), LoadCallback {
    /**
     * Raw JSON string from the "requestParams" extra; only the BEAUTY request path reads it.
     */
    private var mReqData: String? = null
    private var refreshContainer: PullRefreshContainer? = null

    /**
     * 适用普通优惠券列表容器
     */
    private lateinit var mContainer: BaseContainer

    /**
     * 空View容器
     */
    private lateinit var mEmptyContainer: BaseContainer
    /**
     * Load-more helper; loadStart, loadEnd and setLoadedAll on it drive paging.
     */
    private var loadSupport: GuessULikeView? = null
    private var moduleExpose: CouponExposeSupport? = null
    /**
     * Container index of the currently selected row, or -1 when no row is selected.
     */
    private var selectPosition = -1
    private var shopId: String? = null
    private var isInstall = false
    private var installType = 0
    private var orderType: String? = null
    /**
     * Use type posted to COUPON_USE_TYPE: 0 while a coupon is selected (or on refresh when coupons
     * are in use), 1 when the first page comes back empty, 2 when nothing is selected.
     */
    private var type = 0
    private var isCouponAvailable = false
    private var province: String? = null
    private var city: String? = null
    private var provinceId: String? = null
    private var cityId: String? = null
    private var payMethod = 0
    private var totalItem = 0
    /**
     * Page most recently passed to reqLoad; the result observer treats 1 as a fresh list that
     * replaces the old rows.
     */
    private var pageIndex = 1
    private var activityId: String? = null
    private var couponId: String? = null
    private var car: PriviRaDetailModel? = null
    /**
     * Package and optional-item lists from the intent, serialized into the BaoYang request body.
     */
    private var maintenanceOrderConfirmPackages: List<ConfirmOrderPackages>? = ArrayList()
    private var maintenanceOrderOptionals: List<MaintenanceOptionalData>? = ArrayList()
    private var maintenanceProcessType = 1
    /**
     * Page numbers requested since the last refresh, as strings, handed to the expose support.
     */
    private var pageIndexsList = mutableListOf<String>()
    private var moduleOrderData: CouponModulePostData? = null

    /**
     * 是否使用优惠券
     */
    private var isUseCoupon = true
    /**
     * Latest page result; the load-more checks read hasNext and results from it.
     */
    private var orderCouponInfoData: OrderCouponInfoData? = null
    /**
     * Holds the OrderCouponViewModel that issues all list requests.
     */
    private var orderCouponListModule: OrderCouponViewModel? = null
    private var selectCoupon: CouponResults? = null
    /**
     * Latest tip dialog and its auto-close timer, kept so onDestroy can cancel and dismiss them.
     */
    private var tipDialog: DialogBase? = null
    private var tipTimer: CountDownTimer? = null

    /**
     * Containers are added in order: refresh header, coupon list ("1"), empty state ("2"). Each
     * cell type is registered before a cell of that type is parsed or shown.
     */
    override fun initModule(registry: CellRegistry) {
        registry.registerCellType(
            "CouponListCell",
            CouponListCell::class.java,
            CouponListView::class.java
        )
        refreshContainer = createPullRefreshHeader {
            onPageRefresh(false)
        }
        addContainer(refreshContainer, true)

        // 适用普通优惠券列表
        val listStyleBuilder = PaddingStyles.padding(0, 7, 0, 0)
        mContainer = BaseContainer.Builder("container-linear", this, "1")
            .setStyle(CellStyleFactory.create(listStyleBuilder, listStyleBuilder))
            .build()
        addContainer(mContainer, true)

        // Empty container
        registry.registerCellType(
            "CouponEmptyCell",
            CouponEmptyCell::class.java,
            CouponEmptyView::class.java
        )
        mEmptyContainer = BaseContainer.Builder("container-linear", this, "2")
            .setStyle(BackgroundStyle(BackgroundStyle.DefaultStyleBuilder()))
            .build()
        // The empty-state cell is built from an empty JSON object with its button hidden, and its
        // container stays hidden until a first page returns no rows.
        val emptyCell = parseCellFromJson(JsonObject(), "CouponEmptyCell") as CouponEmptyCell<View>
        emptyCell.isShowButton = false
        mEmptyContainer.updateCells(listOf(emptyCell))
        addContainer(mEmptyContainer, true)
        mEmptyContainer.setVisible(false)

        loadSupport = GuessULikeView(this)
        addLoadMoreSupport(loadSupport!!)
        moduleExpose = CouponExposeSupport(this)
        addExposeSupport(moduleExpose!!)
        val application: Application = this.getApplication()
        // The view model gets the application, an API client, the data center and the activity, so
        // its results reach this module through data-center LiveData.
        orderCouponListModule = OrderCouponViewModel(
            application,
            OrderCouponApi(this.getApplication()),
            this.getDataCenter(),
            this.getActivity()
        )
        // A null result only stops further paging. A non-null one ends the pull refresh and then
        // appends the page's rows.
        observeLiveData(CouponDataKeys.COUPON_LIST_RESULT, OrderCouponInfoData::class.java) { data ->
            if (data != null) {
                refreshContainer!!.completeRefresh()
                orderCouponInfoData = data
                val currentPage = orderCouponInfoData?.currentPage
                // On page 1 the old rows are cleared and the whole result is republished under
                // COUPON_INFO_DATA for other observers.
                if (pageIndex == 1) {
                    mContainer.clearCells()
                    getDataCenter().getOrCreateLiveData(
                        CouponDataKeys.COUPON_INFO_DATA,
                        OrderCouponInfoData::class.java
                    ).postValue(orderCouponInfoData)
                }
                val results = orderCouponInfoData?.results
                if (!results.isNullOrEmpty()) {
                    // Every row is reset to collapsed rule text and stamped with the tab's
                    // availability flag and the parsed page number.
                    results.forEachIndexed { index, _ ->
                        results[index].isRuleDescriptionExpand = false
                        results[index].isViewType = true
                        results[index].isAvailiable = isCouponAvailable
                        results[index].currentPage = TextUtil.parseIntegerSafe(currentPage)
                        // A coupon marked as selected by the server counts only on the available
                        // tab. The last selected row in the page wins and its container position
                        // becomes selectPosition.
                        if (results[index].isSelected == true && isCouponAvailable) {
                            selectCoupon = results[index]
                            // Position = rows already in the container + index in this page. For
                            // example, with 10 rows from page 1, index 3 of page 2 gives 13. On
                            // page 1 the container was just cleared, so the position equals the
                            // index.
                            selectPosition = mContainer.itemCount + index
                            getDataCenter().getOrCreateLiveData(
                                CouponDataKeys.SELECTED_COUPON,
                                CouponResults::class.java
                            ).postValue(selectCoupon)
                        }
                        // The hint shows only on page 1, only for the server-selected row on the
                        // available tab, and only while the global showCouponHint flag is on.
                        results[index]
                            .isShowHint = (
                                pageIndex == 1
                                        && results[index].isSelected == true
                                        && isCouponAvailable
                                        && TuHuStateManager.showCouponHint
                            )
                    }
                }
                val list = parseCellListFromT(
                    CustomCellDataParser(this),
                    results,
                    "CouponListCell"
                )
                //处理页面显示
                if ((list == null || list.isEmpty()) && pageIndex == 1) {
                    mEmptyContainer.setVisible(true)
                    setLoadMoreStatus(
                        Status.LoadingMoreStatus.UNKNOWN
                    )
                    // Type 1 tells COUPON_USE_TYPE observers that the list has no coupons at all.
                    type = 1
                    getDataCenter().getOrCreateLiveData(
                        CouponDataKeys.COUPON_USE_TYPE,
                        Int::class.java
                    ).postValue(type)
                } else {
                    mEmptyContainer.setVisible(false)
                    mContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                    mContainer.addCells(list)
                    // A page with rows ends the current load step. A false hasNext then marks
                    // paging complete, so no further reqLoad is expected.
                    if (!orderCouponInfoData?.results.isNullOrEmpty()
                        && orderCouponInfoData?.results!!.size > 0
                    ) {
                        loadSupport!!.loadEnd(true)
                    }
                    if (orderCouponInfoData?.hasNext == false) {
                        loadSupport!!.setLoadedAll()
                    }
                }
                // Exposure tracking restarts on the first page, but each order type reads a
                // different field: ChePing uses currentPage, Tires uses currentIndex and BaoYang
                // uses the local pageIndex. Other order types never restart it here.
                if (TextUtils.equals("ChePing", orderType)) {
                    if (TextUtil.parseIntegerSafe(orderCouponInfoData?.currentPage)==1) {
                        refreshExposeList()
                    }
                } else if (TextUtils.equals("Tires", orderType)) {
                    if (TextUtil.parseIntegerSafe(orderCouponInfoData?.currentIndex) == 1) {
                        refreshExposeList()
                    }
                } else if (TextUtils.equals("BaoYang", orderType)) {
                    if (pageIndex == 1) {
                        refreshExposeList()
                    }
                }
            } else {
                loadSupport!!.setLoadedAll()
            }
        }

        // Any non-empty error text from the view model is shown through NotifyMsgHelper.
        observeLiveData(CouponDataKeys.COUPON_ERROR_MESSAGE, String::class.java
        ) { s ->
            if (!TextUtils.isEmpty(s)) {
                NotifyMsgHelper.showMessage(mContext, s)
            }
        }

        addClickSupport(object : ClickService {
            override fun onClick(
                view: View?,
                cell: BaseCell<*, *>?,
                clickType: Int
            ) {
                // Only click type 0 on a real cell toggles a coupon, using the cell's position in
                // the container.
                if (clickType == 0 && cell != null) {
                    clickCoupon(
                        cell.positionInContainer
                    )
                }
            }
        })
    }

    /**
     * The intent extras must be read before the first refresh, because reqLoad dispatches on
     * orderType and the request builders need the extras.
     */
    override fun onCreated() {
        super.onCreated()
        getIntentData()
        onPageRefresh(false)
    }

    /**
     * The timer is cancelled so its onFinish does not run after destroy. The view model's dialog
     * and the tip dialog are dismissed if still present.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (orderCouponListModule?.getDialog() != null) {
            orderCouponListModule?.getDialog()!!.dismiss()
        }
        tipTimer?.cancel()
        if (tipDialog?.isShowing == true) {
            tipDialog?.dismiss()
        }
    }


    /**
     * 获取传递数据
     */
    fun getIntentData() {
        orderType = getDataCenter().getIntentBundle().getString("orderType")
        maintenanceOrderConfirmPackages =
            getDataCenter().getIntentBundle().getSerializable("orderPackages") as? List<ConfirmOrderPackages>
        maintenanceOrderOptionals =
            getDataCenter().getIntentBundle().getSerializable("optionals") as? List<MaintenanceOptionalData>
        maintenanceProcessType = getDataCenter().getIntentBundle().getInt("maintenanceProcessType")
        shopId = getDataCenter().getIntentBundle().getString("shopId")
        province = getDataCenter().getIntentBundle().getString("province")
        provinceId = getDataCenter().getIntentBundle().getString("provinceId")
        city = getDataCenter().getIntentBundle().getString("city")
        cityId = getDataCenter().getIntentBundle().getString("cityId")
        couponId = getDataCenter().getIntentBundle().getString("couponId")
        // "car" and "moduleCouponData" are cast only when present, so missing extras leave the
        // fields null.
        if (getDataCenter().getIntentBundle().getSerializable("car") != null) {
            car =
                getDataCenter().getIntentBundle().getSerializable("car") as PriviRaDetailModel
        }
        payMethod = getDataCenter().getIntentBundle().getInt("payMethod", 1)
        totalItem = getDataCenter().getIntentBundle().getInt("TotalItem", 0)
        isInstall = getDataCenter().getIntentBundle().getBoolean("isInstall", false)
        installType = getDataCenter().getIntentBundle().getInt("installType", 0)
        activityId = getDataCenter().getIntentBundle().getString("activityId")
        // The "isAvaliable" key, spelled as it stands, picks the tab: true for available coupons,
        // false for unavailable ones.
        isCouponAvailable = getDataCenter().getIntentBundle().getBoolean("isAvaliable")
        moduleOrderData =
            if (getDataCenter().getIntentBundle().getSerializable("moduleCouponData") != null) {
                getDataCenter().getIntentBundle()
                    .getSerializable("moduleCouponData") as CouponModulePostData
            } else null
        // Only Tires orders read isUseCoupon. Every other order type keeps true, so a refresh
        // starts with type 0.
        if (TextUtils.equals(orderType, "Tires")) {
            isUseCoupon = getDataCenter().getIntentBundle().getBoolean("isUseCoupon", true)
        }
        mReqData = getDataCenter().getIntentBundle().getString("requestParams", null)
        // The tab label feeds both the tracking LiveData and the expose support.
        val tabName = if (isCouponAvailable) "可用优惠券" else "不可用优惠券"
        when (orderType) {
            "Tires", "BaoYang", "ChePing", "Glass", "LunGu", "BEAUTY" -> {}
            else -> {}
        }
        // Tab and order type are posted under the companion keys so cells can read them back when
        // a click is tracked.
        getDataCenter().getOrCreateLiveData(
            OrderCouponListModule.COUPON_LIST_TRACK_TAB,
            String::class.java
        ).postValue(tabName)
        getDataCenter().getOrCreateLiveData(
            OrderCouponListModule.COUPON_LIST_TRACK_ORDERTYPE,
            String::class.java
        ).postValue(orderType)
        moduleExpose?.setTrackInfo(
            "/placeOrder",
            tabName,
            orderType
        )
    }

    /**
     * Pull 刷新
     */
    override fun onPageRefresh(fromCache: Boolean) {
        super.onPageRefresh(fromCache)
        upLoadExposeList()
        selectPosition = -1
        selectCoupon = null
        // Type 0 if coupons are in use, otherwise 2 (no coupon).
        if (isUseCoupon) {
            type = 0
        } else {
            type = 2
        }
        pageIndexsList.clear()
        getDataCenter().getOrCreateLiveData(
            CouponDataKeys.COUPON_USE_TYPE,
            Int::class.java
        ).postValue(type)
        getDataCenter().getOrCreateLiveData(
            CouponDataKeys.SELECTED_COUPON,
            CouponResults::class.java
        ).postValue(selectCoupon)
        mContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        loadSupport!!.loadStart(true)
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        // Exposures are uploaded on pause only for the unavailable tab, and only when the global
        // pauseExposeDisabled flag is off.
        if (!TuHuStateManager.pauseExposeDisabled && !isCouponAvailable) {
            moduleExpose!!.uploadExpose()
        }
        super.onPause()
    }

    /**
     * 刷新反选
     */
    private fun clickCoupon(selectPosition: Int) {
        // 防止数组出现越界
        if (mContainer!!.itemCount < selectPosition) {
            return
        }
        val cell = mContainer!!.getItem(selectPosition) as CouponListCell
        val mItemResult = cell.t
        // Only rows with a proofId or batchId can be toggled. Other rows leave their own state
        // untouched.
        if (mItemResult != null && (!TextUtils.isEmpty(mItemResult.proofId)
                    || !TextUtils.isEmpty(mItemResult.batchId))
        ) {
            /*
              1.选中第一个，点击第一个
              2.选中第一个，点击第二个
           */
            if (mItemResult.isSelected == false) {
                doClickOrderListingCoupon(cell, mItemResult, "选中券")
                if (mItemResult.selectedTips.isNullOrBlank() == false && !Util.isContextInvalid(
                        activity
                    )
                ) {
                    showDialog(
                        activity, mItemResult.selectedTips,
                        mItemResult.selectedTipsDisplayTime
                    )
                }
            } else {
                doClickOrderListingCoupon(cell, mItemResult, "取消选中")
            }
            // The flip runs after tracking, so the click area label reflects the state before the
            // click.
            mItemResult.isSelected = mItemResult.isSelected != true
            selectCoupon = if (mItemResult.isSelected == true) mItemResult else null
            cell.notifyCellChanged()
        }
        // The old row is flipped only when it differs from the clicked one and still lies inside
        // the container.
        if (selectPosition != this.selectPosition && this.selectPosition >= 0) {
            if (this.selectPosition < mContainer!!.itemCount) {
                val oldCell = mContainer!!.getItem(this.selectPosition) as CouponListCell
                val mItemResult1 = oldCell.t
                if (mItemResult1 != null && (!TextUtils.isEmpty(mItemResult1.proofId)
                            || !TextUtils.isEmpty(mItemResult1.batchId))
                ) {
                    mItemResult1.isSelected = mItemResult1.isSelected != true
                    oldCell.notifyCellChanged()
                }
            }
        }
        // The outcome is published: type 0 with the new position when a coupon is selected,
        // otherwise type 2 and -1. The selected coupon, or null, is always posted last.
        if (selectCoupon != null) {
            this.selectPosition = selectPosition
            type = 0
            getDataCenter().getOrCreateLiveData(
                CouponDataKeys.COUPON_USE_TYPE,
                Int::class.java
            ).postValue(type)
        } else {
            this.selectPosition = -1
            type = 2
            getDataCenter().getOrCreateLiveData(
                CouponDataKeys.COUPON_USE_TYPE,
                Int::class.java
            ).postValue(type)
        }
        getDataCenter().getOrCreateLiveData(
            CouponDataKeys.SELECTED_COUPON,
            CouponResults::class.java
        ).postValue(selectCoupon)
    }

    /**
     * Sends one click-tracking event. The item id is the proofId and the index is the cell's
     * position in its parent. Tab and order type are read from the LiveData posted in
     * getIntentData, and e is the click-area label.
     */
    private fun doClickOrderListingCoupon(cell: BaseCell<*, *>, itemResult: CouponResults?, e: String) {
        if (itemResult != null) {
            val param = CouponDetailParam()
            param.itemIdStr = itemResult.proofId
            param.itemIndex = cell.positionInParent
            param.pageIndex = itemResult.currentPage
            param.tab = cell.getLiveData(OrderCouponListModule.COUPON_LIST_TRACK_TAB, String::class.java)
            param.orderType = cell.getLiveData(OrderCouponListModule.COUPON_LIST_TRACK_ORDERTYPE, String::class.java)
            param.clickArea = e
            CouponTracker.trackOrderListingClick(param)
        }
    }

    /**
     * pageIndex is updated before the request, so the result observer knows whether it is handling
     * page 1. Order types outside the listed ones send no request.
     */
    override fun reqLoad(page: Int, currentIndex: Int) {
        pageIndex = page
        pageIndexsList.add(page.toString())
        moduleExpose?.setPageIndexList(pageIndexsList)
        when (orderType) {
            "ChePing", "Glass", "LunGu", "Tires" -> getModuleCouponData(page, currentIndex)
            "BaoYang" -> getBaoYangData(page)
            "BEAUTY" -> getPrePayModuleCouponData(page, currentIndex)
            else -> {}
        }
    }

    /**
     * Builds the BaoYang request. Without install, location is sent as parsed province and city
     * ids; with install, a shop id is sent instead. Province and city names are sent in both
     * cases.
     */
    private fun getBaoYangData(page: Int) {
        val postObj = OrderJsonBuilder.toOrderJson(
            maintenanceOrderConfirmPackages,
            maintenanceOrderOptionals,
            car,
            maintenanceProcessType
        )
        try {
            if (!isInstall) {
                postObj!!.put("provinceId", TextUtil.parseIntegerSafe(provinceId))
                postObj.put("cityId", TextUtil.parseIntegerSafe(cityId))
            }
            postObj!!.put("province", TextUtil.nullToEmpty(province))
            postObj.put("city", TextUtil.nullToEmpty(city))
            // Scene is 1 for the available tab and 3 for the unavailable one.
            postObj.put("scene", if (isCouponAvailable) 1 else 3)
            if (isInstall) {
                postObj.put("shopId", TextUtil.nullToEmpty(shopId))
            }
            postObj.put("installType", installType)
            postObj.put("pageIndex", page)
            postObj.put("pageSize", 10)
            postObj.put("payMothed", payMethod)
            postObj.put("processType", maintenanceProcessType)
            // The preselected coupon id from the intent is sent as chosenProofId only on the
            // available tab.
            if (isCouponAvailable && !TextUtils.isEmpty(couponId)) {
                postObj.put("chosenProofId", couponId)
            }
            postObj.put("isCouponAvailable", isCouponAvailable)
        } catch (e: Exception) {
            DTReportAPI.reportError(e, null)
            e.printStackTrace()
        }
        orderCouponListModule!!.getBaoYangCouponList(postObj)
    }

    /**
     * Sends no request when no module data came with the intent. Each call rewrites
     * couponExtraInfo on the shared moduleOrderData before wrapping it with paging fields and a
     * page size of 10.
     */
    private fun getModuleCouponData(page: Int, currentIndex: Int) {
        if (moduleOrderData == null) return
        val moduleCouponData = CouponExtraInfoData()
        moduleCouponData.setCouponAvailable(isCouponAvailable)
        moduleOrderData!!.couponExtraInfo = moduleCouponData
        val couponModuleParentPostData = CouponModuleParentPostData<CouponModulePostData>()
        couponModuleParentPostData.data = moduleOrderData
        couponModuleParentPostData.page = page
        couponModuleParentPostData.currentIndex = page
        couponModuleParentPostData.pageSize = 10
        orderCouponListModule!!.getModuleCouponList(couponModuleParentPostData)
    }

    /**
     *  美业获取代金券列表--type= beauty 美业
     */
    private fun getPrePayModuleCouponData(page: Int, currentIndex: Int) {
        if (mReqData.isNullOrBlank()) return
        val moduleCouponData: MutableMap<String, Any>? = JsonUtil.jsonToMap(mReqData)
        val moduleExtraInfoData = CouponExtraInfoData()
        moduleExtraInfoData.setCouponAvailable(isCouponAvailable)
        moduleCouponData?.put("couponExtraInfo", moduleExtraInfoData)
        val couponModuleParentPostData =
            CouponModuleParentPostData<Map<String, Any>>()
        couponModuleParentPostData.data = moduleCouponData
        couponModuleParentPostData.page = page
        couponModuleParentPostData.currentIndex = page
        couponModuleParentPostData.pageSize = 10
        orderCouponListModule?.getPrePayModuleCouponList(couponModuleParentPostData)
    }

    /**
     * Shows the selected-coupon tip, 60% of the screen wide and not closable by touching outside,
     * then closes it with a timer.
     */
    private fun showDialog(activity: Activity?, state: String?, time: Long?) {
        val dialog =
            DialogBase(
                activity,
                R.layout.show_dialog
            )
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            val lp = dialogWindow.attributes
            lp.width = (AppState.screenWidth * 0.6).toInt()
            dialogWindow.attributes = lp
        }
        val mll = dialog.view.findViewById<LinearLayout>(R.id.ll_show)
        mll.setPadding(0, 0, 0, 0)
        val mText = dialog.view.findViewById<TextView>(R.id.show_text)
        mText.text = state
        mText.gravity = Gravity.CENTER
        mText.setPadding(
            DisplayUtil.dpToPx(context, 10.0f),
            0,
            DisplayUtil.dpToPx(context, 10.0f),
            DisplayUtil.dpToPx(context, 10.0f)
        )
        dialog.view.findViewById<View>(R.id.v).visibility = View.GONE
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        // A null or non-positive time falls back to 2000 ms. For example, 3000 keeps the dialog
        // for 3 s and null keeps it for 2 s.
        var ts = if ((time ?: 0L) <= 0L) 2000L else time
        val timer = DialogCountDownTimer(ts!!, dialog)
        // The latest dialog and timer replace the stored ones, so onDestroy only reaches the last
        // tip shown.
        tipDialog = dialog
        tipTimer = timer
        timer.cancel()
        timer.start()
    }

    /**
     * When loading finishes (DONE), an empty list switches the list container to EMPTY. A list
     * with rows resets the footer status to UNKNOWN.
     */
    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        setLoadMoreStatus(status)
        /*
         *木有数据显示时
         */
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mContainer.itemCount == 0) {
                mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
            } else {
                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
            }
        }
    }

    /**
     * Footer placeholder for load-more, showing "嗷呜，已经到底了" when loading is done.
     */
    override fun createLoadingMoreContainer(): PlaceHolderContainer? {
        return PlaceHolderContainer.PlaceHolderBuilder(this, this, true)
            .setDoneText("嗷呜，已经到底了")
            .build()
    }

    /**
     * 倒计时结束后关闭提示弹窗
     */
    private class DialogCountDownTimer(millisInFuture: Long, private val dialog: DialogBase) :
        CountDownTimer(millisInFuture, 1000L) {
        /**
         * Ticks fire once per second and are ignored; only the finish matters.
         */
        override fun onTick(millisUntilFinished: Long) {}

        /**
         * Dismisses the dialog only if it is still showing, so a dialog closed earlier is left
         * alone.
         */
        override fun onFinish() {
            if (dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    /**
     * LiveData keys for the tracking tab and order type, shared between this module and its cells.
     */
    companion object {
        /*
    埋点发送的字段名
    */ const val COUPON_LIST_TRACK_TAB = "coupon_list_track_tab"
        const val COUPON_LIST_TRACK_ORDERTYPE = "coupon_list_track_type"
    }
}
