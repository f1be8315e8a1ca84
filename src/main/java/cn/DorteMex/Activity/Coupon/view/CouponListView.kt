/*
 * Shows one coupon as a row in a list and reports taps on it for tracking. The cell framework
 * calls cellInitialized first, which stores the coupon and the list-wide request read from cell
 * live data. postBindView then fills the views found in initView from those two fields and wires
 * the action button and the rule expand toggle. Both click handlers go through
 * doClickListingCoupon, which packs the coupon id, row position, list filters and clicked area
 * into one tracking call. The expanded state of the rule text is kept on the coupon object, not on
 * the view.
 */
package cn.DorteMex.Activity.Coupon.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.car.util.CouponTracker
import cn.DorteMex.Activity.Coupon.cell.CouponListCell
import cn.DorteMex.Activity.Coupon.model.CouponDetailParam
import cn.DorteMex.Activity.Coupon.model.CouponListRequestBean
import cn.DorteMex.Activity.Coupon.model.CouponResults
import cn.DorteMex.android.R
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.router.RouterUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import org.json.JSONObject

/**
 * The cell framework drives this view through CellLifecycleListener; cellInitialized must run
 * before postBindView, or mCouponBean stays null and postBindView leaves every view as it was.
 */
class CouponListView : LinearLayout, CellLifecycleListener {

    private lateinit var couponLogo: ImageView
    private lateinit var couponValue: TextView
    private lateinit var couponCondition: TextView
    private lateinit var couponTitle: TextView
    private lateinit var expandButton: RelativeLayout
    /**
     * 有效期
     */
    private lateinit var expirationDate: TextView
    private lateinit var expandButtonText: TextView
    private lateinit var couponClickBuy: TextView
    private lateinit var imgCouponStatus: ImageView
    /**
     * 规则说明布局
     */
    private lateinit var rlCouponDesLayout: RelativeLayout
    /**
     * 规则说明
     */
    private lateinit var tvCouponDes: TextView
    /**
     * 价格前面描述布局
     */
    private lateinit var rlPriceTopDesc: RelativeLayout
    /**
     * 价格前面描述
     */
    private lateinit var tvPriceTopDesc: TextView
    private lateinit var tvDiscount: TextView
    private lateinit var icRmb: TextView
    /**
     * Coupon shown by this row, set in cellInitialized; if a later cell is not a CouponListCell or
     * has no data, the earlier coupon is kept.
     */
    var mCouponBean: CouponResults? = null

    /**
     * List-wide state shared through cell live data: the selected status key that drives the row
     * styling and the values sent as the tracking filter.
     */
    private var mCouponListRequestBean: CouponListRequestBean? = null;

    /**
     * Inflates at construction so every lateinit view exists before any bind callback reads it.
     */
    constructor(context: Context) : super(context) {
        initView()
    }

    /**
     * Does nothing for a null bean; clickArea is the label of the control that was tapped, such as
     * the action button text or the expand or collapse label.
     */
    private fun doClickListingCoupon(cell: BaseCell<*, *>, bean: CouponResults?, clickArea: String) {
        bean?.let {
            val couponDetailParam = CouponDetailParam()
            couponDetailParam.itemIdStr = bean.proofId
            couponDetailParam.itemIndex = cell.positionInParent
            val filterJson = JSONObject()
            // Filter values come from the request bean read in cellInitialized, so they describe
            // the list the row belongs to, not the coupon itself.
            filterJson.put("couponStatus", mCouponListRequestBean?.selectCouponTypeValue)
            filterJson.put("couponType:", mCouponListRequestBean?.couponTypeEnumValue)
            filterJson.put("sort", mCouponListRequestBean?.pageOrderByEnumValue)
            couponDetailParam.filter = filterJson.toString()
            couponDetailParam.clickUrl = bean.appJumpPage
            couponDetailParam.pageIndex =
                    cell.getLiveData("coupon_list_track_index", Int::class.java)
            couponDetailParam.tab = mCouponListRequestBean?.bizTagEnumValue
            couponDetailParam.clickArea = clickArea
            CouponTracker.trackListingClick(couponDetailParam)
        }

    }

    override fun cellInitialized(cell: BaseCell<*, *>) {
        // Only a CouponListCell with data replaces the stored coupon.
        if (cell is CouponListCell && cell.t != null) {
            mCouponBean = cell.t as CouponResults
        }
        // Read again on every initialization, so a changed status tab is picked up before the next
        // bind.
        mCouponListRequestBean = cell.getLiveData("select_coupon_type_enum_key", CouponListRequestBean::class.java)
    }

