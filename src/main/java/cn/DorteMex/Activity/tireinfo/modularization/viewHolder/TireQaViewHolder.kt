/*
 * Shows up to three forum questions with their answer counts in the tire detail Q&A module. When
 * there are no questions, it turns the first answer label into an ask button instead. Views for
 * the three fixed slots are looked up once at construction into parallel arrays indexed by slot.
 * bindData fills slots from 0 up to the question count and registers the module's click through
 * the cell.
 */
package cn.DorteMex.Activity.tireinfo.modularization.viewHolder

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.forum.model.TopicQaData
import cn.DorteMex.Activity.tireinfo.adapter2.BaseViewHolder
import cn.DorteMex.android.tire.R
import cn.DorteMex.util.DensityUtil2

import com.dortemex.ui.component.cell.BaseCell

class TireQaViewHolder(itemView: View) :
    BaseViewHolder(itemView) {

    companion object {

        /**
         * Matches the three question slots in the layout; raising it also needs matching view ids
         * and lookups in init.
         */
        const val MAX_QUESTIONS = 3
    }

    private val mLlQaRoot: LinearLayout = getView(R.id.ll_qa_root)

    /**
     * The arrays are nullable because any lookup may find no view, so every write goes through a
     * safe call.
     */
    private val mQuestionLayouts = arrayOfNulls<LinearLayout>(MAX_QUESTIONS)

    private val mQuestionTxs = arrayOfNulls<TextView>(MAX_QUESTIONS)

    private val mAnswerNumTxs = arrayOfNulls<TextView>(MAX_QUESTIONS)

    private val mTvQaIcon: TextView = getView(R.id.tv_qa_icon)

    init {
        mQuestionLayouts[0] = itemView.findViewById<LinearLayout>(R.id.ll_question1) as LinearLayout?
        mQuestionLayouts[1] = itemView.findViewById<LinearLayout>(R.id.ll_question2) as LinearLayout?
        mQuestionLayouts[2] = itemView.findViewById<LinearLayout>(R.id.ll_question3) as LinearLayout?
        mQuestionTxs[0] = itemView.findViewById<TextView>(R.id.tv_question1) as TextView?
        mQuestionTxs[1] = itemView.findViewById<TextView>(R.id.tv_question2) as TextView?
        mQuestionTxs[2] = itemView.findViewById<TextView>(R.id.tv_question3) as TextView?
        mAnswerNumTxs[0] = itemView.findViewById<TextView>(R.id.tv_answer_num1) as TextView?
        mAnswerNumTxs[1] = itemView.findViewById<TextView>(R.id.tv_answer_num2) as TextView?
        mAnswerNumTxs[2] = itemView.findViewById<TextView>(R.id.tv_answer_num3) as TextView?
    }

    /**
     * The exposure label is added whenever qaData is non-null, even when it holds no questions.
     */
    fun bindData(qaData: TopicQaData?, cell: BaseCell<*, *>) {
        cell.clearExposeUri()
        qaData?.let {
            cell.addExposeUri("问车友")
            val questionList = it.result
            if (null != questionList) {
                // Example: seven questions fill three slots, while one question fills slot 0 only.
                // A reply_count of 4 shows "4个回答"; a count of 0 shows "暂无回答".
                val size = questionList.size.coerceAtMost(MAX_QUESTIONS)
                for (i in 0 until size) {
                    val question = questionList[i]
                    mQuestionLayouts[i]?.visibility = View.VISIBLE
                    mQuestionTxs[i]?.text = question.title
                    mAnswerNumTxs[i]?.text =
                        if (question.reply_count > 0) "${question.reply_count}个回答" else "暂无回答"
                }
                // The click target is registered only when the result list is non-null, which
                // includes an empty list.
                cell.setOnClickListener(mLlQaRoot, 7000)
            }
            if (!questionList.isNullOrEmpty()) {
                mTvQaIcon.visibility = View.VISIBLE
            } else {
                // 没有问答时改为提问按钮
                mAnswerNumTxs[0]?.setBackgroundResource(R.drawable.bg_shape_ff270a_gradient_radius_20)
                mAnswerNumTxs[0]?.text = "去提问"
                mAnswerNumTxs[0]?.setTextColor(Color.WHITE)
                mAnswerNumTxs[0]?.setPadding(
                    DensityUtil2.dp2px(context, 18F),
                    DensityUtil2.dp2px(context, 6F),
                    DensityUtil2.dp2px(context, 18F),
                    DensityUtil2.dp2px(context, 6F)
                )
            }
        }
    }
}
