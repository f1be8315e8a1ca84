/*
 * Binds one coupon card in a RecyclerView list from a CouponBean. bindData sets the card's look
 * from statusType and the amount and unit from promotionType, then fills the title, tags, validity
 * line, bulleted description and claim button. Visibility is set in each branch rather than only
 * when a view is shown, so a recycled holder does not keep a view visible from its previous
 * coupon. getHintText builds the bold hint shown on usable coupons. Claim clicks go to an
 * OnCouponClickListener with the position passed at bind time.
 */
package cn.DorteMex.Activity.Coupon.adapter

import android.graphics.Color
import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Coupon.bean.CouponBean
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.view.LoaderImageView
import cn.DorteMex.weidget.THDesignPriceLayoutView
import cn.DorteMex.widget.textview.TuhuBoldTextView

import com.core.android.R
import com.core.android.widget.iconfont.IconFontTextView

class CouponItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * True while the extra description layout is open. It is flipped only inside the expand
     * button's listener and is not reset by bindData, so it carries over when this holder is
     * rebound to another coupon.
     */
    var isExpand = false

    /**
     * position is captured by the claim button's click listener at bind time and reported
     * unchanged when clicked.
     */
    fun bindData(
        couponBean: CouponBean,
        onCouponClickListener: OnCouponClickListener?,
        position: Int,
        source: String?
    ) {
        // statusType 0 is a usable coupon with the full background, big image and hint. Any other
        // value greys the card out, and only 2 also shows the not-usable marks and the optional
        // reason.
        if (couponBean.statusType == 0) { // 正常优惠券
            //有效优惠券
            itemView.findViewById<RelativeLayout>(R.id.lyt_coupon_parent).background = itemView.context.resources.getDrawable(R.drawable.bg_coupon_item)
            itemView.findViewById<LoaderImageView>(R.id.img_coupon_big).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.txt_product_decrition).visibility = View.VISIBLE
            // The text comes from getHintText. It is colored white here because this view is
            // visible only on usable coupons.
            itemView.findViewById<TextView>(R.id.txt_product_decrition).text = this.getHintText(couponBean)
            itemView.findViewById<TextView>(R.id.txt_product_decrition).setTextColor(itemView.context.resources.getColor(R.color.white))

            itemView.findViewById<ImageView>(R.id.img_no_can).visibility = View.GONE
            itemView.findViewById<ImageView>(R.id.img_no_can1).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.txt_no_can_reason).visibility = View.GONE
        } else {
            //优惠券置灰
            itemView.findViewById<RelativeLayout>(R.id.lyt_coupon_parent).background = null
            itemView.findViewById<LoaderImageView>(R.id.img_coupon_big).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.txt_product_decrition).visibility = View.GONE
            if (couponBean.statusType == 2) {
                itemView.findViewById<ImageView>(R.id.img_no_can).visibility = View.VISIBLE
                itemView.findViewById<ImageView>(R.id.img_no_can1).visibility = View.VISIBLE
                // The reason line appears only when notAvailableReason is non-empty and
                // isShowReason is true. The reason is inserted into the HTML markup as-is, after
                // the red label.
                if (!TextUtils.isEmpty(couponBean.notAvailableReason) && couponBean.isShowReason) {
                    itemView.findViewById<TextView>(R.id.txt_no_can_reason).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.txt_no_can_reason).text = Html.fromHtml(
                            StringBuilder("<font color='#FF270A'>不可用原因 : </font><font color='#333333'>")
                                    .append(couponBean.notAvailableReason).append("</font>")
                                    .toString()
                    )
                } else {
                    itemView.findViewById<TextView>(R.id.txt_no_can_reason).visibility = View.GONE
                }
            } else {
                // Greyed coupons whose statusType is not 2 hide the not-usable images and reason,
                // clearing what an earlier coupon may have shown.
                itemView.findViewById<ImageView>(R.id.img_no_can).visibility = View.GONE
                itemView.findViewById<ImageView>(R.id.img_no_can1).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.txt_no_can_reason).visibility = View.GONE
            }
        }
        val discount = TextUtil.formatNumberPlain(couponBean.discount)
        if (TextUtils.isEmpty(couponBean.amountAreaHeadDisplay)) {
            // An empty head display sets an empty tag, so the previous coupon's tag is not left in
            // place.
            itemView.findViewById<THDesignPriceLayoutView>(R.id.th_price_layout_view).setCommonDescTag("")
        } else {
            itemView.findViewById<THDesignPriceLayoutView>(R.id.th_price_layout_view).setCommonDescTag(couponBean.amountAreaHeadDisplay)
        }
        // promotionType 4 shows the discount number with the 折 unit and no currency symbol. Every
        // other type shows the number with an empty unit and the symbol.
        if (couponBean.promotionType == 4) {//折扣券
            itemView.findViewById<THDesignPriceLayoutView>(R.id.th_price_layout_view).setSalePrice(discount, "折")
            itemView.findViewById<THDesignPriceLayoutView>(R.id.th_price_layout_view).setSalePriceSymbolShow(false)
        } else {
            itemView.findViewById<THDesignPriceLayoutView>(R.id.th_price_layout_view).setSalePrice(discount, "")
            itemView.findViewById<THDesignPriceLayoutView>(R.id.th_price_layout_view).setSalePriceSymbolShow(true)
        }
        //特惠商品使用条件
        if (couponBean.promotionType == 3) {//抵扣券
            // For promotionType 3 the fixed label wins even when rule is set. Otherwise rule is
            // shown when non-empty, and the view is hidden when it is empty.
            itemView.findViewById<TextView>(R.id.coupon_condition).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.coupon_condition).text = "最高抵扣"
        } else if (!TextUtils.isEmpty(couponBean.rule)) {
            itemView.findViewById<TextView>(R.id.coupon_condition).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.coupon_condition).text = couponBean.rule
        } else {
            itemView.findViewById<TextView>(R.id.coupon_condition).visibility = View.GONE
        }
        //优惠券标签
        var typeName: String? = null
        // Types 0 through 4 get a bracketed prefix. Any other value leaves typeName null, and the
        // ?: fallback appends an empty string, so the title is just promtionName.
        if (couponBean.promotionType == 0) {//0 是满减券
            typeName = "[满减券] "
        } else if (couponBean.promotionType == 1) {//1 是后返券
            typeName = "[后返券] "
        } else if (couponBean.promotionType == 2) {//2 是实付券
            typeName = "[实付券] "
        } else if (couponBean.promotionType == 3) {//3 是抵扣券
            typeName = "[抵扣券] "
        } else if (couponBean.promotionType == 4) {//4 是折扣券
            typeName = "[折扣券] "
        }
        itemView.findViewById<TuhuBoldTextView>(R.id.coupon_title).text = StringBuilder().append(typeName ?: "")
                .append(couponBean.promtionName)
                .toString()

        // 专享标签
        if (!TextUtils.isEmpty(couponBean.copywriting)) {
            itemView.findViewById<TextView>(R.id.tv_exclusive).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.vLine_exclusive).visibility = View.VISIBLE
            itemView.findViewById<TextView>(R.id.tv_exclusive).text = couponBean.copywriting
        } else {
            itemView.findViewById<TextView>(R.id.tv_exclusive).visibility = View.GONE
            itemView.findViewById<TextView>(R.id.vLine_exclusive).visibility = View.GONE
        }
        //优惠券有效期
        itemView.findViewById<TextView>(R.id.expiration_date).text = StringBuilder("有效期至")
                .append(couponBean.validEndDate)
                .toString()
        //会员专享 或 使用描述
        val couponDes = StringBuilder()
        // A blank description adds nothing; otherwise it becomes the first bullet line.
        if (!couponBean.description.isNullOrBlank()) {
            couponDes.append("· ").append(couponBean.description).append("\n")
        }
        val ruleDescription = couponBean.ruleDescription
        if (!TextUtils.isEmpty(ruleDescription)) {
            // ASCII spaces are removed before splitting on the middle dot. For example, '满100可用 ·
            // 限轮胎' becomes '满100可用·限轮胎', which splits into '满100可用' and '限轮胎'. A leading dot
            // yields an empty first piece, which the loop skips.
            val replace = Regex(" ").replace(ruleDescription, "")
            val des = replace.split("·").toTypedArray()
            if (des.isNotEmpty()) {
                for (element in des) {
                    // Like description, each piece gets a trailing newline, so every rule item
                    // sits on its own line after its bullet.
                    if (!TextUtils.isEmpty(element)) couponDes.append("· ").append(element).append("\n")
                }
            }
        }

        //优惠券列表内容区域背景色
        if (couponBean.statusType == 0) {//正常
            // White text on usable coupons and the grey color on any other status, matching the
            // card background chosen above.
            itemView.findViewById<TextView>(R.id.coupon_des).setTextColor(itemView.context.resources.getColor(R.color.white))
        } else {
            //优惠券置灰
            itemView.findViewById<TextView>(R.id.coupon_des).setTextColor(itemView.context.resources.getColor(R.color.color4B5466))
        }
        itemView.findViewById<TextView>(R.id.coupon_des).text = couponDes

        if (couponBean.isGet) { //已领取
            itemView.findViewById<TuhuBoldTextView>(R.id.coupon_click_buy).visibility = View.GONE
            itemView.findViewById<TuhuBoldTextView>(R.id.coupon_click_buy).text = "已领取"
        } else {
            itemView.findViewById<TuhuBoldTextView>(R.id.coupon_click_buy).visibility = View.VISIBLE
            itemView.findViewById<TuhuBoldTextView>(R.id.coupon_click_buy).text = "立即领取"
        }
        //优惠券使用表示图片添加
        if (couponBean.isGet || couponBean.statusType == 0) {
            itemView.findViewById<ImageView>(R.id.img_coupon_status).visibility = View.VISIBLE
            if (couponBean.statusType == 0) {
                itemView.findViewById<ImageView>(R.id.img_coupon_status).setImageResource(R.drawable.icon_coupon_using)
            } else {
                itemView.findViewById<ImageView>(R.id.img_coupon_status).setImageResource(R.drawable.icon_coupon_received)
            }
        } else {
            itemView.findViewById<ImageView>(R.id.img_coupon_status).visibility = View.GONE
        }
        // expand
        val expandButton = itemView.findViewById<RelativeLayout>(R.id.expand_button)
        // The safe call skips this when findViewById returns null. The listener is replaced on
        // every bind and flips the shared isExpand field, toggling the extra layout and the arrow
        // glyph together.
        expandButton?.setOnClickListener {
            if (isExpand) {
                isExpand = false
                itemView.findViewById<RelativeLayout>(R.id.members_only_coupon_des_layout).visibility = View.GONE
                itemView.findViewById<IconFontTextView>(R.id.expand_button_text).text = itemView.context.resources.getString(R.string.arrow_down)
            } else {
                isExpand = true
                itemView.findViewById<RelativeLayout>(R.id.members_only_coupon_des_layout).visibility = View.VISIBLE
                itemView.findViewById<IconFontTextView>(R.id.expand_button_text).text = itemView.context.resources.getString(R.string.arrow_up)
            }
        }
        itemView.findViewById<TuhuBoldTextView>(R.id.coupon_click_buy).setOnClickListener {
            // Clicks that ClickUtil.isFastClick() flags are dropped, and nothing happens when no
            // listener was passed.
            if (!ClickUtil.isFastClick()) {
                onCouponClickListener?.onCouponClick(position)
            }
        }
    }

    /**
     * Starts from the fixed hint and appends promtionBaoYangName when it is not blank. Both spans
     * run from the end of the fixed prefix to the end, so only the appended name is white and
     * bold.
     */
    fun getHintText(couponBean: CouponBean): SpannableStringBuilder {
        val builder = SpannableStringBuilder("已默认使用额度最大的券")
        val tempStr = builder.toString()
        if (!couponBean.promtionBaoYangName.isNullOrBlank()) {
            builder.append(couponBean.promtionBaoYangName)
        }
        builder.setSpan(ForegroundColorSpan(Color.parseColor("#ffffff")), tempStr.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(StyleSpan(Typeface.BOLD), tempStr.length, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return builder
    }

    /**
     * Receives the position bound for the tapped claim button.
     */
    interface OnCouponClickListener {
        fun onCouponClick(position: Int)
    }

}
