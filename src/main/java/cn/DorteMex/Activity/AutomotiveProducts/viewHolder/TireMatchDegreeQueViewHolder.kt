/*
 * Renders one tire match questionnaire question as a grid of tappable option chips, and keeps each
 * option's isSelected flag and the questionnaire's selectedCount, lastClickIndex and hasSelected
 * in step with what is drawn. bind rebuilds every chip from the data and recounts the preselected
 * options. Each chip's OptionClickListener flips its option, restyles the chip and then calls
 * limitAnswers. limitAnswers hands bindLimit a check that unselects one option when the count goes
 * over maxAnswerNum. Every bind and every tap ends with OnOptionChangeListener.onChanged, so the
 * caller sees the new state.
 */
package cn.DorteMex.Activity.AutomotiveProducts.viewHolder

import android.view.Gravity
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.text.TextPaint

import androidx.core.content.ContextCompat

import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchDegreeQuestionOption
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.TireMatchDegreeQuestionnaire
import cn.DorteMex.Activity.tireinfo.common.TireInfoBaseViewHolder
import cn.DorteMex.android.R
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.DensityUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

import helper.bindLimit
import listener.OnOptionChangeListener

class TireMatchDegreeQueViewHolder(itemView: View) : TireInfoBaseViewHolder(itemView) {

    private val questionView: TextView = getView(R.id.tv_question) as TextView
    private val optionGrid: GridLayout = getView(R.id.gl_option) as GridLayout
    /**
     * Chip width for two columns is the screen width minus 48dp, halved; for example, a 1080px
     * screen at density 3 gives (1080 - 144) / 2 = 468px.
     */
    private val optionWidth: Int = (ScreenUtil.screenWidth - DensityUtil.dpToPx(context, 48.0f)) / 2


    fun bind(
        data: TireMatchDegreeQuestionnaire?,
        listeners: OnOptionChangeListener?
    ) {
        if (data == null) {
            return
        }
        questionView.text = data.question
        // Chips from a previous bind are removed and selectedCount is recounted from the options,
        // so rebinding the grid does not append chips or count preselected options twice.
        optionGrid.removeAllViews()
        data.selectedCount = 0
        data.tireQuestionOptions?.forEachIndexed { index, option ->
            val tvOption = TextView(context)
            val paint = tvOption.paint
            val layoutParams = LinearLayout.LayoutParams(optionWidth, LinearLayout.LayoutParams.WRAP_CONTENT)
            val gridLayoutParams = GridLayout.LayoutParams(layoutParams)
            // Even indexes take a right margin and odd ones a left margin, so two chips placed
            // side by side sit 8dp apart.
            if (index % 2 == 0) {
                gridLayoutParams.rightMargin = DensityUtil.dpToPx(context, 4.0f)
            } else {
                gridLayoutParams.leftMargin = DensityUtil.dpToPx(context, 4.0f)
            }
            gridLayoutParams.bottomMargin = DensityUtil.dpToPx(context, 8.0f)
            tvOption.layoutParams = gridLayoutParams
            tvOption.gravity = Gravity.CENTER
            tvOption.text = option.optionValue
            tvOption.textSize = 12.0f
            tvOption.setPadding(0, DensityUtil.dpToPx(context, 8.0f), 0, DensityUtil.dpToPx(context, 8.0f))
            tvOption.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color4B5466))
            tvOption.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
            // The listener holds this chip, its own TextPaint and its index, so a tap restyles
            // only this chip and can record where it sits in the grid.
            tvOption.setOnClickListener(OptionClickListener(option, tvOption, this, paint, data, index, listeners))
            // Preselected options are styled as selected and counted, and lastClickIndex ends at
            // the last preselected index; for example, options 1 and 3 preselected give a count of
            // 2 and an index of 3.
            if (option.isSelected == true) {
                data.hasSelected = true
                data.selectedCount += 1
                data.lastClickIndex = index
                tvOption.setBackgroundResource(R.drawable.bg_stoke_ff270a_ffdfda_16)
                tvOption.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.colorFF270A))
                paint.setFakeBoldText(true)
            } else {
                tvOption.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
                tvOption.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color4B5466))
                paint.setFakeBoldText(false)
            }
            // onChanged fires once per option added, not once per bind.
            listeners?.onChanged()
            optionGrid.addView(tvOption)
        }
    }

    private class OptionClickListener(
        private val option: TireMatchDegreeQuestionOption,
        private val tvOption: TextView,
        private val holder: TireMatchDegreeQueViewHolder,
        private val paint: TextPaint,
        private val data: TireMatchDegreeQuestionnaire,
        private val position: Int,
        private val listeners: OnOptionChangeListener?
    ) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {

            option.isSelected = option.isSelected?.not()
            if (option.isSelected == true) {
                tvOption.setBackgroundResource(R.drawable.bg_stoke_ff270a_ffdfda_16)
                tvOption.setTextColor(ContextCompat.getColor(holder.context, cn.dortemex.kf.R.color.colorFF270A))
                paint.setFakeBoldText(true)
                data.selectedCount += 1
            } else {
                tvOption.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
                tvOption.setTextColor(ContextCompat.getColor(holder.context, cn.dortemex.kf.R.color.color4B5466))
                data.selectedCount -= 1
                paint.setFakeBoldText(false)
            }
            // limitAnswers runs before lastClickIndex is updated, so an over-limit check undoes
            // the option tapped before this one. With maxAnswerNum 2, tapping 0 and then 1 gives
            // count 2 and index 1; tapping 2 makes the count 3, option 1 is unselected, the count
            // drops back to 2, and then lastClickIndex becomes 2.
            holder.limitAnswers(holder.optionGrid, data)
            // Unselecting stores -1, which the check in limitAnswers treats as no option to reset
            // in the model.
            data.lastClickIndex = if (option.isSelected == true) position else -1
            listeners?.onChanged()
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
    }

    /**
     * The over-limit check resets only the option at lastClickIndex, both in the model and on the
     * chip at that grid position.
     */
    private fun limitAnswers(layout: GridLayout, data: TireMatchDegreeQuestionnaire) {
        bindLimit(data,
            data.maxAnswerNum,
            data.tireQuestionOptions,
            { matchDegreeQue: TireMatchDegreeQuestionnaire, maxSelect: Int, qaList: List<TireMatchDegreeQuestionOption> ->
                if (matchDegreeQue.selectedCount > maxSelect) {
                    if (matchDegreeQue.lastClickIndex >= 0 && matchDegreeQue.lastClickIndex <= qaList.size) {
                        qaList[matchDegreeQue.lastClickIndex].isSelected = false
                        matchDegreeQue.selectedCount -= 1
                    }
                    // The chip is looked up by index, which relies on bind adding grid children in
                    // option order.
                    val view = layout.getChildAt(matchDegreeQue.lastClickIndex)
                    if (view is TextView) {
                        val paint = view.getPaint()
                        view.setBackgroundResource(R.drawable.bg_stoke_bfbfbf_radius_16)
                        view.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.color4B5466))
                        paint.setFakeBoldText(false)
                    }
                }
                // hasSelected is recomputed from the count whether or not the limit was exceeded.
                matchDegreeQue.hasSelected = matchDegreeQue.selectedCount > 0
            })
    }
}
