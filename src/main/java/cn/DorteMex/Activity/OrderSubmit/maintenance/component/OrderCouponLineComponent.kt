/*
 * Renders one coupon line on the maintenance order page: a tag image, a title, either a countdown
 * or a text subtitle, and an optional action button. Each constructor inflates the layout,
 * registers the view with the skin engine under a fixed key and caches the child views in nullable
 * fields. loadData then fills those children from a banner info bean and routes button clicks back
 * to the caller through a callback. setVisible switches the whole line between visible and gone.
 */
package cn.DorteMex.Activity.OrderSubmit.maintenance.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePreferentialBannerButtonBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePreferentialBannerInfoBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePreferentialBannerTagBean
import cn.DorteMex.android.R
import cn.DorteMex.marketing.SceneMarketingManager
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.weidget.THDesignButtonView
import cn.DorteMex.weidget.THDesignCountDownTimerView
import cn.DorteMex.weidget.THDesignTextView
import skin.SkinEngine

/**
 *  保养订单页优惠券行组件
 */
class OrderCouponLineComponent : FrameLayout {

    /**
     * Each child view is looked up once in initView and stays null if the layout has no matching
     * id. Every later use goes through a safe call.
     */
    var ll_order_maintenance_coupon_line_group: LinearLayout? = null
    var iv_order_maintenance_coupon_line_skin: ImageView? = null
    var tv_order_maintenance_coupon_line_name: THDesignTextView? = null
    var time_order_maintenance_coupon_line: THDesignCountDownTimerView? = null
    var tv_order_maintenance_coupon_line_desc: THDesignTextView? = null
    var tv_order_maintenance_coupon_line_submit: THDesignButtonView? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * In a class with only secondary constructors, this block runs after the super call of each of
     * the three, so every creation path inflates and binds the children.
     */
    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.order_confirm_maintenance_coupon_line, this)
        // The skin key is the same for every instance, and registration happens before the
        // children are bound.
        SkinEngine.getInstance().register("maintenanceConfirmOrder", this)
        ll_order_maintenance_coupon_line_group =
            findViewById(R.id.ll_order_maintenance_coupon_line_group)
        iv_order_maintenance_coupon_line_skin =
            findViewById(R.id.iv_order_maintenance_coupon_line_skin)
        tv_order_maintenance_coupon_line_name =
            findViewById(R.id.tv_order_maintenance_coupon_line_name)
        time_order_maintenance_coupon_line =
            findViewById(R.id.time_order_maintenance_coupon_line)
        tv_order_maintenance_coupon_line_desc =
            findViewById(R.id.tv_order_maintenance_coupon_line_desc)
        tv_order_maintenance_coupon_line_submit =
            findViewById(R.id.tv_order_maintenance_coupon_line_submit)
    }

    private fun loadBannerTag(item: MaintenancePreferentialBannerTagBean?, skinName: String?) {
        // A null item or missing fields become empty strings, so a null tag never matches a type
        // and falls through to the skin branch.
        val preferentialBannerType = item?.preferentialBannerType ?: ""
        val preferentialBannerTagUrl = item?.preferentialBannerTagUrl ?: ""
        // For the three listed coupon types with a non-blank URL, the remote image wins over any
        // skin. For example, type increaseCoupon with a URL loads that URL directly.
        if ((preferentialBannerType == "expansionCoupon"
            || preferentialBannerType == "increaseCoupon"
            || preferentialBannerType == "specificLargeCoupon")
            && preferentialBannerTagUrl.isNotBlank()
        ) {
            ImageLoader.with(context).load(preferentialBannerTagUrl, iv_order_maintenance_coupon_line_skin)
        } else {
            // Otherwise the skin named by skinName is tried first, and the URL is used only when
            // tryApply returns false. If there is also no URL, the image view is left as it was.
            if (!SkinEngine.getInstance().tryApply(skinName, iv_order_maintenance_coupon_line_skin)) {
                if (preferentialBannerTagUrl.isNotBlank()) {
                    ImageLoader.with(context).load(preferentialBannerTagUrl, iv_order_maintenance_coupon_line_skin)
                }
            }
        }
    }

    /**
     * Every branch below sets visibility both ways, so calling this again with different data
     * updates the line in place.
     */
    fun loadData(
        onSubmit: (button: MaintenancePreferentialBannerButtonBean) -> Unit,
        couponData: MaintenancePreferentialBannerInfoBean,
        skinType: String,
        manager: SceneMarketingManager?
    ) {
        //标签
        loadBannerTag(couponData.preferentialBannerTag, skinType)
        //标题
        tv_order_maintenance_coupon_line_name?.text = couponData.preferentialBannerName ?: ""
        //副标题
        if (couponData.preferentialBannerTextType == "countdown" && couponData.preferentialBannerTextCountdown > 0) {
            // The countdown is shown only when the text type is countdown and the value is
            // positive. The value is multiplied by 1000 before startTimer, so 90 is passed as
            // 90000.
            time_order_maintenance_coupon_line?.isVisible = true
            tv_order_maintenance_coupon_line_desc?.isVisible = false
            time_order_maintenance_coupon_line?.startTimer(couponData.preferentialBannerTextCountdown * 1000)
        } else {
            // Any other text type, or a countdown of zero or less, shows the plain text instead; a
            // null text becomes empty.
            time_order_maintenance_coupon_line?.isVisible = false
            tv_order_maintenance_coupon_line_desc?.isVisible = true
            tv_order_maintenance_coupon_line_desc?.text = couponData.preferentialBannerText ?: ""
        }
        if (couponData.preferentialBannerButton != null && manager != null) {
            // The button appears only when both a button bean and a manager are present. The
            // manager is not otherwise read in this method.
            tv_order_maintenance_coupon_line_submit?.isVisible = true
            tv_order_maintenance_coupon_line_submit?.text =
                couponData.preferentialBannerButton.buttonText ?: ""
        } else {
            tv_order_maintenance_coupon_line_submit?.isVisible = false
        }
        // The listener is set on every call, replacing the previous one, even when the button is
        // hidden.
        tv_order_maintenance_coupon_line_submit?.setOnClickListener {
            onSubmit.invoke(couponData.preferentialBannerButton)
        }
    }

    /**
     * 设置组件是否可见
     */
    fun setVisible(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden line takes no space in its parent.
        this.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
