/*
 * Shows the battery-service contact section of an order detail page with up to two contact
 * buttons. cellInitialized stores the cell and, for an OrderDetailBatteryPhoneCell, its
 * BatteryContactInfo. postBindView sets the title and sizes both buttons. It then shows one button
 * per contact for the first two contacts and passes taps to the cell with index 0 or 1. With no
 * contacts the whole contact row is hidden.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.BatteryContactInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailBatteryPhoneCell
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailBatterPhoneView constructor(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null
    private var batteryContactInfo: BatteryContactInfo? = null

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailBatteryPhoneCell) {
            batteryContactInfo = cell.batteryContactInfo
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_battery_phone, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        if (batteryContactInfo == null) {
            return
        }
        findViewById<TextView>(R.id.txt_title).text = batteryContactInfo?.moduleTitle
        val lp1 = findViewById<THDesignButtonView>(R.id.btn1).layoutParams
        val lp2 = findViewById<THDesignButtonView>(R.id.btn2).layoutParams
        // Each button gets half of the screen width left after 68 dp, and is 28 dp tall; on a 1080
        // px screen where 68 dp is 204 px, each button is (1080 - 204) / 2 = 438 px wide.
        lp1.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 68F)) / 2
        lp1.height = DensityUtil.dip2px(context, 28F)
        lp2.width = (DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 68F)) / 2
        lp2.height = DensityUtil.dip2px(context, 28F)
        // The changed params are assigned back so the new sizes take effect.
        findViewById<THDesignButtonView>(R.id.btn1).layoutParams = lp1
        findViewById<THDesignButtonView>(R.id.btn2).layoutParams = lp2
        val contacts = batteryContactInfo?.contacts
        if (!contacts.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.lyt_contactName).visibility = VISIBLE
            // Both buttons are hidden first, so one contact shows only btn1 and no button from an
            // earlier bind stays visible; contacts beyond the second are not shown.
            findViewById<THDesignButtonView>(R.id.btn1).visibility = GONE
            findViewById<THDesignButtonView>(R.id.btn2).visibility = GONE
            if (contacts.size > 0) {
                findViewById<THDesignButtonView>(R.id.btn1).visibility = VISIBLE
                findViewById<THDesignButtonView>(R.id.btn1).setText(contacts[0]?.contactName)
            }
            if (contacts.size > 1) {
                findViewById<THDesignButtonView>(R.id.btn2).visibility = VISIBLE
                findViewById<THDesignButtonView>(R.id.btn2).setText(contacts[1]?.contactName)
            }
            // The index tells the cell which contact was tapped; btn2 gets a listener even when it
            // is hidden, but a GONE view receives no taps.
            cell?.setOnClickListener(findViewById<THDesignButtonView>(R.id.btn1), 0)
            cell?.setOnClickListener(findViewById<THDesignButtonView>(R.id.btn2), 1)
        } else {
            findViewById<LinearLayout>(R.id.lyt_contactName).visibility = GONE
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
