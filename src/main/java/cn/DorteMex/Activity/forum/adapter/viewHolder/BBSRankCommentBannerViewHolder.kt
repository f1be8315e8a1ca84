/*
 * Binds one ranking model into a banner row and routes taps on it to other screens. onBind stores
 * the model, then fills the vehicle image, the rank area, the circle name and the comment button;
 * it asks setCommentLead whether to show a promotional bubble. That decision is built from a JSON
 * list cached in shared preferences and a last-shown timestamp, so the result can change from one
 * bind to the next. onClick reads the stored model and the bubble's current visibility, so it
 * depends on onBind having run first. Every click, matched or not, ends with an analytics click
 * report.
 */
package cn.DorteMex.Activity.forum.adapter.viewHolder

import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import cn.DorteMex.Activity.forum.model.BBSInformCmsData
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.util.SpUtil
import cn.DorteMex.util.TextUtil
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.baseutility.util.JsonUtil
import app.bbs.helper.CommentRankTracker
import app.router3.Router2
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.bbs.R
import java.util.Date

class BBSRankCommentBannerViewHolder (itemView: View, context: Context): BBSRankBaseBannerViewHolder(itemView), View.OnClickListener {

    var iv_banner_comment_car: ImageView? = null

    var iv_banner_comment_num: ImageView? = null

    var ll_banner_comment: LinearLayout? = null

    var tv_banner_comment_empty: THDesignTextView? = null

    var tv_banner_comment_num: THDesignTextView? = null

    var tv_banner_comment_no_rank: THDesignTextView? = null

    var tv_banner_comment_name: THDesignTextView? = null

    var tv_banner_comment_percent: THDesignTextView? = null

    var tv_banner_comment_percent_desc: THDesignTextView? = null

    var tv_banner_comment_user_num: THDesignTextView? = null

    var btn_banner_comment: THDesignTextView? = null

    var ll_comment_btn: LinearLayout? = null

    var ll_comment_lead: LinearLayout? = null

    var iv_comment_lead: ImageView? = null

    var tv_comment_lead: TextView? = null

    /**
     * Set only by onBind with a non-null model; until then both click branches skip their work.
     */
    private var bbsRankListModel: BBSRankListModel? = null
    /**
     * Used for shared preferences and image loading inside setCommentLead.
     */
    private var mContext: Context? = null

    init {
        iv_banner_comment_car = itemView.findViewById(R.id.iv_banner_comment_car)
        iv_banner_comment_num = itemView.findViewById(R.id.iv_banner_comment_num)
        ll_banner_comment = itemView.findViewById(R.id.ll_banner_comment)
        tv_banner_comment_empty = itemView.findViewById(R.id.tv_banner_comment_empty)
        tv_banner_comment_num = itemView.findViewById(R.id.tv_banner_comment_num)
        tv_banner_comment_no_rank = itemView.findViewById(R.id.tv_banner_comment_no_rank)
        tv_banner_comment_name = itemView.findViewById(R.id.tv_banner_comment_name)
        tv_banner_comment_percent = itemView.findViewById(R.id.tv_banner_comment_percent)
        tv_banner_comment_percent_desc = itemView.findViewById(R.id.tv_banner_comment_percent_desc)
        tv_banner_comment_user_num = itemView.findViewById(R.id.tv_banner_comment_user_num)
        btn_banner_comment = itemView.findViewById(R.id.btn_banner_comment)
        ll_comment_btn = itemView.findViewById(R.id.ll_comment_btn)
        ll_comment_lead = itemView.findViewById(R.id.ll_comment_lead)
        iv_comment_lead = itemView.findViewById(R.id.iv_comment_lead)
        tv_comment_lead = itemView.findViewById(R.id.tv_comment_lead)
        mContext = context
        // Both the whole banner and the button route to onClick, which tells them apart by view
        // id.
        ll_banner_comment?.setOnClickListener(this)
        ll_comment_btn?.setOnClickListener(this)
    }

