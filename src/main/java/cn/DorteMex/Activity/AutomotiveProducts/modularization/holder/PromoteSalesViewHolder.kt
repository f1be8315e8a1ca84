/*
 * Binds a product page's promotion module into a cell. bindPromote clears the cell's expose URIs
 * and registers the go text and root layout with it. It then either hides the whole root for a
 * null module, or shows it and performs two more steps. First it filters the promotion list into a
 * fresh list for the single reused PromotionAdapter. Then it shows the black card member line when
 * that line has content. Each section that is shown adds its own expose URI, so the cell ends up
 * listing only what this bind displayed.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.holder

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.adapter.PromotionAdapter
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSales
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.PromoteSalesModule
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import com.dortemex.ui.component.cell.BaseCell

class PromoteSalesViewHolder(itemView: View) : BaseViewHolder(itemView) {

    private val rootLayout: LinearLayout = getView(R.id.ll_root)

    private val goText: TextView = getView(R.id.tv_go)

    private val promotionTitleLayout: RelativeLayout = getView(R.id.ll_promotion_title)

    private val promotionList: RecyclerView = getView(R.id.rv_promotion)

    private val memberActiveLayout: RelativeLayout = getView(R.id.ll_member_active)

    private val memberValueText: TextView = getView(R.id.tv_member_value)

    private val promoteAdapter: PromotionAdapter = PromotionAdapter(context)

    private val promoteItemLayout: LinearLayout = getView(R.id.ll_promote_item)

    fun bindPromote(
        promoteSalesModule: PromoteSalesModule?,
        cell: BaseCell<*, *>,
    ) {
        cell.clearExposeUri()
        // These two listeners are registered before the null check, so both views carry click id
        // 2000 even when the root ends up hidden.
        cell.setOnClickListener(goText, 2000)
        cell.setOnClickListener(rootLayout, 2000)
        val promoteList = mutableListOf<PromoteSales>()
        if (promoteSalesModule == null) {
            rootLayout.visibility = View.GONE
        } else {
            cell.addExposeUri("促销信息")
            rootLayout.visibility = View.VISIBLE
            val list = promoteSalesModule.promoteSalesVoList
            // An item is kept only when detailPageShowFlg is true (null counts as false) and both
            // its description and tag are non-blank. For example, of three items where one has a
            // null flag and one a blank tag, only one reaches the adapter.
            if (list != null && list.size >= 1) {
                for (vo in list) {
                    if (vo.detailPageShowFlg == true && !vo.promoteSalesDescription.isNullOrBlank() && !vo.promoteSalesTag.isNullOrBlank()) {
                        promoteList.add(vo)
                    }
                }
            }
            if (promoteList.size >= 1) {
                promotionTitleLayout.visibility = View.VISIBLE
                promotionList.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                // Tapping a promotion row performs a click on the root layout, so it reaches the
                // same cell listener registered with id 2000.
                promoteAdapter.setOnPromotionClickListener(object : PromotionAdapter.OnPromotionClickListener {
                    override fun onPromotionClick() {
                        rootLayout.performClick()
                    }
                })
                promotionList.adapter = promoteAdapter
                promoteAdapter.resetData(promoteList)
            } else {
                promotionTitleLayout.visibility = View.GONE
            }
            val blackCardInfo = promoteSalesModule.blackCardOpenInfoVo
            // Hidden first so a recycled holder does not keep the previous product's banner when
            // this product has no black card info.
            memberActiveLayout.visibility = View.GONE
            if (blackCardInfo != null) {
                if (blackCardInfo.blackCardMemberLineContent.isNullOrEmpty()) {
                    memberActiveLayout.visibility = View.GONE
                    // With null or empty member line content, the promotion title's padding is set
                    // to zero on all sides.
                    promotionTitleLayout.setPadding(0, 0, 0, 0)
                } else {
                    cell.setOnClickListener(memberActiveLayout, 2001)
                    memberActiveLayout.visibility = View.VISIBLE
                    // The member line content is parsed as HTML, so markup in it is rendered as
                    // styled text rather than shown literally.
                    memberValueText.text = Html.fromHtml(blackCardInfo.blackCardMemberLineContent)
                    cell.addExposeUri("黑卡")
                }
            }
        }
    }
}
