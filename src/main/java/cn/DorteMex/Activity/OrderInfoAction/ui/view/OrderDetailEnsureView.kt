/*
 * Fills a tire-insurance row from the TireInsuranceInfoData carried by an OrderDetailEnsureCell.
 * All the work happens in cellInitialized: the status picks the badge color and button text, and
 * for statuses 2 and 0 it also builds a descriptive line and sends a TrackUtil event. The two
 * lifecycle callbacks after binding do nothing.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.OrderInfoAction.bean.TireInsuranceInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailEnsureCell
import cn.DorteMex.android.R
import cn.DorteMex.util.TrackUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import android.widget.TextView
import com.core.android.widget.iconfont.IconFontTextView


/**
 * 订单详情 轮胎险
 */
class OrderDetailEnsureView : LinearLayout, CellLifecycleListener {

    /**
     * Each of these properties calls findViewById again on every read; no view reference is
     * cached.
     */
    private val btn_status: TextView
        get() = findViewById<TextView>(R.id.btn_status)

    private val icon_expland: IconFontTextView
        get() = findViewById<IconFontTextView>(R.id.icon_expland)

    private val lyt_turn_right: LinearLayout
        get() = findViewById<LinearLayout>(R.id.lyt_turn_right)

    private val txt_content: TextView
        get() = findViewById<TextView>(R.id.txt_content)

    private val txt_destrict: TextView
        get() = findViewById<TextView>(R.id.txt_destrict)

    private val txt_hint: TextView
        get() = findViewById<TextView>(R.id.txt_hint)

    private var itemView: View? = null
    private var basecell: BaseCell<*, *>? = null
    /**
     * Kept across binds, so a cell of another type reuses the last data it got.
     */
    private var ensureData: TireInsuranceInfoData? = null

    constructor(context: Context?) : super(context) {
        initView()
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailEnsureCell) {
            ensureData = cell.ensureData
        }
        // With no data the method returns here, so no text is changed and no click listener is
        // set.
        val item = ensureData ?: return
        val status = item.tireInsuranceStatus
        val hint = item.tireInsuranceStatusName
        val content = item.title
        txt_hint.text = hint
        txt_content.text = content
        // Status 0 falls into the else branch here, which hides the badge and shows "立即领取".
        // Statuses 1 and 3 show a badge but build no text in the later when, so txt_destrict is
        // hidden for them.
        when (status) {
            1 -> {
                txt_hint.visibility = VISIBLE
                txt_hint.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_2_colorac9462)
                btn_status.text = "查看轮胎险"
            }
            2 -> {
                txt_hint.visibility = VISIBLE
                txt_hint.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_2_color_green6)
                btn_status.text = "查看轮胎险"
            }
            3 -> {
                txt_hint.visibility = VISIBLE
                txt_hint.background = ContextCompat.getDrawable(context, R.drawable.bg_radius_2_colorcccccc)
                btn_status.text = "查看轮胎险"
            }
            else -> {
                txt_hint.visibility = GONE
                btn_status.text = "立即领取"
            }
        }
        icon_expland.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color4B5466))
        btn_status.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color4B5466))

        val insuranceCompany = item.insuranceCompany ?: ""
        val tireInsuranceEndDate = item.tireInsuranceEndDate
        var insuranceHint = ""
        when (status) {
            2 -> {
                if (!TextUtils.isEmpty(insuranceCompany)) {
                    insuranceHint += insuranceCompany
                }
                // This tracking call runs every time a status-2 item is bound, not on a tap.
                TrackUtil.reportClickElementContent("orderDetail_tireLiPeiBtn", "我要理赔")
                if (!TextUtils.isEmpty(insuranceHint)) {
                    insuranceHint += ",保障至"
                } else {
                    insuranceHint += "保障至"
                }
                // An end date of null is left out. Example: company "X" and end
                // date "D" give "X,保障至D". Without a company the text is "保障至D".
                insuranceHint += tireInsuranceEndDate ?: ""
            }
            // Any status other than 0 or 2 leaves insuranceHint empty.
            0 -> {
                TrackUtil.reportClickElementContent("orderDetail_tireGetNowBtn", "立即领取")
                insuranceHint = "为了避免轮胎险失效，请在安装完成前领取"
            }
        }
        if (!TextUtils.isEmpty(insuranceHint)) {
            txt_destrict.visibility = VISIBLE
            // The hint is parsed by Html.fromHtml, so any markup in the company name or end date
            // is rendered rather than shown as text.
            txt_destrict.text = Html.fromHtml(insuranceHint)
        } else {
            txt_destrict.visibility = GONE
        }
        // Registered with code 0 on lyt_turn_right for every status; a null cell registers
        // nothing.
        cell?.setOnClickListener(lyt_turn_right, 0)
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_ensure_service, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
