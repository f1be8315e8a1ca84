/*
 * Shows coupon reminders as rows that rotate vertically inside a single horizontal LinearLayout.
 * setDataList sets the rotation interval and gives the same coupon list to a banner listener and
 * to CouponBannerAdaptor, so banner indexes map straight onto coupons. The adapter builds each row
 * through a ViewHolder, whose init block lays out an icon, a text area, a button and a close icon,
 * and whose bind fills them for one coupon. Exposure and click events reach CouponListener through
 * the banner listener, while closing, expiry and countdown completion reach it through the rows.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Adapter.MyBaseAdapter
import cn.DorteMex.Activity.home.view.VerticalBanner
import cn.DorteMex.android.R.id.img_tag
import cn.DorteMex.domain.home.CouponInfo
import cn.DorteMex.util.ImageLoader2
import com.dortemex.ui.component.core.StyleUtils
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import cn.DorteMex.util.DensityUtil
import com.core.android.widget.iconfont.IconFontTextView
import app.vallavan.CouponReminderController.CouponListener
import cn.DorteMex.ImageTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 首页券提醒view
 */
class CouponReminderBottomItemView : LinearLayout {
    /**
     * Created in the constructor and added as this layout's only child, filling its width.
     */
    private val couponBanner: VerticalBanner

