/*
 * Shows a battery contact card for an order and lets the user call one of up to two contacts.
 * onCreated reads "OrderID" from the data-center bundle and observes the battery phone key. A
 * non-null value shows the module, puts one cell in the container and fires a show-tracking event
 * per contact, while null hides the module. Click event 0 or 1 picks the first or second contact,
 * fires click tracking and opens a dial popup with the order id and that contact's type. Clicks
 * act only after the observer has stored batteryContactInfo.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.module

import android.content.Context
import android.view.View

import cn.DorteMex.Activity.OrderInfoAction.bean.BatterContactsItemInfo
import cn.DorteMex.Activity.OrderInfoAction.bean.BatteryContactInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailBatteryPhoneCell
import cn.DorteMex.Activity.OrderInfoAction.ui.view.OrderDetailBatterPhoneView
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.dialpopup.ShopDialPopup

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as CellCreator
import com.dortemex.ui.component.support.ClickService

class OrderDetailBatteryPhoneModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseModule(context, bridge, config) {
    /**
     * Latest emitted contact info, null until the first emission; turnToPhone reads its contacts
     * when a click arrives.
     */
    private var batteryContactInfo: BatteryContactInfo? = null
    private var baseContainer: BaseContainer? = null
    /**
     * Read from the bundle in onCreated and passed to the dial popup.
     */
    private var orderId: String? = null

    companion object BatteryPhoneDataKeys {
        private val TAG = OrderDetailBatteryPhoneModule::class.java.simpleName

        /**
         * The key is held in the companion, so setBatteryPhoneData changes it for every instance;
         * a new key must be set before onCreated, because the observer reads the key only once.
         */
        private var BATTERYPHONEDATA = "${TAG}_batteryPhoneData"

        fun getBatteryPhoneData() = BATTERYPHONEDATA

        fun setBatteryPhoneData(batteryPhoneData: String) {
            BATTERYPHONEDATA = batteryPhoneData
        }

        fun getTag() = TAG
    }

    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry!!.register(
            "OrderBatteryCell",
            OrderDetailBatteryPhoneCell::class.java,
            OrderDetailBatterPhoneView::class.java
        )
        baseContainer = BaseContainer.ContainerBuilder("container-linear", this@OrderDetailBatteryPhoneModule, "21").build()
        addContainer(baseContainer, true)
        // The event type is used as the contact index: 0 means the first contact, 1 the second,
        // and any other value is ignored.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                when (eventType) {
                    0 -> {
                        turnToPhone(0)
                    }
                    1 -> {
                        turnToPhone(1)
                    }
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        val bundle = dataCenter.getBundle()
        orderId = bundle.getString("OrderID")
        observeLiveData(getBatteryPhoneData(), BatteryContactInfo::class.java) {
            batteryContactInfo = it
            // The container is cleared on every emission and then gets at most one cell, so
            // repeated emissions never stack cards.
            baseContainer?.clear()
            if (batteryContactInfo != null) {
                this@OrderDetailBatteryPhoneModule.setVisible(true)
                val cell = parseCellFromT(
                    CellCreator<BatteryContactInfo>(this),
                    batteryContactInfo,
                    "OrderBatteryCell"
                )
                baseContainer?.addCells(listOf(cell))
                val contacts = batteryContactInfo?.contacts
                // One show event per contact: two supplier contacts give two events, and contact
                // types other than the two known strings give none.
                if (!contacts.isNullOrEmpty()) {
                    for (i in contacts.indices) {
                        showElement(contacts[i]?.contactType)
                    }
                }
            } else {
                this@OrderDetailBatteryPhoneModule.setVisible(false)
            }

        }
    }


    /**
     * Maps a contact type to its show-tracking id; any other value, including null, records
     * nothing.
     */
    fun showElement(contactType: String?) {
        //电池经销商
        if (contactType == "batterySupplier") {
            OrderTrackUtil.trackShow(
                "ConnectSupplier",
                "a1.b12.c10.d180.showElement"
            )
            //电池技师
        } else if (contactType == "batteryDriver") {
            OrderTrackUtil.trackShow(
                "ConnectTechnician",
                "a1.b12.c10.d181.showElement"
            )
        }
    }


    //type 为联系人下标
    fun turnToPhone(type: Int) {
        val contacts = batteryContactInfo?.contacts
        // An empty list returns at once; with a null list and type 0, the safe calls leave the
        // item null, so no popup opens.
        if (contacts != null && contacts.isEmpty()) return
        var batterContactsItemInfo: BatterContactsItemInfo? = null
        var contactType: String? = null
        when (type) {
            0 -> {
                batterContactsItemInfo = contacts?.get(0)
                contactType = contacts?.get(0)?.contactType
                clickElement(contactType)
            }
            1 -> {
                // The second contact is used only when at least two exist, so with a single
                // contact event 1 does nothing.
                if (contacts!!.size > 1) {
                    batterContactsItemInfo = contacts[1]
                    contactType = contacts[1]?.contactType
                    clickElement(contactType)
                }
            }
        }
        // The popup opens only when a contact was picked; a null entry in the list also skips it.
        if (batterContactsItemInfo != null) {
            getPhone(batterContactsItemInfo)
        }
    }

    /**
     * Mirrors showElement with click tracking for the same two contact types, passing an empty
     * label.
     */
    fun clickElement(contactType: String?) {
        //  1）电池经销商
        if (contactType == "batterySupplier") {
            OrderTrackUtil.trackClick(
                "ConnectSupplier",
                "a1.b12.c10.d180.clickElement",
                ""
            )
            //电池技师
        } else if (contactType == "batteryDriver") {
            OrderTrackUtil.trackClick(
                "ConnectTechnician",
                "a1.b12.c10.d181.clickElement",
                ""
            )
        }
    }

    /**
     * Only the contact type and order id go to the popup, along with the fixed "0" argument; the
     * contact entry itself is not passed on.
     */
    fun getPhone(batterContactsItemInfo: BatterContactsItemInfo?) {
        val telephoneDialog =
            ShopDialPopup(context, "0", orderId, batterContactsItemInfo?.contactType)
        telephoneDialog.show()

    }
}
