/*
 * Shows a paged, filterable list of the user's coupons, with a pull-to-refresh header, a list
 * container and a hidden empty-state container. Filter changes arrive through live-data observers.
 * Each one updates the shared CouponListRequestBean, clears the list and calls onPageRefresh,
 * which shows the loading dialog and restarts paging. reqLoad then posts the filters, the page and
 * the user data as JSON. Its response is handled on the main thread, where the cells are added,
 * the empty view is toggled and the load-more status is set. A request serial number makes sure
 * only the newest response changes the screen.
 */
package cn.DorteMex.Activity.Coupon.module

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.View
import cn.DorteMex.Activity.Coupon.MyCouponService
import cn.DorteMex.Activity.Coupon.cell.CouponEmptyCell
import cn.DorteMex.Activity.Coupon.cell.CouponListCell
import cn.DorteMex.Activity.Coupon.model.CouponEmptyBean
import cn.DorteMex.Activity.Coupon.model.CouponListDataBean
import cn.DorteMex.Activity.Coupon.model.CouponListRequestBean
import cn.DorteMex.Activity.Coupon.view.CouponEmptyView
import cn.DorteMex.Activity.Coupon.view.CouponListView
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import app.car.util.CouponTracker
import cn.DorteMex.Activity.Address.ui.module.CellStyleFactory
import cn.DorteMex.domain.Response
import cn.DorteMex.util.DeviceUtil
import cn.DorteMex.util.DialogUtil
import com.google.gson.JsonObject
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.core.BaseModule as RNModule
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.placeholder.PlaceHolderContainer
import com.dortemex.ui.component.refresh.PullRefreshContainer
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.helper.GuessULikeView as LoadMoreSupport
import com.dortemex.ui.component.helper.LoadCallback as ModuleInitializer
import com.dortemex.ui.component.json.CustomCellDataParser as CellFactory
import com.dortemex.ui.component.binding.CellRegistry
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager
import okhttp3.RequestBody
import okhttp3.MediaType.Companion.toMediaType
import io.reactivex.android.schedulers.AndroidSchedulers

