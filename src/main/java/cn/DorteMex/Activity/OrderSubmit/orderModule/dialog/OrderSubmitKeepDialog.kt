/*
 * Builds and shows a centred retention dialog for order submission, filled from a
 * RetainPopupInfoData. Callers chain the Builder setters for the popup data, listener and order
 * type, then call create(), which inflates the layout and reads popupInfo.type to choose the
 * coupon, comment-tag, image, discounted-price or countdown-coupon section. create() also adds the
 * buttons, sizes the window from AppState.launchCount and logs a "展示" event. The click handlers
 * later report through KeepDialogListener and trackAction. A dismiss listener cancels any
 * CountDownTimer that the countdown case started.
 */
package cn.DorteMex.Activity.OrderSubmit.orderModule.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.CountDownTimer
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import cn.DorteMex.Activity.OrderSubmit.bean.KeepCommentData
import cn.DorteMex.Activity.OrderSubmit.bean.KeepImageData
import cn.DorteMex.Activity.OrderSubmit.bean.KeepPopupInfoData
import cn.DorteMex.Activity.OrderSubmit.bean.RetainPopupInfoData
import cn.DorteMex.android.R
import cn.DorteMex.ui.EventTracker
import cn.DorteMex.ui.DTReportAPI
import cn.DorteMex.util.AppState
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.CenterFlowLayout
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.LifecycleDialog
import app.track2.OrderTextUtil
import app.coupon2.StringBuilderUtil
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * 提交订单挽留弹窗
 */
class OrderSubmitKeepDialog : LifecycleDialog {

    constructor(context: Context) : super(context)

    constructor(context: Context, themeResId: Int) : super(context, themeResId)

    /**
     * Holds the dialog configuration, and create() reads it at call time, so setRetainPopupInfo
     * and setOrderType must run before create(); without popup data only the bare layout is shown.
     */
    class Builder(private var activity: Activity) {

        // Read when a button is clicked rather than in create(), so assigning it after create()
        // still takes effect; while it is null, clicks do nothing and log nothing.
        var listener: KeepDialogListener? = null
        private var retainPopupInfo: RetainPopupInfoData? = null
        // Set only in the type 6 branch of create() and cleared by the dismiss listener.
        private var countDownTimer: CountDownTimer? = null
        // Passed unchanged as "orderType" to every trackAction call.
        private var orderType: String? = null


