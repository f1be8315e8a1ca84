/*
 * Shows a home card for the user's default car. Each constructor inflates the layout into this
 * view, which sets the lateinit binding, so initData must come after construction. initData reads
 * the car from ModelsManager on every call, not from its argument. It fills in the title, a
 * mileage and summary line, and the logo. The Other argument supplies only the price texts.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import cn.DorteMex.android.databinding.ViewHomeCardUsedCarBinding
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.home.Other
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.StringUtils as NumberParser
import com.dortemex.android.models.ModelsManager

class HomeUsedCarView : FrameLayout {
    private lateinit var binding: ViewHomeCardUsedCarBinding
    var mCarModel: PriviRaDetailModel? = null

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    private fun initView() {
        binding = ViewHomeCardUsedCarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun initData(usedCar: Other?) {
        mCarModel = ModelsManager.getInstance().getDefaultCar()
        binding.tvTitle.text = ModelsManager.getInstance().getDisplayName(mCarModel)
        // A null car or null tripDistance gives 0.0, so the text then reads "0.0公里 | …".
        val km: Double = mCarModel?.tripDistance?.let {
            NumberParser.parseDouble(it)
        } ?: 0.0

        // Above 9999 km the mileage is shown in units of ten thousand
        val mileage: String = if (km > 9999) {
            // For example, 12345 km becomes 1.2345 before formatDecimal is applied, and "万" is
            // appended. Values up to 9999 keep the raw Double text, such as "8000.0".
            StringUtil.formatDecimal((km / 10000).toString()) + "万"
        } else {
            km.toString()
        }
        // 车型
        binding.tvCarDesc.text =
            "${mileage}公里 | ${ModelsManager.getInstance().getCarSummary(mCarModel)}"

        if (mCarModel != null && !StringUtil.isEmpty(mCarModel?.vehicleLogin)) {
            with(ImageLoader.getInstance(context)) {
                loadImage(mCarModel?.vehicleLogin, binding.ivTuhuLogo)
            }
        } else {
            // Resource 0 clears the image, so a logo from an earlier call does not stay on screen.
            binding.ivTuhuLogo.setImageResource(0)
        }
        // When usedCar is null, the price views keep whatever text they already had.
        usedCar?.let {
            binding.tvCarPrice.text = it.highPrice ?: ""
            binding.tvCarPriceDesc.text = it.description
        }
    }

    companion object {
        var TAG: String = HomeUsedCarView::class.java.simpleName
    }
}
