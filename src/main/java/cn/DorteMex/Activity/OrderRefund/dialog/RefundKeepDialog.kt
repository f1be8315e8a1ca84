/*
 * Builds a centered retention popup for an order refund that cannot be cancelled. The nested
 * builder takes the window data, refund reason and order id through setData, and a listener
 * through withListener or setListener. build then inflates the layout, hides every optional
 * section and shows only the ones the popup type and data call for. Buttons from the data fill the
 * left and right slots. Each click either navigates to a route and reports retention, or reports
 * cancel, and then logs a click event. setData must come before build, otherwise windowData is
 * null, every optional section stays hidden and no show event is logged.
 */
package cn.DorteMex.Activity.OrderRefund.dialog

import android.app.Activity
import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.OrderRefund.bean.ButtonInfoData
import cn.DorteMex.Activity.OrderRefund.bean.RefundWindowBean
import cn.DorteMex.Activity.OrderRefund.bean.RewardInfoBean
import cn.DorteMex.android.R
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.router.Router2
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.weidget.THDesignTextView
import cn.DorteMex.util.DensityUtil
import com.core.android.widget.LifecycleDialog
import tracking.EventTracker
import listener.RefundReasonListener
import windowutil.WindowHelper

/**
 * Adds nothing to LifecycleDialog; all setup happens in the nested builder.
 */
class RefundKeepDialog(context: Context, themeResId: Int) : LifecycleDialog(context, themeResId) {

    /**
     * The activity is used for inflation, image loading, dp conversion and navigation in every
     * method below.
     */
    class RefundKeepDialogBuilder(private val activity: Activity) {
        private var windowData: RefundWindowBean? = null

        private var refundReason: String? = null

        private var orderId: String? = null

        /**
         * Copied from windowData inside build before the buttons are bound, so click tracking
         * always reads the value from the latest build.
         */
        private var popWindowTypeDesc: String? = null

        private var listener: RefundReasonListener? = null


        /**
         * Fluent form of setListener. The click handlers read this field when a button is tapped,
         * not when it is bound, so replacing the listener after build still takes effect.
         */
        fun withListener(itemClickListener: RefundReasonListener?): RefundKeepDialogBuilder {
            this.listener = itemClickListener
            return this
        }

        fun setListener(listener: RefundReasonListener?) {
            this.listener = listener
        }

        fun getListener(): RefundReasonListener? {
            return listener
        }

        /**
         * Each call inflates a new view tree and creates a new dialog, and it also logs a show
         * event, so calling build twice logs two show events.
         */
        fun build(): RefundKeepDialog {
            // The layout is inflated with a null parent, so the root's XML layout params are
            // dropped and lpMain supplies wrap_content instead.
            val contentView = LayoutInflater.from(activity)
                .inflate(R.layout.dialog_layout_refund, null)

            val dialog = RefundKeepDialog(activity, cn.dortemex.kf.R.style.MyDialogStyleBottomtishi)

            val lpMain = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            // The real width comes from the window attributes set near the end of build, not from
            // these params.
            dialog.setContentView(contentView, lpMain)

            val tvMainTitle = contentView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.tv_main_title) // 弹窗提示语
            val tvSubtitle = contentView.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.tv_subtitle) // 副标题，文案

            val btnLeft = contentView.findViewById<THDesignButtonView>(R.id.btn_left) // 左侧按钮
            val btnRight = contentView.findViewById<THDesignButtonView>(R.id.btn_right) // 右侧按钮
            val giftOrRewardCoupon =
                contentView.findViewById<LinearLayout>(R.id.gift_or_reward_coupon) // 赠品或激励

            val couponContainer = contentView.findViewById<LinearLayout>(R.id.coupon_container)
            val tvCouponPrice =
                contentView.findViewById<THDesignPriceLayoutView>(R.id.tv_coupon_price) // 爱车券展示金额
            val tvCouponName = contentView.findViewById<THDesignTextView>(R.id.tv_coupon_name)

