package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.modularization.cell.CommonIntroduceQuestionCell
import cn.DorteMex.android.databinding.AutoIntroduceFaqQuestionBinding
import cn.DorteMex.domain.tireInfo.TireFaqData
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.ViewHolderCreator

/**
 * Q&A row of the introduce module (layout auto_introduce_faq_question): the header row (index -1)
 * shows ll_common_question, every other row shows its question in ll_faq, numbered by its index.
 */
class IntroduceFaqQuestionView(context: Context?) : ViewHolderCreator.ViewHolder(context) {

    private lateinit var binding: AutoIntroduceFaqQuestionBinding

    override fun bindCell(cell: BaseCell<*, *>) {
        val data = (cell as? CommonIntroduceQuestionCell<*>)?.t as? TireFaqData ?: return
        if (data.index == -1) {
            binding.llCommonQuestion.visibility = View.VISIBLE
            binding.llFaq.visibility = View.GONE
        } else {
            binding.llCommonQuestion.visibility = View.GONE
            binding.llFaq.visibility = View.VISIBLE
            binding.llFaq.setData(data.index, data)
        }
    }

    // The binding is kept for the view's lifetime and the row holds no listener, so there is
    // nothing to release on unbind.
    override fun unbindCell(cell: BaseCell<*, *>?) {
    }

    override fun initView(view: View) {
        binding = AutoIntroduceFaqQuestionBinding.bind(view)
    }
}
