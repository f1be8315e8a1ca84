/*
 * Shows a home-screen card for one car: its display name, plate number and trip mileage, with
 * fallback text and an animated placeholder when data is missing. The data comes in through
 * setCarInfo, which fills the number and mileage areas through the public setters. Those setters
 * can also be called on their own. setViewColor and setNoMileageText only restyle or relabel
 * views, so they can be called in any order after construction. A click on the card sends a
 * tracking event carrying trackId and whether a model is set.
 */
package cn.DorteMex.Activity.home.cms.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.DorteMex.Activity.home.business.track.HomeTrackHelper
import cn.DorteMex.android.R
import cn.DorteMex.android.databinding.ItemHomeEvCarDetailViewBinding
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.ColorUtil
import cn.DorteMex.util.StringUtil
import com.dortemex.android.models.ModelsManager

class HomeEvCarView : FrameLayout, View.OnClickListener {
    private lateinit var binding: ItemHomeEvCarDetailViewBinding
    private var mPriviRaDetailModel: PriviRaDetailModel? = null
    /**
     * Passed as-is to the click tracking call; it is never read anywhere else here.
     */
    var trackId: String? = ""
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    private fun init(context: Context) {
        // Both constructors run this, so binding is always set before any setter or click can use
        // it.
        binding = ItemHomeEvCarDetailViewBinding.inflate(LayoutInflater.from(context), this, true)
        binding.vEvCar.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.v_ev_car -> {
                // This counts as an EV car whenever any model is present, whatever its fields
                // hold.
                val isEvCar = mPriviRaDetailModel != null
                // The view's context must be an Activity, or this cast throws ClassCastException
                // on the first click.
                HomeTrackHelper.trackEvCarClick(context as Activity, isEvCar,trackId)
            }
        }
    }

    fun setCarInfo(priviRaDetailModel: PriviRaDetailModel?) {
        mPriviRaDetailModel = priviRaDetailModel
        // The display name is looked up even for a null model, so the name view is refreshed in
        // both branches.
        binding.tvCarName.text = ModelsManager.getInstance().getDisplayName(priviRaDetailModel)
        // Passing empty strings drives both setters into their placeholder states.
        if (mPriviRaDetailModel == null) {
            setCarNumber("")
            setMileageInfo("")
        } else {
            setCarNumber(mPriviRaDetailModel?.carNumber)
            setMileageInfo(mPriviRaDetailModel?.tripDistance)
        }
    }

    fun setCarNumber(carNumberStr: String?) {
        // Null is treated as length 0, so null and any number shorter than four characters get the
        // placeholder; for example "AB1" shows it, while "AB12" is shown as is.
        if (StringUtil.isEmpty(carNumberStr) || carNumberStr?.length ?: 0 < 4) {
            binding.tvCarNumber.text = resources.getString(R.string.no_car_number)
        } else {
            binding.tvCarNumber.text = carNumberStr
        }
    }

    fun setMileageInfo(mileageInfoStr: String?) {
        // The placeholder animation runs only while the placeholder is visible, and it is
        // cancelled when real mileage replaces it.
        if (StringUtil.isEmpty(mileageInfoStr)) {
            binding.vNoMileage.visibility = VISIBLE
            binding.llMileage.visibility = GONE
            binding.aeNoMileage.playAnimation()
        } else {
            binding.vNoMileage.visibility = GONE
            binding.llMileage.visibility = VISIBLE
            binding.aeNoMileage.cancelAnimation()
            binding.tvMileage.text = mileageInfoStr
        }
    }

    fun setNoMileageText(noMileageText: String?) {
        if (StringUtil.isEmpty(noMileageText)) {
            // The hard-coded default prompt is used when no custom text is supplied.
            binding.tvNoMileage.text = "添加里程，精准养护"
        } else {
            binding.tvNoMileage.text = StringUtil.safeString(noMileageText)
        }
    }

    /**
     * Name and mileage values take mainColor, the plate number takes subColor, and the km unit and
     * no-mileage texts take mainBgColor. Each uses its resource color as the alternative.
     */
    fun setViewColor(mainColor: String?, subColor: String?, mainBgColor: String?) {
        binding.tvCarName.setTextColor(
            ColorUtil.getColorOr(
                mainColor,
                resources.getColor(cn.dortemex.kf.R.color.dark_black)
            )
        )
        binding.iftvCarName.setTextColor(
            ColorUtil.getColorOr(
                mainColor,
                resources.getColor(cn.dortemex.kf.R.color.dark_black)
            )
        )
        binding.tvMileage.setTextColor(
            ColorUtil.getColorOr(
                mainColor,
                resources.getColor(cn.dortemex.kf.R.color.dark_black)
            )
        )
        binding.iftvMileage.setTextColor(
            ColorUtil.getColorOr(
                mainColor,
                resources.getColor(cn.dortemex.kf.R.color.dark_black)
            )
        )
        binding.tvCarNumber.setTextColor(
            ColorUtil.getColorOr(
                subColor,
                resources.getColor(cn.dortemex.kf.R.color.black_454_ued)
            )
        )
        binding.tvMileageKm.setTextColor(
            ColorUtil.getColorOr(
                mainBgColor,
                resources.getColor(cn.dortemex.kf.R.color.black_8e9_ued)
            )
        )
        binding.tvNoMileage.setTextColor(
            ColorUtil.getColorOr(
                mainBgColor,
                resources.getColor(cn.dortemex.kf.R.color.black_8e9_ued)
            )
        )
        binding.tvNoMileageArrow.setTextColor(
            ColorUtil.getColorOr(
                mainBgColor,
                resources.getColor(cn.dortemex.kf.R.color.black_8e9_ued)
            )
        )
    }
}
