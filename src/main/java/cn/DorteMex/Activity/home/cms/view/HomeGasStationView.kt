/*
 * Fills a gas-station card from an Other model: the front image, an optional tag, the name, the
 * distance, the fuel code and the current and official prices. The view inflates its layout in
 * either constructor, and initData can then be called repeatedly to overwrite the fields. A
 * mutable tag string is shared through the companion object.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.DorteMex.android.databinding.ViewGasStationBinding
import cn.DorteMex.domain.home.Other
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil

class HomeGasStationView : FrameLayout {

    private lateinit var binding: ViewGasStationBinding


    constructor(context: Context) : super(context) {
        initView();
    }

    private fun initView() {
        binding = ViewGasStationBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView();
    }


    fun initData(other:Other?){
        // A null model leaves whatever the card showed before untouched.
        other?.let {
            ImageLoader.with(context).load(it.stationFrontUrl, binding.ivTuhuLogo)

            // The tag view is hidden entirely instead of showing empty text.
            if(it.tab.isNullOrEmpty()){
                binding.tvTitleTag.visibility = View.GONE;
            }else{
                binding.tvTitleTag.visibility = View.VISIBLE;
                binding.tvTitleTag.text = it.tab
            }

            binding.tvTitle.text = StringUtil.safeString(it.stationName)
            binding.tvDistance.text = StringUtil.safeString(it.distanceDesc)
            binding.tvGasoline.text = it.oilCode
            // A null price yields null text, clearing the view; otherwise "¥" is put before the
            // formatted number.
            binding.tvGasPrice.text = it.oilPrice?.let { price->
                "¥" + StringUtil.formatNumber(price.toDouble())
            }
            // Assigning rather than adding makes strike-through the paint's only flag, so the
            // official price is drawn crossed out.
            binding.tvOgGasPrice.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG)
            binding.tvOgGasPrice.text = it.officialPrice?.let {
                "国标价¥" + StringUtil.formatNumber(it.toDouble()) + "/L"
            }
        }
    }

    companion object {
        /**
         * This lives in the companion object, so setTag changes the value every caller of getTag
         * sees, across all instances.
         */
        private var TAG: String = HomeGasStationView::class.java.simpleName
        fun getTag(): String {
            return TAG
        }

        fun setTag(tag: String) {
            this.TAG = tag
        }
    }


}