            val reduceMoneyContainer =
                contentView.findViewById<RelativeLayout>(R.id.reduce_money_container)//券后立减
            val tvReduceMoney = contentView.findViewById<THDesignTextView>(R.id.tv_reduce_money) //券后立减金额
            val tvReduceDescription =
                contentView.findViewById<THDesignTextView>(R.id.tv_reduce_description) //券后立减描述


            // The title stays hidden when popWindowDesc is null. Otherwise its text is parsed as
            // HTML, unlike the subtitle.
            tvMainTitle.visibility = View.GONE
            val tvTitle = windowData?.popWindowDesc
            if (tvTitle != null) {
                tvMainTitle.visibility = View.VISIBLE
                tvMainTitle.text = Html.fromHtml(tvTitle)
            }

            this.popWindowTypeDesc = windowData?.popWindowTypeDesc

            //初始化两个按钮，默认都隐藏
            btnLeft.visibility = View.GONE
            btnRight.visibility = View.GONE
            // With two or more buttons, only the first two are shown, left then right. A single
            // button goes to the right slot and the left one stays hidden. An empty list hides
            // both.
            if (windowData?.buttonList != null && windowData?.buttonList?.isNotEmpty() == true) {
                if ((windowData?.buttonList?.size ?: 0) >= 2) {
                    // 当buttonList存在且不为null，大于等于2时，绑定左侧与右侧两个按钮
                    windowData?.buttonList?.get(0)
                        ?.let { bindButton(btnLeft, it) }
                    windowData?.buttonList?.get(1)
                        ?.let { bindButton(btnRight, it) }
                } else if ((windowData?.buttonList?.size ?: 0) == 1) {
                    // 当buttonList存在且不为null，等于1时，绑定右侧按钮
                    windowData?.buttonList?.get(0)
                        ?.let { bindButton(btnRight, it) }
                }
            }

            // 副标题，根据需要可显示或隐藏
            tvSubtitle.visibility = View.GONE

            //爱车券，默认隐藏
            couponContainer.visibility = View.GONE
            // 赠品或激励，默认隐藏
            giftOrRewardCoupon.visibility = View.GONE
            // 券后立减，默认隐藏
            reduceMoneyContainer.visibility = View.GONE

