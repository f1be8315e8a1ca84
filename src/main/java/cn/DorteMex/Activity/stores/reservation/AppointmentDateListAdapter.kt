/*
 * Renders one page of bookable time slots as cards, each showing a slot's time and an availability
 * label. The owner fills it with setData, setReserveTime and setReserved before binding.
 * onBindViewHolder then picks one look per slot, checked in this order: the already reserved slot,
 * a busyType 2 slot, a selected slot, or a plain available slot. Only the plain available look
 * gets a click handler, which reports the slot to the OnTimeSelectListener. Rows are bound only
 * when isNewStyle is true.
 */
package cn.DorteMex.Activity.stores.reservation

import android.annotation.SuppressLint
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
import cn.dortemex.util.DisplayUtil

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

import cn.DorteMex.Activity.stores.reservation.ReserveTimeAdapter.OnTimeSelectListener as OnTimeSelectedListener

/**
 * mAdapterPosition is not a row index: it is stored once and passed back unchanged as the second
 * argument of every onTimeSelected call.
 */
class AppointmentDateListAdapter(context: Context?, private val mAdapterPosition: Int, private val isNewStyle: Boolean)
    : RecyclerView.Adapter<AppointmentDateListAdapter.ViewHolder>() {
    private val mLayoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * mReserveTime:原预约时间
     * newReserveTime:新预约时间，可能存在多次新切换，
     */
    private var mContext: Context? = null
    private var mReserved: Boolean = false
    private var mReserveTime: String? = null
    private var mHourList: List<ReserveTimeInfo>? = null
    private var newReserveTime: String? = null
    private var mOnTimeSelectedListener: OnTimeSelectedListener? = null
    var hasSetDefaultItem = false

    val data: List<ReserveTimeInfo>?
        get() = mHourList

    init {
        mContext = context
    }

    override fun getItemCount(): Int {
        return if (mHourList != null) mHourList!!.size else 0
    }

    /**
     * Copies the slots into a new list, so later changes to the caller's list do not reach the
     * adapter. The list must be non-null, as the !! throws on null, and since nothing is notified
     * here the caller refreshes the view.
     */
    fun setData(hourList: List<ReserveTimeInfo>?) {
        val list = ArrayList<ReserveTimeInfo>()
        list.addAll(hourList!!)
        mHourList = list
    }

    fun setOnTimeSelectedListener(listener: OnTimeSelectedListener) {
        mOnTimeSelectedListener = listener
    }

    fun setReserveTime(reserveTime: String?) {
        mReserveTime = reserveTime
    }

    fun setReserved(reserved: Boolean) {
        mReserved = reserved
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        if (isNewStyle) {
            if (mHourList.isNullOrEmpty()) {
                return
            }
            val info = mHourList!![position]
            // Fixes each card at 68 dp, converted to pixels for the device density.
            viewHolder.background.layoutParams.height = DisplayUtil.dpToPx(mContext, 68f)
            viewHolder.tvHour.text = info.showTime.toString() + ""
            val timeItem = info.displayTime

            // The reserved check runs first, so the booked slot shows as reserved and unclickable
            // even if it is also busy or selected. It also needs mReserved to be true, so a
            // matching time alone does not mark a slot.
            if (mReserved && TextUtils.equals(timeItem, mReserveTime)) {
                viewHolder.tvLeft.visibility = View.VISIBLE
                viewHolder.tvLeft.text = "已预约"
                viewHolder.background.setOnClickListener(null)
                viewHolder.background.setBackgroundResource(R.drawable.shape_stroke_ff270a_radius_12)
                viewHolder.tvHour.setTextColor(Color.parseColor("#ff270a"))
                viewHolder.tvLeft.setTextColor(Color.parseColor("#ff270a"))
            } else {
                // busyType 2 greys the card out, labels it unavailable and clears any click
                // listener the recycled holder may still carry.
                if (info.busyType == 2) {
                    viewHolder.tvLeft.visibility = View.VISIBLE
                    viewHolder.background.setBackgroundResource(R.drawable.shape_solid_gray2_stroke_blackblue4_radius12)
                    viewHolder.tvHour.setTextColor(Color.parseColor("#98A2B3"))
                    viewHolder.tvLeft.setTextColor(Color.parseColor("#98A2B3"))
                    viewHolder.tvLeft.text = "不可约"
                    viewHolder.background.setOnClickListener(null)
                } else {
                    viewHolder.tvLeft.text = "可约"
                    viewHolder.background.alpha = 1f
                    // A selected slot is highlighted and loses its click listener, so tapping it
                    // again sends no second callback.
                    if (info.isSelected) {
                        viewHolder.background.setBackgroundResource(R.drawable.shape_solid_red2_stroke_red6_radius12)
                        viewHolder.background.setOnClickListener(null)
                        viewHolder.tvHour.setTextColor(Color.parseColor("#ff270a"))
                        viewHolder.tvLeft.setTextColor(Color.parseColor("#ff270a"))
                    } else {
                        viewHolder.tvHour.setTextColor(Color.parseColor("#101C28"))
                        viewHolder.tvLeft.setTextColor(Color.parseColor("#475467"))
                        viewHolder.background.setBackgroundResource(R.drawable.shape_solid_white_stroke_blackblue5_radius12)
                        viewHolder.background.setOnClickListener {
                            if (mOnTimeSelectedListener != null) {
                                // A tap on the slot whose displayTime equals the original
                                // mReserveTime is only tracked and never reported to the listener.
                                if (TextUtils.equals(timeItem, mReserveTime)) {
                                    SensorsDataAutoTrackHelper.trackViewOnClick(it)
                                    return@setOnClickListener
                                }
                                // isSelected is read again at click time because the flag may have
                                // changed after this card was bound. The new time is stored before
                                // the listener runs.
                                if (!info.isSelected) {
                                    newReserveTime = info.displayTime
                                    mOnTimeSelectedListener!!.onTimeSelected(info, mAdapterPosition)
                                }
                            }
                            // Every tap that reaches here is tracked, whether or not a listener
                            // was set.
                            SensorsDataAutoTrackHelper.trackViewOnClick(it)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view = mLayoutInflater.inflate(R.layout.item_appointment_date, viewGroup, false)
        return ViewHolder(view)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvHour: TextView = itemView.findViewById(R.id.tv_item_time)
        var tvLeft: TextView = itemView.findViewById(R.id.tv_left)
        var background: LinearLayout = itemView.findViewById(R.id.ll_item_root)
    }
}
