package cn.DorteMex.Activity.JaldaTia.carstatus

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.DorteMex.Activity.JaldaTia.carstatus.AutoCheckStrategy.AutoCheckClickListener
import cn.DorteMex.Activity.JaldaTia.carstatus.AutoCheckStrategy.AutoCheckListener
import cn.DorteMex.Activity.JaldaTia.carstatus.AutoCheckStrategy.DistanceChangeListener
import cn.DorteMex.Activity.JaldaTia.carstatus.AutoCheckStrategy.DistanceInputListener
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.kf.R
import kotlin.contracts.ExperimentalContracts

class TripDistanceStrategy(
    private val context: FragmentActivity,
    private val selectCar: PriviRaDetailModel
) : AutoCheckStrategy {
    private lateinit var tvAutoCheck: TextView
    private lateinit var tvInputTripDistance: TextView
    private var autoCheckUrl: String? = null
    private var distanceListener: DistanceInputListener? = null
    private var autoCheckClickListener: AutoCheckClickListener? = null
    private var distanceChangeListener: DistanceChangeListener? = null
    private var autoCheckListener: AutoCheckListener? = null
    private var tripDistance: String? = null

    @ExperimentalContracts
    private fun bindViews(containerView: View) {
        tvAutoCheck = containerView.findViewById(R.id.tv_auto_check)
        tvInputTripDistance = containerView.findViewById(R.id.tv_input_trip_distance)
        tvAutoCheck.setOnClickListener {
            if (!TextUtils.isEmpty(tvInputTripDistance.text.toString())) {
                refreshAutoCheck()
                JaldaTiaStatusTracker.trackEvent("", selectCar.pkid)
            }
        }
        tvInputTripDistance.setOnClickListener {
            DistanceInputDialog.show(
                context.supportFragmentManager,
                tripDistance
            ) { input: String?, save: Boolean ->
                if (save) {
                    if (TextUtils.isEmpty(input)) {
                        tvAutoCheck.setBackgroundResource(R.drawable.shape_solid_d9d9d9_corner_16)
                    } else {
                        tvAutoCheck.setBackgroundResource(R.drawable.bg_jaldatia_complete_car)
                    }
                    tripDistance = input
                    if (!TextUtils.equals(input, selectCar.tripDistance)) {
                        distanceChangeListener?.onDistanceChanged(input ?: "")
                    }
                    JaldaTiaStatusTracker.trackEvent("", selectCar.pkid)
                }
                tvInputTripDistance.text = if (!TextUtils.isEmpty(input)) {
                    input + ""
                } else {
                    ""
                }
            }
            distanceListener?.onInputClick(tvInputTripDistance)
        }

        tvInputTripDistance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    tvInputTripDistance.setTextColor(context.resources.getColor(R.color.color999999))
                    tvAutoCheck.isEnabled = false
                } else {
                    tvInputTripDistance.setTextColor(context.resources.getColor(R.color.color333333))
                    tvAutoCheck.isEnabled = true
                }
            }
        })
    }

    override fun setAutoCheckUrl(url: String) {
        super.setAutoCheckUrl(url)
        autoCheckUrl = url
        if (!tvAutoCheck.isEnabled) {
            tvAutoCheck.isEnabled = true
            refreshAutoCheck()
        }
    }

    override fun setAutoCheckListener(autoCheckListener: AutoCheckListener) {
        super.setAutoCheckListener(autoCheckListener)
        this.autoCheckListener = autoCheckListener
    }

    override fun clearListeners() {
        distanceListener = null
        autoCheckClickListener = null
        distanceChangeListener = null
        autoCheckListener = null
    }

    override fun setDistanceInputListener(distanceListener: DistanceInputListener) {
        super.setDistanceInputListener(distanceListener)
        this.distanceListener = distanceListener
    }

    override fun setDistanceChangeListener(distanceChangeListener: DistanceChangeListener) {
        super.setDistanceChangeListener(distanceChangeListener)
        this.distanceChangeListener = distanceChangeListener
    }

    override fun setAutoCheckClickListener(autoCheckClickListener: AutoCheckClickListener) {
        super.setAutoCheckClickListener(autoCheckClickListener)
        this.autoCheckClickListener = autoCheckClickListener
    }

    @ExperimentalContracts
    override fun createView(): View {
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.love_car_tripdistance_status, null)
        bindViews(contentView)
        return contentView
    }

    override fun onPositionChanged(position: Int) {}

    override fun onProgressChanged(progress: Int) {}

    override fun bindEvent(event: AutoCheckStrategy.AutoCheckEvent) {
        super.bindEvent(event)
    }

    // Starts the auto check when a URL is known; otherwise requests one and disables the button.
    private fun refreshAutoCheck() {
        if (!autoCheckUrl.isNullOrEmpty()) {
            autoCheckListener?.onAutoCheck()
        } else {
            autoCheckClickListener?.onAutoCheckClick()
            tvAutoCheck.isEnabled = false
        }
    }
}
