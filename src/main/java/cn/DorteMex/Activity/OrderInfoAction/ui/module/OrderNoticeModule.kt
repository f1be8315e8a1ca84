/*
 * Shows an order's notice, presale and battery-service-time cells in one linear container and lets
 * the user reschedule the battery service. initModule registers the three cell types, creates the
 * container, caches order fields from the order-data key and wires click events. onCreated then
 * observes keyed live data and parses each value into a single cell for that container. A click of
 * type 2 calls batteryServiceTime, which sends a time query. Values observed under BATTERY_TIME
 * feed onLoadUserExpectTimeData, which shows an AdvanceTimeDialog with this module as listener,
 * and onAdvanceConfirm sends the chosen time through modifyExpectTime.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.FragmentManager
import cn.DorteMex.Activity.OrderCenterCore.bean.BatteryReceiveInfoData
import cn.DorteMex.Activity.OrderInfoAction.bean.DetailsReturnBase
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDeatilMessageData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderDetailProductItemData
import cn.DorteMex.Activity.OrderInfoAction.bean.OrderNoticeData
import cn.DorteMex.Activity.OrderInfoAction.bean.PresaleOrderInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailNoticeTimeCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailPrseNoticeMessageCell
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetaticNoticeMessageCell
import cn.DorteMex.Activity.OrderInfoAction.ui.page.OrderInfoDetailPage
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNoticeMessageView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailNoticeTimeView
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailPrseNoticeMessageView
import cn.DorteMex.Activity.OrderInfoAction.ui.vm.OrderDetailViewModel
import cn.DorteMex.Activity.OrderInfoAction.ui.vm.OrderInfoViewModel
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectDateDays
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeData
import cn.DorteMex.Activity.OrderSubmit.product.bean.UserExpectTimeSection
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.util.DeepCopier
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.advanceTime.AdvanceTimeDialog
import cn.DorteMex.widget.advanceTime.bean.AdvanceTime
import cn.DorteMex.widget.advanceTime.bean.AdvanceTimeData
import advancetime.AdvanceTimeListener
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import java.lang.reflect.InvocationTargetException
import java.util.ArrayList
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * Implements AdvanceTimeListener so that the dialog it opens reports cancel and confirm back to
 * this module.
 */
class OrderNoticeModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config), AdvanceTimeListener {
    /**
     * Holds the last notice accepted by the notice observer; click type 0 posts only once this is
     * set.
     */
    private var noticeData: OrderNoticeData? = null
    private var presaleOrderInfoData: PresaleOrderInfoData? = null
    /**
     * Set from TIME_DATA values; click type 2 starts the time query only when this is present and
     * isSupportModify returns true.
     */
    private var batteryReceiveInfoData: BatteryReceiveInfoData? = null

    private var noticeContainer: BaseContainer? = null

    /**
     * Cached from the order-data key in initModule. batteryServiceTime returns early while it is
     * null, and orderId, orderType and productType mirror it for tracking and for the confirm
     * request.
     */
    private var orderData: OrderDeatilMessageData? = null

    private var orderId: String? = null
    private var orderType: String? = null
    private var productType: String? = null

    /**
     * At most one dialog is kept: batteryServiceTime and onLoadUserExpectTimeData both dismiss and
     * clear any existing one before going on.
     */
    private var advanceTimeDialog: AdvanceTimeDialog? = null

    /**
     * Received from the key that OrderDetailButtonModule exposes and used to show the dialog; it
     * stays null until that key delivers a value.
     */
    private var fragmentManager: FragmentManager? = null

    /**
     * Created in initModule and later dereferenced with !!, so initModule must run before any
     * click or confirm reaches it.
     */
    private var orderModel: OrderDetailViewModel? = null

    /**
     * Each key is prefixed with the class simple name, which scopes it to this module; the getters
     * let other modules post or observe under the same keys.
     */
    companion object instance {
        private val TAG = OrderNoticeModule::class.java.simpleName
        private val NOTICE_DATA = "${TAG}_NoticeData"
        private val PRESA_DATA = "${TAG}_PresaData"
        private val TIME_DATA = "${TAG}_TimeData"
        private val RECEIVER_DATA = "${TAG}_ReserverData"
        private val PRESA_CLICK = "${TAG}_presa_click"
        private val RESULT_SHOP_PRE_CODE = 100
        /**
         * Unlike the other keys, this one takes its prefix from OrderStatusModule's TAG rather
         * than this class's.
         */
        private val BATTERY_CLICK = "${OrderStatusModule.TAG}_batterClick"
        private val BATTERY_TIME = "${TAG}_batteryTIme"

        val tag
            get() = TAG

        fun getNoticeData(): String {
            return NOTICE_DATA
        }

        fun getPresaData(): String {
            return PRESA_DATA
        }

        fun getTimeData(): String {
            return TIME_DATA
        }

        fun getReceiverData(): String {
            return RECEIVER_DATA
        }

        fun getPresaClick(): String {
            return PRESA_CLICK
        }

        val resultShopPreCode: Int
            get() = RESULT_SHOP_PRE_CODE

        fun getBatteryClick(): String {
            return BATTERY_CLICK
        }

        fun getBatteryTime(): String {
            return BATTERY_TIME
        }
    }

