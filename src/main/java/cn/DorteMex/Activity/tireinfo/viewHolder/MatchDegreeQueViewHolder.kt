/*
 * Binds one multiple-choice question into a grid of option TextViews and keeps the questionnaire's
 * selection state in step with taps. bindViewData rebuilds the grid, counts preselected options
 * into selectedCount and gives each option a listener that calls onOptionClick. onOptionClick
 * flips the option, restyles it, adjusts the count and then calls checkMaxAnswerNum. That check
 * undoes the option at lastClickIndex once the count exceeds maxAnswerNum. selectedCount,
 * lastClickIndex and hasSelected all live on the shared MatchDegreeQuestionnaire, so the order of
 * these steps decides which option gets undone.
 */
package cn.DorteMex.Activity.tireinfo.viewHolder

import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.text.TextPaint

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.tireinfo.common.CommonViewHolder
import cn.DorteMex.Activity.tireinfo.fragments.TireMatchQuestionCallback
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.MatchDegreeQuestionnaire
import cn.DorteMex.domain.tireInfo.TireQuestionOption
import cn.DorteMex.util.ScreenUtil
import cn.dortemex.util.DisplayUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import util.AnswerLimitChecker

class MatchDegreeQueViewHolder(itemView: View) : CommonViewHolder(itemView) {
    private val tvQuestion: TextView
    private val glOption: GridLayout
    /**
     * Half of the screen width left after 48dp is removed. For example, a 1080px screen at 3x
     * density gives (1080 - 144) / 2 = 468px per option.
     */
    private val itemWidth: Int

    companion object {
        @SensorsDataInstrumented
        private fun onOptionClick(
            tqo: TireQuestionOption,
            name: TextView,
            holder: MatchDegreeQueViewHolder,
            typeFaceFake: TextPaint,
            mdq: MatchDegreeQuestionnaire,
            index: Int,
            callBack: TireMatchQuestionCallback?,
            view: View
        ) {
            val isSelected = tqo.isSelected
            // The flag is toggled on the model itself, so bindViewData shows the new state when
            // the item is bound again.
            tqo.isSelected = isSelected?.not()
            if (tqo.isSelected == true) {
                //.选中
                name.setBackgroundResource(R.drawable.bg_stoke_ff270a_ffdfda_16)
                name.setTextColor(ContextCompat.getColor(holder.context, R.color.colorFF270A))
                typeFaceFake.isFakeBoldText = true
                mdq.selectedCount++
            } else {
                //.未选中
                name.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
                name.setTextColor(ContextCompat.getColor(holder.context, R.color.color4B5466))
                --mdq.selectedCount
                typeFaceFake.isFakeBoldText = false
            }
            // The limit check runs after the count changes but before lastClickIndex is updated,
            // so it undoes the previously tapped option. For example, with maxAnswerNum 2 and
            // options 0 and 1 selected (lastClickIndex 1), tapping option 2 makes the count 3.
            // Option 1 is then cleared, the count returns to 2, and lastClickIndex becomes 2.
            holder.checkMaxAnswerNum(holder.glOption, mdq)
            if (tqo.isSelected == true) {
                mdq.lastClickIndex = index
            } else {
                // After a deselect, -1 leaves no option for a following overflow check to undo.
                mdq.lastClickIndex = -1
            }
            // The listener is notified after the limit check, so it sees the counts as they end
            // up.
            callBack?.onSelectionChanged()

            SensorsDataAutoTrackHelper.trackViewOnClick(view)

        }
    }

    init {
        tvQuestion = getView(R.id.tv_question)
        glOption = getView(R.id.gl_option)
        itemWidth = (ScreenUtil.screenWidth - DisplayUtil.dpToPx(context, 48f)) / 2
    }

    private fun checkMaxAnswerNum(layout: GridLayout, mdq: MatchDegreeQuestionnaire?) {
        AnswerLimitChecker.ifAllNotNull(
            mdq,
            mdq?.maxAnswerNum,
            mdq?.tireQuestionOptions
        ) { data, maxAnswerNum, options ->
            if (data.selectedCount > maxAnswerNum) {
                // lastClickIndex is used both as an index into the option list and as a grid child
                // index; the two match because bindViewData adds one child per option, in list
                // order.
                if (data.lastClickIndex >= 0 && data.lastClickIndex <= options.size) {
                    options[data.lastClickIndex].isSelected = false
                    --data.selectedCount
                }
                val childAt = layout.getChildAt(data.lastClickIndex)
                if (childAt is TextView) {
                    val typeFaceFake = childAt.paint
                    childAt.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
                    childAt.setTextColor(ContextCompat.getColor(context, R.color.color4B5466))
                    typeFaceFake.isFakeBoldText = false
                }
            }
            // hasSelected is recomputed from the count after any rollback, so it turns false once
            // the last option is cleared.
            data.hasSelected = data.selectedCount > 0
        }
    }

    fun bindViewData(mdq: MatchDegreeQuestionnaire?, callBack: TireMatchQuestionCallback?) {
        if (mdq == null) return
        tvQuestion.text = mdq.question
        // Old views are removed and the count is zeroed first, so binding the same questionnaire
        // twice does not double selectedCount.
        glOption.removeAllViews()
        mdq.selectedCount = 0
        val tos = mdq.tireQuestionOptions ?: return
        for ((index, tqo) in tos.withIndex()) {
            val tv = TextView(context)
            val typeFaceFake = tv.paint
            val params = LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            val layoutParams = GridLayout.LayoutParams(params)
            // Even indexes get a 4dp right margin and odd ones a 4dp left margin, which leaves 8dp
            // between two options placed side by side.
            if (index % 2 == 0) {
                layoutParams.rightMargin = DisplayUtil.dpToPx(context, 4f)
            } else {
                layoutParams.leftMargin = DisplayUtil.dpToPx(context, 4f)
            }
            layoutParams.bottomMargin = DisplayUtil.dpToPx(context, 8f)
            tv.layoutParams = layoutParams
            tv.gravity = Gravity.CENTER
            tv.text = tqo.optionValue
            tv.textSize = 12f
            tv.setPadding(0, DisplayUtil.dpToPx(context, 8f), 0, DisplayUtil.dpToPx(context, 8f))
            tv.setTextColor(ContextCompat.getColor(context, R.color.color4B5466))
            tv.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
            val data = tqo
            // The listener captures this option's index, TextView and paint, so a click restyles
            // exactly this view.
            tv.setOnClickListener(View.OnClickListener { view ->
                onOptionClick(
                    data,
                    tv,
                    this,
                    typeFaceFake,
                    mdq,
                    index,
                    callBack,
                    view
                )
            })
            if (tqo.isSelected == true) {
                //.选中
                mdq.hasSelected = true
                // Counts preselected options on bind; the count is reset at the start of each bind.
                mdq.selectedCount++
                mdq.lastClickIndex = index
                tv.setBackgroundResource(R.drawable.bg_stoke_ff270a_ffdfda_16)
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorFF270A))
                typeFaceFake.isFakeBoldText = true
            } else {
                //.未选中
                tv.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
                tv.setTextColor(ContextCompat.getColor(context, R.color.color4B5466))
                typeFaceFake.isFakeBoldText = false
            }
            // This runs once per option during bind, so the callback fires as many times as there
            // are options.
            callBack?.onSelectionChanged()
            glOption.addView(tv)
        }
    }


}
