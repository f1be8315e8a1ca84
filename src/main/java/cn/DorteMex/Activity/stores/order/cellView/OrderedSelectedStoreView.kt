/*
 * Shows the currently selected store, with its name and distance, as a cell in the order store
 * list. On each bind it reads a JSON string under "selectedStore" from the cell's extra data and
 * parses it into a TabStoreBean with Gson. It then registers click handling and fills the texts;
 * without that entry the view is hidden.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.TextUtil
import com.google.gson.Gson
import com.dortemex.ui.component.cell.BaseCell
import com.google.gson.reflect.TypeToken
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

class OrderedSelectedStoreView(context: Context) : FrameLayout(context), CellView {

    private lateinit var storeName: TextView
    private lateinit var storeDistance: TextView

    init {
        init()
    }

    fun init() {
        LayoutInflater.from(context).inflate(
            R.layout.include_order_store_list_selected_store_new,
            this, true
        )

        storeName = findViewById(R.id.tv_selected_default_store_name)
        storeDistance = findViewById(R.id.tv_default_order_store_distance)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        val bundle = cell?.extraData
        // A null cell, null extra data or a missing key all lead to the hidden branch rather than
        // to parsing.
        if (cell != null && bundle != null && bundle.has("selectedStore")) {
            visibility = View.VISIBLE

            val storeJson = bundle.getString("selectedStore")
            val type = object : TypeToken<TabStoreBean>() {}.type
            val store = Gson().fromJson<TabStoreBean>(storeJson, type)

            cell.setOnClickListener(this, 1)
            cell.setOnClickListener(storeName, 0)

            storeName.text = store.shopBaseInfo?.carParName
            // When distance is null the distance text is not touched, so a reused view keeps
            // whatever it showed before.
            if (store.distance != null)
                storeDistance.text = "${TextUtil.formatTwoDecimalsSafe(store.distance!!)}"
        } else {
            visibility = View.GONE
        }

    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