        // Each call builds a new dialog; the view references below all come from the one inflated
        // layout.
        fun create(): OrderSubmitKeepDialog {
            val view = LayoutInflater.from(activity).inflate(R.layout.dialog_layout_order_submit_proof, null)
            val keepDialog = OrderSubmitKeepDialog(activity, R.style.MyDialogStyleBottomtishi)
            keepDialog.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            keepDialog.ownerActivity = activity
            var txtTitle: THDesignTextView = view.findViewById(R.id.txt_title) //标题
            val txtSubtitle: THDesignTextView = view.findViewById(R.id.txt_subtitle) //副标题

            val lytCoupon: LinearLayout = view.findViewById(R.id.lyt_coupon)
            val lytCouponPrice: LinearLayout = view.findViewById(R.id.lyt_coupon_price) //金额
            val txtPriceCoupon: THDesignPriceLayoutView = view.findViewById(R.id.txt_price_coupon) //金额
            val txtProofTitle: TextView = view.findViewById(R.id.txt_proof_title) //券描述

            val lytImage: CardView = view.findViewById(R.id.lyt_image) //图片和评论
            val iconContent: ImageView = view.findViewById(R.id.icon_content) //图片view
            val flowLayout: CenterFlowLayout = view.findViewById(R.id.explain_centerFlowLayout_tags) //评论

            val lytKeepCount: RelativeLayout = view.findViewById(R.id.lyt_keep_count) //金额
            val txtKeepCount: THDesignTextView = view.findViewById(R.id.txt_keep_count) //金额
            val txtHint: TextView = view.findViewById(R.id.txt_hint) //金额描述

            val txtCancel: THDesignButtonView = view.findViewById(R.id.btn_cancel) //取消
            val txtSure: THDesignButtonView = view.findViewById(R.id.btn_sure) //确定

            //banner title
            txtTitle.visibility = View.GONE
            // The subtitle is rendered as HTML for every type, and it is hidden when it is null or
            // empty.
            val popupInfo = retainPopupInfo?.popupInfo
            val subTitle = popupInfo?.subTitle
            if (!TextUtils.isEmpty(subTitle)) {
                txtSubtitle.visibility = View.VISIBLE
                txtSubtitle.text = Html.fromHtml(subTitle)
            } else {
                txtSubtitle.visibility = View.GONE
            }

            // Both buttons start hidden and are shown only for the button entries that exist, so
            // one entry gives only the cancel button.
            txtCancel.visibility = View.GONE
            txtSure.visibility = View.GONE
            val buttons = retainPopupInfo?.popupInfo?.buttons
            // Index 0 drives the cancel button and index 1 drives the confirm button; any further
            // entries are ignored.
            if (!buttons.isNullOrEmpty()) {
                if (buttons.size > 0) {
                    txtCancel.visibility = View.VISIBLE
                    txtCancel.setText(buttons[0]?.description)
                    txtCancel.setOnClickListener {
                        if (listener != null) {
                            listener?.onCancel()
                            // The tracking id prefers serviceType and falls back to type, e.g.
                            // serviceType null and type 3 logs 3.
                            val service = if (retainPopupInfo?.popupInfo?.serviceType != null) retainPopupInfo?.popupInfo?.serviceType else retainPopupInfo?.popupInfo?.type
                            trackAction("取消", retainPopupInfo?.popupInfo?.buttons!![0]?.description, service, orderType)
                        }
                    }
                }
                if (buttons.size > 1) {
                    txtSure.visibility = View.VISIBLE
                    txtSure.setText(buttons[1]?.description)
                    txtSure.setOnClickListener {
                        if (listener != null) {
                            // Passes the type and the whole popupInfo so the caller can decide
                            // what confirming means for this popup.
                            listener?.onConfirm(retainPopupInfo?.popupInfo?.type, retainPopupInfo?.popupInfo)
                            val service = if (retainPopupInfo?.popupInfo?.serviceType != null) retainPopupInfo?.popupInfo?.serviceType else retainPopupInfo?.popupInfo?.type
                            trackAction("确定", retainPopupInfo?.popupInfo?.buttons!![1]?.description, service, orderType)
                        }
                    }
                }
            }

            // Each branch makes exactly one content section visible; a type outside 1–6 leaves all
            // sections at their layout defaults and the title hidden.
            when (retainPopupInfo?.popupInfo?.type) {
                1 -> { // 优惠券
                    txtTitle.visibility = View.VISIBLE
                    txtTitle.text = Html.fromHtml(retainPopupInfo?.popupInfo?.title)
                    //体验券区域
                    lytCoupon.visibility = View.VISIBLE
                    lytImage.visibility = View.GONE
                    flowLayout.visibility = View.GONE
                    lytKeepCount.visibility = View.GONE
                    // Worked example: launchCount 1080 gives 1080*270/375 = 777 by integer
                    // division; at 3x density 24dp is 72px, so the coupon is 705px wide.
                    val couponWidth = ((AppState.launchCount * 270 / 375)
                            - DisplayUtil.dpToPx(activity, 24f))
                    lytCoupon.layoutParams.width = couponWidth
                    // Continuing the example, 705*83/247 = 236px goes to the price block and the
                    // remaining 469px goes to the coupon name.
                    val couponPriceDescWidth = couponWidth * 83 / 247 //金额描述宽度
                    lytCouponPrice.layoutParams.width = couponPriceDescWidth
                    txtProofTitle.getLayoutParams().width = couponWidth - couponPriceDescWidth
                    val couponInfo = retainPopupInfo?.popupInfo?.content?.couponInfo
                    // A missing couponInfo leaves the sized but empty coupon views showing.
                    couponInfo?.run {
                        txtPriceCoupon.setSalePrice(couponPrice, "")
                        txtPriceCoupon.setCommonDescTag(couponPriceDesc)
                        txtProofTitle.text = couponName
                    }
                }

                2 -> { // 评论标签
                    txtTitle.visibility = View.VISIBLE
                    txtTitle.text = Html.fromHtml(retainPopupInfo?.popupInfo?.title)
                    flowLayout.visibility = View.VISIBLE
                    lytCoupon.visibility = View.GONE
                    lytImage.visibility = View.GONE
                    lytKeepCount.visibility = View.GONE
                    val commentInfos = retainPopupInfo?.popupInfo?.content?.commentInfos
                    // When there are no comment entries, the flow layout is hidden again so no
                    // empty area is shown.
                    if (!commentInfos.isNullOrEmpty()) {
                        addCommentTags(commentInfos, flowLayout)
                    } else {
                        flowLayout.visibility = View.GONE
                    }
                }

                // Types 3 and 5 share the image layout; if imageInfo is absent, only the image
                // view is hidden and the card stays visible.
                3,5 -> { // 图片
                    txtTitle.visibility = View.VISIBLE
                    txtTitle.text = Html.fromHtml(retainPopupInfo?.popupInfo?.title)
                    lytImage.visibility = View.VISIBLE
                    flowLayout.visibility = View.GONE
                    lytCoupon.visibility = View.GONE
                    lytKeepCount.visibility = View.GONE

                    val imageInfo = retainPopupInfo?.popupInfo?.content?.imageInfo
                    if (imageInfo != null) {
                        iconContent.visibility = View.VISIBLE
                        loadImage(imageInfo, iconContent)
                    } else {
                        iconContent.visibility = View.GONE
                    }
                }

                4 -> { // 优惠后的价格
                    txtTitle.visibility = View.VISIBLE
                    txtTitle.text = Html.fromHtml(retainPopupInfo?.popupInfo?.title)
                    lytImage.visibility = View.GONE
                    flowLayout.visibility = View.GONE
                    lytCoupon.visibility = View.GONE
                    lytKeepCount.visibility = View.VISIBLE
                    // The amount area gets a fixed background image before its text is filled in.
                    GlideImageLoader.createForContext(activity).loadBackground("https://img4.cdn.example/orgrimmar/5974/3wcwcw5HYLks13Cs9tBiNw_w738_h288.png", lytKeepCount)
                    val discountInfo = retainPopupInfo?.popupInfo?.content?.discountInfo
                    discountInfo?.let {
                        // Shows the yuan sign before the discount price after
                        // TextUtil.formatStringNumber formats it, and the description goes
                        // underneath.
                        txtKeepCount.text = StringBuilderUtil.append2('¥').append(TextUtil.formatStringNumber(it.discountPrice)).toString()
                        txtHint.text = it.discountPriceDesc
                    }
                }

                6 -> { // 体验券
                    txtTitle.visibility = View.VISIBLE
                    // The title and the remaining time are wrapped in AtomicReference holders and
                    // handed to KeepCountDownTimer together with the title view.
                    val title = AtomicReference<String?>()
                    title.set(retainPopupInfo?.popupInfo?.title)
                    retainPopupInfo?.popupInfo?.replaceText?.let {
                        val diff = AtomicReference<Long?>()
                        // replaceText is parsed as seconds and scaled to milliseconds, e.g. "90"
                        // becomes 90000.
                        diff.set(TextUtil.parseLongSafe(it) * 1000)
                        // The started timer is kept so that the dismiss listener can cancel it.
                        countDownTimer = KeepCountDownTimer(diff, AtomicReference<THDesignTextView?>(txtTitle), title).start()
                    }
                    lytCoupon.visibility = View.VISIBLE
                    lytImage.visibility = View.GONE
                    flowLayout.visibility = View.GONE
                    lytKeepCount.visibility = View.GONE
                    // The width arithmetic is the same as in type 1, so the countdown coupon has
                    // the same layout as a plain coupon.
                    val couponWidth = ((AppState.launchCount * 270 / 375)
                            - DisplayUtil.dpToPx(activity, 24f))
                    lytCoupon.layoutParams.width = couponWidth
                    val couponPriceDescWidth = couponWidth * 83 / 247 //金额描述宽度
                    lytCouponPrice.layoutParams.width = couponPriceDescWidth
                    txtProofTitle.getLayoutParams().width = couponWidth - couponPriceDescWidth
                    val couponInfo = retainPopupInfo?.popupInfo?.content?.couponInfo
                    couponInfo?.run {
                        txtPriceCoupon.setSalePrice(couponPrice, "")
                        txtPriceCoupon.setCommonDescTag(couponPriceDesc)
                        txtProofTitle.text = couponName
                    }
                }
            }
            val dialogWindow = keepDialog.window
            if (dialogWindow != null) {
                val lp = dialogWindow.attributes
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT
                // The window width uses the same 270/375 scaling as the coupon width, without the
                // 24dp subtraction.
                lp.width = (AppState.launchCount * 270 / 375)
                dialogWindow.setGravity(Gravity.CENTER)
                dialogWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                dialogWindow.attributes = lp
            }
            // Touching outside and pressing back both leave the dialog open, so it closes only
            // through code outside these handlers.
            keepDialog.setCanceledOnTouchOutside(false)
            keepDialog.setCancelable(false)
            val service = if (retainPopupInfo?.popupInfo?.serviceType != null) retainPopupInfo?.popupInfo?.serviceType else retainPopupInfo?.popupInfo?.type
            // The display event is logged when create() runs, not when the dialog is shown, and it
            // has empty content.
            trackAction("展示", "", service, orderType)
            // Stops the countdown when the dialog closes so the timer no longer updates the title
            // view afterwards.
            keepDialog.setOnDismissListener {
                countDownTimer?.cancel()
                countDownTimer = null
            }
            return keepDialog
        }

