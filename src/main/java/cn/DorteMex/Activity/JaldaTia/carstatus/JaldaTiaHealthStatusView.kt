/*
 * Builds the health check card of the car status bar. createView inflates the layout, bindViews
 * looks up each child and then fills them from the bean's report, so every view is populated as
 * soon as it is created. The update date, distance, normal and exception counts and the exception
 * photos all come from that report, and a missing report or field leaves the matching text empty.
 * A tap on the whole-report link notifies the stored CompleteListener and records a tracking event
 * with the car's pkid. After release the listener is dropped, so later taps only record the event.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.MyPersonCenter.adapter.CarExceptionImgAdapter
import cn.DorteMex.Activity.MyPersonCenter.domain.CarStatusBarBean
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel

class JaldaTiaHealthStatusView(
    private val context: Context,
    carStatusBarBean: CarStatusBarBean,
    car: PriviRaDetailModel
) : CarStatusView {

    private val carStatusBar: CarStatusBarBean = carStatusBarBean
    private val mPriviRaDetailModel: PriviRaDetailModel = car

    private lateinit var rvPhotos: RecyclerView
    private lateinit var tvUpdateTime: TextView
    private lateinit var tvArrivalDistance: TextView
    private lateinit var tvNormal: TextView
    private lateinit var tvException: TextView
    private lateinit var tvWholeReport: TextView

    private var listener: CarStatusView.CompleteListener? = null

    override fun createView(): View {
        val containerView = LayoutInflater.from(context).inflate(R.layout.love_car_health_status, null)
        // bindViews must run before bindData touches the lateinit fields, and it calls bindData
        // itself.
        bindViews(containerView)
        return containerView
    }

    fun bindViews(parentView: View) {
        rvPhotos = parentView.findViewById(R.id.rv_photos)
        tvUpdateTime = parentView.findViewById(R.id.tv_updatetime)
        tvArrivalDistance = parentView.findViewById(R.id.tv_arrivalDistance)
        tvNormal = parentView.findViewById(R.id.tv_normal)
        tvException = parentView.findViewById(R.id.tv_exception)
        tvWholeReport = parentView.findViewById(R.id.tv_whole_report)

        bindData()
    }

    override fun setCompleteListener(listener: CarStatusView.CompleteListener) {
        // The reference is also kept locally because the click handler in bindData reads this
        // field.
        super.setCompleteListener(listener)
        this.listener = listener
    }

    override fun release() {
        super.release()
        this.listener = null
    }

    private fun bindData() {
        tvUpdateTime.text = carStatusBar.report?.shopServiceDate
        // A distance of 1200 shows as "1200km".
        tvArrivalDistance.text = carStatusBar.report?.shopServiceDistance?.let { "${it}km" }
        // A count of 5 renders as "正常(5)".
        tvNormal.text = carStatusBar.report?.normalProjectCount?.let { "正常(%s)".format(it) }
        tvException.text = carStatusBar.report?.exceptionProjectCount?.let { "异常(%s)".format(it) }
        // The photo strip gets its horizontal layout manager and adapter only when imageList is
        // present, otherwise rvPhotos is left without them.
        carStatusBar.report?.imageList?.let {
            val layoutManager = LinearLayoutManager(context)
            layoutManager.orientation = LinearLayoutManager.HORIZONTAL
            rvPhotos.layoutManager = layoutManager
            val adapter = CarExceptionImgAdapter(context, it as ArrayList<String>)
            rvPhotos.adapter = adapter
        }

        tvWholeReport.setOnClickListener {
            // 埋点 完整报告
            listener?.onComplete()
            // The listener is notified before the event is recorded, the reverse of the order in
            // the maintenance card.
            trackEvent(
                "查看完整报告",
                mPriviRaDetailModel.pkid
            )
        }
    }
}
