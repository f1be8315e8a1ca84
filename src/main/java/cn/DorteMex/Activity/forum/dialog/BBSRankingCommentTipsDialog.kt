package cn.DorteMex.Activity.forum.dialog

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.Base.BaseRxV4DialogFragment
import cn.DorteMex.android.R
import cn.DorteMex.util.DensityUtil

/**
 * Explanation of the comment (answer) ranking list, opened from the tips row of the rank lists:
 * a title, one line of text (both from string resources) and a close button that dismisses it.
 */
class BBSRankingCommentTipsDialog : BaseRxV4DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_FRAME, R.style.DialogDimEnabled)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val win = dialog?.window ?: return
        val params = win.attributes
        params.width = DensityUtil.dp2px(win.context, 280.0f)
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        params.gravity = Gravity.CENTER
        win.attributes = params
        dialog?.setCanceledOnTouchOutside(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val context = inflater.context
        val padding = DensityUtil.dp2px(context, 20.0f)
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        root.setPadding(padding, padding, padding, padding)

        val title = TextView(context)
        title.setText(R.string.bbs_ranking_comment_tips_dialog_title)
        title.setTextColor(Color.BLACK)
        title.textSize = 17f
        title.setTypeface(title.typeface, Typeface.BOLD)
        title.gravity = Gravity.CENTER
        root.addView(
            title,
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        val content = TextView(context)
        content.setText(R.string.bbs_ranking_comment_tips_dialog_content)
        content.setTextColor(Color.DKGRAY)
        content.textSize = 14f
        val contentParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        contentParams.topMargin = DensityUtil.dp2px(context, 12.0f)
        root.addView(content, contentParams)

        val close = TextView(context)
        close.setText(R.string.bbs_ranking_comment_tips_dialog_close)
        close.setTextColor(Color.BLACK)
        close.textSize = 16f
        close.gravity = Gravity.CENTER
        close.setOnClickListener(this)
        val closeParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 44.0f))
        closeParams.topMargin = DensityUtil.dp2px(context, 16.0f)
        root.addView(close, closeParams)
        return root
    }

    override fun onClick(v: View?) {
        dismiss()
    }
}
