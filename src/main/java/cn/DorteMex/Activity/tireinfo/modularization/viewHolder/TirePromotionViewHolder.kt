/*
 * Builds the tire detail promotion module from a TireDetailData: a list of promotion tags,
 * auto-take coupon chips, grab-coupon buttons and an optional member banner. bindData is the
 * single entry point. It resets the cell's exposure labels and registers click targets through the
 * cell. It then rebuilds each section and sets visibility from the child counts of the two coupon
 * containers and from the filtered tag list. Two values are read once at construction and reused
 * on every bind: the list's original top margin and the coupon-hidden A/B flag. Clicks on
 * promotion-tag rows are passed on to the root view, so they reach the root's click listener on
 * the cell.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.graphics.Color
import android.text.Html
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.tireinfo.adapter.PromotionAdapter
import cn.DorteMex.Activity.tireinfo.util.TireCommentAbTest
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.domain.tireInfo.UnityTagsBean
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.TrackingHelper
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.ui.component.cell.BaseCell

import org.json.JSONException
import org.json.JSONObject

class TirePromotionViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    private val mLlRoot: LinearLayout = getView(R.id.ll_root)
    private val mRvPromotion: RecyclerView = getView(R.id.rv_promotion)
    private val mRlCoupons: RelativeLayout = getView(R.id.rl_coupons)
    private val mTvGo: TextView = getView(R.id.tv_go)
    private val mFlCoupon: FlowLayout = getView(R.id.ll_fragment_tire_info_coupons)
    private val mFlGrabCoupon: LinearLayout = getView(R.id.fl_grab_coupons)
    private val mSvGrabCoupon: HorizontalScrollView = getView(R.id.hs_grab_coupons)
    private val mCouponShadowRightView: View = getView(R.id.coupon_shadow_right)
    private val mLlMemberActive: RelativeLayout = getView(R.id.ll_member_active)
    private val mTvMemberTag: TextView = getView(R.id.tv_member_tag)
    private val mTvMemberValue: TextView = getView(R.id.tv_member_value)
    /**
     * Read once at construction, before bindData can change it, so the 3dp override used when the
     * coupon row is hidden can be undone on a later bind.
     */
    private val mRvPromotionTopMargin: Int =
        (mRvPromotion.layoutParams as LinearLayout.LayoutParams).topMargin

    /**
     * Sampled once per holder. When true, the coupon section is never built, so both coupon
     * containers stay empty and their rows hide.
     */
    private val couponQuanConfig: Boolean = TireCommentAbTest.isCouponHidden()

    /**
     * Passes a promotion-row click on to the root view, whose listener bindData registers on the
     * cell.
     */
    private fun onclick() {
        mLlRoot.performClick()
    }

    /**
     * With null data, only the exposure reset and the click registration run; every view keeps the
     * state left by the previous bind.
     */
    fun bindData(data: TireDetailData?, cell: BaseCell<*, *>) {
        // Exposure labels are added again below, but only for sections that end up visible.
        cell.clearExposeUri()
        cell.setOnClickListener(mTvGo, 2000)
        cell.setOnClickListener(mLlRoot, 2000)
        cell.setOnClickListener(mFlGrabCoupon, 2000)
        cell.setOnClickListener(mRlCoupons, 2000)
        val totalData: MutableList<UnityTagsBean> = mutableListOf()
        data?.let {
            val couponInfoList = it.couponInfos
            val tagsBean = it.tireProductTag
            val flashSaleBean = it.flashSale //闪购
            // Hidden first so a recycled holder does not keep a banner whose data is now
            // missing or blank, or whose product has no tag object at all.
            mLlMemberActive.visibility = View.GONE
            tagsBean?.let { bean ->
                bean.promotionTag?.let { unityTagsBean ->
                    val tagNameInfoBean = unityTagsBean.tagNameInfo
                    val tagValueInfoBean = unityTagsBean.tagValueInfo
                    // The promotion tag is copied into a fresh UnityTagsBean of type
                    // "promotionTag", so it heads the list ahead of the unityTags. It is added
                    // only when both name and value content are non-blank.
                    if (!tagNameInfoBean.content.isNullOrBlank() && !tagValueInfoBean.content.isNullOrBlank()) {
                        unityTagsBean.let {
                            val singlePromotionTag = UnityTagsBean()
                            singlePromotionTag.tagType = "promotionTag"
                            singlePromotionTag.tagNameInfo = tagNameInfoBean
                            singlePromotionTag.tagValueInfo = tagValueInfoBean
                            totalData.add(singlePromotionTag)
                        }
                    }
                }
                // The unityTags are appended without checks here; entries with blank content are
                // dropped by the filter further down.
                val unityTags = bean.unityTags
                if (!unityTags.isNullOrEmpty()) {
                    totalData.addAll(unityTags)
                }
                // 黑卡活动
                val activeMemberTag = bean.activeMemberTag
                // The banner, its click target and its exposure label are set only when both name
                // and value are non-blank; the value is parsed as HTML.
                if (null != activeMemberTag && !activeMemberTag.tagName.isNullOrBlank() && !activeMemberTag.tagValue.isNullOrBlank()) {
                    cell.setOnClickListener(mLlMemberActive, 2001)
                    mLlMemberActive.visibility = View.VISIBLE
                    mTvMemberTag.text = activeMemberTag.tagName
                    mTvMemberValue.text = Html.fromHtml(activeMemberTag.tagValue)
                    SensorsDataAPI.sharedInstance().setViewID(mLlMemberActive, "tire_item_buy_black_card")
                    cell.addExposeUri("开通黑卡")
                }
            }
            // 优惠券
            // Both containers are rebuilt from scratch; without clearing, rebinding would
            // duplicate chips and break the childCount limit below.
            mFlCoupon.removeAllViews()
            mFlGrabCoupon.removeAllViews()
            // When the list is empty or the A/B flag hides coupons, this block is skipped and both
            // containers stay empty after the clearing above.
            if (couponInfoList.isNullOrEmpty().not() && couponQuanConfig != true) {
                // A 6dp right margin separates neighbouring chips in either container.
                val width = DensityUtil2.dp2px(context, 6F)
                for (couponBean in couponInfoList) {
                    val labelTitle = couponBean.labelName
                    // Built per coupon and given to whichever container receives that coupon's
                    // view.
                    val lp = FrameLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                    lp.setMargins(0, 0, width, 0)
                    // Auto-take coupons become red-text chips in the flow layout, capped at three;
                    // any further ones are skipped. All other coupons become grab buttons with no
                    // cap. Example: five auto-take and two other coupons give three chips and two
                    // grab buttons.
                    if (couponBean.isAutoTake) {
                        if (mFlCoupon.childCount < 3) {
                            val view = TextView(context)
                            view.setTextSize(
                                TypedValue.COMPLEX_UNIT_SP,
                                12f
                            )
                            view.background = ContextCompat.getDrawable(
                                context,
                                R.drawable.tag_tire_bg_new
                            )
                            view.setTextColor(
                                ContextCompat.getColor(
                                    context, R.color.colorFF270A
                                )
                            )
                            view.text = labelTitle
                            view.gravity = Gravity.CENTER
                            view.setPadding(
                                DensityUtil2.dp2px(context, 4F),
                                DensityUtil2.dp2px(context, 1F),
                                DensityUtil2.dp2px(context, 4F),
                                DensityUtil2.dp2px(context, 1F)
                            )
                            view.layoutParams = lp
                            mFlCoupon.addView(view)
                        }
                    } else {
                        // Each grab button is a horizontal row: the label in white with 4dp side
                        // margins, followed by a bold grab text on its own background.
                        val layoutCoupon = LinearLayout(context)
                        layoutCoupon.orientation = LinearLayout.HORIZONTAL
                        layoutCoupon.gravity = Gravity.CENTER_VERTICAL
                        layoutCoupon.setBackgroundResource(R.drawable.shape_coupon_grab_new)
                        layoutCoupon.layoutParams = lp
                        val tagTv = TextView(context)
                        tagTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            12f
                        )
                        tagTv.setTextColor(Color.WHITE)
                        tagTv.text = labelTitle
                        val tagTvLp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        tagTvLp.leftMargin = DensityUtil2.dp2px(context, 4F)
                        tagTvLp.rightMargin = DensityUtil2.dp2px(context, 4F)
                        tagTv.layoutParams = tagTvLp
                        layoutCoupon.addView(tagTv)
                        val layoutGrabCoupon = LinearLayout(context)
                        layoutGrabCoupon.orientation = LinearLayout.HORIZONTAL
                        layoutGrabCoupon.setBackgroundResource(R.drawable.bg_coupon_grab)
                        layoutGrabCoupon.gravity = Gravity.CENTER
                        val grabTv = TuhuBoldTextView(context)
                        grabTv.setTextSize(
                            TypedValue.COMPLEX_UNIT_SP,
                            12f
                        )
                        grabTv.setTextColor(
                            ContextCompat.getColor(
                                context, R.color.colorFF270A
                            )
                        )
                        grabTv.setText(R.string.grab_coupon)
                        layoutGrabCoupon.addView(grabTv)
                        layoutCoupon.addView(layoutGrabCoupon)
                        mFlGrabCoupon.addView(layoutCoupon)
                    }
                }
                // The analytics id and PID property are attached to the grab row even when every
                // coupon was auto-take and no grab button exists; PID may be null.
                SensorsDataAPI.sharedInstance().setViewID(
                    mFlGrabCoupon,
                    "tire_item_promotion"
                )
                val properties = JSONObject()
                // JSONObject.put can throw JSONException. The exception is printed, and the view
                // properties are then set without a PID.
                try {
                    properties.put("PID", it.tireProductDetailBean?.pid)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                SensorsDataAPI.sharedInstance()
                    .setViewProperties(mFlGrabCoupon, properties)
            }
            // The 16dp bottom margin applies only when grab buttons exist, so an empty scroll row
            // adds no gap.
            mSvGrabCoupon.layoutParams.let {
                val lp = it as LinearLayout.LayoutParams
                lp.bottomMargin =
                    if (mFlGrabCoupon.childCount > 0) DensityUtil2.dp2px(context, 16F) else 0
                mSvGrabCoupon.layoutParams = lp
            }
            mCouponShadowRightView.visibility =
                if (mFlGrabCoupon.childCount > 0) View.VISIBLE else View.GONE
            // Tracking needs both grab buttons and a pid. It receives the full coupon list,
            // auto-take coupons included.
            if (mFlGrabCoupon.childCount > 0) it.tireProductDetailBean?.pid?.let { pid ->
                TrackingHelper.showTirePromotionCoupons(pid, couponInfoList)
            }
            // The coupon row depends only on the auto-take chips; grab buttons live in the
            // separate scroll row.
            mRlCoupons.visibility =
                if (mFlCoupon.childCount > 0) View.VISIBLE else View.GONE

            if (totalData.isNotEmpty()) {
                // A new adapter and layout manager are set on each bind, replacing whatever the
                // recycled holder carried.
                val adapter = PromotionAdapter(context, R.layout.item_promotion_info_new)
                adapter.setListener { onclick() }
                mRvPromotion.layoutManager = LinearLayoutManager(context)
                mRvPromotion.adapter = adapter
                val resultData = mutableListOf<UnityTagsBean>()
                // Keeps only tags whose name and value content are both non-blank; a null info
                // object counts as blank.
                totalData.forEach { bean ->
                    if (bean.tagNameInfo?.content.isNullOrBlank()
                            .not() && bean.tagValueInfo?.content.isNullOrBlank()
                            .not()
                    ) resultData.add(bean)
                }
                totalData.clear()
                totalData.addAll(resultData)
                // During a pre-sale or seckill flash sale, tags of type "discountTag" are removed.
                // Example: [promotionTag, discountTag, other] becomes [promotionTag, other].
                if (null != flashSaleBean) {
                    if (flashSaleBean.isPreSale || flashSaleBean.isSecKill) {
                        val newFlashSaleData = ArrayList<UnityTagsBean>()
                        resultData.forEach { bean ->
                            if (bean.tagType != "discountTag") {
                                newFlashSaleData.add(bean)
                            }
                        }
                        totalData.clear()
                        totalData.addAll(newFlashSaleData)
                    }
                }
                adapter.setData(totalData)
                // With the coupon row hidden the list gets a 3dp top margin; the original margin
                // is restored once the coupons come back.
                if (mRlCoupons.visibility == View.GONE) {
                    val layoutParams =
                        mRvPromotion.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = DensityUtil2.dp2px(context, 3F)
                    mRvPromotion.layoutParams = layoutParams
                } else {
                    val layoutParams =
                        mRvPromotion.layoutParams as LinearLayout.LayoutParams
                    layoutParams.topMargin = mRvPromotionTopMargin
                    mRvPromotion.layoutParams = layoutParams
                }
                mRvPromotion.visibility = View.VISIBLE
            } else {
                mRvPromotion.visibility = View.GONE
            }
            // Root hides when no coupon chip was added and no promotion tag remains.
            mLlRoot.visibility =
                if (mFlCoupon.childCount == 0 && mFlGrabCoupon.childCount == 0 && totalData.isEmpty()) View.GONE else View.VISIBLE
            // The promotion exposure label is added only when the module is actually shown.
            if (mLlRoot.visibility == View.VISIBLE) {
                cell.addExposeUri("促销信息")
            }
        }
    }
}
