/*
 * Binds CardListModel entries to rows inflated from item_ek_pay in a RecyclerView, showing a check
 * mark, the card name, balance, face value, expiry date and a usability note. bindDataToView runs
 * the base class binding first, then sets each view again on every bind because rows are reused. A
 * row whose memo is blank is shown at full opacity with the products it applies to. A row with a
 * memo is dimmed to 0.4 alpha and shows the memo as the reason the card cannot be used. Several
 * updates are queued with post, so they run after the current bind returns.
 */
package com.dortemex.paysdk.ui.widget.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dortemex.paysdk.R
import com.dortemex.paysdk.model.CardListModel
import com.dortemex.paysdk.utils.WLDensityUtils
import com.dortemex.paysdk.utils.WLStrUtil
import com.dortemex.paysdk.utils.WLStringSplicing
import com.dortemex.paysdk.utils.dateFormat

import java.text.DecimalFormat

import com.dortemex.paysdk.ui.recyclerview.adapter.BaseRecyclerViewAdapter
import com.dortemex.paysdk.ui.recyclerview.adapter.ViewHolder

class EkAdapter(act: Activity?, manager: RecyclerView.LayoutManager) : BaseRecyclerViewAdapter<CardListModel>(act, manager) {

    /**
     * Adds no members and only gives this adapter its own holder type.
     */
    inner class EkViewHolder(context: Context?, itemView: View?) : ViewHolder(context, itemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflating with attachToRoot false leaves attaching the row to the RecyclerView itself.
         */
        return EkViewHolder(act, LayoutInflater.from(act).inflate(R.layout.item_ek_pay, parent, false))
    }