class CouponListModule(
    context: Context,
    bridge: RNBridge,
    config: ModuleConfig
) : RNModule(
    context, bridge, config
), ModuleInitializer {
    /**
     * Holds the current filters. It is replaced as a whole by the "select_coupon_type_enum_key"
     * observer and changed field by field by the order-by and coupon-type observers; until it is
     * set, those field updates are skipped through the safe calls.
     */
    private var mCouponListRequestBean: CouponListRequestBean? = null
    private var mPageIndex = 1
    private var loadSupport: LoadMoreSupport? = null
    private var mLoadingDialog: Dialog? = null
    /**
     * Raised once per reqLoad call. Each response compares it with the value it captured, so if
     * request 3 is still in flight when request 4 starts, the late answer to 3 sees 3 != 4 and is
     * dropped.
     */
    private var mRequestSerial = 0

    /**
     * Live-data key names. Of these, COUPON_TYPE_ENUM_KEY, COUPON_LIST_COUNT,
     * COUPON_LIST_TRACK_INDEX and PAGE_ORDER_BY_ENUM_KEY are used in this class.
     */
    companion object {
        const val COUPON_TYPE_ENUM_KEY = "coupon_type_enum_key"
        const val COUPON_LIST_COUNT = "coupon_list_count"
        const val COUPON_LIST_TRACK_INDEX = "coupon_list_track_index"
        const val PAGE_ORDER_BY_ENUM_KEY = "page_order_by_enum_key"
        const val COUPON_TYPE_ENUM__VALUE = "coupon_type_enum__value"
        const val PAGE_ORDER_BY_ENUM_VALUE = "page_order_by_enum_value"
        const val COUPON_HINT_TEXT = "coupon_hint_text"
    }

    /**
     * Does nothing before onCreated has created the dialog; the isShowing check keeps a repeated
     * call from dismissing twice.
     */
    private fun dismissLoadingDialog() {
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * Like dismissLoadingDialog, this is a no-op until the dialog exists, and it does not show a
     * dialog that is already up.
     */
    private fun showLoadingDialog() {
        mLoadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Footer shown under the list while paging, with the done text shown once loading more has
     * ended.
     */
    override fun createLoadingMoreContainer(): PlaceHolderContainer? {
        return PlaceHolderContainer.PlaceHolderBuilder(
            this, this, true
        ).setDoneText("嗷呜，已经到底了").build()
    }

    private lateinit var mContainer: BaseContainer

    private lateinit var mEmptyContainer: BaseContainer

    private var refreshContainer: PullRefreshContainer? = null

    /**
     * Containers are added in this order: the refresh header, the list container "1", then the
     * empty container "2". The cell types are registered before the cells that use them are
     * parsed.
     */
    override fun initModule(registry: CellRegistry) {
        //电子券
        registry.register(
            "CouponListCell", CouponListCell::class.java, CouponListView::class.java
        )
        //刷新
        refreshContainer = createPullRefreshHeader {
            // A pull reloads from the first page and republishes the current filter bean under
            // "coupon_type_refresh_count_coupon_proof".
            onPageRefresh(false)
            val bean = getDataCenter().getLiveData(
                "coupon_type_refresh_count_coupon_proof", CouponListRequestBean::class.java
            )
            bean.value = mCouponListRequestBean
        }
        addContainer(refreshContainer, true)

        //创建线性布局
        mContainer = BaseContainer.ContainerBuilder(
            "container-linear", this, "1"
        ).setStyle(
            CellStyleFactory.create(
                0, 7, 0, 0
            ).build()
        ).build()
        addContainer(mContainer, true)
        //设置空
        registry.register(
            "CouponEmptyCell", CouponEmptyCell::class.java, CouponEmptyView::class.java
        )
        mEmptyContainer = BaseContainer.ContainerBuilder(
            "container-linear", this, "2"
        ).setStyle(
            BackgroundStyle(BackgroundStyle.DefaultStyleBuilder())
        ).build()
        // Parsing from an empty JSON object under the registered name yields the empty-state cell,
        // which the next lines cast to CouponEmptyCell.
        val emptyCell = parseCellFromJson(
            JsonObject(), "CouponEmptyCell"
        )
        mEmptyContainer.setCells(listOf(emptyCell))
        (emptyCell as CouponEmptyCell<*>).isPersonCoupon = true
        addContainer(mEmptyContainer, true)
        // Starts hidden; it is shown only when a first page has no cells or a request fails.
        mEmptyContainer.setVisible(false)

        //加载更多封装类
        loadSupport = LoadMoreSupport(this)
        // loadSupport was assigned on the line above, so the non-null assertion holds here.
        addLoadMoreSupport(loadSupport!!)
        addClickSupport(object : ClickService {
            // A click at position 0 publishes true on "cancel_select_item"; all other positions
            // are ignored.
            override fun onClick(view: View?, cell: BaseCell<*, *>?, position: Int) {
                //点击取消
                if (position == 0) {
                    setLiveData("cancel_select_item", Boolean::class.java, true);
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        // The dialog needs the activity, so it is built here rather than in initModule.
        mLoadingDialog = DialogUtil.createLoadingDialog(activity);

        // A new filter bean replaces the old one outright, and the list is cleared so the next
        // page-one load starts empty.
        observeLiveData("select_coupon_type_enum_key", CouponListRequestBean::class.java) {
            mCouponListRequestBean = it
            mContainer.clear()
            onPageRefresh(false)
        }
        // Rebuilds the empty cell from the tab counts. For example, tabCoupon [0, 4] shows the
        // home button. With [5, 0, 3], tab 1 shows no button and tab 2 shows the cancel button. A
        // null tabCoupon fails both zero checks, so it gets the cancel button too.
        observeLiveData(COUPON_LIST_COUNT, CouponEmptyBean::class.java) {
            mEmptyContainer.clear()
            val emptyCell = parseCellFromJson(
                JsonObject(), "CouponEmptyCell"
            )
            if (it.tabCoupon?.get(0) == 0) {
                (emptyCell as CouponEmptyCell<*>).isShowButton = true
                emptyCell.buttonType = "home"
            } else {
                var isShowConfirm = false
                val selectTabPosition = it.selectTabPosition
                if (selectTabPosition != null && selectTabPosition > 0) {
                    if (it.tabCoupon?.get(selectTabPosition) == 0) {
                        (emptyCell as CouponEmptyCell<*>).isShowButton = false
                        isShowConfirm = true
                    }
                }
                if (!isShowConfirm) {
                    (emptyCell as CouponEmptyCell<*>).isShowButton = true
                    (emptyCell).buttonType = "cancel"
                }
            }
            (emptyCell as CouponEmptyCell<*>).isPersonCoupon = true
            mEmptyContainer.setCells(listOf(emptyCell))
        }
        // Sorting and coupon type act as exclusive filters: setting an order-by key blanks the
        // coupon-type key and value before the bean is republished and the list reloads.
        observeLiveData(PAGE_ORDER_BY_ENUM_KEY, String::class.java) {
            mCouponListRequestBean?.couponTypeEnumKey = ""
            mCouponListRequestBean?.couponTypeEnumValue = ""
            mCouponListRequestBean?.pageOrderByEnumKey = it
            val bean = getDataCenter().getLiveData(
                "coupon_type_refresh_count_coupon_proof", CouponListRequestBean::class.java
            )
            bean.value = mCouponListRequestBean

            mContainer.clear()
            onPageRefresh(false)
        }

        // This mirrors the order-by observer: choosing a coupon type blanks the order-by key and
        // value.
        observeLiveData(COUPON_TYPE_ENUM_KEY, String::class.java) {
            mCouponListRequestBean?.pageOrderByEnumKey = ""
            mCouponListRequestBean?.pageOrderByEnumValue = ""
            mCouponListRequestBean?.couponTypeEnumKey = it
            val bean = getDataCenter().getLiveData(
                "coupon_type_refresh_count_coupon_proof", CouponListRequestBean::class.java
            )
            bean.value = mCouponListRequestBean
            mContainer.clear()
            onPageRefresh(false)
        }
    }

    /**
     * Marks the list as loading and restarts the load-more helper with true, which was built with
     * this module as its callback.
     */
    override fun onPageRefresh(showMask: Boolean) {
        super.onPageRefresh(showMask)
        showLoadingDialog()
        mContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        loadSupport!!.loadStart(true)
    }


    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    /**
     * A finished load with no items marks the list container EMPTY; otherwise the module is made
     * visible.
     */
    override fun updateLoadingMoreStatus(loadingMoreStatus: Status.LoadingMoreStatus?) {
        setLoadMoreStatus(loadingMoreStatus)
        if (loadingMoreStatus == Status.LoadingMoreStatus.DONE) {
            if (mContainer.itemCount == 0) {
                mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
            } else {
                setVisible(true)
            }
        }
    }

    @SuppressLint("AutoDispose")
    override fun reqLoad(pageIndex: Int, count: Int) {
        mPageIndex = pageIndex
        // This request's serial is captured here and checked again in onResponse.
        val requestSerial = ++mRequestSerial

        val params: HashMap<String, Any?> = HashMap()
        params["bizTagEnumKey"] = mCouponListRequestBean?.bizTagEnumKey.toString()
        // A null or empty key is sent as "" rather than omitted.
        val couponTypeEnumKey =
            if (mCouponListRequestBean?.couponTypeEnumKey.isNullOrEmpty()) "" else mCouponListRequestBean?.couponTypeEnumKey.toString()
        params["couponTypeEnumKey"] = couponTypeEnumKey
        // The same index goes out as both currentIndex and page. The page size is fixed at 10
        // whatever count is passed, and the end-of-list check below compares against this same 10.
        params["currentIndex"] = pageIndex
        params["page"] = pageIndex
        params["pageSize"] = 10
        val pageOrderByEnumKey =
            if (mCouponListRequestBean?.pageOrderByEnumKey.isNullOrEmpty()) "" else mCouponListRequestBean?.pageOrderByEnumKey.toString()
        params["pageOrderByEnumKey"] = pageOrderByEnumKey
        params["selectCouponTypeEnumKey"] = mCouponListRequestBean?.selectCouponTypeEnumKey.toString()


        // deviceNo is always sent, while the phone number and user id are added only when the user
        // is logged in.
        val userMap = HashMap<String, Any?>()
        val deviceNo = DeviceUtil.getInstance().deviceId
        userMap["deviceNo"] = deviceNo
        if (UserUtil.getInstance().isLogin) {
            val phone = UserUtil.getInstance().getUserPhone(context)
            userMap["mobilePhoneNo"] = phone
            val userId = UserUtil.getInstance().getUserId(context)
            userMap["userId"] = userId
        }
        params["user"] = userMap

        val body = JsonRequestBodyBuilder.build(
            params, "GsonString(params)", RequestBody.Companion,
            "application/json; charset=utf-8".toMediaType()
        )
        // The request runs on the IO scheduler and the result is delivered on the main thread, so
        // the container and dialog changes below happen on the UI thread.
        RetrofitManager.getInstance(13).createService(
            MyCouponService::class.java
        ).getPageCouponProof(body).subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<CouponListDataBean>>() {
                override fun onResponse(
                    success: Boolean, response: Response<CouponListDataBean>?
                ) {
                    if (requestSerial != mRequestSerial) {
                        return
                    }
                    dismissLoadingDialog()
                    if (response?.isSuccessful == true) {
                        refreshContainer!!.completeRefresh()
                        // Page one replaces the list instead of appending, so a refresh never
                        // duplicates cards.
                        if (pageIndex == 1) {
                            mContainer.clear()
                        }
                        if (response.data != null) {
                            val results = response.data.results
                            if (!results.isNullOrEmpty()) {
                                results.forEach {
                                    // Each coupon starts with its rule description collapsed,
                                    // whatever state the response carried.
                                    it.isRuleDescriptionExpand = false
                                }
                            }
                            val cells = parseCellListFromT(
                                CellFactory(this@CouponListModule), results, "CouponListCell"
                            )
                            // Only an empty first page counts as "no coupons". An empty later page
                            // takes the else branch, adds nothing, and ends paging through the
                            // size check. The return also skips the availableCoupon check at the
                            // end.
                            if (cells.isNullOrEmpty() && pageIndex == 1) {
                                mEmptyContainer.setVisible(true)
                                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                                CouponTracker.reportCouponsEmpty()
                                getDataCenter().getLiveData("hide_bottom_day_view", Boolean::class.java)
                                    .value = true
                                return
                            } else {
                                mEmptyContainer.setVisible(false)
                                mContainer.setLoadingStatus(
                                    Status.LoadingStatus.SUCCESS, false
                                )
                                getDataCenter().getLiveData("hide_bottom_day_view", Boolean::class.java)
                                    .value = false
                                mContainer.addCells(cells)

                                // A page shorter than the fixed page size of 10 is taken as the
                                // last one, so load-more stops. For example, 7 results on page 3
                                // end paging, while exactly 10 results ask for page 4. The
                                // null result list counts as zero results, so it also ends
                                // paging.
                                if ((response.data.results?.size ?: 0) < 10) {
                                    loadSupport!!.loadEndWithTotal(true, 1)
                                } else {
                                    loadSupport!!.loadEnd(true)
                                }
                            }
                        } else {
                            // A successful response with no data body ends loading with false.
                            loadSupport!!.loadEnd(false)
                        }
                    } else {
                        // A failed request shows the empty view even if earlier pages had loaded.
                        // It also hides the bottom day view and finishes the refresh header.
                        refreshContainer!!.completeRefresh()
                        mEmptyContainer.setVisible(true)
                        setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                        getDataCenter().getLiveData("hide_bottom_day_view", Boolean::class.java)
                            .value = true
                    }
                    // For any selected type other than "availableCoupon", including null, the
                    // load-more status is forced to UNKNOWN after each current response, which
                    // overrides the paging result set above.
                    val couponTypeEnumKey = mCouponListRequestBean?.selectCouponTypeEnumKey
                    if (!TextUtils.equals(
                            couponTypeEnumKey, "availableCoupon"
                        )
                    ) {
                        setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                    }
                }
            })
        // This runs right after subscribing, before any response arrives, so the page index is
        // published even for requests that fail or are dropped as stale.
        setLiveData(COUPON_LIST_TRACK_INDEX, Int::class.java, pageIndex)
    }
}
