/*
 * Custom FrameLayout for a circle's header, showing its name, a participants and reads line, and a
 * description. The init block inflates the layout and sizes two views from the status bar height
 * so the header clears the system bar. bindData fills the texts from a BBSCircleDetailData and
 * leaves the views untouched when given null.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.android.R
import cn.DorteMex.util.AppState
import cn.dortemex.util.DisplayUtil
import app.imageutil.StatusBarUtil

class CarCirclesStatusView @JvmOverloads constructor(
    context: Context,
) : FrameLayout(context) {

    lateinit var body: LinearLayout
    lateinit var topLine: View
    lateinit var titleName: TextView
    lateinit var join: TextView
    lateinit var desc: TextView

    init {
        inflate(context, R.layout.layout_bbs_car_circle_status, this)
        body = findViewById(R.id.ll_interest_info_body)
        topLine = findViewById(R.id.tv_circle_info_line)
        titleName = findViewById(R.id.tv_circle_info_title)
        join = findViewById(R.id.tv_circle_info_join)
        desc = findViewById(R.id.tv_circle_info_desc)
        val statusBarHeight = StatusBarUtil.getStatusBarHeight(context)
        val toolBarHeight = DisplayUtil.dpToPx(context, 44f)
        // The top line spans the status bar plus a 44dp toolbar; the params object is changed in
        // place before the first layout pass, so no setLayoutParams call follows.
        var lp = topLine.layoutParams
        lp.height = statusBarHeight + toolBarHeight
        // header body height follows the screen width at a fixed aspect ratio
        val length: Float = AppState.screenWidth / 2.4671052f
        lp = body.layoutParams
        // Example: a 1080 px screen width gives 1080 / 2.4671052 ≈ 437.76, truncated to 437, plus
        // the status bar height.
        lp.height = statusBarHeight + length.toInt()
    }

    fun bindData(data: BBSCircleDetailData?) {
        data?.let {
            titleName.text = it.circleName ?: ""

            val participantsCountTransTemp = it.participantsCountTrans.orEmpty()
            val viewCircleCountTransTemp = it.viewCircleCountTrans.orEmpty()

            // A blank count drops its part and the separator: participants "12" with blank reads
            // gives "12人参与", and both blank clears the line.
            val joinText = when {
                participantsCountTransTemp.isNotBlank() && viewCircleCountTransTemp.isNotBlank() ->
                    "${participantsCountTransTemp}人参与 · ${viewCircleCountTransTemp}阅读"
                participantsCountTransTemp.isNotBlank() && viewCircleCountTransTemp.isBlank() ->
                    "${participantsCountTransTemp}人参与"
                participantsCountTransTemp.isBlank() && viewCircleCountTransTemp.isNotBlank() ->
                    "${viewCircleCountTransTemp}阅读"
                else -> ""
            }

            join.text = joinText
            desc.text = data.desc ?: ""
        }
    }

}
