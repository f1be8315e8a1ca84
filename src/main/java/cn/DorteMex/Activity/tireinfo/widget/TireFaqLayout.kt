/*
 * Shows one numbered FAQ entry whose answer area expands and collapses when the title row is
 * tapped. The item layout is inflated into this view at construction, and setData then binds a
 * TireFaqData. The expanded state lives in the data object's showStatus rather than in the view.
 * Because a tap writes the new state back into that object, binding the same object again keeps
 * the entry open or closed as it was.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.FaqAnswer
import cn.DorteMex.domain.tireInfo.TireFaqData
import cn.DorteMex.util.ImageLoader

class TireFaqLayout : LinearLayout {
    private lateinit var rlTitle: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvFaqArrow: TextView
    private lateinit var llFaqAnswer: LinearLayout


    constructor(context: Context) : super(context) {
        init(context, null)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }

    /**
     * The attrs argument is accepted but not read; only the inflated child views are looked up.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_tire_faq_item, this)
        rlTitle = view.findViewById(R.id.rl_title)
        tvTitle = view.findViewById(R.id.tv_title)
        tvFaqArrow = view.findViewById(R.id.tv_faq_arrow)
        llFaqAnswer = view.findViewById(R.id.ll_faq_answer)
    }

    /**
     * A null data leaves every child view, and any click listener from an earlier bind, as it was.
     */
    @SuppressLint("SetTextI18n")
    fun setData(position: Int, data: TireFaqData?) {
        data?.apply {
            // The number shown is one-based; position 0 with the question "Size?" gives "1.Size?".
            this@TireFaqLayout.tvTitle.text = "${position + 1}." + this.questions
            // Only showStatus 1 gives the up arrow, while 0 and null give the down arrow.
            this@TireFaqLayout.tvFaqArrow.text = resources.getString(
                if (this.showStatus != null && this.showStatus == 1)
                    R.string.icon_font_up_arrow
                else R.string.icon_font_down_arrow
            )

            // The answer is hidden only when showStatus is exactly 0, so a null status shows the
            // answer under a down arrow.
            this@TireFaqLayout.llFaqAnswer.visibility =
                if (this.showStatus != null && this.showStatus == 0) View.GONE else View.VISIBLE

            // Each bind replaces the listener, so a tap always toggles the data object from the
            // latest bind.
            this@TireFaqLayout.rlTitle.setOnClickListener {
                // A 0 becomes 1 and anything else becomes 0, so the first tap on a null status
                // collapses the answer.
                this.showStatus = if (this.showStatus != null && this.showStatus == 0) {
                    1
                } else {
                    0
                }
                this@TireFaqLayout.tvFaqArrow.text = resources.getString(
                    if (this.showStatus != null && this.showStatus == 1)
                        R.string.icon_font_up_arrow
                    else R.string.icon_font_down_arrow
                )

                this@TireFaqLayout.llFaqAnswer.visibility =
                    if (this.showStatus != null && this.showStatus == 0) View.GONE else View.VISIBLE
            }

            // Answer views are rebuilt on every bind so that they don't pile up when the view is
            // reused.
            this@TireFaqLayout.llFaqAnswer.removeAllViews()
            // A type 0 answer becomes 14sp text and a type 1 answer becomes an image; any other or
            // null type adds nothing.
            this.answers?.forEach { answer: FaqAnswer ->
                if (answer.type != null && answer.type == 0) {
                    val textView = TextView(context)
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                    textView.setTextColor(ContextCompat.getColor(context, R.color.color4B5466))
                    textView.text = answer.content
                    this@TireFaqLayout.llFaqAnswer.addView(textView)

                } else if (answer.type != null && answer.type == 1) {
                    val imageView = ImageView(context)
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                    imageView.adjustViewBounds = true
                    // The image view is added only when it has a URL to load, so a null content
                    // leaves no empty placeholder.
                    answer.content?.let {
                        // The memory cache is skipped for these answer images.
                        ImageLoader.with(context).disableMemoryCache()
                            .load(it, imageView)
                        this@TireFaqLayout.llFaqAnswer.addView(imageView)
                    }
                }
            }
        }
    }
}
