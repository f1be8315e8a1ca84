package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import cn.DorteMex.ImageTarget
import cn.DorteMex.domain.home.CouponInfo
import cn.DorteMex.util.DensityUtil
import cn.DorteMex.util.ImageLoader2
import com.dortemex.ui.component.core.StyleUtils
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.kf.R
import com.bumptech.glide.request.transition.Transition

/**
 * 首页提醒用券模块的券行：背景图、图标、标题（文字或倒计时）与按钮，排布同底部券提醒条的一行。
 */
class CouponReminderItemView(context: Context) : LinearLayout(context) {

    private val icon: ImageView = ImageView(context)
    private val txtContainer: LinearLayout = LinearLayout(context)
    private val button: THDesignButtonView = THDesignButtonView(context, 0, 24)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 34f))
        val padding = DensityUtil.dp2px(context, 8f)
        setPadding(padding, 0, padding, 0)
        val iconSize = DensityUtil.dp2px(context, 17f)
        addView(icon, LayoutParams(iconSize, iconSize))
        txtContainer.orientation = HORIZONTAL
        txtContainer.gravity = Gravity.CENTER_VERTICAL
        val txtParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
        txtParams.leftMargin = DensityUtil.dp2px(context, 4f)
        txtParams.rightMargin = DensityUtil.dp2px(context, 8f)
        addView(txtContainer, txtParams)
        addView(button, LayoutParams(DensityUtil.dp2px(context, 69f), DensityUtil.dp2px(context, 24f)))
    }

    /**
     * The title is split into text and countdown parts here; the countdown reports its end to
     * timerListener.
     */
    fun setData(couponInfo: CouponInfo, timerListener: THDesignCountDownTimerView.CountDownListener?) {
        if (TextUtils.isEmpty(couponInfo.bgImage)) {
            background = null
        } else {
            ImageLoader2.createForContext(context)
                .setLowQualityMode(true)
                .loadDrawableCallback(couponInfo.bgImage, object : ImageTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        background = resource
                    }

                    override fun onLoadFailed(drawable: Drawable?) {
                        background = null
                    }

                    override fun onLoadCleared(drawable: Drawable?) {
                    }
                })
        }
        ImageLoader2.createForContext(context).loadSimple(couponInfo.iconUrl, icon)
        button.setText(couponInfo.buttonDesc)
        // Type "1" shows the button with a right arrow, "3" and "4" hide it, any other value shows
        // the button alone (as in the bottom coupon bar).
        when (couponInfo.buttonType) {
            "1" -> {
                button.visibility = VISIBLE
                button.setIconRight(R.string.arrow_right_normal)
            }
            "3", "4" -> button.visibility = GONE
            else -> button.visibility = VISIBLE
        }
        txtContainer.removeAllViews()
        couponInfo.checkTitleSpan()
        val stringList = couponInfo.txtList
        if (stringList.isEmpty()) {
            TrackUtil.reportKeyNodeValue("券模块数据异常", "未配置正确的标题")
            return
        }
        for (str in stringList) {
            if (str.startsWith("[timer]")) {
                val expireSystemTime = couponInfo.expireSystemTime ?: continue
                val currentTime = System.currentTimeMillis()
                if (currentTime >= expireSystemTime) {
                    timerListener?.onFinish()
                    continue
                }
                val timerView = THDesignCountDownTimerView(context)
                val textColor = StyleUtils.parseColor(str.substring(7), ContextCompat.getColor(context, R.color.ued_red6))
                timerView.setTextColor(textColor, textColor)
                timerView.setSeparatorTextMarginHorizontalDp(0)
                timerView.setTextSizeSp(13)
                timerView.setCountMills(true)
                timerView.setListener(timerListener)
                timerView.startTimer(expireSystemTime - currentTime)
                val timerLp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                timerLp.leftMargin = DensityUtil.dp2px(context, 1f)
                txtContainer.addView(timerView, timerLp)
            } else {
                val textView = THDesignTextView(context)
                textView.setLines(1)
                textView.textSize = 13f
                textView.setLineHeightDp(13)
                textView.setTextColor(StyleUtils.parseColor("#805900", 0))
                txtContainer.addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
                textView.text = Html.fromHtml(str)
            }
        }
    }
}
