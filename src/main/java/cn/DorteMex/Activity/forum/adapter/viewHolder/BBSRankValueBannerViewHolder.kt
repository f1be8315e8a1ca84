/*
 * Binds one ranking-list model into a banner row that shows a vehicle image, either a rank or a
 * no-rank hint, a ratio text and an optional price. onBind stores the model in a field, then sets
 * text and visibility from two separate checks: whether rank is null or zero, and whether
 * finalPrice is blank. onClick reads the same stored model, so it acts on whatever was bound last.
 * The row container and the button each open their own jump URL and report the rank to
 * CommentRankTracker. Every click is then passed to the Sensors auto-track helper.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import app.bbs.helper.CommentRankTracker
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.bbs.R

class BBSRankValueBannerViewHolder(itemView: View) : BBSRankBaseBannerViewHolder(itemView),
    View.OnClickListener {

    /**
     * Written by onBind, even when the model is null, and read by onClick. A null here makes both
     * click actions do nothing.
     */
    var bbsRankListModel: BBSRankListModel? = null

    /**
     * Each view is looked up once in init. Any of them may be null if the layout lacks the id, so
     * every use goes through a safe call.
     */
    var iv_banner_value_car: ImageView?
    var iv_banner_value_num: ImageView?
    var ll_banner_value: LinearLayout?
    var tv_banner_value_num: THDesignTextView?
    var tv_banner_value_no_rank: THDesignTextView?
    var tv_banner_value_name: THDesignTextView?
    var tv_banner_value_percent: THDesignTextView?
    var tv_banner_value_percent_desc: THDesignTextView?
    var tv_banner_value_money: THDesignTextView?
    var tv_banner_value_money_desc: THDesignTextView?
    var tv_banner_value_unit: THDesignTextView?
    var btn_banner_value: THDesignTextView?
    var tv_banner_value_empty: THDesignTextView?

    init {
        iv_banner_value_car = itemView.findViewById(R.id.iv_banner_value_car)
        iv_banner_value_num = itemView.findViewById(R.id.iv_banner_value_num)
        ll_banner_value = itemView.findViewById(R.id.ll_banner_value)
        tv_banner_value_num = itemView.findViewById(R.id.tv_banner_value_num)
        tv_banner_value_no_rank = itemView.findViewById(R.id.tv_banner_value_no_rank)
        tv_banner_value_name = itemView.findViewById(R.id.tv_banner_value_name)
        tv_banner_value_percent = itemView.findViewById(R.id.tv_banner_value_percent)
        tv_banner_value_percent_desc = itemView.findViewById(R.id.tv_banner_value_percent_desc)
        tv_banner_value_money = itemView.findViewById(R.id.tv_banner_value_money)
        tv_banner_value_money_desc = itemView.findViewById(R.id.tv_banner_value_money_desc)
        tv_banner_value_unit = itemView.findViewById(R.id.tv_banner_value_unit)
        btn_banner_value = itemView.findViewById(R.id.btn_banner_value)
        tv_banner_value_empty = itemView.findViewById(R.id.tv_banner_value_empty)

        // Both listeners route to onClick, which tells them apart by view id.
        ll_banner_value?.setOnClickListener(this)
        btn_banner_value?.setOnClickListener(this)
    }

    fun onBind(position: Int, bbsRankListModel: BBSRankListModel?) {
        // The model is stored before the null check, so rebinding with null clears the previous
        // model and clicks stop opening its URLs. The views still keep their old content.
        this.bbsRankListModel = bbsRankListModel
        if (bbsRankListModel == null) return
        GlideImageLoader.createForContext(itemView.context)
                .loadSimple(bbsRankListModel.vehicleImageUrl, iv_banner_value_car)
        // No rank yet: hide the rank badge and show the empty hint instead
        if (bbsRankListModel.rank == null || bbsRankListModel.rank == 0) {
            // A rank of zero counts as no rank, the same as null. Each branch sets the visibility
            // of the views the other branch toggles, so rebinding the holder with a different
            // model switches the row over fully.
            iv_banner_value_num?.visibility = View.GONE
            tv_banner_value_num?.visibility = View.GONE
            tv_banner_value_no_rank?.visibility = View.VISIBLE
            tv_banner_value_empty?.visibility = View.VISIBLE
            tv_banner_value_percent?.visibility = View.GONE
            tv_banner_value_percent_desc?.visibility = View.GONE
            // The hint text depends on price: a null or blank finalPrice picks empty1, otherwise
            // empty2 is used.
            if (bbsRankListModel.finalPrice.isNullOrBlank()) {
                tv_banner_value_empty?.text = itemView.resources.getString(R.string.bbs_rank_banner_value_empty1)
            } else {
                tv_banner_value_empty?.text = itemView.resources.getString(R.string.bbs_rank_banner_value_empty2)
            }
        } else {
            tv_banner_value_no_rank?.visibility = View.GONE
            // This branch does not set the visibility of the badge image or the number text
            // itself; that is left to the base class's setRank.
            setRank(iv_banner_value_num, tv_banner_value_num, bbsRankListModel.rank)
            tv_banner_value_empty?.visibility = View.GONE
            tv_banner_value_percent?.visibility = View.VISIBLE
            tv_banner_value_percent_desc?.visibility = View.VISIBLE
            // A null rankRatio is shown as empty text, so no text from an earlier bind is left
            // behind.
            tv_banner_value_percent?.text = bbsRankListModel.rankRatio ?: ""
        }
        tv_banner_value_name?.text = bbsRankListModel.modelDisplayName ?: ""
        // Price visibility is decided apart from rank. For example, a model with rank 3 and a
        // blank finalPrice shows the ratio but hides all three price views.
        if (bbsRankListModel.finalPrice.isNullOrBlank()) {
            tv_banner_value_money?.visibility = View.GONE
            tv_banner_value_money_desc?.visibility = View.GONE
            tv_banner_value_unit?.visibility = View.GONE
        } else {
            tv_banner_value_money?.visibility = View.VISIBLE
            tv_banner_value_money_desc?.visibility = View.VISIBLE
            tv_banner_value_unit?.visibility = View.VISIBLE
            tv_banner_value_money?.text = bbsRankListModel.finalPrice ?: ""
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        when (v.id) {
            // The action needs both a bound model and a non-blank enterCircleJumpUrl. Only then
            // does it navigate and report the rank, which may still be null.
            R.id.ll_banner_value -> if (this.bbsRankListModel != null && !this.bbsRankListModel?.enterCircleJumpUrl.isNullOrBlank()) {
                AppRouter.openUrl(itemView.context, bbsRankListModel?.enterCircleJumpUrl)
                CommentRankTracker
                        .reportRankingValueMineGoCircle(this.bbsRankListModel?.rank)
            }
            // The button uses the same guard, but with valuationJumpUrl and a separate tracker
            // event.
            R.id.btn_banner_value -> if (this.bbsRankListModel != null && !this.bbsRankListModel?.valuationJumpUrl.isNullOrBlank()) {
                AppRouter.openUrl(itemView.context, bbsRankListModel?.valuationJumpUrl)
                CommentRankTracker
                        .reportRankingValueMineButton(this.bbsRankListModel?.rank)
            }
        }
        // Runs for every click, including those whose guard failed.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