    constructor(context: Context) : super(context) {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        couponBanner = VerticalBanner(context)
        val param = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
        )
        addView(couponBanner, param)
    }

    /**
     * Each call replaces the banner listener and builds a fresh adapter, so rows and banner events
     * always follow the latest couponList and listener.
     */
    fun setDataList(couponList: List<CouponInfo>, listener: CouponListener?) {
        // The same 3000 value is passed as both intervals of the banner.
        val duration = 3000L
        couponBanner.setIntervalSecond(duration, duration)
        couponBanner.setBannerListener(BannerItemListener(couponList, listener))
        val mBannerAdapter = CouponBannerAdaptor(context)
        mBannerAdapter.listener = listener
        mBannerAdapter.setData(couponList)
        // Runs last, after the adapter already holds the data and the listener.
        couponBanner.initData(mBannerAdapter)
    }

    fun stopBannerLoop() {
        couponBanner.stop()
    }

    private class BannerItemListener(
        private val couponList: List<CouponInfo>,
        private val listener: CouponListener?
    ) : VerticalBanner.BannerListener {
        /**
         * Left empty on purpose, since exposure is reported from onItemSelected instead.
         */
        override fun onItemShow(index: Int) {
        }

        override fun onItemSelected(index: Int) {
            // Indexes outside the list are ignored; with 3 coupons, index 3 or -1 returns without
            // calling the listener.
            if (index < 0 || index >= couponList.size) {
                return
            }
            val info = couponList[index]
            //曝光埋点
            listener?.onCouponExposed(info)
        }

        override fun onItemClick(index: Int) {
            if (index < 0 || index >= couponList.size) {
                return
            }
            val info = couponList[index]
            // isJump is a nullable Boolean, so both null and false drop the click.
            if (info.isJump == true) {
                listener?.onCouponClicked(info)
            }
        }
    }

    /**
     * 券提醒轮播适配器
     */
    class CouponBannerAdaptor(context: Context) : MyBaseAdapter<CouponInfo>(context) {

        init {
            mContext = context
        }

        private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
        var listener: CouponListener? = null

        /**
         * Reuses convertView by reading the holder stored under R.id.image_tag_id; the cast
         * assumes every convertView was created by this method.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val mHolder: ViewHolder
            val view: View
            if (convertView == null) {
                mHolder = ViewHolder(parent.context)
                view = mHolder.container
                //获取到viewHolder，并将他设置为当前adapter中的viewHolder
                view.setTag(R.id.image_tag_id, mHolder)
            } else {
                view = convertView
                mHolder = view.getTag(R.id.image_tag_id) as ViewHolder
            }
            // An out-of-range position leaves the view unbound, so a recycled row keeps showing
            // its previous coupon.
            val couponInfo = if (position < 0 || position >= count) {
                null
            } else getItem(position)
            if (couponInfo != null) {
                mHolder.bind(couponInfo, listener)
            }
            return view
        }

        class ViewHolder(var context: Context) {

            // Background image of the coupon currently bound; results for any other image are ignored.
            private var boundBgImage: String? = null

            /**
             * Rebuilds every part of the row on each call so a recycled holder shows nothing from
             * its previous coupon.
             */
            fun bind(couponInfo: CouponInfo, listener: CouponListener?) {
                // Set before any load starts, so the async callbacks below can tell whether they
                // still belong to the current coupon.
                boundBgImage = couponInfo.bgImage
                if (!TextUtils.isEmpty(couponInfo.bgImage)) {
                    // img_tag holds the URL of the background already on the container; when it
                    // matches (say bound to A, A shown, rebound to A) no new load starts, while
                    // rebinding to B starts one.
                    val bgTag = container.getTag(img_tag)
                    // Taken together, this loads whenever the tag is not a String equal to
                    // bgImage.
                    if ((bgTag == null) || (bgTag !is String || !TextUtils.equals(couponInfo.bgImage, bgTag))) {
                        ImageLoader2.createForContext(context)
                                .setLowQualityMode(true)
                                .loadDrawableCallback(couponInfo.bgImage, object : ImageTarget<Drawable>() {
                                    override fun onResourceReady(
                                        resource: Drawable,
                                        transition: Transition<in Drawable>?,
                                    ) {
                                        // A stale result from an earlier bind is dropped once the
                                        // holder has been rebound to a different background.
                                        if (!TextUtils.equals(boundBgImage, couponInfo.bgImage)) {
                                            return
                                        }
                                        container.background = resource
                                        container.setTag(img_tag, couponInfo.bgImage)
                                    }

                                    override fun onLoadFailed(drawable: Drawable?) {
                                        if (!TextUtils.equals(boundBgImage, couponInfo.bgImage)) {
                                            return
                                        }
                                        // Clearing the tag on failure makes the next bind with the
                                        // same URL try again.
                                        container.background = null
                                        container.setTag(img_tag, null)
                                    }

                                    // Left empty, so the current background stays when the load is
                                    // cleared.
                                    override fun onLoadCleared(drawable: Drawable?) {
                                    }
                                })
                    }
                } else {
                    // An empty bgImage removes both the background and the tag.
                    container.background = null
                    container.setTag(img_tag, null)
                }
                // Unlike the background, the icon is loaded again on every bind.
                ImageLoader2.createForContext(context)
                        .loadSimple(couponInfo.iconUrl, icon)
                button?.run { setText(couponInfo.buttonDesc) }
                // Replaced on every bind so closing always reports the coupon now shown.
                closeIcon?.setOnClickListener { v: View? ->
                    if (listener != null) {
                        listener.onCouponClosed(couponInfo)
                    }
                }
                // buttonType "1" shows the button with a right arrow, "3" hides both controls, "4"
                // shows only the close icon, and any other value, null included, shows only the
                // button.
                when (couponInfo.buttonType) {
                    "1" -> {
                        button?.visibility = VISIBLE
                        button?.setIconRight(R.string.arrow_right_normal)
                        closeIcon?.visibility = GONE
                    }

                    "3" -> {
                        button?.visibility = GONE
                        closeIcon?.visibility = GONE
                    }

                    "4" -> {
                        button?.visibility = GONE
                        closeIcon?.visibility = VISIBLE
                    }

                    else -> {
                        button?.visibility = VISIBLE
                        closeIcon?.visibility = GONE
                    }
                }
                // Text and timer views are rebuilt from scratch, so old timers leave the row on
                // rebind.
                txtContainer?.removeAllViews()
                val stringList = couponInfo.txtList
                // An empty list reports a tracking event and leaves the text area blank.
                if (stringList.isEmpty()) {
                    TrackUtil.reportKeyNodeValue("券模块数据异常", "未配置正确的标题")
                } else {
                    for (str in stringList) {
                        // For a "[timer]" entry, the 7 characters of the prefix are cut off and
                        // the rest is read as a text color.
                        if (str.startsWith("[timer]")) {//计时器
                            val expireSystemTime = couponInfo.expireSystemTime
                            val currentTime = System.currentTimeMillis()
                            // An already expired coupon asks for a refresh during bind and adds no
                            // timer, and a null expire time skips the entry entirely.
                            if (expireSystemTime != null && currentTime >= expireSystemTime) {
                                listener?.onRefresh()
                            } else if (expireSystemTime != null) {
                                val mTimerView = THDesignCountDownTimerView(context)
                                val timerContent = str.substring(7)
                                // Falls back to ued_red6 when the text after the prefix cannot be
                                // parsed.
                                val textColor = StyleUtils.parseColor(timerContent, ContextCompat.getColor(context, R.color.ued_red6))
                                mTimerView.setTextColor(textColor, textColor)
                                mTimerView.setSeparatorTextMarginHorizontalDp(0)
                                mTimerView.setTextSizeSp(13)
                                mTimerView.setCountMills(true)
                                mTimerView.setListener(TimerFinishListener(listener))
                                // Counts down the remaining milliseconds; expiring at
                                // 1,000,060,000 with now at 1,000,000,000 gives 60,000.
                                mTimerView.startTimer(expireSystemTime - currentTime)
                                val mTimerLp = LayoutParams(
                                        LayoutParams.WRAP_CONTENT,
                                        LayoutParams.WRAP_CONTENT
                                )
                                mTimerLp.leftMargin = DensityUtil.dp2px(
                                        context,
                                        1f
                                )
                                txtContainer?.addView(mTimerView, mTimerLp)
                            }
                        } else {
                            val mTextView = THDesignTextView(context)
                            mTextView.setLines(1)
                            mTextView.textSize = 13f
                            mTextView.setLineHeightDp(13)
                            // Parsed at runtime from a fixed string, with 0 as the fallback color.
                            mTextView.setTextColor(StyleUtils.parseColor("#805900", 0))
                            txtContainer?.addView(mTextView, LayoutParams(
                                    LayoutParams.WRAP_CONTENT,
                                    LayoutParams.WRAP_CONTENT
                            ))
                            // Parsed as HTML, so entries may carry inline markup.
                            mTextView.text = Html.fromHtml(str)
                        }
                    }
                }
            }

            /**
             * Root view of the row, returned by getView and carrying both the holder tag and the
             * img_tag URL.
             */
            var container: LinearLayout = LinearLayout(context)
            var icon: ImageView? = null
            var txtContainer: LinearLayout? = null
            var button: THDesignButtonView? = null

            // 关闭按钮
            var closeIcon: IconFontTextView? = null

            /**
             * Must stay below the property declarations, because Kotlin runs initializers in
             * textual order and this block uses container and the other fields. Builds a 34dp-tall
             * row with 8dp side padding holding, in order, the icon, the text area, the button and
             * the close icon.
             */
            init {
                container.orientation = LinearLayout.HORIZONTAL
                container.gravity = Gravity.CENTER_VERTICAL
                container.layoutParams = LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        DensityUtil.dp2px(context, 34f)
                )
                val padding = DensityUtil.dp2px(context, 8f)
                container.setPadding(padding, 0, padding, 0)
                icon = ImageView(context)
                val iconSize = DensityUtil.dp2px(context, 17f)
                val mIconLp = LayoutParams(iconSize, iconSize)
                container.addView(icon, mIconLp)
                txtContainer = LinearLayout(context)
                txtContainer?.orientation = LinearLayout.HORIZONTAL
                txtContainer?.gravity = Gravity.CENTER_VERTICAL
                // Zero width with weight 1 lets the text area take whatever space the icon, button
                // and close icon leave.
                val txtParams = LayoutParams(
                        0,
                        LayoutParams.WRAP_CONTENT,
                        1f
                )
                txtParams.leftMargin = DensityUtil.dp2px(context, 4f)
                txtParams.rightMargin = DensityUtil.dp2px(context, 8f)
                container.addView(txtContainer, txtParams)
                button = THDesignButtonView(context, 0, 24)
                val buttonLp = LayoutParams(
                        DensityUtil.dp2px(context, 69f),
                        DensityUtil.dp2px(context, 24f)
                )
                container.addView(button, buttonLp)

                // 关闭按钮
                closeIcon = IconFontTextView(context)
                // Draws the close glyph from the icon font, 14sp in ued_red3.
                closeIcon?.run {
                    textSize = 14f
                    setTextIsUsedFont(true)
                    setText(R.string.close_xe7fb)
                    setTextColor(ContextCompat.getColor(context, R.color.ued_red3))
                }
                val closeIconParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                )
                container.addView(closeIcon, closeIconParams)
            }
        }

        /**
         * 计时器相关回调
         */
        class TimerFinishListener(private val listener: CouponListener?) : THDesignCountDownTimerView.CountDownListener {

            /**
             * Each tick is ignored because the timer view draws its own digits.
             */
            override fun onCountDown(hour: Int, minute: Int, second: Int, millis: Int) {
                //ignore
            }

            /**
             * Countdown completion asks the listener to refresh, the same request bind makes for a
             * coupon that has already expired.
             */
            override fun onFinish() {
                listener?.onRefresh()
            }

        }

    }
}