            /*
             * popWindowType 弹窗类型
             *201:爱车券
             *202：券后立减
             *203：赠品
             *205：激励
             * 207、206，显示popWindowRemark字段，文本可直接在副标题中使用
             * 其它弹窗，使用默认弹窗样式（只有主标题与按钮2个）
             */
            windowData?.let {
                // One section at most is shown for each type. For the coupon, discount, gift and
                // incentive types, a missing nested info object leaves only the title and buttons.
                when (it.popWindowType) {
                    201 -> {
                        // 爱车券
                        it.popWindowContent?.couponInfo?.let { couponInfo ->
                            couponContainer.visibility = View.VISIBLE
                            tvCouponPrice.setSalePrice(
                                couponInfo.couponPrice,
                                couponInfo.couponName
                            )
                            tvCouponPrice.setCommonDescTag(couponInfo.couponPriceDesc)
                            tvCouponName.text = couponInfo.couponName

                        }
                    }

                    202 -> {
                        // 券后立减
                        it.popWindowContent?.discountInfo?.let { discountInfo ->
                            reduceMoneyContainer.visibility = View.VISIBLE
                            ImageLoader.with(activity).loadBackground(
                                "https://img.example/orgrimmar/5974/3wcwcw5HYLks13Cs9tBiNw_w738_h288.png",
                                reduceMoneyContainer
                            )
                            // The price is prefixed with ¥, so if formatPrice returns "30" the
                            // text reads ¥30.
                            val price =
                                String.format(
                                    "¥%s",
                                    StringUtils.formatPrice(discountInfo.discountPrice)
                                )
                            tvReduceMoney.text = price
                            tvReduceDescription.text = discountInfo.discountPriceDesc
                        }
                    }

                    203 -> {
                        // 赠品
                        it.popWindowContent?.giftInfo?.run {
                            // A null or empty list leaves the container hidden, because
                            // addRewardViews is what makes it visible.
                            if (giftInfos != null && giftInfos.isNotEmpty()) {
                                addRewardViews(giftInfos, giftOrRewardCoupon)
                            }
                        }
                    }

                    205 -> {
                        // 激励
                        it.popWindowContent?.rewardInfo?.run {
                            if (rewardInfos != null && rewardInfos.isNotEmpty()) {
                                addRewardViews(rewardInfos, giftOrRewardCoupon)
                            }
                        }
                    }

                    206, 207 -> {
                        // popWindowRemark字段，文本可直接在副标题中使用
                        val subtitle = it.popWindowRemark
                        // The remark is set as plain text, and a null remark keeps the subtitle
                        // hidden.
                        if (subtitle != null) {
                            tvSubtitle.visibility = View.VISIBLE
                            tvSubtitle.text = subtitle
                        }
                    }

                    else -> {
                        // 默认样式设置主标题边距
                        val marginLayoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // The default style replaces the title's layout params with match_parent
                        // width, 8dp side margins and a 20dp bottom margin.
                        val leftMargin =
                            DensityUtil.dipToPx(activity, 8f)
                        val rightMargin =
                            leftMargin
                        val bottomMargin =
                            DensityUtil.dipToPx(activity, 20f)
                        marginLayoutParams.setMargins(leftMargin, 0, rightMargin, bottomMargin)
                        tvMainTitle.layoutParams = marginLayoutParams
                    }
                }

                // Logged at build time for any popup type, not when the caller shows the dialog,
                // and skipped entirely when windowData is null.
                EventTracker.trackPopupShow(
                    orderId,
                    refundReason,
                    popWindowTypeDesc,
                    "refund_save_pops",
                    "a1.b580.c1449.showElement"
                )
            }


            val window = dialog.window
            val wl = window?.attributes
            wl?.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Example: on a screen 1080 px wide, 1080 * 271 / 375 = 780 px after integer division.
            wl?.width = ScreenUtil.screenWidth * 271 / 375

            window?.setGravity(Gravity.CENTER)
            window?.let { WindowHelper.setupWindow(0, it) }
            if (window != null) {
                // The changed attributes are assigned back so that the new width and height take
                // effect.
                window.attributes = wl
            }

            // Neither the back key nor an outside tap closes the dialog, and the click handlers
            // here do not dismiss it either, so closing is left to the listener.
            dialog.setCanceledOnTouchOutside(false)
            dialog.setCancelable(false)

