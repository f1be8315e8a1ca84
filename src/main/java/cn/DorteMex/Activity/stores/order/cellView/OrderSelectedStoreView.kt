/*
 * Shows the store chosen for an order inside a cell, either expanded with the full store view or
 * collapsed to a one-line store name. The expansion state lives in the cell's extra JSON under
 * "isExpand". The click handlers set up in cellInitialized change that flag and ask the cell to
 * refresh, and postBindView reads it back to pick the form. The view also remembers the form it
 * last drew, so it can post an "EVENT_STICK_CHANGE" live-data event when the form changes.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.view.isVisible

import cn.DorteMex.Activity.stores.list.cmsView.TabStoreView
import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListTireModule
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.TabStoreBean

import com.google.gson.Gson
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderSelectedStoreView(context: Context) : FrameLayout(context), CellLifecycleListener {
    /**
     * Starts as false, so the first bind with "isExpand" false posts no "EVENT_STICK_CHANGE"
     * event.
     */
    var isExpand: Boolean? = false

    init {
        initView()
    }

    /**
     * This relies on the layout inflated from the constructor. The collapse control in the
     * expanded form sets the flag to false, and tapping the collapsed row sets it to true.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        findViewById<RelativeLayout>(R.id.rl_activity_order_store_list_collapse)
            .setOnClickListener(View.OnClickListener { v: View ->
                cell?.extraData?.json?.addProperty("isExpand", false)
                cell?.notifyCellChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
        findViewById<LinearLayout>(R.id.ll_activity_store_list_root_collapsed)
            .setOnClickListener(View.OnClickListener { v: View ->
                cell?.extraData?.json?.addProperty("isExpand", true)
                cell?.notifyCellChanged()
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
            })
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(
                R.layout.include_order_store_list_selected_store,
                this,
                true
            )
    }

    /**
     * 预约中选中的门店
     */
    override fun postBindView(cell: BaseCell<*, *>?) {
        // Without a cell, extra data or a "selectedStore" entry, the whole view is hidden and
        // nothing else is bound.
        if (cell == null || cell.extraData == null || !cell.extraData.has("selectedStore")) {
            isVisible = false
            return
        } else isVisible = true
        val selectedStoreJson = cell.extraData.getJsonObject("selectedStore")
        val selectedStore = Gson().fromJson<TabStoreBean>(
            selectedStoreJson,
            SelectedStoreTypeToken().type
        )
        // For example, if the last bind drew the collapsed form and the extra data now says
        // expanded, true differs from false and the event is posted; a second bind that is still
        // expanded posts nothing.
        if (cell.extraData.getBoolean("isExpand") != isExpand) {
            cell.postLiveData("EVENT_STICK_CHANGE", java.lang.Boolean.TYPE, true)
        }
        // The whole view reports the select event and the store name reports the detail event,
        // both through the cell.
        cell.setOnClickListener(
            this,
            OrderStoreListTireModule.getEventTypeSelect()
        )
        cell.setOnClickListener(
            findViewById<TextView>(R.id.tv_store_name),
            OrderStoreListTireModule.getEventTypeDetail()
        )

        if (cell.extraData.getBoolean("isExpand")) {
            isExpand = true
            val tireSelectedStore: TabStoreView? = findViewById<OrderStoreListStoreView>(R.id.tire_selected_store)
            tireSelectedStore?.bindView(selectedStore)
            findViewById<LinearLayout>(R.id.ll_activity_order_store_list_selected).isVisible = true
            findViewById<LinearLayout>(R.id.ll_activity_store_list_root_collapsed).isVisible = false
        } else {
            isExpand = false
            findViewById<LinearLayout>(R.id.ll_activity_order_store_list_selected).isVisible = false
            val storeName =
                findViewById<TextView>(R.id.tv_activity_store_list_name_collapsed)
            // The collapsed form shows only the store name, and a missing shopBaseInfo sets the
            // text to null.
            storeName.text = selectedStore.shopBaseInfo?.carParName
            findViewById<LinearLayout>(R.id.ll_activity_store_list_root_collapsed).isVisible = true
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
