/*
 * Fills the tire detail header card from a TireDetailData's product tag: slogans, measured review
 * indicators, sale points, a ranking row and a preferred-tag row. bindTireDetail is the single
 * entry point. It first runs bindSlogans, which clears the cell's expose URIs, then four binders
 * that each add a label when their section is shown. updateLayoutVisibility runs last and
 * overrides the header visibility, padding and top margin based on which sections have content.
 * Views are looked up once in init and reused across binds, so the two list sections call
 * removeAllViews before adding children.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.Activity.tireinfo.widget.ThTestItemView
import cn.DorteMex.Activity.tireinfo.widget.TireSalePointView
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireDetailData
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.util.router.RouterUtil

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.dortemex.ui.component.cell.BaseCell

/**
 * 轮胎详情基础信息
 */
class TireDetailInfoViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val thRecommendImage: ImageView
    private val thRecommendLayout: LinearLayout
    private val headerLayout: LinearLayout
    private val slogan1View: TextView
    private val sloganSplitView: TextView
    private val slogan2View: TextView
    private val contentLayout: LinearLayout
    private val contentRootLayout: LinearLayout
    private val recommendQuotationImage: ImageView
    private val recommendQuotationRightImage: ImageView
    private val thTestLayout: RelativeLayout
    private val testItemLayout: LinearLayout
    private val salePointLayout: LinearLayout
    private val billboardPlusLayout: LinearLayout
    private val rankLayout: RelativeLayout
    private val rankContentView: TextView
    private val optimizationLayout: LinearLayout
    private val optimizationContentView: TextView

    /**
     * Every view is resolved once here; later binds only change visibility, text, layout params
     * and children, never the lookup.
     */
    init {
        thRecommendImage = getView(R.id.img_th_recommend)
        thRecommendLayout = getView(R.id.rl_th_recommend)
        headerLayout = getView(R.id.ll_header)
        slogan1View = getView(R.id.tv_slogan1)
        sloganSplitView = getView(R.id.tv_slogan_split)
        slogan2View = getView(R.id.tv_slogan2)
        contentLayout = getView(R.id.ll_content)
        contentRootLayout = getView(R.id.ll_content_root)
        recommendQuotationImage = getView(R.id.img_recommend_quotation)
        recommendQuotationRightImage = getView(R.id.img_recommend_quotation_right)
        thTestLayout = getView(R.id.ll_th_test)
        testItemLayout = getView(R.id.ll_test_item)
        salePointLayout = getView(R.id.ll_sale_point)
        billboardPlusLayout = getView(R.id.ll_billboard_plus)
        rankLayout = getView(R.id.ll_rank)
        rankContentView = getView(R.id.tv_rank_content)
        optimizationLayout = getView(R.id.ll_optimization)
        optimizationContentView = getView(R.id.tv_optimization_content)
    }

    /**
     * 标语
     */
    private fun bindSlogans(data: TireDetailData?, cell: BaseCell<*, *>) {
        // This runs first in bindTireDetail, before the four binders that call addExposeUri.
        cell.clearExposeUri()
        val slogans = data?.tireProductTag?.slogans
        if (!slogans.isNullOrEmpty()) {
            // One slogan shows only slogan1View. Two or more show both, separated by
            // sloganSplitView, and any slogan past index 1 is never displayed.
            if (slogans.size == 1) {
                thRecommendLayout.visibility = View.VISIBLE
                thRecommendImage.visibility = View.VISIBLE
                headerLayout.visibility = View.VISIBLE
                recommendQuotationImage.visibility = View.VISIBLE
                recommendQuotationRightImage.visibility = View.VISIBLE
                slogan1View.visibility = View.VISIBLE
                sloganSplitView.visibility = View.GONE
                slogan2View.visibility = View.GONE
                slogan1View.text = slogans[0]
            } else {
                thRecommendLayout.visibility = View.VISIBLE
                thRecommendImage.visibility = View.VISIBLE
                headerLayout.visibility = View.VISIBLE
                recommendQuotationImage.visibility = View.VISIBLE
                recommendQuotationRightImage.visibility = View.VISIBLE
                slogan1View.visibility = View.VISIBLE
                sloganSplitView.visibility = View.VISIBLE
                slogan2View.visibility = View.VISIBLE
                slogan1View.text = slogans[0]
                slogan2View.text = slogans[1]
            }
        } else {
            // With no slogans the header and quote marks are hidden, but contentRootLayout gets a
            // 44dp top margin. updateLayoutVisibility may later reset it to 0 when there are no
            // sale points and no review data.
            headerLayout.visibility = View.GONE
            recommendQuotationImage.visibility = View.GONE
            recommendQuotationRightImage.visibility = View.GONE
            contentRootLayout.layoutParams =
                (contentRootLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = DensityUtil2.dp2px(context, 44f)
                }
        }
    }

    /**
     * 轮+优选推荐
     */
    private fun bindPlusPreferredTag(data: TireDetailData?, cell: BaseCell<*, *>) {
        val plusPreferredTag = data?.tireProductTag?.tirePlusPreferredTag
        // A non-null tag and a non-blank listPageTag are both required. A tag whose listPageTag is
        // empty or whitespace hides the row, matching the billboardPlusLayout test in
        // updateLayoutVisibility.
        if (plusPreferredTag != null && !plusPreferredTag.listPageTag.isNullOrBlank()) {
            optimizationLayout.visibility = View.VISIBLE
            optimizationContentView.text = plusPreferredTag.listPageTag
            // The listener captures this bind's plusPreferredTag, so a tap opens its routeUrl
            // through RouterUtil and then reports the click to the Sensors analytics helper.
            optimizationLayout.setOnClickListener {
                RouterUtil.open(context, plusPreferredTag.routeUrl)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
            cell.addExposeUri("轮+优选")
        } else {
            optimizationLayout.visibility = View.GONE
        }
    }

    /**
     * 榜单
     */
    private fun bindRanking(data: TireDetailData?, cell: BaseCell<*, *>) {
        val rankingList = data?.tireProductTag?.rankingListTags
        if (!rankingList.isNullOrEmpty()) {
            rankLayout.visibility = View.VISIBLE
            // Only the first ranking entry is shown; its tagValueInfo supplies both the text and
            // the router check.
            val tagValueInfo = rankingList[0].tagValueInfo
            rankContentView.text = tagValueInfo.content
            // The row is given the cell's click handling (code 2) only when the entry carries a
            // router.
            if (tagValueInfo.router != null) {
                cell.setOnClickListener(rankLayout, 2)
            }
            cell.addExposeUri("榜单")
        } else {
            rankLayout.visibility = View.GONE
        }
    }

    /**
     * 卖点
     */
    private fun bindSalePoints(data: TireDetailData?, cell: BaseCell<*, *>) {
        val salePoints = data?.tireProductTag?.salePoints
        if (!salePoints.isNullOrEmpty()) {
            // Clearing first stops a reused holder from stacking sale points from an earlier bind.
            salePointLayout.removeAllViews()
            salePointLayout.visibility = View.VISIBLE
            salePoints.forEachIndexed { index, salePoint ->
                val salePointView = TireSalePointView(context)
                salePointView.show(salePoint)
                // The first view gets default params and each later one a 12dp top margin, so
                // three sale points get margins of 0, 12 and 12dp.
                if (index != 0) {
                    val layoutParams =
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    layoutParams.topMargin = DensityUtil2.dp2px(context, 12f)
                    salePointLayout.addView(salePointView, layoutParams)
                } else {
                    salePointLayout.addView(salePointView)
                }
            }
            cell.addExposeUri("途虎力荐卖点")
        } else {
            salePointLayout.visibility = View.GONE
        }
    }

    /**
     * 实测指标，最多展示3项
     */
    private fun bindReviewIndicators(data: TireDetailData?, cell: BaseCell<*, *>) {
        val reviewData = data?.tireProductTag?.reviewData
        // A non-null reviewData with an empty indicator list hides this section. Yet
        // updateLayoutVisibility still counts reviewData as present and keeps the recommend area
        // and 44dp margin.
        if (reviewData != null && !reviewData.tireReviewIndicators.isNullOrEmpty()) {
            cell.addExposeUri("途虎实测")
            thTestLayout.visibility = View.VISIBLE
            cell.setOnClickListener(thTestLayout, 1)
            testItemLayout.removeAllViews()
            // Each item view receives its position in the list along with the indicator.
            reviewData.tireReviewIndicators.forEachIndexed { index, techBean ->
                val thTestItemView = ThTestItemView(context)
                thTestItemView.showView(techBean, index)
                val lp =
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                // Weight 1f on every child lets the added items split leftover space evenly.
                lp.weight = 1f
                testItemLayout.addView(thTestItemView, lp)
                // This return ends the method, not only the loop, once the third child is added,
                // so five indicators produce three views. Nothing follows the loop.
                if (testItemLayout.childCount >= 3) return
            }
        } else {
            thTestLayout.visibility = View.GONE
        }
    }

    /**
     * This runs after all binders and overrides what bindSlogans set for the header, the recommend
     * image and layout, and contentRootLayout's top margin.
     */
    private fun updateLayoutVisibility(data: TireDetailData?) {
        val plusPreferredTag = data?.tireProductTag?.tirePlusPreferredTag
        val sloganList = data?.tireProductTag?.slogans
        val salePoints = data?.tireProductTag?.salePoints
        val reviewData = data?.tireProductTag?.reviewData
        val rankingList = data?.tireProductTag?.rankingListTags
        // This block depends only on sale points and reviewData, not slogans. With neither,
        // padding drops to 8dp, the header and recommend layout hide and the margin becomes 0 even
        // if slogans exist. Otherwise padding is 10dp and the margin 44dp.
        if (salePoints.isNullOrEmpty() && reviewData == null) {
            contentLayout.setPadding(0, DensityUtil2.dp2px(context, 8f), 0, 0)
            thRecommendImage.visibility = View.GONE
            thRecommendLayout.visibility = View.GONE
            contentRootLayout.layoutParams =
                (contentRootLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = 0
                }
            headerLayout.visibility = View.GONE
        } else {
            contentLayout.setPadding(0, DensityUtil2.dp2px(context, 10f), 0, 0)
            thRecommendImage.visibility = View.VISIBLE
            thRecommendLayout.visibility = View.VISIBLE
            contentRootLayout.layoutParams =
                (contentRootLayout.layoutParams as RelativeLayout.LayoutParams).apply {
                    topMargin = DensityUtil2.dp2px(context, 44f)
                }
            // This only ever shows the header; with no slogans it stays as bindSlogans left it,
            // which is GONE.
            if (!sloganList.isNullOrEmpty()) {
                headerLayout.visibility = View.VISIBLE
            }
        }
        // The shared container hides only when both the ranking row and the preferred-tag row are
        // empty, using the same tests as bindRanking and bindPlusPreferredTag.
        if (rankingList.isNullOrEmpty() && (plusPreferredTag == null || plusPreferredTag.listPageTag.isNullOrBlank())) {
            billboardPlusLayout.visibility = View.GONE
        } else {
            billboardPlusLayout.visibility = View.VISIBLE
        }
    }

    /**
     * Order matters: bindSlogans runs first, and updateLayoutVisibility runs last so its layout
     * decisions take effect over the earlier ones.
     */
    fun bindTireDetail(data: TireDetailData?, cell: BaseCell<*, *>) {
        bindSlogans(data, cell)
        bindReviewIndicators(data, cell)
        bindSalePoints(data, cell)
        bindRanking(data, cell)
        bindPlusPreferredTag(data, cell)
        updateLayoutVisibility(data)
    }
}
