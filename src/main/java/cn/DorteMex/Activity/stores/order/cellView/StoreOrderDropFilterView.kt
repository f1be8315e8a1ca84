/*
 * Builds a drop-down filter panel with a vertical list of filter options, a reset button and a
 * confirm button, and passes the chosen options back through a StoreFilterListener. Both
 * constructors store the listener, the list and the flags before they call initView. initView
 * reads fillBottom, isFromOrder and filterList only once, so changing them later does not change
 * the built view. Reset calls the adapter's reset and reports at once, while confirm reports the
 * adapter's list as it stands.
 */
package cn.DorteMex.Activity.stores.order.cellView

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.StoreFilterItemList
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.widget.store.adapter.OrderTireFilterAdapter

import app.storefilter.StoreFilterListener

class StoreOrderDropFilterView : LinearLayout {

    private var mLayoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 过滤适配器
     */
    private val mFilterAdapter = OrderTireFilterAdapter()

    /**
     * This has no initializer, so every constructor must assign it before initView, whose click
     * handlers capture it.
     */
    private var onFilterDoneListener: StoreFilterListener

    var position = 0

    /**
     * 过滤列表
     */
    var filterList: List<StoreFilterItemList>? = null

    /**
     * 底部是否填充
     */
    var fillBottom = false

    var isFromOrder = false

    /**
     * This short form leaves fillBottom and isFromOrder false, so the bottom filler is hidden and
     * the adapter gets false for the order flag.
     */
    constructor(
        context: Context,
        onFilterDoneListener: StoreFilterListener,
        filterList: List<StoreFilterItemList>
    ) : super(context) {
        mLayoutInflater = LayoutInflater.from(context)
        this.onFilterDoneListener = onFilterDoneListener
        this.filterList = filterList
        initView()
    }

    constructor(
        context: Context,
        onFilterDoneListener: StoreFilterListener,
        filterList: List<StoreFilterItemList>,
        fillBottom: Boolean,
        isFromOrder: Boolean
    ) : super(context) {
        mLayoutInflater = LayoutInflater.from(context)
        this.onFilterDoneListener = onFilterDoneListener
        this.filterList = filterList
        this.fillBottom = fillBottom
        this.isFromOrder = isFromOrder
        initView()
    }

    fun initView() {
        // With attachToRoot true, inflate returns this view itself, so the lookups below search
        // the children just added under this LinearLayout.
        val view = mLayoutInflater.inflate(R.layout.layout_order_tire_filter, this, true)
        view.findViewById<View>(R.id.view_bottom_fill).apply {
            // GONE rather than INVISIBLE, so when fillBottom is false the filler takes up no space
            // at all.
            if (fillBottom) visibility = View.VISIBLE else visibility = View.GONE
        }
        val tvOptions =
            view.findViewById<THDesignButtonView>(R.id.tv_activity_store_filtration_reset)
        val tvConfirm =
            view.findViewById<THDesignButtonView>(R.id.tv_activity_store_filtration_confirm)
        val rv = view.findViewById<RecyclerView>(R.id.rv_filter_layout)
        // The adapter gets the order flag and then the list. A null filterList becomes an empty
        // list, so the RecyclerView shows no rows instead of failing.
        mFilterAdapter.setIsFromOrder(isFromOrder)
        mFilterAdapter.setFiltration(filterList ?: emptyList())
        val layoutManager1 = LinearLayoutManager(context)
        layoutManager1.orientation = LinearLayoutManager.VERTICAL
        rv.layoutManager = layoutManager1
        rv.adapter = mFilterAdapter
        // 重置
        tvOptions.setOnClickListener {
            mFilterAdapter.reset()
            // The listener is called right after reset, so the reset state is applied without
            // pressing confirm.
            onFilterDoneListener.onFilter(mFilterAdapter.filterList)
        }
        tvConfirm.setOnClickListener {
            // This reports the adapter's own filterList, not this view's filterList property,
            // because the selections live in the adapter.
            onFilterDoneListener.onFilter(mFilterAdapter.filterList)
        }
    }
}
