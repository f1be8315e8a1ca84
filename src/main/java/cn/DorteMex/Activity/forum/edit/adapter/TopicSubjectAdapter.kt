/*
 * Adapts subjects for a RecyclerView with one row layout per subject, showing a "#"-prefixed name
 * and an optional reward tag. setSubjectData replaces the whole list and redraws every row, and a
 * tap on a row sends that row's data to onSubjectClick.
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

class TopicSubjectAdapter(var context: Context?) :
    RecyclerView.Adapter<TopicSubjectAdapter.TopicSubjectViewHolder>() {

    var subjectList: MutableList<BBSCircleDetailData> = mutableListOf()
    var onSubjectClick: SubjectClickListener? = null

    override fun getItemCount(): Int {
        return subjectList.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setSubjectData(data: List<BBSCircleDetailData>?) {
        // A null or empty list is ignored, so the rows shown before stay.
        if (!data.isNullOrEmpty()) {
            subjectList.clear()
            subjectList.addAll(data)
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: TopicSubjectViewHolder, position: Int) {
        // onSubjectClick is read at bind time, so a later change reaches only rows bound
        // afterwards.
        holder.bindData(subjectList[position], onSubjectClick)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicSubjectViewHolder {
        return TopicSubjectViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.bbs_edit_subject_layout, parent, false
            )
        )
    }

    class TopicSubjectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val title: THDesignTextView = itemView.findViewById(R.id.tv_subject_name)
        private val rewardName: THDesignTagView = itemView.findViewById(R.id.tv_subject_tag)

        @SuppressLint("SetTextI18n")
        fun bindData(data: BBSCircleDetailData?, listener: SubjectClickListener?) {

            // Example: circleName "abc" shows "#abc"; a null name or null data shows just "#".
            title.text = "#" + (data?.circleName ?: "")
            // The tag shows only for subjectType 2 with a non-blank rewardName; otherwise it is
            // hidden so a recycled row loses its earlier tag.
            if (data?.subjectType == 2 && !data?.rewardName.isNullOrBlank()) {
                rewardName.visibility = View.VISIBLE
                rewardName.setText(data?.rewardName ?: "")
            } else {
                rewardName.visibility = View.GONE
            }
            // The click listener is set again on each bind, so a recycled row reports its current
            // data rather than an earlier item's.
            itemView.setOnClickListener {
                listener?.onSubjectClick(data)
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