    fun initView() {
        // Passing this as the root attaches the layout to this LinearLayout, and all lookups below
        // search inside it.
        LayoutInflater.from(context).inflate(R.layout.item_my_coupon, this)
        couponLogo = findViewById(R.id.coupon_logo)
        couponValue = findViewById(R.id.coupon_value)
        couponCondition = findViewById(R.id.coupon_condition)
        couponTitle = findViewById(R.id.coupon_title)
        expandButton = findViewById(R.id.expand_button)
        expirationDate = findViewById(R.id.expiration_date)
        expandButtonText = findViewById(R.id.expand_button_text)
        couponClickBuy = findViewById(R.id.coupon_click_buy)
        imgCouponStatus = findViewById(R.id.img_coupon_status)
        rlCouponDesLayout = findViewById(R.id.rl_coupon_des_layout)
        tvCouponDes = findViewById(R.id.tv_coupon_des)
        rlPriceTopDesc = findViewById(R.id.rl_price_top_desc)
        tvPriceTopDesc = findViewById(R.id.tv_price_top_desc)
        tvDiscount = findViewById(R.id.tv_discount)
        icRmb = findViewById(R.id.ic_rmb)
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        // A tap on the row reaches the module's click support (click type 0: choose the coupon).
        cell.setOnClickListener(this, 0)
        val bean = mCouponBean
        if (bean != null) {
            val amountAreaDisplay = CarTextUtils.formatParsedDecimal(bean.amountAreaDisplay)
            couponValue.text = amountAreaDisplay
            // Coupon type 4 shows the discount label and hides the currency sign; every other type
            // does the reverse.
            if (bean.couponType == 4) {
                icRmb.visibility = View.GONE
                tvDiscount.visibility = View.VISIBLE
            } else {
                icRmb.visibility = View.VISIBLE
                tvDiscount.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(bean.thresholdAmountAreaDisplay)) {
                couponCondition.visibility = View.VISIBLE
                couponCondition.text = bean.thresholdAmountAreaDisplay
            } else {
                couponCondition.visibility = View.GONE
            }

            // This check uses isNullOrBlank while the threshold check above uses isEmpty, so a
            // heading of only spaces is hidden but a threshold of only spaces is still shown.
            if (!bean.amountAreaHeadDisplay.isNullOrBlank()) {
                rlPriceTopDesc.visibility = View.VISIBLE
                tvPriceTopDesc.text = bean.amountAreaHeadDisplay
            } else {
                rlPriceTopDesc.visibility = View.GONE
            }

            couponTitle.text = bean.name
            expirationDate.text = bean.timeAreaDisplay
            // Display type 0 gets the first color; any other value, including null, gets the
            // second.
            expirationDate.setTextColor(ContextCompat.getColor(context,
                    if (bean.timeAreaDisplayType == 0) R.color.color4B5466 else R.color.colorFF270A))

            // Every branch sets alpha and both views, so nothing from an earlier bind of this view
            // remains.
            when (mCouponListRequestBean?.selectCouponTypeEnumKey) {
                "usedCoupon" -> {
                    alpha = 0.3f
                    couponClickBuy.visibility = View.GONE
                    imgCouponStatus.visibility = View.VISIBLE
                    imgCouponStatus.setImageResource(R.drawable.ic_coupon_used)
                }
                "expiredCoupon" -> {
                    alpha = 0.3f
                    couponClickBuy.visibility = View.GONE
                    imgCouponStatus.visibility = View.VISIBLE
                    imgCouponStatus.setImageResource(R.drawable.ic_coupons_expired)
                }
                "availableCoupon" -> {
                    alpha = 1f
                    couponClickBuy.visibility = View.VISIBLE
                    imgCouponStatus.visibility = View.GONE
                }
                else -> {
                    alpha = 1f
                    couponClickBuy.visibility = View.GONE
                    imgCouponStatus.visibility = View.GONE
                }
            }
            // Runs after the status branch and overrides its button visibility: a non-empty jump
            // page shows the button even for used or expired coupons.
            if (TextUtils.isEmpty(bean.appJumpPage)) {
                couponClickBuy.visibility = View.GONE
            } else {
                couponClickBuy.visibility = View.VISIBLE
                val desc =
                        if (bean.startedType == 0) "去看看" else "去使用"
                couponClickBuy.text = desc
            }
            // Needs the view's context to be an Activity, because the cast fails otherwise;
            // tracking runs after the route opens and uses the button's current text as the click
            // area.
            couponClickBuy.setOnClickListener {
                RouterUtil.open(context as Activity, RouterUtil.buildUrlWithParams(null, bean.appJumpPage))
                doClickListingCoupon(cell, bean, couponClickBuy.text.toString())
            }
            // Applies the stored expand state first, so a coupon bound again shows its rule text
            // open or closed as it was left.
            rlCouponDesLayout.visibility = if (bean.isRuleDescriptionExpand == true) View.VISIBLE else View.GONE
            expandButtonText.text = context.resources.getString(if (bean.isRuleDescriptionExpand == true) R.string.arrow_up else R.string.arrow_down)
            if (!TextUtils.isEmpty(bean.ruleDescription)) {
                expandButtonText.visibility = View.VISIBLE
                expandButton.isClickable = true
                // Replaces any earlier listener, so the toggle always flips the coupon from the
                // latest bind and writes the new state back to it.
                expandButton.setOnClickListener {
                    //当前已展开
                    if (bean.isRuleDescriptionExpand == true) {
                        bean.isRuleDescriptionExpand = false
                        rlCouponDesLayout.visibility = View.GONE
                        expandButtonText.text = context.resources.getString(R.string.arrow_down)
                        doClickListingCoupon(cell, bean, "收起说明")
                    } else {
                        bean.isRuleDescriptionExpand = true
                        rlCouponDesLayout.visibility = View.VISIBLE
                        expandButtonText.text = context.resources.getString(R.string.arrow_up)
                        doClickListingCoupon(cell, bean, "展开说明")
                    }
                }

            } else {
                // With no rule text the toggle is disabled and the rule area is hidden whatever
                // the stored expand state is.
                expandButton.isClickable = false
                rlCouponDesLayout.visibility = View.GONE
                expandButtonText.visibility = View.GONE
            }
            tvCouponDes.text = CarTextUtils.emptyIfBlank(bean.ruleDescription)
        }
    }

    /**
     * Nothing is released on unbind; the click listeners set in postBindView stay until the next
     * bind replaces them.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }

}
