/*
 * Builds the car-status card shown when there is no maintenance project and lets the user add a
 * maintenance reminder to the device calendar. createView inflates the layout, bindViews looks up
 * the child views and then calls bindData, which fills in the score, the next maintenance date and
 * mileage, and the suggested items. bindData also sets up the reminder button from the calendar
 * state. The date of the reminder is kept in nextMaintenanceDate, so that the click handler and
 * onActivityResult both add the event for the same moment. createView must run first, because
 * every other path writes to the lateinit views.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.Manifest
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.location.LocationUtil
import cn.DorteMex.util.CalendarUtil
import cn.DorteMex.util.DateUtil
import cn.DorteMex.util.permission.PermissionHelper
import com.core.android.widget.iconfont.IconFontTextView
import java.util.Calendar
import java.util.Date

/**
 * 爱车-车况 无MT项目
 */
class NoMtProjectStrategy(
    private val activity: Activity,
    private val carStatusBar: CarStatusBarBean,
    private val priviRaDetail: PriviRaDetailModel,
) : CarStatusView {
    private lateinit var gradeIcon: ImageView
    private lateinit var gradeText: TextView
    private lateinit var nextMaintenanceTime: TextView
    private lateinit var nextMaintenanceMileage: TextView
    private lateinit var maintenanceProject: TextView
    private lateinit var maintenanceClockLayout: LinearLayout
    private lateinit var maintenanceClockText: TextView
    private lateinit var iconClock: IconFontTextView

    /**
     * After binding, this holds noon on the 1st of the month of the next maintenance date, not the
     * parsed date. It stays null when there is no date or the date cannot be parsed.
     */
    private var nextMaintenanceDate: Date? = null
    private val maintenanceTitle: String by lazy {
        activity.getString(R.string.maintenance_title)
    }
    private var listener: CarStatusView.NextMtTimeListener? = null


    /**
     * Without both read and write calendar permission this returns false, so the button shows as
     * not yet enabled and the calendar is never queried.
     */
    private fun hasCalendarEvent(date: Date): Boolean {
        return if (PermissionHelper.hasPermissions(
                activity,
                Manifest.permission.READ_CALENDAR,
                Manifest.permission.WRITE_CALENDAR
            )
        ) {
            CalendarUtil.hasEvent(activity, maintenanceTitle, date.time)
        } else false
    }

    private fun bindData() {
        // A missing score falls back to "0", which is also the text shown next to the grade icon.
        val totalScore = carStatusBar.totalScore ?: "0"
        val grade = scoreToGrade(
            totalScore.parseIntOrZero()
        )
        when (grade) {
            Grade.EXCELLENT -> gradeIcon.setImageResource(R.drawable.icon_love_car_excellent)
            Grade.GOOD -> gradeIcon.setImageResource(R.drawable.icon_love_car_good)
            Grade.NORMAL -> gradeIcon.setImageResource(R.drawable.icon_love_car_normal)
        }
        gradeText.text = totalScore
        nextMaintenanceTime.text = carStatusBar.nextBaoYangDateTime
        nextMaintenanceMileage.text = carStatusBar.nextDistance?.let { "${it}km" }
        carStatusBar.suggestCategorys?.run {
            var content = ""
            // Names are joined with single spaces and null names are skipped, so names "A", "B"
            // give "A B".
            forEachIndexed { index, category ->
                val name = category?.name
                if (name != null) {
                    content += name
                    if (index < size - 1) {
                        content += " "
                    }
                }
            }
            carStatusBar.suggestCategoryCount?.run {
                // Only a count above 4 adds the total: a count of "6" turns "A B" into "A B等共6项",
                // while a count of 4 or less leaves the joined names as they are.
                if (this.parseIntOrZero() > 4) {
                    content = "${content}等共${this}项"
                }
            }
            maintenanceProject.text = content
        }
        carStatusBar.nextBaoYangDateTime?.run {
            val nextTime = DateUtil.parseDate(this, "yyyy-MM-dd")
            nextMaintenanceDate = nextTime
            // An unparseable date hides the whole reminder row and leaves nextMaintenanceDate
            // null.
            if (nextTime == null) {
                maintenanceClockLayout.visibility = View.GONE
                return@run
            }
            // The reminder is checked and added at noon on the first of that month, so the event
            // lookup and the insert must both use this same value.
            val firstOfMonthNoon = firstOfMonthNoon(nextTime).apply {
                nextMaintenanceDate = this
            }
            if (hasCalendarEvent(firstOfMonthNoon)) {
                updateClockView(false)
            } else {
                updateClockView(true)
                maintenanceClockLayout.setOnClickListener {
                    requestCalendarPermission2(activity) {
                        // The layout is disabled before the event is inserted, so repeated taps
                        // cannot add duplicate events; the failure callback turns it back on.
                        maintenanceClockLayout.isEnabled = false
                        val date = nextMaintenanceDate!!
                        addReminderEvent(date)
                        val pkid = priviRaDetail.pkid
                        trackEvent("开启保养提醒", pkid)
                        listener?.onNextMtTimeChanged(carStatusBar.nextBaoYangDateTime)
                    }
                }
            }
        }
    }


    /**
     * 获取所在月一号中午12点
     */
    private fun firstOfMonthNoon(nextDate: Date): Date {
        // Only the day and the hour are reset, so the minutes, seconds and milliseconds of the
        // input are kept. For example, a date on the 17th at 00:00 becomes the 1st at 12:00.
        val nextTime = Calendar.getInstance().apply {
            time = nextDate
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 12)
        }.time
        return nextTime
    }

    private fun addReminderEvent(nextMaintenanceDate: Date) {
        // The current city is used only if it ends in 县, 市 or 旗. An empty or other name falls back
        // to the selected city.
        var location = LocationUtil.getCurrentCity(activity, "")
        location = if (!TextUtils.isEmpty(location)) {
            if (location.endsWith("县") || location.endsWith("市") || location.endsWith("旗")) {
                location
            } else {
                LocationUtil.getSelectedCity(activity, "")
            }
        } else {
            LocationUtil.getSelectedCity(activity, "")
        }
        val begin = nextMaintenanceDate.time
        // 提醒时长为一小时
        val endTime = begin + 3600000
        CalendarUtil.insertEvent(activity,
            maintenanceTitle,
            begin,
            endTime,
            maintenanceTitle,
            location,
            false,
            0,
            null,
            object :
                CalendarUtil.CalendarEventCallback {
                // The button is restored to its enabled state after a failed insert, so the user
                // can tap it again.
                override fun onFailure() {
                    Toast.makeText(activity, "添加到日历失败", Toast.LENGTH_SHORT).show()
                    updateClockView(true)
                }

                fun onCancel() {
                    updateClockView(false)
                }

                override fun onSuccess() {

                }
            })
    }


    private fun updateClockView(enable: Boolean) {
        when {
            enable -> {
                maintenanceClockText.text = "开启保养提醒"
                maintenanceClockText.isEnabled = true
                maintenanceClockLayout.isEnabled = true
                iconClock.setText(R.string.icon_clock)
                maintenanceClockLayout.setBackgroundResource(R.drawable.bg_jaldatia_complete_car)
            }
            // The enabled branch enables the text and the layout, while this branch disables the
            // whole layout, so a later enable re-enables taps on the layout.
            !enable -> {
                maintenanceClockText.text = "已开启保养提醒"
                maintenanceClockLayout.isEnabled = false
                iconClock.setText(R.string.selected_chosen)
                maintenanceClockLayout.setBackgroundResource(R.drawable.shape_solid_bfbfbf_round_rectangle)
            }
        }
    }

    /**
     * The view is inflated with no parent, and binding happens at once, so the data is filled in
     * before the view is returned.
     */
    override fun createView(): View {
        return bindViews(LayoutInflater.from(activity).inflate(R.layout.love_car_no_mt_status, null))
    }

    private fun bindViews(parentView: View): View {
        gradeIcon = parentView.findViewById(R.id.iv_grade)
        gradeText = parentView.findViewById(R.id.tv_grade)
        nextMaintenanceTime = parentView.findViewById(R.id.tv_next_maintenance_time)
        nextMaintenanceMileage = parentView.findViewById(R.id.tv_next_maintenance_lc)
        maintenanceProject = parentView.findViewById(R.id.tv_maintenance_project)
        maintenanceClockLayout = parentView.findViewById(R.id.ll_maintenance_clock)
        maintenanceClockText = parentView.findViewById(R.id.tv_maintenance_clock)
        iconClock = parentView.findViewById(R.id.tv_icon_clock)
        bindData()
        return parentView
    }

    override fun setNextMtTimeListener(listener: CarStatusView.NextMtTimeListener) {
        super.setNextMtTimeListener(listener)
        this.listener = listener

    }

    /**
     * Clearing the listener means a reminder added after release no longer reports the next
     * maintenance time.
     */
    override fun release() {
        super.release()
        this.listener = null

    }

    override fun onActivityResult(requestCode: Int) {
        super.onActivityResult(requestCode)
        // Only request code 101 retries the insert, and it reuses the noon-of-the-1st date stored
        // by bindData. If no date was stored, nothing happens.
        if (requestCode == 101) {
            nextMaintenanceDate?.run {
                addReminderEvent(this)
            }
        }

    }

}
