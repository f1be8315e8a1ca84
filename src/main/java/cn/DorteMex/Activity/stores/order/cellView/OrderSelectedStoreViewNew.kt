/*
 * Shows the store chosen for an order as a single row with its name and distance, bound from the
 * "selectedStore" JSON in the cell's extra data. The constructor inflates the layout and looks up
 * both text views, so the two lateinit fields are set before any bind. Tapping the row reports a
 * select event and tapping the name reports a detail event, both through the cell.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.view.isVisible

import cn.DorteMex.Activity.stores.order.tiremodule.OrderStoreListModule
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.StringUtils

import com.google.gson.Gson
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderSelectedStoreViewNew(
    context: Context
) : FrameLayout(context), CellLifecycleListener {

    private lateinit var storeName: TextView
    private lateinit var storeDistance: TextView

    init {
        init()
    }

    fun init() {
        LayoutInflater.from(context)
            .inflate(R.layout.include_order_store_list_selected_store_new, this, true)
        storeName = findViewById(R.id.tv_selected_default_store_name)
        storeDistance = findViewById(R.id.tv_default_order_store_distance)
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        // A missing cell, extra data or "selectedStore" entry hides the view and skips the rest of
        // the bind.
        if (cell == null || cell.extraData == null || !cell.extraData.has("selectedStore")) {
            isVisible = false
            return
        } else isVisible = true
        val selectedStoreJson = cell.extraData.getJsonObject("selectedStore")
        val selectedStore = Gson().fromJson<TabStoreBean>(
            selectedStoreJson,
            SelectedStoreNewTypeToken().type
        )
        // Unlike the expandable variant there is no collapsed state, so every bind draws the same
        // form.
        cell.setOnClickListener(this, OrderStoreListModule.EVENT_TYPE_SELECT)
        //详情
        cell.setOnClickListener(storeName, OrderStoreListModule.EVENT_TYPE_DETAIL)
        storeName.text = selectedStore.shopBaseInfo?.carParName
        // A null distance leaves the text empty;
        // otherwise e.g. "3.2km" from the formatted double.
        storeDistance.text = selectedStore.distance?.toDouble()?.let { "${StringUtils.formatDouble(it)}km" } ?: ""
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