        // Adds one horizontal chip per entry to the flow layout in list order, with an optional
        // 16dp icon followed by the text.
        fun addCommentTags(commentInfos: List<KeepCommentData>, flowLayout: CenterFlowLayout) {
            for (data in commentInfos) {
                val labelName = data.labelName
                val imgUrl = data.iconUrl
                val labelCount = data.labelCount
                val labelLayout = LinearLayout(activity)
                labelLayout.gravity = Gravity.CENTER
                labelLayout.orientation = LinearLayout.HORIZONTAL
                // The icon is added only when TextUtil.isBlankText rejects the URL; otherwise the
                // chip holds text alone.
                if (!TextUtil.isBlankText(imgUrl)) {
                    val labelImg = ImageView(activity)
                    GlideImageLoader.withActivity(activity).loadSizedPlaceholder(
                            R.drawable.goods_lack,
                            imgUrl,
                            labelImg,
                            DisplayUtil.dpToPxStatic(16f),
                            DisplayUtil.dpToPxStatic(16f)
                    )
                    labelImg.setPadding(0, 0, DisplayUtil.dpToPx(activity, 5f), 0)
                    labelLayout.addView(labelImg)
                }

                val tvLabelName = TextView(activity)
                // Label and count are joined with a space, e.g. "好评 12"; a null part is shown as
                // the text "null".
                tvLabelName.text = "$labelName $labelCount"
                tvLabelName.setTextColor(
                        OrderTextUtil.parseColorOrDefault(data.fontColor, "#FF270A"))
                tvLabelName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
                labelLayout.addView(tvLabelName)

                labelLayout.setPadding(DisplayUtil.dpToPx(activity, 10f), DisplayUtil.dpToPx(activity, 4f),
                        DisplayUtil.dpToPx(activity, 10f), DisplayUtil.dpToPx(activity, 4f))
                flowLayout.addView(labelLayout)
            }
        }