    /**
     * A true argument gives white text on the primary background, false gives red text on the
     * secondary background; onBind passes the inverse of meIsReviewsed.
     */
    private fun changeCommentBtnStatus(isMeReviewsed: Boolean) {
        if (isMeReviewsed) {
            btn_banner_comment?.setTextColor(Color.parseColor("#FFFFFF"))
            btn_banner_comment?.setBackgroundResource(R.drawable.bg_button_primary_enabled)
        } else {
            btn_banner_comment?.setTextColor(Color.parseColor("#FF270A"))
            btn_banner_comment?.setBackgroundResource(R.drawable.bg_button_secondary_enabled)
        }
    }

    private fun setCommentLead(position: String) {
        // Logged-out users never see the bubble, and no stored timestamp is touched for them.
        if (!UserUtil.getInstance().isLoggedIn) {
            ll_comment_lead?.visibility = View.GONE
            return
        }
        val bBSInformEntityStr = SpUtil.getString(mContext, "bubble_entity", "")
        // A blank cached string yields a null list, so find below gives null and the bubble is
        // hidden at the end.
        val listBubble: List<BBSInformCmsData>? = if (TextUtil.isBlankText(bBSInformEntityStr)) null else JsonUtil.parseList(bBSInformEntityStr, BBSInformCmsData::class.java)
        val cmsLead: BBSInformCmsData? = listBubble?.find { it.position == position }
        val cmsContent = cmsLead?.content
        if (cmsLead != null && cmsContent != null && cmsContent.isNotEmpty()) {
            // The show timestamp is one key shared by every position, so a bubble shown for one
            // position starts the waiting period for all.
            if (SpUtil.getLong(mContext, "bubble_rank_show_time", 0) == 0L) {
                SpUtil.putLong(mContext, "bubble_rank_show_time", System.currentTimeMillis())
            } else {
                val showTime = SpUtil.getLong(mContext, "bubble_rank_show_time", 0)
                val timeInterval = TextUtil.daysBetweenDates(Date(showTime), Date(System.currentTimeMillis()))
                // Hidden only while the interval is positive and not yet passed: with
                // pushIntervalDay 3, a bubble last shown 2 days ago stays hidden, while one shown
                // 5 days ago is shown and the timestamp reset. An interval of 0 or null always
                // shows it.
                if (timeInterval <= (cmsLead?.pushIntervalDay ?: 0) && (cmsLead?.pushIntervalDay ?: 0) > 0) {
                    ll_comment_lead?.visibility = View.GONE
                    return
                } else {
                    // Writing the time on every showing means a rebind inside the interval hides
                    // the bubble it showed a moment ago.
                    SpUtil.putLong(mContext, "bubble_rank_show_time", System.currentTimeMillis())
                }
            }
            ll_comment_lead?.visibility = if (cmsContent.isNotEmpty()) View.VISIBLE else View.GONE
            val imgUrl = cmsContent.find { it.type == "image" }?.content
            val titleText = cmsContent.find { it.type == "string" }?.content
            // A title longer than 5 characters moves the button to the end of its row; for example
            // a 6-character title gives Gravity.END, a 4-character one centers it.
            if ((titleText?.length ?: 0) > 5) {
                ll_comment_btn?.gravity = Gravity.END
            } else {
                ll_comment_btn?.gravity = Gravity.CENTER_HORIZONTAL
            }
            if (!TextUtil.isBlankText(imgUrl)) {
                GlideImageLoader.withContext(mContext).loadSimple(imgUrl, iv_comment_lead)
            }
            // The title is parsed as HTML, so markup in the cached content is rendered rather than
            // shown as text.
            tv_comment_lead?.text = Html.fromHtml(if (TextUtil.isBlankText(titleText)) "" else titleText)
            return
        }
        ll_comment_lead?.visibility = View.GONE
    }

