/*
 * Questionnaire card that shows the first question of a HomePageQuestionCard with two answer
 * buttons. The cell framework drives it through CellView. cellInitialized stores the card, and
 * postBindView fills the title and the two option labels and wires clicks. postUnBindView does
 * nothing. The two answer icons are fixed images loaded once during init.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.text.Html
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import cn.DorteMex.android.R
import cn.DorteMex.domain.home.HomePageQuestionCard
import cn.DorteMex.util.GlideImageLoader
import com.dortemex.ui.component.cell.BaseCell
import android.widget.ImageView
import android.widget.TextView
import cn.DorteMex.weidget.THDesignTextView

/**
 * 问卷推荐卡片
 */
class CmsQuestionnaireView @JvmOverloads constructor(
    context: Context
) : FrameLayout(context), CellView {

    private val img_no: ImageView
        get() = findViewById<ImageView>(R.id.img_no)

    private val img_yes: ImageView
        get() = findViewById<ImageView>(R.id.img_yes)

    private val title: THDesignTextView
        get() = findViewById<THDesignTextView>(R.id.title)

    private val tv_yes: TextView
        get() = findViewById<TextView>(R.id.tv_yes)

    private val tv_no: TextView
        get() = findViewById<TextView>(R.id.tv_no)

    /**
     * Set only by cellInitialized; if postBindView runs before it, nothing is filled and the
     * posted event carries null.
     */
    private var homePageQuestionCard: HomePageQuestionCard? = null

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.layout_cms_questionnaire, this)

        GlideImageLoader.withContext(context)
            .loadSimple(
                "https://img.example/images/xiao.png",
                img_yes)

        GlideImageLoader.createForContext(context)
            .loadSimple(
               "https://img.example/images/aaa.png",
                img_no)
    }


    override fun cellInitialized(cell: BaseCell<*, *>?) {
        (cell?.t as? HomePageQuestionCard)?.let {
            homePageQuestionCard = it
        }
    }

    /**
     * Zero means not yet exposed. The first bind with a valid question stores the time here and on
     * the card, and later binds keep that first value.
     */
    private var exposureStartTime  = 0L

    override fun postBindView(cell: BaseCell<*, *>?) {
        homePageQuestionCard?.let { card ->
            card.questionnaireResponse?.questionList?.let {
                val question = it.firstOrNull()
                // A missing question, or one with fewer than two options, is not shown, though the
                // event below is still posted.
                if (question != null && question.optionDList != null && question.optionDList!!.size >= 2) {
                    if (exposureStartTime == 0L) {
                        exposureStartTime = System.currentTimeMillis()
                        homePageQuestionCard?.exposureStartTime = exposureStartTime
                    }

                    title.text = Html.fromHtml(question.content);
                    tv_yes.text = question.optionDList!![0]?.optionValue
                    tv_no.text = question.optionDList!![1]?.optionValue

                    // Clicks are reported to the cell with index 0 for the first option and 1 for
                    // the second, matching the order of optionDList.
                    cell?.setOnClickListener(tv_yes, 0)
                    cell?.setOnClickListener(tv_no, 1)
                }
            }
        }
        cell?.postEventData(
            "showQuestionnaireCard",
            HomePageQuestionCard::class.java,
            homePageQuestionCard
        )
        cell?.setOneOffBind(true)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
