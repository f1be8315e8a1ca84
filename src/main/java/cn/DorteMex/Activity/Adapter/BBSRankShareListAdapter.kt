/*
 * Serves one section of a vlayout list of ranking rows, where each adapter instance shows a single
 * row kind chosen by setRankListType. That kind is returned as the view type for every position,
 * and onCreateViewHolder uses it to pick the layout and holder. getItemCount decides the row
 * count: one row for the empty or bottom-space kinds when they are switched on, otherwise the size
 * of mList. setData, setTips and setSpaceHeight replace mList and notify, but setRankListType does
 * not notify, so it should be called before them.
 */
package cn.DorteMex.Activity.Adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Adapter.viewholder.BBSRankListValueViewHolder
import cn.DorteMex.Activity.forum.dialog.BBSRankingCommentTipsDialog
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.dortemex.android.bbs.R
import app.bbs.helper.CommentRankTracker

class BBSRankShareListAdapter(private val context: Context) : DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    private var mList: MutableList<BBSRankListModel> = ArrayList()
    /**
     * Holds the ordinal of a RankListType rather than the enum, and is compared against ordinals
     * in getItemCount and onCreateViewHolder; the default is the comment-row kind.
     */
    private var rankListType: Int = RankListType.RankComment.ordinal
    private var spaceHeight = 0
    private var showEmptyView = false
    override fun getItemCount(): Int {
        // The empty kind yields exactly one row only while showEmptyView is true; otherwise
        // control falls through to the list size.
        if (rankListType == RankListType.RankEmpty.ordinal) {
            if (showEmptyView) {
                return 1
            }
        } else if (rankListType == RankListType.RankBottomSpace.ordinal) {
            // The bottom kind yields one row while spaceHeight is positive; setSpaceHeight clears
            // mList, so the fallback would give zero rows.
            if (spaceHeight > 0) {
                return 1
            }
        }
        return mList.size
    }

    override fun getItemViewType(position: Int): Int {
        // Every position reports the same type, so one adapter never mixes row kinds within its
        // section.
        return rankListType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is BBSRankListValueViewHolder) {
            holder.bindData(mList[position], position)
        } else if (holder is BBSRankListCommentViewHolder) {
            // itemCount is passed so the comment holder can tell which position is the last row
            // and give it a different background.
            holder.bindData(mList[position], position, itemCount)
        } else if (holder is BBSRankListCommentTipsViewHolder) {
            holder.bindData()
        } else if (holder is BBSRankListBottomViewHolder) {
            holder.bindData(spaceHeight)
        } else if (holder is BBSRankListEmptyViewHolder) {
            holder.bindData()
        }
    }

    override fun onCreateLayoutHelper(): LayoutHelper {
        return LinearLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // viewType is the stored ordinal; any value not matched here, including RankComment, gets
        // the comment-row layout and holder.
        if (viewType == RankListType.RankCommentTips.ordinal) {
            val root = LayoutInflater.from(context).inflate(R.layout.item_bbs_rank_comment_tips_layout, parent, false)
            viewHolder = BBSRankListCommentTipsViewHolder(root)
        } else if (viewType == RankListType.RankEmpty.ordinal) {
            val root = LayoutInflater.from(context).inflate(R.layout.bbs_rank_share_list_empty_layout, parent, false)
            viewHolder = BBSRankListEmptyViewHolder(root)
        } else if (viewType == RankListType.RankBottomSpace.ordinal) {
            val root = LayoutInflater.from(context).inflate(R.layout.item_bbs_rank_list_bottom_layout, parent, false)
            viewHolder = BBSRankListBottomViewHolder(root)
        } else {
            val root = LayoutInflater.from(context).inflate(R.layout.bbs_item_rank_share_layout, parent, false)
            viewHolder = BBSRankListCommentViewHolder(root)
        }
        return viewHolder
    }

    /**
     * A null or empty list returns early, so the rows already shown stay in place instead of being
     * cleared.
     */
    fun setData(list: List<BBSRankListModel>?) {
        if (list == null || list.isEmpty()) {
            return
        }
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun setRankListType(rankListType: RankListType) {
        this.rankListType = rankListType.ordinal
    }

    /**
     * A height of zero or less is replaced by the bbs_rank_page_margin_bottom integer, treated as
     * dp and converted to pixels.
     */
    fun setSpaceHeight(spaceHeight: Int) {
        if (spaceHeight <= 0) {
            this.spaceHeight = DisplayUtil.dpToPx(context, context.getResources().getInteger(R.integer.bbs_rank_page_margin_bottom).toFloat())
        } else {
            this.spaceHeight = spaceHeight
        }
        // Clearing the list leaves spaceHeight as the only thing that decides the row count for
        // the bottom kind.
        mList.clear()
        notifyDataSetChanged()
    }

    /**
     * A single blank model gives the tips section exactly one row; the tips holder never reads the
     * model.
     */
    fun setTips() {
        mList.clear()
        mList.add(BBSRankListModel())
        notifyDataSetChanged()
    }

    fun showEmptyView(showEmptyView: Boolean) {
        this.showEmptyView = showEmptyView
        // Only switching on triggers a refresh; passing false changes the count but leaves the
        // displayed row until another notify.
        if (showEmptyView) {
            notifyDataSetChanged()
        }
    }

    class BBSRankListEmptyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private var ll_rank_empty: LinearLayout

        init {
            ll_rank_empty = itemView.findViewById(R.id.ll_rank_empty)
            // Forces the empty layout to the full width and a fixed 360dp height, whatever height
            // the inflated XML declares.
            val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(itemView.getContext(), 360.0f))
            ll_rank_empty.setLayoutParams(params)
        }

        fun bindData() {
        }
    }

    class BBSRankListCommentTipsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_rank_comment_tips: LinearLayout?

        init {
            ll_rank_comment_tips = itemView.findViewById(R.id.ll_rank_comment_tips)
        }

        fun bindData() {
            ll_rank_comment_tips?.setOnClickListener(object : View.OnClickListener {
                /**
                 * Called when a view has been clicked.
                 *
                 * @param v The view that was clicked.
                 */
                @SensorsDataInstrumented override fun onClick(v: View) {
                    // The ranking-info tracking and the dialog run only when the click is not a
                    // fast repeat, but trackViewOnClick below runs on every click.
                    if (!ClickUtil.isFastClick()) {
                        //防快速点击
                        CommentRankTracker.reportRankingInfoClick()
                        // The dialog is shown through the hosting activity's support fragment
                        // manager, under a fixed tag.
                        if (itemView.getContext() != null && itemView.getContext() is Activity) {
                            val fragmentManager =
                                (itemView.getContext() as AppCompatActivity).getSupportFragmentManager()
                            BBSRankingCommentTipsDialog().show(fragmentManager, "BBSRankingCommentTipsDialog")
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v)
                }
            })
        }
    }

    class BBSRankListCommentViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var ll_rank_comment: LinearLayout?
        var iv_rank_num: ImageView?
        var tv_rank_num: THDesignTextView?
        var iv_rank_car: ImageView?
        var tv_rank_comment_name: THDesignTextView?
        var tv_rank_comment_satis_num: THDesignTextView?

        init {
            ll_rank_comment = itemView.findViewById(R.id.ll_rank_comment)
            iv_rank_num = itemView.findViewById(R.id.iv_rank_num)
            tv_rank_num = itemView.findViewById(R.id.tv_rank_num)
            iv_rank_car = itemView.findViewById(R.id.iv_rank_car)
            tv_rank_comment_name = itemView.findViewById(R.id.tv_rank_comment_name)
            tv_rank_comment_satis_num = itemView.findViewById(R.id.tv_rank_comment_satis_num)
        }

        fun bindData(model: BBSRankListModel?, position: Int, itemCount: Int) {
            // Position 0 and position 1 get their own backgrounds, and the last index gets a third
            // one. For example, with itemCount 5, positions 2 and 3 get the plain colour. With
            // itemCount 2, position 1 gets bg_two, because that check comes first.
            if (position == 0) {
                ll_rank_comment?.setBackgroundResource(R.drawable.bbs_rank_list_bg_one)
            } else if (position == 1) {
                ll_rank_comment?.setBackgroundResource(R.drawable.bbs_rank_list_bg_two)
            } else if (position == itemCount - 1) {
                ll_rank_comment?.setBackgroundResource(R.drawable.bbs_rank_list_bg_three)
            } else {
                ll_rank_comment?.setBackgroundResource(R.color.color_bbs_item_rank_list)
            }
            if (model != null) {
                val rank = model.rank
                // A missing or zero rank shows "--" as text. Ranks 1 to 3 show a medal icon
                // instead of text. Any other rank shows its number, so rank 7 displays "7".
                if (rank == null || rank == 0) {
                    iv_rank_num?.setVisibility(View.GONE)
                    tv_rank_num?.setVisibility(View.VISIBLE)
                    tv_rank_num?.setText("--")
                } else if (rank in 1..3) {
                    iv_rank_num?.setVisibility(View.VISIBLE)
                    tv_rank_num?.setVisibility(View.GONE)
                    val rankIconRes: Int
                    rankIconRes = if (model.rank == 1) {
                        R.drawable.bbs_icon_rank_share_level_1
                    } else if (model.rank == 2) {
                        R.drawable.bbs_icon_rank_share_level_2
                    } else {
                        R.drawable.bbs_icon_rank_share_level_3
                    }
                    iv_rank_num?.setImageResource(rankIconRes)
                } else {
                    iv_rank_num?.setVisibility(View.GONE)
                    tv_rank_num?.setVisibility(View.VISIBLE)
                    tv_rank_num?.setText(model.rank.toString())
                }
                // The vehicle image is loaded even when the URL is null. What the loader does with
                // a null URL is decided inside GlideImageLoader.
                GlideImageLoader.createForContext(itemView.getContext()).loadSimple(model.vehicleImageUrl, iv_rank_car)
                // Null name and ratio values become empty text, so a recycled row does not keep
                // the previous model's text.
                tv_rank_comment_name?.setText(model.circleName ?: "")
                tv_rank_comment_satis_num?.setText(model.rankRatioValue ?: "")
            }
        }
    }

    class BBSRankListBottomViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var viewSpace: View?

        init {
            viewSpace = itemView.findViewById(R.id.view_space)
        }

        /**
         * Sets the spacer's height to the adapter's spaceHeight in pixels, using full width and
         * new LinearLayout parameters that replace those from the layout.
         */
        fun bindData(height: Int) {
            val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            params.height = height
            viewSpace?.setLayoutParams(params)
        }
    }

    /**
     * The declaration order matters, because the adapter stores and compares ordinals. Reordering
     * these constants would change which layout each stored value selects.
     */
    enum class RankListType {
        RankComment,
        RankCommentTips, RankEmpty, RankBottomSpace;
    }
}