    fun onBind(position: Int, bbsRankListModel: BBSRankListModel?) {
        // A null model returns before assigning, so the stored model and all views keep what the
        // previous bind set.
        this.bbsRankListModel = bbsRankListModel ?: return
        GlideImageLoader.createForContext(itemView.context).loadSimple(
            bbsRankListModel.vehicleImageUrl, iv_banner_comment_car
        )
        // Null and 0 both mean unranked: rank views and statistics are hidden and the empty and
        // no-rank texts shown.
        if (bbsRankListModel.rank == null || bbsRankListModel.rank == 0) {
            iv_banner_comment_num?.visibility = View.GONE
            tv_banner_comment_num?.visibility = View.GONE
            tv_banner_comment_no_rank?.visibility = View.VISIBLE
            tv_banner_comment_empty?.visibility = View.VISIBLE
            tv_banner_comment_percent?.visibility = View.GONE
            tv_banner_comment_percent_desc?.visibility = View.GONE
            tv_banner_comment_user_num?.visibility = View.GONE
        } else {
            tv_banner_comment_no_rank?.visibility = View.GONE
            // Ranks above 0 go to setRank, which picks an image for 1 to 3 and text beyond that.
            setRank(iv_banner_comment_num, tv_banner_comment_num, bbsRankListModel.rank)
            tv_banner_comment_empty?.visibility = View.GONE
            tv_banner_comment_percent?.visibility = View.VISIBLE
            tv_banner_comment_percent_desc?.visibility = View.VISIBLE
            tv_banner_comment_user_num?.visibility = View.VISIBLE
            tv_banner_comment_percent?.text = bbsRankListModel?.rankRatio ?: ""
            tv_banner_comment_user_num?.text = "${bbsRankListModel.reviewsCount}人已点评"
        }
        tv_banner_comment_name?.text = bbsRankListModel.circleName ?: ""
        if (bbsRankListModel.meIsReviewsed) {
            // 看点评
            changeCommentBtnStatus(false)
            btn_banner_comment?.text = "看点评"
            // The bubble is hidden when the user has already reviewed, and set up only on the
            // other path.
            ll_comment_lead?.visibility = View.GONE
        } else {
            // 去点评
            changeCommentBtnStatus(true)
            btn_banner_comment?.text = "去点评"
            // This key must match the position field of an entry in the cached bubble list for the
            // bubble to appear.
            setCommentLead("ReviewsRankListPage")
        }
    }

    @SensorsDataInstrumented
    override fun onClick(v: View) {
        if (v.id == R.id.ll_comment_btn) {
            if (bbsRankListModel != null) {
                // The null check above is required because this branch reads mutable state; users
                // who have not reviewed go to the publish screen.
                if (bbsRankListModel?.meIsReviewsed?.not() == true) {
                    // The reported source reflects whether the bubble is visible at tap time, as
                    // set by the last onBind.
                    val source = if (ll_comment_lead?.visibility == View.VISIBLE) "活动引导" else "空"
                    CommentRankTracker.reportCommentMineButton(
                        "去点评", source
                    )
                    val sb =
                        Uri.parse(EwOrNaUrlGlobalConfig.communityEvaluatePublish.url).buildUpon()
                    if (sb != null) {
                        // The publish URL always carries sourceElement, and topVehicleId only when
                        // the model has a non-blank unreviewed vehicle id.
                        sb.appendQueryParameter("sourceElement", "14a")
                        if (!bbsRankListModel?.meUnreviewsedVid.isNullOrBlank()) {
                            sb.appendQueryParameter("topVehicleId", bbsRankListModel?.meUnreviewsedVid)
                        }
                        val url = sb.build().toString()
                        Router2.fromUrl(url).open(itemView.context)
                    }
                } else {
                    // Users who have reviewed open the circle detail page for the model's
                    // circleId, the same target as tapping the banner itself.
                    CommentRankTracker.reportCommentMineButton("看点评", "空")
                    val url =
                        "tuhu:///bbs/carcommunity/detail?circleId=${bbsRankListModel?.circleId}&circleType=1&tab=1&needOnSticky=1"
                    AppRouter.openUrl(itemView.context, url)
                }
            }
        } else if (v.id == R.id.ll_banner_comment) {
            if (bbsRankListModel != null) {
                // The banner tap reports the model's rank, which may be null or 0 for an unranked
                // row.
                CommentRankTracker.reportDetailRankClick(bbsRankListModel?.rank)
                val url =
                    "tuhu:///bbs/carcommunity/detail?circleId=${bbsRankListModel?.circleId}&circleType=1&tab=1&needOnSticky=1"
                AppRouter.openUrl(itemView.context, url)
            }
        }
        // Runs for every click, including when no model is bound and nothing was opened.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
