/*
 * Builds a centered dialog from NewCustomerStayData: a title, a subtitle and an image that each
 * appear only when their data is non-empty, plus up to two buttons taken from buttonInfos. Both
 * constructors run initView, which inflates the layout, fills and shows or hides each part, wires
 * button clicks to the OrderSubmitClickListener with analytics tracking, then sizes the window.
 * Image loading is asynchronous through ImageTarget, so the icon can still turn GONE after the
 * dialog is shown if the load fails.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderSubmit.bean.NewCustomerStayData
import cn.DorteMex.Activity.OrderSubmit.listener.OrderSubmitClickListener
import cn.DorteMex.android.R
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.LifecycleDialog
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class OrderSubmitCommentDialog : LifecycleDialog {

    /**
     * Inflated root, set in initView and passed to setContentView.
     */
    var view: View? = null

    constructor(context: Context,themeResId:Int, newCustomerStayData: NewCustomerStayData, mListener: OrderSubmitClickListener):super(context,themeResId){
        initView(context,newCustomerStayData, mListener)
    }

    constructor(context: Context, newCustomerStayData: NewCustomerStayData, mListener: OrderSubmitClickListener):super(context){
        initView(context, newCustomerStayData, mListener)
    }

    @SuppressLint("InflateParams")
    fun initView(context: Context, newCustomerStayData: NewCustomerStayData, mListener: OrderSubmitClickListener) {
        // Inflated without a parent, so the layout params come from addContentView and the window
        // settings below.
        val inflater = context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view =
            inflater.inflate(R.layout.layout_order_submit_comment_dialog, null)
        addContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        setContentView(view)

        // Title, content and cancel ids come from a different R class than the rest; findViewById
        // returns null when an id is absent, and every use below is null-safe.
        val tvTitle: TextView? = view?.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.txt_title)
        val tvContent: TextView? = view?.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.txt_content)
        val icon: ImageView? = view?.findViewById(R.id.icon_content)
        val tvCancel: THDesignButtonView? = view?.findViewById(cn.dortemex.kf.R.id.btn_cancel)
        val tvSubmit: THDesignButtonView? = view?.findViewById(R.id.btn_sure)
        val lytButton = view?.findViewById<LinearLayout>(R.id.lyt_button)

        // TextUtils.isEmpty treats null and "" alike, so either hides the view.
        if (!TextUtils.isEmpty(newCustomerStayData.title)) {
            tvTitle?.visibility = View.VISIBLE
            tvTitle?.text = newCustomerStayData.title
        } else {
            tvTitle?.visibility = View.GONE
        }
        if (!TextUtils.isEmpty(newCustomerStayData.subTitle)) {
            tvContent?.visibility = View.VISIBLE
            tvContent?.text = newCustomerStayData.subTitle
        } else {
            tvContent?.visibility = View.GONE
        }
        if(!TextUtils.isEmpty(newCustomerStayData.imageUrl)) {
            icon?.visibility = View.VISIBLE

            // The two returned values are assigned unchanged to the layout params, which Android
            // reads as pixels.
            val dpSize =
                ImageLoader.create(context).getImageSize(newCustomerStayData.imageUrl)
            val width = dpSize[0]
            val height = dpSize[1]
            // The MATCH_PARENT and WRAP_CONTENT values are replaced at once by the width and
            // height from the image size.
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            params.width = width
            params.height = height
            params.gravity = Gravity.CENTER
            icon?.layoutParams = params

            // If loading fails, ImageTarget sets the icon to GONE even though it was made visible
            // above.
            ImageLoader.create(context)
                .loadIntoTarget(
                    newCustomerStayData.imageUrl,
                    false,
                    ImageTarget(icon)
                )
        }else{
            icon?.visibility = View.GONE
        }
        // The first entry drives the cancel button and the second the submit button; entries after
        // the second are not shown.
        if (newCustomerStayData.buttonInfos.isNullOrEmpty()) {
            lytButton?.visibility = View.GONE
        } else {
            lytButton?.visibility = View.VISIBLE
            tvCancel?.visibility = View.VISIBLE
            tvCancel?.setText(newCustomerStayData.buttonInfos?.get(0)?.description)
            tvCancel?.setOnClickListener {
                // The clicked entry object goes to the listener; nothing here dismisses the
                // dialog.
                mListener.onCancelClick(newCustomerStayData.buttonInfos?.get(0))
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            // Reached only when the list is non-empty; with one entry, only the cancel button is
            // shown.
            if (newCustomerStayData.buttonInfos!!.size > 1) {
                tvSubmit?.visibility = View.VISIBLE
                tvSubmit?.setText(newCustomerStayData.buttonInfos?.get(1)?.description)
                tvSubmit?.setOnClickListener {
                    mListener.onSureClick(newCustomerStayData.buttonInfos?.get(1))
                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                }
            } else {
                tvSubmit?.visibility = View.GONE
            }
        }
        (context as Activity).windowManager.defaultDisplay
        val window = window
        val lp: WindowManager.LayoutParams? = window?.attributes
        // Multiplying before dividing keeps precision, e.g. 1080 px gives 1080*270/375 = 777 after
        // integer division.
        lp?.width = ScreenUtil.screenWidth * 270 / 375 //设置宽度
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT //设置高度
        lp?.gravity = Gravity.CENTER
        window?.attributes = lp
        // A transparent background replaces the default window frame, so only the inflated layout
        // is drawn.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(view)
        // Tapping outside the dialog cancels it.
        setCanceledOnTouchOutside(true)
    }
}