            return dialog
        }

        fun addRewardViews(
            infoList: List<RewardInfoBean>,
            giftRewardCoupon: LinearLayout
        ) {

            // The container is made visible before items are added, and items are appended without
            // clearing it. Calling this twice on one container duplicates the items, and an empty
            // list leaves it visible but empty.
            giftRewardCoupon.visibility =
                View.VISIBLE

            // 赠品或激励，在Linear容器中添加item布局
            if (infoList.size == 1) {
                // A single item uses the compact layout, with no title, centered text and the
                // small icon.
                giftRewardCoupon.addView(
                    createRewardView(
                        infoList[0],
                        onlyOne = true,
                        0
                    )
                )
            } else if (infoList.size > 1) {
                val size = infoList.size
                // Each item gets its position so that only the first one receives a top margin.
                for (i in 0 until size) {
                    giftRewardCoupon.addView(
                        createRewardView(
                            infoList[i],
                            onlyOne = false,
                            i
                        )
                    )
                }
            }

        }

        fun createRewardView(
            item: RewardInfoBean,
            onlyOne: Boolean,
            position: Int
        ): View {
            // item布局
            val view = LayoutInflater.from(activity)
                .inflate(R.layout.item_gift_coupon, null)

            // Each call inflates a fresh item with a null parent. Its XML root params are ignored,
            // and the container's defaults apply unless the multi-item branch sets params below.
            val itemRetentionGiftReward =
                view.findViewById<RelativeLayout>(R.id.item_retention_gift_reward)//整体布局

            val tvItemTitle = view.findViewById<THDesignTextView>(cn.dortemex.kf.R.id.tv_item_title)
            val tvItemDescription =
                view.findViewById<THDesignTextView>(R.id.tv_item_description)// 描述内容
            val imageGiftBig = view.findViewById<ImageView>(R.id.image_gift_big)//赠品大背景
            val imageGiftLittle = view.findViewById<ImageView>(R.id.image_gift_little)//赠品描述主动展示的图标

            tvItemDescription.text = item.equityDesc
            if (onlyOne) {
                //        单条赠品时，仅用主动展示商品的图标，描述内容居中展示;
                tvItemTitle.visibility = View.GONE
                tvItemDescription.gravity = Gravity.CENTER // 文字居中对齐
                imageGiftBig.visibility = View.GONE
                imageGiftLittle.visibility = View.VISIBLE
            } else {
                //        多条赠品时，显示标题与赠品大背景，并更替背景
                itemRetentionGiftReward.background =
                    ContextCompat.getDrawable(activity, cn.dortemex.kf.R.drawable.shape_common_alert_dialog_bg)
                val leftMargin =
                    DensityUtil.dipToPx(activity, 8f)
                val rightMargin = leftMargin
                val bottomMargin =
                    DensityUtil.dipToPx(activity, 8f)
                // Example with three items at 8dp: item 0 gets 8dp on top and 8dp below, and items
                // 1 and 2 get only 8dp below. The gap between neighbors stays 8dp rather than
                // 16dp.
                val topMargin =
                    if (position == 0) DensityUtil.dipToPx(activity, 8f) else 0
                // Multi-item rows have a fixed height of 50dp.
                val aMarginLayoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    DensityUtil.dipToPx(activity, 50f)
                )
                aMarginLayoutParams.setMargins(
                    leftMargin,
                    topMargin,
                    rightMargin,
                    bottomMargin
                )
                itemRetentionGiftReward.layoutParams = aMarginLayoutParams

                tvItemTitle.visibility = View.VISIBLE
                tvItemTitle.text = item.equityName
                tvItemDescription.gravity = Gravity.START // 文字居左对齐
                imageGiftBig.visibility = View.VISIBLE
                imageGiftLittle.visibility = View.GONE
            }
            return view
        }

        fun bindButton(btnView: THDesignButtonView, buttonInfo: ButtonInfoData) {
            btnView.visibility = View.VISIBLE
            btnView.setText(buttonInfo.description)
            btnView.setOnClickListener {
                // Navigation needs eventType 1 and a non-empty router. Any other button, including
                // eventType 1 with an empty router, reports cancel instead.
                if (buttonInfo.eventType == 1 && !TextUtils.isEmpty(buttonInfo.router)) {
                    Router2.navigate(activity, buttonInfo.router)
                    if (listener != null) {
                        // Retention is reported with 0 and null after navigation has started.
                        listener?.onRetention(0, null)
                    }
                } else {
                    listener?.onCancel()
                }

                // The click event is logged in both branches, after the listener has been called.
                EventTracker.trackPopupClick(
                    refundReason,
                    orderId,
                    popWindowTypeDesc,
                    buttonInfo.description,
                    "refund_save_popc",
                    "a1.b580.c1449.clickElement"
                )
            }
        }

        /**
         * This only stores the values. A dialog that was already built is not updated, so it must
         * be called before build.
         */
        fun setData(
            retentionData: RefundWindowBean,
            refundReason: String?,
            orderId: String?
        ): RefundKeepDialogBuilder {
            this.windowData = retentionData
            this.refundReason = refundReason
            this.orderId = orderId
            return this
        }

    }
}
