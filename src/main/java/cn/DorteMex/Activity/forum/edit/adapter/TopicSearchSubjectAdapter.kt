/*
 * Adapts a list of subjects for a RecyclerView, optionally headed by a tips row. setSubjectData
 * rebuilds the backing list and, when needTopTips is set, puts a placeholder item with selfTag 1
 * first. getItemViewType maps that placeholder to type 0 and every other item to type 1, and
 * onCreateViewHolder inflates the tip or subject layout from that type. Subject rows show a name,
 * an optional reward tag and a view count, and report clicks to onSubjectClick.
 */
package cn.DorteMex.Activity.forum.edit.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTagView
import cn.DorteMex.weidget.THDesignTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import listener.SubjectClickListener

class TopicSearchSubjectAdapter(
    var needTopTips: Boolean,
    var context: Context?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var subjectList: MutableList<BBSCircleDetailData> = mutableListOf()
    var onSubjectClick: SubjectClickListener? = null

    override fun getItemCount(): Int {
        return subjectList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The tips row has no data to bind.
        if (holder is TopicSearchSubjectTipViewHolder) {

        } else if (holder is TopicSearchSubjectViewHolder) {
            // onSubjectClick is read at bind time, so changing it affects only rows bound
            // afterwards.
            holder.bindData(subjectList[position], onSubjectClick)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            return TopicSearchSubjectTipViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.bbs_edit_search_subject_tip_layout, parent, false
                )
            )
        } else {
            return TopicSearchSubjectViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.bbs_edit_search_subject_layout, parent, false
                )
            )
        }
    }

    // An item with selfTag 1 is the tips header row
    override fun getItemViewType(position: Int): Int {
        val data = subjectList[position]
        return if (data.selfTag == 1) {
            0
        } else {
            1
        }
    }

    fun setSubjectData(data: List<BBSCircleDetailData>?) {
        // A null or empty list is ignored, so the rows shown before stay.
        if (!data.isNullOrEmpty()) {
            subjectList.clear()
            if (needTopTips) {
                val tipsData = BBSCircleDetailData()
                // Example: with needTopTips true and three subjects, the list holds four items and
                // the subjects start at position 1.
                tipsData.selfTag = 1
                subjectList.add(tipsData)
            }
            subjectList.addAll(data)
            notifyDataSetChanged()
        }
    }

    class TopicSearchSubjectTipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class TopicSearchSubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private var title: THDesignTextView? = itemView.findViewById(R.id.tv_subject_name)
        private var rewardName: THDesignTagView? = itemView.findViewById(R.id.tv_subject_tag)
        private var subjectDesc: THDesignTextView? = itemView.findViewById(R.id.tv_subject_desc)

        @SuppressLint("SetTextI18n")
        fun bindData(data: BBSCircleDetailData?, listener: SubjectClickListener?) {
            title?.text = data?.circleName ?: ""
            title?.requestLayout()
            // The tag shows only for subjectType 2 with a non-blank rewardName; otherwise it is
            // hidden, so a recycled row doesn't keep an earlier tag.
            if (data?.subjectType == 2 && !data?.rewardName.isNullOrBlank()) {
                rewardName?.visibility = View.VISIBLE
                rewardName?.setText(data?.rewardName ?: "")
            } else {
                rewardName?.visibility = View.GONE
            }
            // The fixed suffix follows the count text; a null count leaves only the suffix.
            subjectDesc?.text = "${data?.viewCircleCountTrans ?: ""}浏览"
            itemView.setOnClickListener {
                listener?.onSubjectClick(data)
                // After the listener runs, the click is also sent to Sensors Data auto-tracking.
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
