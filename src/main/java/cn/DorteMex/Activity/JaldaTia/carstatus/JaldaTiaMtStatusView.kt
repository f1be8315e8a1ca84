/*
 * Builds the maintenance score card. It shows a grade icon and score from totalScore, a report
 * link, and one block per package with its name, a coloured level badge and an animated progress
 * bar. createView inflates the layout and bindViews fills it at once, so the card is ready as soon
 * as it is created. The report link records a tracking event and fires the CompleteListener only
 * when the bean carries an Android smart-check URL. Package blocks are built entirely in code with
 * dp-based spacing, and each bar starts animating half a second after it is created.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.DensityUtil2
import cn.DorteMex.view.JaldaTiaProgressStatusView
import cn.DorteMex.widget.textview.TuhuBoldTextView

class JaldaTiaMtStatusView(
    private val context: Context,
    carStatusBarBean: CarStatusBarBean,
    car: PriviRaDetailModel
) : CarStatusView {

    private val statusBean: CarStatusBarBean = carStatusBarBean
    private val mPriviRaDetailModel: PriviRaDetailModel = car

    private lateinit var ivGrade: ImageView
    private lateinit var tvGrade: TextView
    private lateinit var tvReadReport: TextView
    private lateinit var llHealthStatus: LinearLayout

    private var listener: CarStatusView.CompleteListener? = null

    override fun createView(): View {
        val containerView = LayoutInflater.from(context).inflate(R.layout.love_car_mt_status, null)
        bindViews(containerView)
        return containerView
    }

    private fun bindViews(parentView: View) {
        ivGrade = parentView.findViewById(R.id.iv_grade)
        tvGrade = parentView.findViewById(R.id.tv_grade)
        tvReadReport = parentView.findViewById(R.id.tv_read_report)
        llHealthStatus = parentView.findViewById(R.id.ll_health_status)

        bindGrade()
    }

    override fun setCompleteListener(listener: CarStatusView.CompleteListener) {
        super.setCompleteListener(listener)
        this.listener = listener
    }

    override fun release() {
        super.release()
        listener = null
    }

    private fun bindGrade() {
        // A missing totalScore displays as "0". A non-numeric score still displays as text, but
        // parseIntOrZero turns it into 0 for grading.
        val score = statusBean.totalScore ?: "0"
        when (scoreToGrade(score.parseIntOrZero())) {
            Grade.EXCELLENT -> ivGrade.setImageResource(R.drawable.icon_love_car_excellent)
            Grade.GOOD -> ivGrade.setImageResource(R.drawable.icon_love_car_good)
            Grade.NORMAL -> ivGrade.setImageResource(R.drawable.icon_love_car_normal)
        }
        // The raw score string is shown, while the parsed integer only chooses the icon.
        tvGrade.text = score
        tvReadReport.setOnClickListener {
            // TextUtils.isEmpty is true for null, so without an Android URL the tap does nothing
            // at all.
            if (!TextUtils.isEmpty(statusBean.smartCheckUrl?.android)) {
                // 埋点 完整报告
                trackEvent(
                    "查看完整报告",
                    mPriviRaDetailModel.pkid
                )
                listener?.onComplete()
            }
        }

        // Clearing first keeps package blocks from piling up if bindGrade runs again on the same
        // layout.
        llHealthStatus.removeAllViews() // 先移除之前的条目
        // 添加条目
        statusBean.packages?.forEach {
            val ll = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
            }
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.topMargin =
                DensityUtil2.dp2px(4F)
            // 8dp top and bottom padding plus a 4dp top margin separate consecutive package
            // blocks.
            ll.setPadding(0, DensityUtil2.dp2px(8F), 0, DensityUtil2.dp2px(8F))
            ll.layoutParams = lp
            ll.addView(createPackageRow(it))
            // Scores below 3 are raised to 3 so each bar stays visible: a score of 85 gives 0.85,
            // and a score of 1 gives 0.03.
            ll.addView(createProgressBar(it.score.takeIf { s -> s >= 3 }?.toFloat()?.div(100) ?: 3F / 100))
            llHealthStatus.addView(ll)
        }
    }

    private fun createPackageRow(statusPackage: CarStatusBarBean.Package): View {
        // 包名
        val tvPackageName = TuhuBoldTextView(context).apply {
            text = statusPackage.packageName
            textSize = 14F
            setTextColor(context.resources.getColor(R.color.color333333))
        }
        //评语
        val tvPackageLevel = TextView(context).apply {
            text = statusPackage.emergencyLevel
            textSize = 10F
            // A colour string that Color.parseColor rejects falls back to the app red. The chosen
            // colour drives both the text and the badge border set below.
            val color = try {
                Color.parseColor(statusPackage.color)
            } catch (e: Exception) {
                context.resources.getColor(R.color.tuhu_red)
            }
            setTextColor(color)
            // 代码设置边框颜色
            setBackgroundResource(R.drawable.bg_shape_corners_2_width_0_5_red)
            (background as GradientDrawable?)?.setStroke(2, color)
            // The 4dp left margin separates the badge from the package name in the horizontal row.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            lp.leftMargin =
                DensityUtil2.dp2px(4F)
            layoutParams = lp
        }
        val llPackageRow = LinearLayout(context)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // An 8dp left inset lines the name row up with the progress bar's 8dp left margin.
        lp.leftMargin = DensityUtil2.dp2px(8F)
        llPackageRow.layoutParams = lp
        llPackageRow.orientation = LinearLayout.HORIZONTAL
        llPackageRow.addView(tvPackageName)
        llPackageRow.addView(tvPackageLevel)
        return llPackageRow
    }

    private fun createProgressBar(progress: Float): View {
        val progressStatusView = JaldaTiaProgressStatusView(context).apply {
            // Each bar is 30dp tall, with a 30dp right margin that keeps it short of the card
            // edge.
            val lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, // full parent width
                DensityUtil2.dp2px(30f)
            )
            lp.leftMargin =
                DensityUtil2.dp2px(8F)
            lp.rightMargin =
                DensityUtil2.dp2px(30F)
            lp.topMargin =
                DensityUtil2.dp2px(7F)
            layoutParams = lp
        }
        // 延迟500ms后开始进度动画
        progressStatusView.postDelayed({
            // The delay counts from when each bar is created, so all bars built in one bindGrade
            // pass start at about the same time.
            applyProgress(progressStatusView, progress)
        }, 500)
        return progressStatusView
    }

    /**
     * progress is the package score divided by 100, as computed in bindGrade, for example 0.85 for
     * a score of 85.
     */
    private fun applyProgress(progressStatusView: JaldaTiaProgressStatusView, progress: Float) {
        progressStatusView.startAnimation(progress)
    }
}
