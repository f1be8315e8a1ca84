/*
 * Shows the current city and a place name in the order store list's search header. The layout is
 * inflated and both views are looked up during construction. Content is filled only in
 * cellInitialized; the bind callbacks do nothing, so rebinding does not refresh it.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.DorteMex.Activity.stores.order.cell.OrderStoreSearchCell
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import app.location.LocationPrefs
import cn.dortemex.baseutility.util.LocationHelper

class OrderStoreSearchView(context: Context) : LinearLayout(context), CellView {

    lateinit var tvAddress: THDesignTextView

    lateinit var ivSearch: IconFontTextView

    init {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // Only an OrderStoreSearchCell with a non-null t updates the views; in every other case
        // both texts, including the city, stay as they were.
        if (cell is OrderStoreSearchCell) {
            if (cell.t != null) {
                val cityName = LocationPrefs.getTitleCity(context, LocationHelper.getCity())
                tvAddress.text = cityName ?: ""

                val poiInfo = cell.t
                if (poiInfo != null) {
                    val address = poiInfo.name
                    ivSearch.text = address ?: ""
                }
            }

        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {

    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_order_store_search, this, true)
        tvAddress = findViewById(R.id.tv_order_store_location_address)
        ivSearch = findViewById(R.id.iv_order_store_search)
    }

}