        // The layout params are sized from the dimensions that parseImageSize reads from the URL,
        // and the drawable is then loaded through DrawableImageTarget.
        fun loadImage(data: KeepImageData, imageView: ImageView?) {
            val size = GlideImageLoader.withActivity(activity).parseImageSize(data.imageUrl)
            val w = size[0]
            val h = size[1]
            val params = FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // The MATCH_PARENT/WRAP_CONTENT values passed to the constructor are replaced here by
            // the parsed width and height.
            params.width = w
            params.height = h
            params.gravity = Gravity.CENTER
            imageView?.layoutParams = params
            GlideImageLoader.createForActivity(activity)
                    .setLowQualityMode(true).loadDrawableWithCallback(data.imageUrl, false, DrawableImageTarget(imageView))
        }


        // Supplies all of the content that create() renders; later calls replace the previous
        // value.
        fun setRetainPopupInfo(dialogToastData: RetainPopupInfoData): Builder {
            this.retainPopupInfo = dialogToastData
            return this
        }


        // Accepts null, which leaves the buttons without any effect.
        fun listener(itemClickListener: KeepDialogListener?): Builder {
            listener = itemClickListener
            return this
        }

        fun setOrderType(type: String): Builder {
            orderType = type
            return this
        }


        // Sends one "alert" event with a fixed page path and track id; alertTitle receives the
        // serviceType-or-type value, not the text title.
        fun trackAction(action: String, content: String?, alertTitle: Int?, type: String?) {
            val params = JSONObject()
            // JSONObject.put can throw JSONException, and any exception from the tracker is also
            // caught here, so a logging failure never breaks the dialog flow.
            try {
                params.put("orderType", type)
                params.put("action", action)
                params.put("content", content)
                params.put("alertTitle", alertTitle)
                params.put("alertContent", "")
                params.put("clickUrl", "")
                params.put("pageUrl", "/placeOrder")
                params.put("track_id", "a1.b561.c1222.alert")
                EventTracker.getInstance().track2("alert", params)
            } catch (e: Exception) {
                // Reports the exception to DTReportAPI with a null second argument and prints the
                // stack trace.
                DTReportAPI.reportException(e, null)
                e.printStackTrace()
            }

        }

    }

    /**
     * 弹窗按钮监听
     */
    interface KeepDialogListener {
        /**
         * type is popupInfo.type; both arguments may be null when no popup data was set.
         */
        fun onConfirm(type: Int?, popupInfo: KeepPopupInfoData?)

        /**
         * Called from the first button, after which a cancel event is logged with that button's
         * description.
         */
        fun onCancel()
    }
}
