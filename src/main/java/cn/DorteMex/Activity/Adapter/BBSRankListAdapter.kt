/*
 * Shows one kind of ranking row at a time inside a vlayout DelegateAdapter, laid out by a plain
 * LinearLayoutHelper. The stored rankListType is the view type for every position, so it picks
 * both the layout inflated in onCreateViewHolder and the bind branch, which dispatches on the
 * holder's class. Callers set the type first, then fill the list through setData, addData, setTips
 * or setSpaceHeight, which do the notify. Comment and value rows bind models from mList. Tips,
 * empty and bottom-space rows use mList or the flags only to set the item count.
 */
package cn.DorteMex.Activity.Adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Adapter.viewholder.BBSRankListCommentViewHolder
import cn.DorteMex.Activity.Adapter.viewholder.BBSRankListValueViewHolder
import cn.DorteMex.Activity.forum.dialog.BBSRankingCommentTipsDialog
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.dortemex.android.bbs.R
import app.bbs.helper.CommentRankTracker

class BBSRankListAdapter(private val context: Context) :
    DelegateAdapter.Adapter<RecyclerView.ViewHolder>() {
    /**
     * getDataList hands out this same list, so changes a caller makes to it show in the adapter
     * after the next notify.
     */
    private var mList: MutableList<BBSRankListModel> = mutableListOf()
    private var mOnRankClickListener: OnRankClickListener? = null
    /**
     * Holds an enum ordinal, not the enum. The default RankComment has no case of its own and is
     * handled by the else branch when views are created.
     */
    private var rankListType: Int = RankListType.RankComment.ordinal
    private var showEmptyView = false
    /**
     * Only affects the item count while the type is RankBottomSpace and the value is above zero.
     */
    private var spaceHeight: Int = 0
    override fun onCreateLayoutHelper(): LayoutHelper = LinearLayoutHelper()

    /**
     * Any view type not matched here, RankComment included, gets the comment row layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when {
            viewType == RankListType.RankValue.ordinal -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_bbs_rank_value_layout, parent, false)
                BBSRankListValueViewHolder(view)
            }
            viewType == RankListType.RankValueTips.ordinal -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_bbs_rank_value_tips_layout, parent, false)
                BBSRankListValueTipsViewHolder(view)
            }
            viewType == RankListType.RankCommentTips.ordinal -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_bbs_rank_comment_tips_layout, parent, false)
                BBSRankListCommentTipsViewHolder(view)
            }
            viewType == RankListType.RankEmpty.ordinal -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.bbs_rank_list_empty_layout, parent, false)
                BBSRankListEmptyViewHolder(view)
            }
            viewType == RankListType.RankBottomSpace.ordinal -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_bbs_rank_list_bottom_layout, parent, false)
                BBSRankListBottomViewHolder(view)
            }
            else -> {
                val view = LayoutInflater
                    .from(context)
                    .inflate(R.layout.item_bbs_rank_comment_layout, parent, false)
                BBSRankListCommentViewHolder(view)
            }
        }

    // The empty and bottom-space types show a single placeholder item
    override fun getItemCount(): Int =

        if (rankListType == RankListType.RankEmpty.ordinal) {
            // With RankEmpty, showEmptyView false and three models in mList, the count is 3, so
            // three empty-view rows are bound.
            if (showEmptyView) {
                1
            } else {
                mList.size
            }
        } else if (rankListType == RankListType.RankBottomSpace.ordinal && spaceHeight > 0) {
            1
        } else {
            mList.size
        }

    /**
     * Ignores position, so every row in the adapter has the same type.
     */
    override fun getItemViewType(position: Int): Int = rankListType

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when {
            holder is BBSRankListValueViewHolder -> {
                // Safe to index because, for value and comment types, the count is mList.size.
                holder.bindData(mList[position], position)
            }
            holder is BBSRankListCommentViewHolder -> {
                holder.bindData(mList[position], position)
            }
            holder is BBSRankListCommentTipsViewHolder -> {
                holder.bindData()
            }
            holder is BBSRankListValueTipsViewHolder -> {
                holder.bindData()
            }

            holder is BBSRankListBottomViewHolder -> {
                holder.bindData(spaceHeight)
            }
            holder is BBSRankListEmptyViewHolder -> {
                holder.bindData(mOnRankClickListener)
            }
        }
    }

    fun setData(list: MutableList<BBSRankListModel>?) {
        // A null or empty list returns early, so the previous rows stay and this method cannot
        // clear the adapter.
        if (list.isNullOrEmpty()) return
        mList.clear()
        mList.addAll(list)
        notifyDataSetChanged()
    }

    fun addData(list: MutableList<BBSRankListModel>?) {
        if (list.isNullOrEmpty()) return
        mList.addAll(list)
        notifyDataSetChanged()
    }


    fun setOnRankClickListener(listener: OnRankClickListener) {
        mOnRankClickListener = listener
    }

    fun getDataList() = mList

    /**
     * Does not notify, so the new type shows only after a later data call or notify.
     */
    fun setRankListType(type: RankListType) {
        rankListType = type.ordinal
    }

    fun showEmptyView(showView: Boolean) {
        showEmptyView = showView
        // Passing false does not notify, so the old count stays on screen until another call
        // refreshes the list.
        if (showView) {
            notifyDataSetChanged()
        }
    }

    fun setSpaceHeight(height: Int) {
        // Zero or negative height falls back to the resource integer, read as dp and converted to
        // pixels.
        if (height <= 0) {
            spaceHeight =
                DisplayUtil.dpToPx(
                    context,
                    context.resources.getInteger(R.integer.bbs_rank_page_margin_bottom).toFloat()
                )
        } else {
            spaceHeight = height
        }
        // The bottom-space row does not read mList, so the list is emptied and the count of 1
        // comes from spaceHeight alone.
        mList.clear()
        notifyDataSetChanged()
    }

    fun setTips() {

        // A single blank model makes mList.size 1, so the tips types, whose count is mList.size,
        // show exactly one row.
        mList.clear()
        mList.add(BBSRankListModel())
        notifyDataSetChanged()
    }

    enum class RankListType {
        RankComment,
        RankCommentTips,
        RankValue,
        RankValueTips,
        RankEmpty,
        RankBottomSpace
    }

    class BBSRankListCommentTipsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var ll_rank_comment_tips: LinearLayout? =
            itemView.findViewById(R.id.ll_rank_comment_tips)

        fun bindData() {

            ll_rank_comment_tips?.setOnClickListener {
                // The fast-click guard skips only the report and the dialog. The tracking call
                // below still runs on every click.
                if (!ClickUtil.isFastClick()) {
                    CommentRankTracker.reportRankingInfoClick()
                    itemView.context?.let {
                        // The dialog is shown only when the view's context is an Activity, through
                        // its support fragment manager under a fixed tag.
                        if (it is Activity) {
                            val fragmentManager = (it as AppCompatActivity).supportFragmentManager
                            BBSRankingCommentTipsDialog().show(
                                fragmentManager,
                                "BBSRankingCommentTipsDialog"
                            )
                        }
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    class BBSRankListEmptyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var btn_rank_empty: THDesignTextView? =
            itemView.findViewById(R.id.btn_rank_empty)


        fun bindData(listener: OnRankClickListener?) {
            btn_rank_empty?.setOnClickListener {
                // The empty-view button always reports true to the listener, and does nothing if
                // none is set.
                listener?.onRankClick(true)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }

    class BBSRankListValueTipsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {

        fun bindData() {}
    }

    class BBSRankListBottomViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var viewSpace: View? =
            itemView.findViewById(R.id.view_space)

        fun bindData(height: Int) {
            // Fresh params replace the spacer's params on each bind: full width, with the height
            // taken from the argument.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.height = height
            viewSpace?.layoutParams = layoutParams
        }
    }

    /**
     * Set through setOnRankClickListener and passed to the empty-view holder when it is bound.
     */
    interface OnRankClickListener {
        fun onRankClick(value: Boolean)
    }
}
