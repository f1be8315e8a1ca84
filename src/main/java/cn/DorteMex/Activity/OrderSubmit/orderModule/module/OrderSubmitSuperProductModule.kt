/*
 * Builds the order-submit section for value-added items: a title row, a horizontally scrolling row
 * of item cells and a list of service cells, each in its own container created in initModule.
 * onModuleConfigChanged parses the module's JSON content into beans, stamps every item with the
 * current car and the item count, posts the result on SUPER_DATA and fills the containers, or
 * hides the module when no item info is present. onCreated reads orderType and the car from the
 * data-center bundle, shares the car on CAR_DATA and listens for car updates and CHANGER_POSITION
 * choices, which swap a new package into type-4 item cells. A click on an item cell logs a
 * clickListing event, then opens the item's jump URL or, for packages, checks the car before
 * launching the package picker or showing a dialog that can send the user to complete the car.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.module

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.DorteMex.Activity.OrderSubmit.SmallMaintenancePackageActivity
import cn.DorteMex.Activity.OrderSubmit.bean.OrderModuleContentBean
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfoBean
import cn.DorteMex.Activity.OrderSubmit.bean.SuperValueItemInfosBean
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperItemCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperServiceCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.cell.OrderSubmitSuperTitleCell
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitSuperItemView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitSuperServiceView
import cn.DorteMex.Activity.OrderSubmit.orderModule.view.OrderSubmitSuperTitleView
import cn.DorteMex.Activity.OrderSubmit.product.base.BaseConfirmActivity
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.util.router.AppRouter

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.BaseContainer.ContainerBuilder
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BackgroundStyle.DefaultStyleBuilder
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService

import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.binding.CellRegistry
import app.imageutil.JsonUtils
import order.OrderSubmitExposeSupport

import org.json.JSONException
import org.json.JSONObject

import java.io.Serializable

/**
 * initModule must run before onModuleConfigChanged, because it creates the three containers; until
 * then every update goes through safe calls on null containers and does nothing.
 */
class OrderSubmitSuperProductModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) :
    BaseModule(context, bridge, config) {

    /**
     * Data-center keys are prefixed with the class's simple name; this class uses only SUPER_DATA,
     * CAR_DATA and CHANGER_POSITION.
     */
    companion object {
        val TAG = OrderSubmitSuperProductModule::class.java.simpleName
        val CHANGE_VALUE = TAG + "_changeValue"
        val SUPER_DATA = TAG + "_superData"
        val CAR_DATA = TAG + "_carData"
        val POSITION_DATA = TAG + "_positionData"
        val CHANGER_POSITION = TAG + "_changePosition"
        val ADD_DATA = TAG + "_addData"

        /**
         * 114 is passed to car completion from the dialog, and 115 to the package activity.
         */
        const val RESULT_CODE_SELECT_SHOP = 114
        const val RESULT_CODE_SELECT_CAR = 115
    }

    private var contentData: OrderModuleContentBean? = null
    /**
     * Last parsed item info, or null after content without item info; the CHANGER_POSITION
     * observer also clears its services list.
     */
    private var data: SuperValueItemInfoBean? = null
    /**
     * Index into an item's superValueItemList, taken from the latest CHANGER_POSITION value.
     */
    private var changePosition: Int? = null
    /**
     * At most one dialog is kept; showHeadTrieCarDialog dismisses the previous one before building
     * a new one.
     */
    private var dialog: Dialog? = null
    private var titleContainer: BaseContainer? = null
    private var baseContainer: BaseContainer? = null
    private var serviceContainer: BaseContainer? = null
    /**
     * Cells last placed in baseContainer, kept so the CHANGER_POSITION observer can change them in
     * place without reparsing.
     */
    private var productCell: List<BaseCell<*, *>>? = null
    private var moduleExpose: OrderSubmitExposeSupport? = null
    /**
     * Car from the bundle or from CAR_DATA; while it is null, package clicks do nothing.
     */
    private var mPriviRaDetailModel: PriviRaDetailModel? = null
    private var orderType: String? = null

    /**
     * The three cell names registered here must match the names passed to the parse calls in
     * onModuleConfigChanged; registry!! throws if the registry is null.
     */
    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "OrderSuperTitleCell",
            OrderSubmitSuperTitleCell::class.java,
            OrderSubmitSuperTitleView::class.java
        )
        registry.registerCell(
            "OrderSuperCell",
            OrderSubmitSuperItemCell::class.java,
            OrderSubmitSuperItemView::class.java
        )
        registry.registerCell(
            "OrderSuperSerViceCell",
            OrderSubmitSuperServiceCell::class.java,
            OrderSubmitSuperServiceView::class.java
        )
        // Containers are added in the order title, items, services; each apply block sets the
        // style on the builder's container before build().
        titleContainer = ContainerBuilder("container-linear", this, "5").apply {
            DefaultStyleBuilder()
                .let { BackgroundStyle(it) }
                .let { container.style = it }
        }.build().also {
            addContainer(it, true)
        }
        baseContainer = ContainerBuilder("container-horizon-scroll", this, "3").apply {
            DefaultStyleBuilder()
                .imageRes(R.drawable.bg_whit_bottom_corners_8)
                .margin(8, 0, 8, 0)
                .padding(8, 0, 8, 8)
                .let {
                    BackgroundStyle(it)
                }.let {
                    container.style = it
                }
        }.build()
            .also {
                addContainer(it, true)
            }
        serviceContainer = ContainerBuilder("container-linear", this, "4").apply {
            DefaultStyleBuilder()
                .imageRes(R.drawable.bg_whit_bottom_corners_8)
                .margin(8, -8, 8, 0)
                .padding(8, 0, 8, 8)
                .let {
                    BackgroundStyle(it)
                }.let {
                    container.style = it
                }
        }.build()
            .also {
                addContainer(it, true)
            }
        // Only clicks reported with index 0 are handled; every other index is ignored.
        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, i: Int) {
                if (i == 0) {
                    clickSuperModule(cell)
                }
            }
        })
        // Kept in a field so onModuleConfigChanged can reset it and onCreated can set its page
        // parameters.
        moduleExpose = OrderSubmitExposeSupport(this)
        addExposeSupport(moduleExpose!!)

    }

    /**
     * Every click on an OrderSubmitSuperItemCell is logged first, even with null data, in which
     * case pid and name are sent as null. Types 0, 1, 5, 6 and 101 open a non-empty jumpUrl, type
     * 4 goes to clickPackage, and any other type is only logged.
     */
    fun clickSuperModule(cell: BaseCell<*, *>?) {
        if (cell is OrderSubmitSuperItemCell) {
            val data = cell.getData()
            val positionInContainer = cell.getPositionInContainer()
            val pid = data?.superValueItemInfo?.productInfo?.pid
            val productName = data?.superValueItemInfo?.productInfo?.productBaseInfo?.productName
            clickListing(pid, productName, "商品名称")
            data?.let {
                val type = it.superValueItemInfo?.superValueItemType
                if (type == 0 || type == 1 || type == 5 || type == 6 || type == 101) {
                    if (!TextUtils.isEmpty(it.superValueItemInfo?.jumpUrl)) {
                        AppRouter.openUrl(mContext, it.superValueItemInfo?.jumpUrl)
                    }
                } else if (type == 4) {
                    clickPackage(it, positionInContainer)
                }
            }
        }
    }

    /**
     * i is the cell's position in its container and is passed on unchanged as the "position" extra
     * of the package activity.
     */
    private fun clickPackage(data: SuperValueItemInfosBean, i: Int) {
        mPriviRaDetailModel?.let {
            // A car counts as complete when isOnlyHasTwo is true, or when nian, paiLiang and tid
            // are all non-empty. If mPriviRaDetailModel is null, nothing happens at all: no
            // dialog and no activity.
            if (it.isOnlyHasTwo == true ||
                (!TextUtils.isEmpty(it.nian) &&
                        !TextUtils.isEmpty(it.paiLiang) &&
                        !TextUtils.isEmpty(it.tid))
            ) {
                startPackageActivity(data, i)
            } else {
                showHeadTrieCarDialog(true, "为了精确匹配到适合您爱车的保养套餐，您需要先完善车型噢！")
            }
        }
    }

    /**
     * Each call first clears all three containers and resets exposure, so content that is null or
     * not a JSON object leaves the module empty without changing its visibility, data or the
     * SUPER_DATA value.
     */
    override fun onModuleConfigChanged(configChanged: Boolean) {
        super.onModuleConfigChanged(configChanged)
        val contentJson = mModuleConfig.content
        baseContainer?.clearCells()
        serviceContainer?.clearCells()
        titleContainer?.clearCells()
        moduleExpose?.reset()
        contentJson?.let {
            if (it.isJsonObject) {
                contentData = JsonUtils.fromJson(it.toString(), OrderModuleContentBean::class.java)
                if (contentData?.superValueItemInfo != null) {
                    setVisible(true)
                    data = contentData?.superValueItemInfo
                    // With 3 items, each one gets size 3 and the same car reference; a car that
                    // arrives later on CAR_DATA is not copied into items that were already parsed.
                    if (data?.superValueItemInfos?.isNotEmpty() == true) {
                        for (k in 0 until data?.superValueItemInfos?.size!!) {
                            data?.superValueItemInfos?.get(k)?.carModel = mPriviRaDetailModel
                            data?.superValueItemInfos?.get(k)?.size =
                                data?.superValueItemInfos?.size
                        }
                    }
                    // postValue hands the value to the main thread later, so observers receive
                    // only the latest value posted.
                    getDataCenter().getLiveData(
                        SUPER_DATA,
                        SuperValueItemInfoBean::class.java
                    ).postValue(data)
                    // The single title cell is built from the whole bean, not from one item.
                    parseCellFromT(CustomCellDataParser(this), data, "OrderSuperTitleCell")
                        .let { cell ->
                            titleContainer?.updateCells(listOf(cell))
                        }
                    productCell = parseCellListFromT(
                        CustomCellDataParser(this),
                        data?.superValueItemInfos,
                        "OrderSuperCell"
                    )

                    baseContainer?.updateCells(productCell)
                    // Services are only parsed when the list is non-empty; the container was
                    // already cleared above, so an empty list leaves it empty.
                    if (data?.services?.isNotEmpty() == true) {
                        parseCellListFromT(
                            CustomCellDataParser(this),
                            data?.services,
                            "OrderSuperSerViceCell"
                        ).let { serviceList ->
                            serviceContainer?.updateCells(serviceList)
                        }
                    }
                    // Called after all three containers are filled so exposure tracking sees the
                    // new cells.
                    refreshExposeList()
                } else {
                    // Posting null lets SUPER_DATA observers know there is no value-added data,
                    // before the module is hidden.
                    data = null
                    getDataCenter().getLiveData(
                        SUPER_DATA,
                        SuperValueItemInfoBean::class.java
                    ).postValue(data)
                    setVisible(false)
                }
            }
        }
    }

    override fun onCreated() {
        super.onCreated()
        // orderType must be read here, before setParams below and before any click uses it for
        // tracking or the activity extra.
        orderType = getDataCenter().getBundle().getString("orderType")
        mPriviRaDetailModel =
            if (getDataCenter().getBundle().getSerializable("car") != null) {
                getDataCenter().getBundle().getSerializable("car") as PriviRaDetailModel
            } else {
                null
            }
        // The car is posted only when the bundle has one; the observer registered next then
        // receives this same value as well.
        mPriviRaDetailModel?.let {
            getDataCenter().getLiveData(CAR_DATA, PriviRaDetailModel::class.java)
                .postValue(mPriviRaDetailModel)

        }
        observeLiveData(CAR_DATA, PriviRaDetailModel::class.java) {
            mPriviRaDetailModel = it
        }
        // For position p, each type-4 item cell has selectNum reset to 0 and superValueItemInfo
        // replaced by superValueItemList[p], then redraws; with p = 2 the third package is shown.
        // For every item cell found, the service container and data.services are cleared as well.
        observeLiveData(CHANGER_POSITION, Int::class.java) {
            changePosition = it
            if (!productCell.isNullOrEmpty()) {
                for (i in productCell!!.indices) {
                    if (productCell!![i] is OrderSubmitSuperItemCell) {
                        serviceContainer?.clearCells()
                        data?.services?.clear()
                        if ((productCell!![i] as OrderSubmitSuperItemCell).getData()?.superValueItemInfo?.superValueItemType == 4) {
                            (productCell!![i] as OrderSubmitSuperItemCell).getData()?.selectNum = 0
                            (productCell!![i] as OrderSubmitSuperItemCell).getData()
                                ?.superValueItemInfo =
                                (productCell!![i] as OrderSubmitSuperItemCell).getData()?.superValueItemList?.get(
                                    changePosition!!
                                )
                            (productCell!![i] as OrderSubmitSuperItemCell).notifyCellChanged()
                        }
                    }
                }
            }
        }
        // Sets the exposure page path and the order type read above.
        moduleExpose?.setParams("/placeOrder", orderType)
    }

    /**
     * A null or empty package list shows the dialog without the completion button. Otherwise every
     * entry whose pid equals the current item's pid gets isSelect true: with pids [a, b, c] and
     * current b, only index 1 is selected. position!! throws if position is null.
     */
    fun startPackageActivity(data: SuperValueItemInfosBean?, position: Int?) {
        val list = data?.superValueItemList
        if (data == null || list == null || list.isEmpty()) {
            showHeadTrieCarDialog(false, "适合您爱车的小保养套餐已经被抢空啦，暂时无法购买噢！")
        } else {
            for (m in 0 until list.size) {
                list[m]?.isSelect =
                    TextUtils.equals(data.superValueItemInfo?.productInfo?.pid, list[m]?.productInfo?.pid)
            }
            val intent = Intent()
            val bundle = Bundle()
            intent.setClass(mContext, SmallMaintenancePackageActivity::class.java)
            bundle.putString("type", orderType)
            bundle.putInt("position", position!!)
            bundle.putInt("type", 1)
            bundle.putSerializable("superList", list as Serializable)
            intent.putExtras(bundle)
            // The list goes into the extras as a Serializable, and the activity is started with
            // request code 115.
            startActivityForResult(intent, RESULT_CODE_SELECT_CAR)
        }
    }

    /**
     * Builds one clickListing event with itemIdStr, clickArea, ext, pageUrl and a track_id chosen
     * from orderType. ext is a nested object turned into a string: pid "123" with name "X" gives
     * {"123":"X"}, and an empty pid uses a fixed fallback key. With org.json, put with a null
     * value removes the key, so a null pid leaves itemIdStr out.
     */
    private fun clickListing(pid: String?, productName: String?, clickArea: String) {
        try {
            JSONObject()
                .apply {
                    put("itemIdStr", pid)
                    put("clickArea", clickArea)
                    JSONObject().apply {
                        // The inner catch keeps a failed ext entry from dropping the event; ext is
                        // still added, possibly as an empty object.
                        try {
                            if (TextUtils.isEmpty(pid)) {
                                put("无pid", productName)
                            } else {
                                put(pid, productName)
                            }
                        } catch (e: JSONException) {
                            DTReportAPI.reportException(e, null)
                            e.printStackTrace()
                        }
                    }.let {
                        put("ext", it.toString())
                    }
                    put("pageUrl", "/placeOrder")
                    if (orderType == "Tires") {
                        put("track_id", "a1.b430.c484.clickListing")
                    } else if (orderType == "ChePing") {
                        put("track_id", "a1.b423.c429.clickListing")
                    } else {
                        // Any other order type is sent with an empty track_id.
                        put("track_id", "")
                    }
                }
                .let {
                    EventTracker.getInstance().track2("clickListing", it)
                }
        } catch (e: Exception) {
            DTReportAPI.reportException(e, null)
            e.printStackTrace()
        }
    }

    /**
     * With vipUpgrade true the dialog shows two buttons: one only dismisses, the other dismisses
     * and opens car completion with request code 114. With false only a single confirm button
     * remains. The completion path casts mContext to BaseConfirmActivity and throws if it is any
     * other type.
     */
    private fun showHeadTrieCarDialog(vipUpgrade: Boolean, car: String?) {
        mContext?.let { ctx ->
            if (dialog != null && dialog?.isShowing == true) {
                dialog?.dismiss()
            }
            dialog = Dialog(ctx, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)
            dialog?.setContentView(R.layout.layout_order_car_super_dialog)
            // Touches outside do not close the dialog, and the key listener below swallows the
            // back key, so only the buttons close it.
            dialog?.setCanceledOnTouchOutside(false)
            val tips = dialog?.findViewById<TextView>(cn.dortemex.kf.R.id.tv_tips)
            val title = dialog?.findViewById<TextView>(R.id.btn_ok_tips_title)
            title?.visibility = View.GONE
            tips?.text = car
            tips?.setPadding(0, 40, 10, 20)
            tips?.visibility = View.VISIBLE
            dialog?.findViewById<Button>(R.id.btn_ok_tips)?.apply {
                // The first button's label depends on vipUpgrade; in both cases it only dismisses
                // and keeps the dialog reference.
                text = if (vipUpgrade) "暂不完善" else "确定"
                setOnClickListener {
                    dialog?.dismiss()
                }
            }
            dialog?.findViewById<Button>(R.id.btn_cancel_tips)?.apply {
                visibility = if (vipUpgrade) View.VISIBLE else View.GONE
                text = "去完善"
                setOnClickListener {
                    // Unlike the first button, this path also clears the dialog field before car
                    // completion starts.
                    onDialogDismiss()
                    if (vipUpgrade) {
                        Bundle().apply {
                            putSerializable("car", mPriviRaDetailModel)
                            putString("source", "/placeOrder")
                            putInt("carLevel", 5)
                            putInt(
                                "CurrentItem",
                                ModelsManager.getInstance().getMissingFieldIndex(mPriviRaDetailModel)
                            )
                        }.also {
                            ModelsManager.getInstance().complementCar(
                                mContext as BaseConfirmActivity<*>,
                                it,
                                RESULT_CODE_SELECT_SHOP
                            )
                        }
                    }
                }
            }

        }
        // Returning true for the back key consumes it; every other key returns false and gets
        // default handling.
        dialog?.setOnKeyListener { _, _, event: KeyEvent ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK) return@setOnKeyListener true
            false
        }
        dialog?.show()
    }

    /**
     * Dismisses and drops the reference; does nothing when no dialog is held.
     */
    private fun onDialogDismiss() {
        dialog?.let {
            it.dismiss()
            dialog = null
        }
    }
}
