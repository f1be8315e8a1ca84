package cn.DorteMex.Activity.tireinfo.modularization.holder

import android.content.Context
import android.view.View
import android.widget.TextView
import cn.DorteMex.Activity.tireinfo.modularization.cell.DetailQuestionnarioCell
import cn.DorteMex.Activity.tireinfo.modularization.module.DetailQuestionnarioModule
import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.TireQuestionnaireData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * Satisfaction questionnaire card of the tire detail page: shows the question and reports the
 * agree, disagree and close taps to the module as click events.
 */
class QuestionnarioHolder(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var titleView: TextView
    private lateinit var agreeButton: View
    private lateinit var disagreeButton: View
    private lateinit var closeButton: View

    override fun initView(view: View) {
        titleView = view.findViewById(R.id.tv_tire_questionnario_title)
        agreeButton = view.findViewById(R.id.ll_agree_botton)
        disagreeButton = view.findViewById(R.id.ll_disagree_botton)
        closeButton = view.findViewById(R.id.iftv_close)
    }

    override fun bindCell(cell: BaseCell<*, *>) {
        if (cell !is DetailQuestionnarioCell<*>) return
        val data = cell.t as? TireQuestionnaireData
        titleView.text = data?.tireSatisfieQuestionnaire?.tireQuestionType?.question
        cell.setOnClickListener(agreeButton, DetailQuestionnarioModule.QUESTIONNARIO_AGREE_BUTTON_CLICK)
        cell.setOnClickListener(disagreeButton, DetailQuestionnarioModule.QUESTIONNARIO_DISAGREE_BUTTON_CLICK)
        cell.setOnClickListener(closeButton, DetailQuestionnarioModule.QUESTIONNARIO_CLOSE_CLICK)
    }

    override fun unbindCell(cell: BaseCell<*, *>?) {
    }
}