    /**
     * The type names registered here are the same strings that onCreated passes to parseCellFromT
     * for each kind of data.
     */
    override fun initModule(registry: CellRegistry?) {
        registry!!.registerCell(
            "OrderNoticeCell",
            OrderDetaticNoticeMessageCell::class.java, OrderDetailNoticeMessageView::class.java
        )
        registry.registerCell(
            "OrderPresaNoticeCell",
            OrderDetailPrseNoticeMessageCell::class.java,
            OrderDetailPrseNoticeMessageView::class.java
        )
        registry.registerCell(
            "OrderNoticeTimeCell",
            OrderDetailNoticeTimeCell::class.java,
            OrderDetailNoticeTimeView::class.java
        )

        // Built once here; the refresh and data observers in onCreated all work on this one
        // container.
        noticeContainer = BaseContainer.ContainerBuilder("container-linear", this, "2").build()

        addContainer(noticeContainer, true)

        // Null values are ignored, so the cached order and its id, type and product type keep
        // their previous values.
        observeLiveData(
            OrderInfoDetailPage.orderDataKey,
            OrderDeatilMessageData::class.java
        ) { orderDatas: OrderDeatilMessageData? ->
            if (orderDatas != null) {
                orderData = orderDatas
                orderType = orderData!!.getOrderType()
                orderId = orderData!!.getOrderId()
                productType = orderData!!.getOrderProductType()
            }

        }

        orderModel = OrderDetailViewModel(
            application,
            OrderInfoViewModel(application),
            dataCenter,
            activity
        )

        // eventType picks the action: 0 posts true under the receiver key, 1 posts true under the
        // presale click key, and 2 starts the battery time query; any other value does nothing.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    0 -> {
                        // A receiver click is ignored until a notice has been accepted.
                        if (noticeData == null) return
                        dataCenter.getLiveData(
                            instance.getReceiverData(),
                            Boolean::class.java
                        ).postValue(true)
                    }
                    1 -> {
                        dataCenter.getLiveData(
                            instance.getPresaClick(),
                            Boolean::class.java
                        ).postValue(true)
                    }
                    2 -> {
                        if (batteryReceiveInfoData != null && batteryReceiveInfoData!!.isSupportModify()
                        ) {
                            batteryServiceTime()
                        }
                    }
                }
            }
        })
    }

    @SuppressLint("AutoDispose")
    private fun batteryServiceTime() {
        if (orderData == null) return
        OrderTrackUtil.trackButtonClick(
            "orderDetail_action_btn",
            orderId, orderType, "修改预约", "a1.b12.clickElement", productType
        )
        advanceTimeDialog?.let {
            it.dismiss()
            advanceTimeDialog = null
        }
        val groupService = DetailsReturnBase()
        // Without address info, the three region ids keep the initial values of DetailsReturnBase.
        if (orderData!!.getAddressInfo() != null) {
            groupService.districtId = orderData!!.getAddressInfo().getDistrictId()
            groupService.provinceId = orderData!!.getAddressInfo().getProvinceId()
            groupService.cityId = orderData!!.getAddressInfo().getCityId()
        }
        // groupService.orderId is set only inside this branch, so for an order with no items the
        // request's orderId comes from the initial value of DetailsReturnBase.
        if (orderData!!.getItems() != null && orderData!!.getItems().size > 0) {
            val pids: MutableList<String> = ArrayList()
            for (i in 0 until orderData!!.getItems().size) {
                // Each item is cast to OrderDetailProductItemData, and only product type 1 adds a
                // pid; for example, items of types 1, 2 and 1 give a pids list of two entries.
                if ((orderData!!.getItems()[i] as OrderDetailProductItemData).getProductType() == 1) {
                    pids.add((orderData!!.getItems()[i] as OrderDetailProductItemData).getPid())
                }
            }
            groupService.product = pids
            groupService.orderId = orderData!!.getOrderId()
        }
        val jsonObject = JSONObject()
        try {
            jsonObject.put("channel", "8手机")
            // districtId is concatenated into a string, while the city and province ids are put as
            // they are.
            jsonObject.put("districtId", "" + groupService.districtId)
            jsonObject.put("cityId", groupService.cityId)
            jsonObject.put("provinceId", groupService.provinceId)
            jsonObject.put("pids", JSONArray(groupService.product))
            jsonObject.put("orderId", groupService.orderId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        orderModel!!.loadBatteryExpectTime(jsonObject)
    }

    /**
     * The subscriptions are made after super.onCreated(). Each of the three data observers parses
     * its value into one cell of its registered type and hands the container a list of one
     * element.
     */
    public override fun onCreated() {
        super.onCreated()
        observeLiveData(
            OrderInfoDetailPage.refreshDataKey,
            Boolean::class.java
        ) {
            // The flag's value is not read; any emission redraws the container.
            noticeContainer?.notifyDataChanged()
        }
        observeLiveData(
            NOTICE_DATA,
            OrderNoticeData::class.java
        ) { orderNoticeData: OrderNoticeData? ->
            if (orderNoticeData != null &&
                (!TextUtils.isEmpty(orderNoticeData.getContent()) || !TextUtils.isEmpty(
                    orderNoticeData.getDepositTimeRemark()
                ))
            ) {
                noticeData = orderNoticeData
                val view = noticeData?.let {
                    parseCellFromT(
                        CellCreator(this),
                        it,
                        "OrderNoticeCell"
                    )
                }
                noticeContainer?.updateCells(listOf(view))
            }
        }
        observeLiveData(
            PRESA_DATA,
            PresaleOrderInfoData::class.java
        ) { presaleOrderInfoData: PresaleOrderInfoData? ->
            if (presaleOrderInfoData != null) {
                this.presaleOrderInfoData = presaleOrderInfoData
                val cellPresa = parseCellFromT(
                    CellCreator(this),
                    this.presaleOrderInfoData,
                    "OrderPresaNoticeCell"
                )
                noticeContainer?.updateCells(listOf(cellPresa))
            }
        }
        observeLiveData(
            TIME_DATA,
            BatteryReceiveInfoData::class.java
        ) { timeData: BatteryReceiveInfoData? ->
            if (timeData != null) {
                batteryReceiveInfoData = timeData
                val cellTime = parseCellFromT(
                    CellCreator(this),
                    batteryReceiveInfoData,
                    "OrderNoticeTimeCell"
                )
                noticeContainer?.updateCells(listOf(cellTime))
            }
        }

        // Every value, null included, is passed on; onLoadUserExpectTimeData returns at once for
        // null.
        observeLiveData(BATTERY_TIME, UserExpectTimeData::class.java) {
            onLoadUserExpectTimeData(it)
        }

        // Replaces the stored manager each time OrderDetailButtonModule's key emits, so the dialog
        // is shown with the latest one.
        observeLiveData(
            OrderDetailButtonModule.instance.getFragmentManagerKey(),
            FragmentManager::class.java
        ) { f: FragmentManager? -> fragmentManager = f }

    }

    /**
     * Turns the time query result into the dialog's three-level list: one AdvanceTime per month
     * section, one AdvanceTimeData per day that has time sections, and one AdvanceTimeData per
     * slot in that day's plateList. While it builds the list, it records the title, group and
     * child indexes of the default choice so the dialog opens on it. All three indexes stay 0 when
     * no day matches.
     */
    fun onLoadUserExpectTimeData(expectTimeData: UserExpectTimeData?) {
        if (expectTimeData == null) return

        val advanceTimeList: MutableList<AdvanceTime> = ArrayList()

        val defaultChooseData = expectTimeData.defaultChooseData

        // 默认选中的day
        val defaultChooseDay: Int = StringUtil.parseInt(defaultChooseData.month)
        // The default is matched on three parsed values: month (held in defaultChooseDay), day and
        // timeId.
        val defaultChooseDay_d: Int = StringUtil.parseInt(defaultChooseData.day)
        val defaultChooseDay_timeId: Int = StringUtil.parseInt(defaultChooseData.timeId)
        // A parsed month of 0 ends here without building a dialog.
        if (defaultChooseDay == 0) {
            return
        }
        // A null or empty dateSection also leaves without building a dialog.
        if (expectTimeData.dateSection != null && !expectTimeData.dateSection.isEmpty()) {

            var selectedTitlePosition = 0
            var selectedGroupPosition = 0
            var selectedChildPosition = 0
            // This is the list handed to the dialog, and title positions are counted against its
            // size.
            val advanceTimeList: MutableList<AdvanceTime> = ArrayList()
            val size: Int = expectTimeData.dateSection.size
            if (size > 0) {
                expectTimeData.dateSection.forEach { section ->
                    val timeData = AdvanceTime()
                    val year = section.year
                    val month: Int = StringUtil.parseInt(section.month)
                    timeData.title = "" + month + "月"
                    // A section with no days is skipped before it is added, so it takes no title
                    // index. A section whose days all lack time sections is still added, with an
                    // empty day list.
                    if (section.dateDaysList == null || section.dateDaysList.isEmpty()) {
                        return@forEach
                    }
                    val advanceTimeDataList = ArrayList<AdvanceTimeData>()
                    val daysList = section.dateDaysList.size
                    if (daysList > 0) {
                        for (i in 0 until daysList) {
                            var userExpectTimeData: UserExpectDateDays? = null
                            try {
                                // Each day is deep-copied before use. If the copy throws one of
                                // the caught reflection errors, the day stays null and is skipped.
                                userExpectTimeData =
                                    DeepCopier.deepCopy(section.dateDaysList[i]) as UserExpectDateDays
                            } catch (e: IllegalAccessException) {
                                e.printStackTrace()
                            } catch (e: InstantiationException) {
                                e.printStackTrace()
                            } catch (e: InvocationTargetException) {
                                e.printStackTrace()
                            } catch (e: NoSuchMethodException) {
                                e.printStackTrace()
                            }
                            if (userExpectTimeData == null) {
                                continue
                            }
                            val advanceTimeData = AdvanceTimeData()
                            val week = userExpectTimeData.week
                            // The day's display text serves as both its dayDisplay and its
                            // content.
                            val dayDesc = userExpectTimeData.dayDisplay
                            val day: Int = userExpectTimeData.day
                            advanceTimeData.week = week
                            advanceTimeData.setDays(day.toString() + "")
                            advanceTimeData.dayDisplay = dayDesc
                            advanceTimeData.content = dayDesc

                            val plate: MutableList<AdvanceTimeData> = ArrayList<AdvanceTimeData>()
                            // A day with no time sections is skipped entirely, so it never appears
                            // in the dialog.
                            if (userExpectTimeData.timeSection == null || userExpectTimeData.timeSection.size == 0) {
                                continue
                            }
                            // selectedGroupPosition takes the index this day gets in the section's
                            // shown day list, and selectedTitlePosition the index of its section.
                            val isDefaultDay = defaultChooseDay == month && defaultChooseDay_d == day
                            // For example, if two sections were already added and one day of the
                            // current section was already kept, the default day gets title
                            // position 2 and group position 1.
                            if (isDefaultDay) {
                                selectedTitlePosition = advanceTimeList.size
                                selectedGroupPosition = advanceTimeDataList.size
                            }
                            if (userExpectTimeData.timeSection != null) {
                                val childSize: Int = userExpectTimeData.timeSection.size
                                if (childSize > 0) {
                                    for (childIndex in 0 until childSize) {
                                        val userExpectTimeSection: UserExpectTimeSection =
                                            userExpectTimeData.timeSection[childIndex]

                                        val t = AdvanceTimeData()

                                        // A slot is checked when it lies on the default day and its
                                        // parsed id equals the default timeId.
                                        t.isCheck = isDefaultDay &&
                                            defaultChooseDay_timeId == StringUtil.parseInt(userExpectTimeSection.id)
                                        // The same parsed id is stored on the slot and is compared
                                        // again below to pick the default slot.
                                        t.id = StringUtil.parseInt(userExpectTimeSection.id)
                                        t.content = userExpectTimeSection.displayName
                                        t.value = userExpectTimeSection.value
                                        t.startValue = userExpectTimeSection.startValue

                                        // For the default slot, the day is marked as well.
                                        // expectTimeText is used as the extra line when present;
                                        // only when it is null is dayCalendarExtension asked, with
                                        // the default month and this day.
                                        if (isDefaultDay && t.id == defaultChooseDay_timeId) {
                                            t.isCheck = true
                                            advanceTimeData.isCheck = true
                                            if (userExpectTimeSection.expectTimeText != null) {
                                                t.extensionContent =
                                                    userExpectTimeSection.expectTimeText
                                            } else {
                                                t.extensionContent =
                                                    dayCalendarExtension(
                                                        defaultChooseDay,
                                                        userExpectTimeData.day
                                                    )
                                            }


                                            // Child position is the slot index within the default
                                            // day.
                                            selectedChildPosition = childIndex
                                        }
                                        plate.add(t)

                                    }
                                }

                                // The day is appended only after its slots are built, so the group
                                // position recorded above equals its index in advanceTimeDataList.
                                advanceTimeData.year = year
                                advanceTimeData.month = month.toString() + ""
                                advanceTimeData.value = day.toString() + ""
                                advanceTimeData.days = day.toString() + ""
                                advanceTimeData.plateList = plate
                                advanceTimeDataList.add(advanceTimeData)

                            }

                        }
                    }
                    // Sections are appended in dateSection order, which keeps the title positions
                    // in step with this list.
                    timeData.advanceTimeList = advanceTimeDataList
                    advanceTimeList.add(timeData)

                }
            }

            // Clears any dialog that was opened since batteryServiceTime, so only the new one
            // remains.
            if (advanceTimeDialog != null) {
                advanceTimeDialog!!.dismiss()
                advanceTimeDialog = null
            }
            // The three positions point at the default choice found above, or are 0 when none
            // matched.
            advanceTimeDialog = AdvanceTimeDialog.newInstance(
                context,
                advanceTimeList,
                selectedTitlePosition,
                selectedGroupPosition,
                selectedChildPosition
            )
            advanceTimeDialog!!.setAdvanceTimeListener(this)
            // Sets the click element id for tracking, paired with the cached orderType.
            advanceTimeDialog!!.setAppClickElementId(orderType, "placeOrder_service_time_pop_confirm")

            // Shown with the manager received from OrderDetailButtonModule's key.
            advanceTimeDialog!!.show(fragmentManager)
            advanceTimeDialog!!.setOnDismissListener { di: DialogInterface -> di.dismiss() }

        }

    }

    /**
     * 日历扩展项
     */
    private fun dayCalendarExtension(
        month: Int,
        day: Int
    ): String {
        // Calendar.MONTH counts from 0, hence the + 1; for example, month 5 matches a MONTH field
        // of 4. The fixed text is returned only when both month and day equal today's; otherwise
        // the result is an empty string.
        return if (month == Calendar.getInstance().get(Calendar.MONTH) + 1 && day == Calendar.getInstance().get(
                Calendar.DAY_OF_MONTH
            )
        ) {
            "2小时内快速上门"
        } else ""
    }

    /**
     * Cancelling needs no action, and the module's state is left unchanged.
     */
    override fun onAdvanceCancel() {

    }

    /**
     * Builds the new expected time from the chosen day (regionData) and slot (plateData) and sends
     * it for the cached orderId. Nothing is sent when either argument is null or orderId is empty.
     */
    @SuppressLint("AutoDispose")
    override fun onAdvanceConfirm(
        regionData: AdvanceTimeData?,
        plateData: AdvanceTimeData?
    ) {
        if (regionData == null || plateData == null) {
            return
        }

        val month = StringUtil.parseInt(regionData.month)
        val day = StringUtil.parseInt(regionData.days)

        var fitttingDateStart = ""
        // A month or day below 10 gets a leading zero added to its parsed value; larger ones keep
        // the raw strings. For example, month 3, day 7 and slot value 10:00 give the year followed
        // by -03-07 10:00.
        fitttingDateStart =
            regionData.year.toString() + "-" + (if (month < 10) "0$month" else regionData.month) + "-" + (if (day < 10) "0$day" else regionData.days) + " " + plateData.value

        var fitttingDateStartText = ""
        // This is the same date string, but it ends in the slot's startValue instead of its value.
        fitttingDateStartText =
            regionData.year.toString() + "-" + (if (month < 10) "0$month" else regionData.month) + "-" + (if (day < 10) "0$day" else regionData.days) + " " + plateData.startValue
        val groupService = DetailsReturnBase()
        if (!TextUtils.isEmpty(orderId)) {
            groupService.orderId = orderId
            groupService.expectDateTime = fitttingDateStart
            groupService.expectStartDateTime = fitttingDateStartText

            val jsonObject = JSONObject()
            try {
                jsonObject.put("orderId", "" + groupService.orderId)
                jsonObject.put("expectDateTime", groupService.expectDateTime)
                jsonObject.put("expectStartDateTime", groupService.expectStartDateTime)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Sent only with a non-empty orderId; a failed put is printed and the partly filled
            // object is still sent.
            orderModel!!.modifyExpectTime(jsonObject)

        }
    }

}
