/*
 * Binds one day's time slots into tappable cards, styling each by its busy type and by how its
 * display time compares with the stored reservation time and the most recently tapped time. The
 * owner supplies slots through setData and reservation state through setReserveTime and
 * setReserved, and must refresh the list itself, since none of these setters notifies the adapter.
 * Tapping an open, unselected slot other than the reserved one records its display time and
 * reports the slot to the listener, together with the page index given at construction.
 */
package cn.DorteMex.Activity.stores.reservation

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.android.R
import cn.DorteMex.domain.store.appointment.ReserveTimeInfo

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * Lists the reservable time slots of one day.
 */
class ReserveTimeAdapter(context: Context?, pos: Int) :
    RecyclerView.Adapter<ReserveTimeAdapter.TimeSlotViewHolder>() {


    private val layoutInflater: LayoutInflater

    private var dataList: List<ReserveTimeInfo>? = null
    private var listener: OnTimeSelectListener? = null
    /**
     * Page index of the day this adapter shows, passed unchanged to onTimeSelected.
     */
    private val position: Int
    private var reserved = false
    private var reserveTime: String? = null
    /**
     * Set only by the click handler. It is compared against reserveTime and against each slot's
     * display time to choose the filled red style.
     */
    private var selectedDisplayTime: String? = null

    init {
        layoutInflater = LayoutInflater.from(context)
        position = pos
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(hViewHolder: TimeSlotViewHolder, i: Int) {
        val hour = dataList!![i]
        hViewHolder.timeText.text = "${hour.showTime}"
        val displayTime = hour.displayTime
        val busyType = hour.busyType
        hViewHolder.appointedText.text = "已约" + hour.reserveNum
        var leftText = "已预约"
        // busyType 0 marks an open slot. Any other value gives the reserved card when reserved is
        // set and the time matches reserveTime, and otherwise gives the grey full card.
        if (busyType == 0) {
            var remainText = "剩余工位" + hour.remainNum
            hViewHolder.rootLayout.setBackgroundResource(R.drawable.shape_solid_white_stroke_a6000000_radius_12)
            hViewHolder.timeText.setTextColor(Color.parseColor("#0F1B33"))
            hViewHolder.leftText.setTextColor(Color.parseColor("#0F1B33"))
            hViewHolder.appointedText.setTextColor(Color.parseColor("#0F1B33"))
            // Example: an open slot with remainNum 3 and isSelected true, whose display time
            // differs from reserveTime but equals selectedDisplayTime, ends up as a filled red
            // card with white text reading 剩余工位3.
            if (TextUtils.equals(displayTime,
                    reserveTime) || hour.isSelected
            ) {
                if (TextUtils.equals(displayTime, reserveTime)) {
                    hViewHolder.rootLayout.setBackgroundResource(R.drawable.shape_stroke_ff270a_radius_12)
                    hViewHolder.timeText.setTextColor(Color.parseColor("#ff270a"))
                    hViewHolder.leftText.setTextColor(Color.parseColor("#ff270a"))
                    hViewHolder.appointedText.setTextColor(Color.parseColor("#ff270a"))
                } else {
                    leftText = remainText
                }
                // This runs after the outline style, so a matched slot that is also the tapped one
                // ends up filled. The block at the end still restores the outline for the reserved
                // slot.
                if (TextUtils.equals(selectedDisplayTime,
                        reserveTime) || TextUtils.equals(displayTime,
                        selectedDisplayTime)
                ) {
                    hViewHolder.rootLayout.setBackgroundResource(R.drawable.shape_solid_ff270a_stroke_eeeeee_radius_12)
                    hViewHolder.timeText.setTextColor(Color.WHITE)
                    hViewHolder.leftText.setTextColor(Color.WHITE)
                    hViewHolder.appointedText.setTextColor(Color.WHITE)
                }
                // the already reserved slot shows "已预约", other selected slots show the remaining count
                remainText = leftText
            }
            hViewHolder.leftText.text = remainText
            // reserveTime is read when the card is tapped, not when it is bound. Tapping the
            // reserved slot or one already marked selected only reports the click to analytics,
            // and so does any tap when no listener is set.
            hViewHolder.rootLayout.setOnClickListener { view: View? ->
                if (listener != null) {
                    if (TextUtils.equals(displayTime, reserveTime)) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(view)
                        return@setOnClickListener
                    } else if (!hour.isSelected) {
                        selectedDisplayTime = hour.displayTime
                        // hour.isSelected is not changed here, so the new selection only shows
                        // once the data is updated and the list is rebound.
                        listener!!.onTimeSelected(hour, position)
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        } else if (reserved && TextUtils.equals(displayTime, reserveTime)) {
            hViewHolder.rootLayout.setBackgroundResource(R.drawable.shape_solid_ff270a_stroke_eeeeee_radius_12)
            hViewHolder.timeText.setTextColor(Color.WHITE)
            hViewHolder.leftText.setTextColor(Color.WHITE)
            hViewHolder.appointedText.setTextColor(Color.WHITE)
            hViewHolder.leftText.setText(leftText)
            // The click listener must be cleared because holders are recycled and may still carry
            // the listener set for an open slot.
            hViewHolder.rootLayout.setOnClickListener(null)
        } else {
            hViewHolder.rootLayout.setBackgroundResource(R.drawable.shape_solid_white_stroke_cecece_radius_12)
            hViewHolder.timeText.setTextColor(Color.parseColor("#BEBEBE"))
            hViewHolder.leftText.setTextColor(Color.parseColor("#BEBEBE"))
            hViewHolder.appointedText.setTextColor(Color.parseColor("#BEBEBE"))
            hViewHolder.leftText.setText("约  满")
            hViewHolder.rootLayout.setOnClickListener(null)
        }
        // This runs after every branch, so the slot matching reserveTime always ends with the red
        // outline and red text, replacing any filled or grey styling set above.
        if (TextUtils.equals(displayTime, reserveTime)) {
            hViewHolder.rootLayout.setBackgroundResource(R.drawable.shape_stroke_ff270a_radius_12)
            hViewHolder.timeText.setTextColor(Color.parseColor("#ff270a"))
            hViewHolder.leftText.setTextColor(Color.parseColor("#ff270a"))
            hViewHolder.appointedText.setTextColor(Color.parseColor("#ff270a"))
        }
    }

    val data: List<ReserveTimeInfo>?
        get() = dataList

    /**
     * Copies the list so that later changes to the caller's list do not reach the adapter. A null
     * argument throws, and no refresh is triggered.
     */
    fun setData(hourList: List<ReserveTimeInfo>?) {
        val list = ArrayList<ReserveTimeInfo>()
        list.addAll(hourList!!)
        dataList = list
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TimeSlotViewHolder {
        val view: View = layoutInflater.inflate(R.layout.item_appointment_date, viewGroup, false)
        return TimeSlotViewHolder(view)
    }

    fun setOnTimeSelectListener(listener: OnTimeSelectListener) {
        this.listener = listener
    }

    fun setReserveTime(reserveTime: String?) {
        this.reserveTime = reserveTime
    }

    fun setReserved(reserved: Boolean) {
        this.reserved = reserved
    }

    class TimeSlotViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var timeText: TextView
        var leftText: TextView
        var appointedText: TextView
        var hintText: TextView
        var rootLayout: LinearLayout

        init {
            rootLayout = itemView.findViewById(R.id.ll_item_root) as LinearLayout
            timeText = itemView.findViewById(R.id.tv_item_time) as TextView
            leftText = itemView.findViewById(R.id.tv_left) as TextView
            appointedText = itemView.findViewById(R.id.tv_appointed) as TextView
            hintText = itemView.findViewById(R.id.tv_hint) as TextView
        }
    }

    interface OnTimeSelectListener {
        fun onTimeSelected(hour: ReserveTimeInfo, position: Int)
    }
}
