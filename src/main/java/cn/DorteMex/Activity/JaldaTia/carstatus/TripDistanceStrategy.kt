/*
 * Builds the trip-distance card of the car status view and drives its auto-check button.
 * createView inflates the layout, and bindViews wires the taps: the distance field opens an input
 * dialog, and the button starts a check. The entered distance lives in tripDistance and in the
 * field's text, and a text watcher enables the button only while that text is non-empty.
 * refreshAutoCheck branches on whether a URL has arrived through setAutoCheckUrl. createView must
 * run before any setter that touches the views, because those views are lateinit.
 */
package cn.DorteMex.Activity.JaldaTia.carstatus

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import cn.DorteMex.Activity.JaldaTia.carstatus.CarStatusView.CompleteListener
import cn.DorteMex.Activity.JaldaTia.carstatus.CarStatusView.AutoCheckListener
import cn.DorteMex.Activity.JaldaTia.carstatus.CarStatusView.TripDistanceListener
import cn.DorteMex.Activity.JaldaTia.carstatus.CarStatusView.ChildViewListener
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.kf.R
import kotlin.contracts.ExperimentalContracts

class TripDistanceStrategy(
    private val context: FragmentActivity,
    private val selectCar: PriviRaDetailModel
) : CarStatusView {
    /**
     * These views are assigned only in bindViews. Touching them before createView throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvAutoCheck: TextView
    private lateinit var tvInputTripDistance: TextView
    /**
     * This URL decides the refreshAutoCheck branch: a null or empty value means no URL has arrived
     * yet.
     */
    private var autoCheckUrl: String? = null
    private var distanceListener: ChildViewListener? = null
    private var autoCheckClickListener: CompleteListener? = null
    private var distanceChangeListener: TripDistanceListener? = null
    private var autoCheckListener: AutoCheckListener? = null
    private var tripDistance: String? = null

    @ExperimentalContracts
    private fun bindViews(containerView: View) {
        tvAutoCheck = containerView.findViewById(R.id.tv_auto_check)
        tvInputTripDistance = containerView.findViewById(R.id.tv_input_trip_distance)
        // A tap does nothing while the field is empty, which matches the watcher keeping the
        // button disabled.
        tvAutoCheck.setOnClickListener {
            if (!TextUtils.isEmpty(tvInputTripDistance.text.toString())) {
                refreshAutoCheck()
                trackEvent("", selectCar.pkid)
            }
        }
        tvInputTripDistance.setOnClickListener {
            showDistanceInput(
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
                    // TextUtils.equals treats two nulls as equal, so saving the value the model
                    // already holds does not notify. A null input is sent as an empty string.
                    if (!TextUtils.equals(input, selectCar.tripDistance)) {
                        distanceChangeListener?.onTripDistanceChanged(input ?: "")
                    }
                    trackEvent("", selectCar.pkid)
                }
                // This runs whether or not the dialog was saved, and the text change feeds the
                // watcher that enables or disables the button.
                tvInputTripDistance.text = if (!TextUtils.isEmpty(input)) {
                    input + ""
                } else {
                    ""
                }
            }
            // The child-view listener is told about the field on every tap, right after the dialog
            // is requested.
            distanceListener?.onChildViewReady(tvInputTripDistance)
        }

        tvInputTripDistance.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // An empty field shows grey text and disables the button. Any other text shows dark
            // text and enables it.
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
        // A disabled button means a check was waiting for a URL or the field is empty. Re-enabling
        // it and refreshing with the new URL starts the check. With an empty URL, refreshAutoCheck
        // asks for one again and disables the button once more.
        if (!tvAutoCheck.isEnabled) {
            tvAutoCheck.isEnabled = true
            refreshAutoCheck()
        }
    }

    override fun setAutoCheckListener(autoCheckListener: AutoCheckListener) {
        super.setAutoCheckListener(autoCheckListener)
        this.autoCheckListener = autoCheckListener
    }

    /**
     * Clearing the listeners stops callbacks from running after the owner has gone. The views are
     * left as they are.
     */
    override fun release() {
        distanceListener = null
        autoCheckClickListener = null
        distanceChangeListener = null
        autoCheckListener = null
    }

    override fun setChildViewListener(distanceListener: ChildViewListener) {
        super.setChildViewListener(distanceListener)
        this.distanceListener = distanceListener
    }

    override fun setTripDistanceListener(distanceChangeListener: TripDistanceListener) {
        super.setTripDistanceListener(distanceChangeListener)
        this.distanceChangeListener = distanceChangeListener
    }

    override fun setCompleteListener(autoCheckClickListener: CompleteListener) {
        super.setCompleteListener(autoCheckClickListener)
        this.autoCheckClickListener = autoCheckClickListener
    }

    @ExperimentalContracts
    override fun createView(): View {
        val contentView: View =
            LayoutInflater.from(context).inflate(R.layout.love_car_tripdistance_status, null)
        bindViews(contentView)
        return contentView
    }

    fun onPositionChanged(position: Int) {}

    fun onProgressChanged(progress: Int) {}


    // Starts the auto check when a URL is known; otherwise requests one and disables the button.
    private fun refreshAutoCheck() {
        // Example: with autoCheckUrl "x", the check starts at once. With null, onComplete is asked
        // for a URL, and the button stays disabled until setAutoCheckUrl re-enables it.
        if (!autoCheckUrl.isNullOrEmpty()) {
            autoCheckListener?.onAutoCheck()
        } else {
            autoCheckClickListener?.onComplete()
            tvAutoCheck.isEnabled = false
        }
    }
}