    override fun bindDataToView(holder: ViewHolder?, position: Int, item: CardListModel?, type: Int) {
        super.bindDataToView(holder, position, item, type)
        holder?.apply {
            getView(R.id.spaceHolder).isClickable = true
            item?.apply {
                // Both branches set the image, so a recycled row never keeps the previous card's
                // check state.
                if (isChecked) {
                    getImageView(R.id.ekCheckedIv).setImageResource(R.drawable.sdk_ic_ek_check)
                } else {
                    getImageView(R.id.ekCheckedIv).setImageResource(R.drawable.sdk_ic_ek_no_check)
                }

                getTextView(R.id.ekName)?.apply {
                    // The range runs from 1 to the name length; for example, a four-character name
                    // gives "1-4".
                    WLStringSplicing.with("ekName", item.acctName)
                            .decorate(WLStringSplicing.TextConfig().setType(3).setRange("1-" + item.acctName.length).setTypeFaceStyle(Typeface.BOLD))
                            .into(this)
                }
                getTextView(R.id.balanceValue)?.apply {
                    // Amounts are divided by 100 before display. A balance amount of 12345 gives
                    // "123.45", and 1200 gives "12" because the "0.##" pattern drops trailing
                    // zeros. 元 is then appended.
                    val moneyRemaining = DecimalFormat("0.##").format(item.balance.amount.toDouble() / 100f).toString() + "元"
                    // The range passed is only the total length as a string; for example, "123.4元"
                    // gives "6".
                    WLStringSplicing.with("balance", moneyRemaining)
                            .decorate(WLStringSplicing.TextConfig().setType(6).setRange(moneyRemaining.length.toString()).setSize(12))
                            .decorate(WLStringSplicing.TextConfig())
                            .into(this)
                }
                getTextView(R.id.totalPrice)?.apply {
                    post {
                        // The face value uses the same division by 100 and pattern as the balance,
                        // under the 总额 prefix.
                        WLStringSplicing.with("totalPrice", "总额: " + DecimalFormat("0.##").format(item.cardNominal.amount.toDouble() / 100f) + "元").into(this)
                    }
                }
                // A blank memo marks the card as usable. A non-blank memo is shown as the reason
                // it cannot be used.
                if (!WLStrUtil.isNotBlank(item.memo)) {
                    (getTextView(R.id.ekFlag))?.apply {
                        post {
                            WLStringSplicing.with("ekFlag", "安驰E卡")
                                    .decorate(WLStringSplicing.TextConfig().setTypeFace("fonts/HYYaKuHei-85J.ttf"))
                                    .into(this)
                        }
                        // The opacity is reset to 1 because the unusable branch dims the same view
                        // to 0.4 on a row that may be reused here.
                        alpha = 1f
                    }

                    getTextView(R.id.reason)?.apply {
                        // The left padding is 0 here but 8dp in the unusable branch, so every bind
                        // sets all four sides.
                        setPadding(WLDensityUtils.dp2px(act, 0f), WLDensityUtils.dp2px(act, 4f), WLDensityUtils.dp2px(act, 8f), WLDensityUtils.dp2px(act, 4f))
                        // Rows are recycled, so the reason text is cleared when no products are
                        // listed.
                        if (item.applyEnProduct != null && item.applyEnProduct?.size ?: 0 > 0) {
                            val sb = StringBuilder()
                            item.applyProduct.forEach {
                                sb.append(it + "｜")
                            }
                            // The trailing "｜" is dropped when present. The list checked is
                            // applyEnProduct but the one joined is applyProduct, which may be
                            // empty.
                            WLStringSplicing.with("reason", "可用于" + sb.toString().removeSuffix("｜"))
                                    .decorate(WLStringSplicing.TextConfig().setTypeFace("fonts/tuhuregular.ttf"))
                                    .into(this)
                        } else {
                            text = ""
                        }
                    }
                    getView(R.id.ekBg).apply {
                        post {
                            // This reverses the unusable branch's ekBg state of 0.4 alpha and
                            // clickable. Because it is posted, it takes effect after this bind
                            // returns.
                            alpha = 1f
                            isClickable = false
                        }
                    }
                    (getTextView(R.id.reason)).apply {
                        // These clear the orange background and text color that the unusable
                        // branch gives the reason view.
                        setBackgroundResource(R.color.transparent)
                        setTextColor(act.resources.getColor(R.color.color_FFFFFF))
                    }
                } else {
                    (getTextView(R.id.ekFlag))?.apply {
                        // Unlike the usable branch, this text is set directly rather than posted.
                        WLStringSplicing.with("ekFlag", "安驰E卡")
                                .decorate(WLStringSplicing.TextConfig().setTypeFace("fonts/HYYaKuHei-85J.ttf"))
                                .into(this)
                        alpha = 0.4f
                    }
                    getTextView(R.id.reason)?.apply {
                        setPadding(WLDensityUtils.dp2px(act, 8f), WLDensityUtils.dp2px(act, 4f), WLDensityUtils.dp2px(act, 8f), WLDensityUtils.dp2px(act, 4f))
                        WLStringSplicing.with("reason", "不可使用原因 : " + item.memo)
                                .decorate(WLStringSplicing.TextConfig().setTypeFace("fonts/tuhuregular.ttf"))
                                .into(this)
                    }
                    getView(R.id.ekBg).apply {
                        post {
                            isClickable = true
                            alpha = 0.4f
                        }
                    }
                    // The usable branch resets this background and color, so both branches keep a
                    // recycled row consistent.
                    getTextView(R.id.reason).setBackgroundResource(R.drawable.bg_ekpay_unenabled_reason)
                    getTextView(R.id.reason).setTextColor(act.resources.getColor(R.color.color_FFF57E35))
                }
                getTextView(R.id.expireDate)?.apply {
                    // A blank expiry clears the earlier text on a recycled row.
                    if (WLStrUtil.isNotBlank(item.expiredTime)) {
                        // expiredTime is read as a millisecond timestamp string. If it does not
                        // parse as a long, dateFormat shows a toast and the row reads "invalid
                        // data到期".
                        WLStringSplicing.with("expireDate", item.expiredTime!!.dateFormat("yyyy.MM.dd") + "到期")
                                .decorate(WLStringSplicing.TextConfig())
                                .into(this)
                    } else {
                        text = ""
                    }
                }
            }
        }
    }
}
