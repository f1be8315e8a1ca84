/*
 * A full-screen popup that lists price-detail rows and a total from a PriceDetailFloatLayerInfo,
 * and animates its bottom content panel open and closed. Construction inflates the layout, wires
 * the click handlers and starts the open animation. It then flattens each item and its itemDetails
 * into one list for OrderSubmitModuleListAdapter, followed by a TotalPriceBean. showLocation sets
 * PopupWindow's in-screen flag before showing the window. Every close button runs the shrink
 * animation, which calls dismiss once the height reaches zero, and dismiss notifies the listener
 * and clears that flag.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.OrderSubmit.adapter.OrderSubmitModuleListAdapter
import cn.DorteMex.Activity.OrderSubmit.bean.PriceDetailFloatLayerInfo
import cn.DorteMex.Activity.OrderSubmit.bean.TotalPriceBean
import cn.DorteMex.Activity.coudan.CenterLayoutManager
import cn.DorteMex.android.R
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.dortemex.util.Util

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OrderSubmitListPopupWindow(context: Context, var confirmData: PriceDetailFloatLayerInfo?) : PopupWindow() {

    var mListener: Listener? = null
    var context: Context? = null
    private var mList = arrayListOf<Any>()
    private var mAdapter: OrderSubmitModuleListAdapter? = null
    private var order_confirm_top_warp: FrameLayout? = null
    private var order_confirm_group_cancel: FrameLayout? = null
    private var order_confirm_bottom_order_buy: TextView? = null

    private var order_confirm_top_parent: RelativeLayout? = null
    private var explain_receive_title: TextView? = null
    private var order_confirm_content: RecyclerView? = null
    private var order_confirm_bottom_detail_title: RelativeLayout? = null
    private var lyt_content: LinearLayout? = null

    init {
        this.context = context
        initCreateView()
        initProduct()
    }

    private fun initCreateView() {
        val inflate = LayoutInflater.from(context).inflate(R.layout.layout_order_submit_list, null)
        contentView = inflate
        order_confirm_top_warp = inflate.findViewById(R.id.order_confirm_top_warp)
        order_confirm_top_parent = inflate.findViewById(R.id.order_confirm_top_parent)
        explain_receive_title = inflate.findViewById(R.id.explain_receive_title)
        order_confirm_group_cancel = inflate.findViewById(R.id.order_confirm_group_cancel)
        order_confirm_content = inflate.findViewById(R.id.order_confirm_content)
        order_confirm_bottom_detail_title = inflate.findViewById(R.id.order_confirm_bottom_detail_title)
        order_confirm_bottom_order_buy = inflate.findViewById(R.id.order_confirm_bottom_order_buy)
        lyt_content = inflate.findViewById(R.id.lyt_content)


        if (mAdapter == null) {
            mAdapter = OrderSubmitModuleListAdapter(context)
        }
        val lytParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        lytParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // The panel height is AppState.launchCount scaled by 420/360 and truncated by toInt, so a
        // value of 360 gives 420 pixels. The open animation grows to this height.
        val height =  AppState.launchCount * 420 / 360.0f
        lytParams.height = height.toInt()
        lytParams.gravity = Gravity.BOTTOM
        lyt_content?.layoutParams = lytParams
        this.width = ViewGroup.LayoutParams.MATCH_PARENT
        this.height = ViewGroup.LayoutParams.MATCH_PARENT
        this.setBackgroundDrawable(ColorDrawable(context!!.resources.getColor(cn.dortemex.kf.R.color.transparent)))
        setAnimationStyle(R.style.umeng_socialize_dialog_anim_fade)
        isFocusable = false
        isOutsideTouchable = true
        isClippingEnabled = false
        // The animation starts before the window is shown, and its frames are ignored until
        // isShowing is true. The window must therefore be shown soon after construction for the
        // panel to reach its full height.
        startConfirmParentValueAnimator(lyt_content!!, lytParams.height, true)
        // The cancel area, the top area and the bottom detail title all close through the shrink
        // animation rather than by calling dismiss directly.
        order_confirm_group_cancel?.setOnClickListener { view: View? ->
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        order_confirm_top_warp?.setOnClickListener { view: View? ->
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        order_confirm_bottom_detail_title?.setOnClickListener { view: View? ->
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        // Confirm notifies the listener first and then starts the same close animation.
        order_confirm_bottom_order_buy?.setOnClickListener { view: View? ->
            mListener?.onConfirm()
            startDismissConfirmAnimator(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    private fun initProduct() {
        // With no data the method returns before the adapter and layout manager are attached, so
        // the list stays empty.
        confirmData?:return
        explain_receive_title?.text = confirmData?.title
        // Clears the adapter's earlier explain data before the list is rebuilt.
        mAdapter?.getExplainInfoClean()
        mList.clear()

        confirmData?.items?.let { items->
            if (items.isNotEmpty()) {
                // Null items are skipped, and each item is followed by its own details. For
                // example, items [A with d1 and d2, B] become A, d1, d2, B and then the total row.
                for (i in 0 until items.size) {
                    items[i]?.let {
                        mList.add(items[i]!!)
                    }
                    if (items[i]?.itemDetails?.isNotEmpty() == true){
                        mList.addAll(items[i]!!.itemDetails!!)
                    }
                }
            }
        }

        val totalPrice = TotalPriceBean()
        totalPrice.totalPrice = confirmData?.totalPrice
        mList.add(totalPrice)

        if (mList.isNotEmpty()) {
            mAdapter?.addExplainData(mList)
        }
        // Rows are laid out vertically by CenterLayoutManager.
        var mLinearLayoutManager = CenterLayoutManager(context, RecyclerView.VERTICAL, false)

        mLinearLayoutManager!!.orientation = RecyclerView.VERTICAL
        order_confirm_content?.layoutManager = mLinearLayoutManager
        order_confirm_content?.adapter = mAdapter
    }

    /**
     * 设置此PopWindow覆盖状态栏
     */
    private fun setPopupWindowOverStatusBar(window: PopupWindow, isOver: Boolean) {
        // Sets PopupWindow's private mLayoutInScreen field by reflection. If the field is missing
        // or cannot be accessed, the error is reported and printed, not rethrown.
        try {
            val field = PopupWindow::class.java.getDeclaredField("mLayoutInScreen")
            field.isAccessible = true
            field[window] = isOver
        } catch (e: NoSuchFieldException) {
            DTReportAPI.s(e,null)
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            DTReportAPI.s(e,null)
            e.printStackTrace()
        }
    }

    /**
     * 动画效果
     */
    private fun startConfirmParentValueAnimator(view: View, height: Int, isOpen: Boolean) {
        // Without a valid context, no animation is started.
        if (context == null || Util.isContextInvalid(context)) return
        val params = view.layoutParams
        // Opening animates from 0 to height. Closing ignores height and animates from the panel's
        // current layout height down to 0 over 350 ms.
        val mAnimator = ValueAnimator.ofInt(
            if (isOpen) 0 else params.height,
            if (isOpen) height else 0
        )
        view.pivotX = 0f
        view.pivotY = 0f
        mAnimator.duration = 350
        mAnimator.addUpdateListener { valueAnimator: ValueAnimator ->
            if (!isShowing || Util.isContextInvalid(context)) return@addUpdateListener
            val currentValue = valueAnimator.animatedValue as Int
            // percent is the current height divided by 1000. During close, the title is hidden
            // once the height is below 300, for example at 290, which gives 0.29.
            val percent = currentValue / 100.0f / 10f
            if (!isOpen && percent < 0.3) {
                explain_receive_title?.visibility = View.GONE
            }
            // Changes the view's existing layout params in place, then requests a new layout so
            // the new height takes effect.
            view.layoutParams.height = currentValue
            view.requestLayout()
            if (currentValue == 0 && !isOpen) {
                // When the close animation ends at zero, dismiss runs 100 ms later.
                view.postDelayed({ dismiss() }, 100)
            }
        }
        mAnimator.start()
    }


    override fun dismiss() {
        // The listener is told about every dismissal, whether it comes from the animation or from
        // a direct call.
        mListener?.onDismiss()
        setPopupWindowOverStatusBar(this, false)
        super.dismiss()
    }

    fun setListener(pricePopupWindowListener: Listener) {
        mListener = pricePopupWindowListener
    }

    interface Listener {
        fun onConfirm()
        fun onDismiss()
        fun onShow()
        fun onCancel()
    }

    /**
     * Fires onShow, marks the window as laid out in screen, and shows it at offset 0,0 in the
     * anchor view's window.
     */
    fun showLocation(view: View) {
        mListener?.onShow()
        setPopupWindowOverStatusBar(this, true)
        showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
    }

    /**
     * 隐藏浮层
     */
    fun startDismissConfirmAnimator(isOpen: Boolean) {
        // Passing false shrinks the panel from its current height and ends in dismiss.
        startConfirmParentValueAnimator(lyt_content!!, 0, isOpen)
    }
}
