/*
 * Shows a full-width dropdown of order categories in a four-column grid and reports the chosen
 * category codes to an OrderSelectListener. The category data is fetched from the server when the
 * popup is constructed. Construction runs initView and then getData, because the view pass builds
 * the adapter that the network callback later fills. Each item's select flag is the live state
 * shared by the adapter and the reset and confirm buttons. selectOrder holds the codes from the
 * last confirm and is used to pre-mark items when data loads. Reset clears both the flags and the
 * codes, and confirm rebuilds the codes from the flags and passes them on.
 */
package cn.DorteMex.Activity.OrderCenterCore.dialog

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.OrderCenterCore.adapter.OrderSelectAdapter
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSelectEntity
import cn.DorteMex.Activity.OrderCenterCore.bean.OrderSelectItemDate
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ScreenUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.observable.BaseObserverSchedulers
import net.tsz.afinal.common.service.PurchaseOrderInfoService
import net.tsz.afinal.http.RetrofitManager

import listener.OrderSelectListener

class OrderSelectPopWindow(
    context: Context,
    mSelectListener: OrderSelectListener
) : PopupWindow(
    context
) {
    private var context: Context? = context
    private var mListener: OrderSelectListener? = mSelectListener
    /**
     * Holds the codes from the last tap on txt_sure. The listener receives this same list
     * instance, which a later reset or confirm clears and refills.
     */
    private val selectOrder: MutableList<String> = ArrayList()
    private lateinit var recycler: RecyclerView
    private lateinit var txt_restting: TextView
    private lateinit var txt_sure: TextView
    /**
     * Holds the same item objects as response.data.categoryValues, so select flags set through
     * this list are set on the items given to setData.
     */
    private val list: MutableList<OrderSelectItemDate> = ArrayList()
    private var mAdapter: OrderSelectAdapter? = null
    fun getData() {
        RetrofitManager.getInstance(9)
            .createService(PurchaseOrderInfoService::class.java)
            .onSelectList()
            .compose(BaseObserverSchedulers.applySchedulers(context))
            .subscribe(object : BaseObserver<Response<OrderSelectEntity>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<OrderSelectEntity>?
                ) {
                    list.clear()
                    // The list is already cleared at this point, but a failed, null or empty
                    // response leaves the adapter's data as it was.
                    if (isSuccess && response != null && response.data != null && response.data.categoryValues != null) {
                        val temp = response.data.categoryValues
                        if (temp != null && !temp.isEmpty()) {
                            list.addAll(temp)
                            for (i in list.indices) {
                                // Marks an item only when its code is among the last confirmed
                                // codes. For example, with selectOrder ["A"], items A and B become
                                // true and false.
                                list[i].select = selectOrder.contains(list[i].code)
                            }
                            mAdapter!!.setData(response.data.categoryValues)
                            mAdapter!!.notifyDataSetChanged()
                        }
                    }
                }
                override fun onError(e: Throwable) {
                    super.onError(e)
                }
            })
    }

    fun initView() {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.layout_order_screen, null)
        recycler = view.findViewById(cn.dortemex.kf.R.id.recycler)
        txt_restting = view.findViewById(R.id.txt_restting)
        txt_sure = view.findViewById(R.id.txt_sure)
        mAdapter = OrderSelectAdapter(context!!)
        // Four category cells per row.
        val gridLayoutManager = GridLayoutManager(context, 4)
        recycler.layoutManager = gridLayoutManager
        recycler.adapter = mAdapter
        // Starts full size; showAsDropDown may later shrink the height.
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        contentView = view
        animationStyle = cn.dortemex.kf.R.style.AnimList
        isFocusable = true
        // A fully transparent colour, so only the inflated layout draws anything.
        setBackgroundDrawable(ColorDrawable(0x00000000))
        // Any touch delivered to the root content view dismisses the popup and is consumed.
        contentView.setOnTouchListener { v: View?, event: MotionEvent? ->
            this.isFocusable = false
            dismiss()
            true
        }
        txt_restting.setOnClickListener { v: View? ->
            if (mAdapter != null && mAdapter?.data != null && !mAdapter!!.data
                    .isEmpty()
            ) {
                // Clears only the adapter's flags and the saved codes; the listener is not called
                // here.
                for (i in mAdapter!!.data.indices) {
                    mAdapter!!.data[i].select = false
                    selectOrder.clear()
                }
                mAdapter!!.notifyDataSetChanged()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        txt_sure.setOnClickListener { v: View? ->
            if (mAdapter == null) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            // Rebuilds the codes from the current flags in adapter order. A selected item with a
            // null code throws at the !! below.
            selectOrder.clear()
            for (i in mAdapter!!.data.indices) {
                if (mAdapter!!.data[i].select == true) {
                    selectOrder.add(mAdapter!!.data[i].code!!)
                }
            }
            mListener?.getOrderSelect(selectOrder)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * From API 24 the height is cut to the space below the anchor; older versions keep
     * MATCH_PARENT. For example, a ScreenUtil.screenHeight of 1920 and an anchor whose bottom is
     * at 300 give a height of 1620. On that path a null anchor throws.
     */
    override fun showAsDropDown(parent: View?, xoff: Int, yoff: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            val rect = Rect()
            parent!!.getGlobalVisibleRect(rect)
            height = ScreenUtil.screenHeight - rect.bottom
        }
        super.showAsDropDown(parent, xoff, yoff)
    }

    /**
     * This block sits after every property initializer, so list, selectOrder and the rest exist
     * when it runs. initView must come first because the response handler uses mAdapter!!.
     */
    init {
        initView()
        getData()
    }
}
