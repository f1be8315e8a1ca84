/*
 * Fills a question-and-answer card with at most three questions from a TopicQaData and registers
 * the card for exposure tracking and clicks on the given BaseCell. The constructor looks up three
 * fixed rows of question layout, title and answer-count views, plus the icon and go views.
 * bindData then writes into those slots by index. When there are no questions, the first
 * answer-count view becomes an ask button instead.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.viewholder

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil2
import com.dortemex.ui.component.cell.BaseCell

class DetailQaViewHolder(itemView: View) : BaseViewHolder(itemView) {
    private val rootLayout: LinearLayout
    /**
     * Each of the three row arrays holds one slot per question position, so its size must match
     * QUESTION_COUNT; the entries are nullable because findViewById may find nothing.
     */
    private val questionLayouts: Array<LinearLayout?>
    private val questionViews: Array<TextView?>
    private val answerCountViews: Array<TextView?>
    private val qaIconView: TextView
    private val goView: TextView

    init {
        rootLayout = getView(R.id.ll_qa_root) as LinearLayout
        questionLayouts = arrayOf<LinearLayout?>(
            itemView.findViewById(R.id.ll_question1),
            itemView.findViewById(R.id.ll_question2),
            itemView.findViewById(R.id.ll_question3)
        )
        questionViews = arrayOf<TextView?>(
            itemView.findViewById(R.id.tv_question1),
            itemView.findViewById(R.id.tv_question2),
            itemView.findViewById(R.id.tv_question3)
        )
        answerCountViews = arrayOf<TextView?>(
            itemView.findViewById(R.id.tv_answer_num1),
            itemView.findViewById(R.id.tv_answer_num2),
            itemView.findViewById(R.id.tv_answer_num3)
        )
        qaIconView = getView(R.id.tv_qa_icon) as TextView
        goView = getView(R.id.tv_go) as TextView
    }

    fun bindData(
        topicData: TopicQaData?,
        cell: BaseCell<*, *>
    ) {
        cell.clearExposeUri()
        // Exposure URIs are cleared before this check, so a null topic leaves the cell with none
        // and leaves the views as they were.
        if (null == topicData) return
        cell.addExposeUri("问车友")
        val result = topicData.result
        if (result != null) {
            // Caps the rows at QUESTION_COUNT: five results fill rows 0 to 2, while two results
            // fill only rows 0 and 1.
            val count = if ((result.size > QUESTION_COUNT)) QUESTION_COUNT else result.size
            if (count > 0) {
                for (i in 0..<count) {
                    val productQa = result[i]
                    if (null != questionLayouts[i]) {
                        questionLayouts[i]!!.visibility = View.VISIBLE
                    }
                    if (null != questionViews[i]) {
                        questionViews[i]!!.text = productQa.title
                    }
                    if (null != answerCountViews[i]) {
                        answerCountViews[i]!!.text =
                            if (productQa.reply_count > 0) productQa.reply_count.toString() + "个回答" else "暂无回答"
                    }
                }
            }
            // Registered whenever the list is non-null, including when it is empty.
            cell.setOnClickListener(rootLayout, 7000)
        }
        // Null and empty lists both take this branch, which turns the first answer-count slot into
        // a white, padded "去提问" pill.
        if (result.isNullOrEmpty()) {
            goView.visibility = View.INVISIBLE
            if (null != answerCountViews[0]) {
                answerCountViews[0]!!.setBackgroundResource(R.drawable.bg_shape_ff270a_gradient_radius_20)
            }
            if (null != answerCountViews[0]) {
                answerCountViews[0]!!.text = "去提问"
            }
            if (null != answerCountViews[0]) {
                answerCountViews[0]!!.setTextColor(Color.WHITE)
            }
            if (null != answerCountViews[0]) {
                answerCountViews[0]!!.setPadding(
                    DensityUtil2.dp2px(
                        context,
                        18.0f
                    ), DensityUtil2.dp2px(context, 6.0f),
                    DensityUtil2.dp2px(context, 18.0f), DensityUtil2.dp2px(context, 6.0f)
                )
            }
        } else {
            qaIconView.visibility = View.VISIBLE
            goView.visibility = View.VISIBLE
        }

    }

    companion object {
        const val QUESTION_COUNT = 3
    }
}
