/*
 * Shows a paged product list that can be sorted and filtered, with an empty-state placeholder, a
 * loading dialog and a tap-to-detail action. A refresh comes either from the shared
 * "cou_dan_refresh" key or from a "cou_dan_list_request" carrying sort and category. Either way
 * refreshCouDan shows the dialog and starts the load-more helper, which has this module as its
 * callback, so reqLoad runs. reqLoad posts a JSON body built from module state, page arguments and
 * the current car. Its main-thread response fills or clears the list, toggles the empty container,
 * updates the pager and posts "cou_dan_refresh_end". initModule must run before onCreated's
 * observers fire, because they use the lateinit containers and loadSupport.
 */
package cn.DorteMex.Activity.coudan.module

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.View
import com.dortemex.ui.component.json.CustomCellDataParser as CellFactory
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.VehicleBean
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.coudan.CouDanService
import cn.DorteMex.Activity.coudan.CouDanTrackHelper
import cn.DorteMex.Activity.coudan.cell.CouDanProductListCell
import cn.DorteMex.Activity.coudan.model.CouDanListRequestBean
import cn.DorteMex.Activity.coudan.model.CouDanProductData
import cn.DorteMex.Activity.coudan.view.CouDanEmptyView
import cn.DorteMex.Activity.coudan.view.CouDanProductListView
import cn.DorteMex.domain.Response
import cn.DorteMex.util.DialogUtil
import cn.DorteMex.util.StringUtil
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterBuilder
import cn.dortemex.baseutility.util.GsonUtil
import com.google.gson.JsonObject
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.JsonBaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.Style as ContainerStyle
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BaseModule as RNModule
import com.dortemex.ui.component.core.ModuleBridge as RNBridge
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.helper.LoadCallback as LoadMoreCallback
import com.dortemex.ui.component.helper.GuessULikeView as LoadMoreSupport
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CouDanProductListModule(context: Context, bridge: RNBridge, config: ModuleConfig) :
    RNModule(context, bridge, config), LoadMoreCallback {

    /**
     * CouDanDiscountModule shares these keys: it posts COU_DAN_REFRESH on pull and observes
     * COU_DAN_REFRESH_END to stop its header.
     */
    companion object {
        const val COU_DAN_REFRESH = "cou_dan_refresh"
        const val COU_DAN_REFRESH_END = "cou_dan_refresh_end"
    }

    //Cards
    private lateinit var mContainer: BaseContainer

    //空白页
    private lateinit var mEmptyContainer: BaseContainer

    //加载弹框
    private var mLoadingDialog: Dialog? = null

    //排序类型
    private var mOrderByType = 1

    //商品分类code
    private var mChooseCategoryCode = ""

    /**
     * Holds the id returned by the last successful response and sends it back with the next
     * request; it is empty until the first data arrives.
     */
    private var mMakingUpId: String = ""

    //懒加载辅助
    private var loadSupport: LoadMoreSupport? = null

    /**
     * Does nothing when the dialog is null, which it is before onCreated, or when it is already
     * hidden.
     */
    private fun dismissLoadingDialog() {
        mLoadingDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }
    }

    /**
     * The dialog is shown before the pager starts, and every response branch in reqLoad dismisses
     * it.
     */
    private fun refreshCouDan() {

        showLoadingDialog()
        mContainer.setLoadingStatus(Status.LoadingStatus.LOADING, false)
        loadSupport!!.loadStart(true)
    }

    private fun showLoadingDialog() {
        mLoadingDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    override fun initModule(registry: CellRegistry) {
        registry.registerCell(
            "CouDanProductListCell",
            CouDanProductListCell::class.java,
            CouDanProductListView::class.java
        )

        val builder = BaseContainer.ContainerBuilder("container-linear",this, "1")
            .setStyle(ContainerStyle(ContainerStyle.Builder()))
        mContainer = builder.build()
        addContainer(mContainer, true)

        registry.registerCell(
            "CouDanEmptyCell",
            JsonBaseCell::class.java,
            CouDanEmptyView::class.java
        )

        // The empty container holds one cell built from an empty JSON object and stays hidden
        // until a response leaves the list empty.
        val emptyBuilder = BaseContainer.ContainerBuilder("container-linear",this, "2")
            .setStyle(ContainerStyle(ContainerStyle.Builder()))

        mEmptyContainer = emptyBuilder.build()

        val cell = parseCellFromJson(JsonObject(), "CouDanEmptyCell")

        mEmptyContainer.setCells(listOf(cell))
        addContainer(mEmptyContainer, true)

        mEmptyContainer.setVisible(false)
        //分页
        loadSupport = LoadMoreSupport(this)
        addLoadMoreSupport(loadSupport!!)

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>?, cellPosition: Int) {
                if (cell is CouDanProductListCell) {

                    // Splits pid on a literal pipe. For example, "123|456" gives ProductID "123"
                    // and VariantID "456", while "123" gives ProductID "123" and VariantID "".
                    cell.t?.pid?.let {
                        val intent = Intent()
                        val split = it.split("\\|".toRegex()).toTypedArray()
                        if (split.isNotEmpty()) {
                            intent.putExtra("ProductID", split[0])
                        }
                        if (split.isNotEmpty() && split.size > 1) {
                            intent.putExtra("VariantID", split[1])
                        } else {
                            intent.putExtra("VariantID", "")
                        }
                        // Only the intent's extras are passed on; the route opens the item page
                        // with the left-in and left-out animations.
                        RouterBuilder.create(FilterRouterAtivityEnums.item.format)
                            .withExtras(intent.extras)
                            .withAnim(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                            .start(context)

                        // Tracking runs after navigation starts, with the page name, category,
                        // rank, the action "productDetail" and the pid.
                        CouDanTrackHelper.track(dataCenter.getPageName(),cell.t?.thirdCategoryName,cell.t?.rankInfoValue,"productDetail",cell.t?.pid)
                    }
                }
            }
        })

    }

    override fun onCreated() {
        super.onCreated()
        // Until this line mLoadingDialog is null, so showLoadingDialog and dismissLoadingDialog
        // are skipped.
        mLoadingDialog = DialogUtil.createLoadingDialog(activity)

        observeLiveData(COU_DAN_REFRESH, Boolean::class.java) {
            refreshCouDan()
        }

        observeLiveData("cou_dan_list_request",CouDanListRequestBean::class.java) {
            // A null payload is ignored. Sort type and category are stored before the reload so
            // the reqLoad that follows sends them.
            if (it != null) {
                mOrderByType = it.orderByType
                mChooseCategoryCode = it.chooseCategoryCode.toString()
                //refresh列表
                mContainer.clearCells()
                refreshCouDan()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        dismissLoadingDialog()
    }

    @SuppressLint("AutoDispose")
    override fun reqLoad(pageNo: Int, pageSize: Int) {
        // The body is a flat map serialized by Gson, so keys that are never put here are absent
        // from the JSON.
        val params: MutableMap<String, Any?> = HashMap()
        params["makingUpId"] = mMakingUpId
        // The "pid" and "aid" page arguments are sent only when they are non-empty.
        val makingUpPid = dataCenter.getArguments().getString("pid")
        if (!makingUpPid.isNullOrEmpty()) {
            params["makingUpPid"] = makingUpPid
        }

        params["orderByType"] = mOrderByType
        val activityId = dataCenter.getArguments().getString("aid")
        if (!activityId.isNullOrEmpty()) {
            params["activityId"] = activityId
        }
        // The category always goes as a one-element list, so an empty code is sent as [""].
        val chooseCategoryCodes = ArrayList<String>()
        chooseCategoryCodes.add(mChooseCategoryCode)

        params["chooseCategories"] = chooseCategoryCodes
        params["pageNo"] = pageNo
        // The pageSize argument is not used and 10 is always sent. The "fewer than 10" check below
        // relies on this same page size.
        params["pageSize"] = 10

        val vehicle = VehicleBean()
        val historyModel = ModelsManager.getInstance().getCurrentCar()
        // The vehicle is sent only when a current car exists. Distance falls back to 0 when
        // tripDistance is empty, and properties are set only when parsing yields at least one
        // entry.
        if (historyModel != null) {
            vehicle.vehicleId = historyModel.vehicleID
            vehicle.tid = historyModel.tid
            vehicle.onRoadTime = historyModel.onRoadMonth
            vehicle.displacement = historyModel.paiLiang
            vehicle.productionYear = historyModel.nian
            vehicle.distance = if (!StringUtil.isEmpty(historyModel.tripDistance)) StringUtil.parseInt(historyModel.tripDistance) else 0
            if (!StringUtil.isEmpty(historyModel.propertyList)) {
                val propertiesStr = historyModel.propertyList
                val propertyList = JaldaTiaUtil.parsePropertyList(propertiesStr)
                if (propertyList.isNotEmpty()) {
                    vehicle.properties = propertyList
                }
            }
            params["vehicle"] = vehicle
        }

        val body = GsonUtil.toJson(params)
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        val service = RetrofitManager.getInstance(9)
            .createService(
                CouDanService::class.java
            )
        // The request runs on the IO scheduler and the callback runs on the main thread, so the
        // container and dialog updates below happen on the UI thread.
        service.getCouDanProductList(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<CouDanProductData>>() {
                override fun onResponse(b: Boolean, responseResult: Response<CouDanProductData>?) {
                    dismissLoadingDialog()
                    val emptySize: Int
                    if (responseResult != null && responseResult.isSuccessful) {
                        // The refresh end is posted on both success and failure, so a pull header
                        // waiting on it always stops.
                        dataCenter.getLiveData(COU_DAN_REFRESH_END, Boolean::class.java).setValue(true)
                        // Clearing on page 1 makes a refresh replace the list instead of appending
                        // to it.
                        if (pageNo == 1) {
                            mContainer.clearCells()
                        }
                        if (responseResult.data != null) {
                            // A null makingUpId is stored as an empty string.
                            mMakingUpId = responseResult.data!!.makingUpId?.toString() ?: ""
                            val cells =
                                parseCellListFromT(
                                    CellFactory(
                                        this@CouDanProductListModule
                                    ), responseResult.data!!.productList, "CouDanProductListCell"
                                )

                            emptySize = cells?.size ?: 0
                            // If page 1 comes back empty, the empty view is shown and the method
                            // returns early, so the loadEnd calls and the final status line are
                            // skipped. An empty later page adds nothing and then falls into the
                            // setLoadedAll branch.
                            if (emptySize == 0 && pageNo == 1) {
                                mEmptyContainer.setVisible(true)
                                setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                                return
                            }
                            mEmptyContainer.setVisible(false)
                            mContainer.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
                            mContainer.addCells(cells)

                            //不足一页时没有更多数据
                            if ((responseResult.data!!.productList?.size ?: 0) < 10) {
                                loadSupport!!.loadEnd(true)
                                loadSupport!!.setLoadedAll()
                            } else {
                                loadSupport!!.loadEnd(true)
                            }
                        } else {
                            // A successful response with null data ends the load as failed and
                            // leaves the empty container as it was.
                            loadSupport!!.loadEnd(false)
                        }

                    } else {
                        // A failed or missing response shows the empty view, clears a refreshed list,
                        // ends the pager and posts the refresh end so the pull header stops.
                        dataCenter.getLiveData(COU_DAN_REFRESH_END, Boolean::class.java).setValue(true)
                        if (pageNo == 1) {
                            mContainer.clearCells()
                        }
                        loadSupport!!.loadEnd(false)
                        mEmptyContainer.setVisible(true)
                    }
                    // The load-more status is set to UNKNOWN on every path except the early return
                    // above.
                    setLoadMoreStatus(Status.LoadingMoreStatus.UNKNOWN)
                }
            })
    }

    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        setLoadMoreStatus(status)
        // When loading is DONE with no items, the container shows its EMPTY status; otherwise the
        // whole module is made visible.
        if (status == Status.LoadingMoreStatus.DONE) {
            if (mContainer.itemCount == 0) {
                mContainer.setLoadingStatus(Status.LoadingStatus.EMPTY, false)
            } else {
                setVisible(true)
            }
        }
    }
}
