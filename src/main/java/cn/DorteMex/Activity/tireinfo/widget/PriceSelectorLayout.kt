/*
 * Quantity picker that inflates four labelled options, for quantities one to four, into itself and
 * tracks which one looks selected. Each constructor calls init, which binds the four text views
 * and wires each click to onBuySelect with that option's quantity, followed by an analytics click
 * report. setData takes the option list, shows the view only when the list holds exactly four
 * entries, and fills the labels from it. onBuySelect restyles the options to mark one as chosen.
 * Both calls set the same bold flags, so whichever runs last decides which label is bold, while
 * backgrounds change only through onBuySelect.
 */
package cn.DorteMex.Activity.tireinfo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import cn.DorteMex.android.tire.R
import cn.DorteMex.domain.tireInfo.PriceSelector

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PriceSelectorLayout : LinearLayout {


    /**
     * Label views for quantities four down to one, assigned in init, which every constructor
     * calls.
     */
    private lateinit var tvNumFour: TextView
    private lateinit var tvNumThree: TextView
    private lateinit var tvNumTwo: TextView
    private lateinit var tvNumOne: TextView
    private var mPriceSelectors: List<PriceSelector>? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    private fun init(context: Context) {
        // Inflating with this as root attaches the layout and returns this view itself, so the
        // lookups below search the whole inflated tree.
        val findViewById = LayoutInflater.from(context).inflate(R.layout.layout_tire_price_selector, this)
        this.tvNumFour = findViewById.findViewById(R.id.tv_num_four)
        this.tvNumThree = findViewById.findViewById(R.id.tv_num_three)
        this.tvNumTwo = findViewById.findViewById(R.id.tv_num_two)
        this.tvNumOne = findViewById.findViewById(R.id.tv_num_one)
        // Each handler restyles the labels first and then reports the click; the number passed is
        // the quantity that label stands for.
        tvNumFour.setOnClickListener {
            onBuySelect(4)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvNumThree.setOnClickListener {
            onBuySelect(3)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvNumTwo.setOnClickListener {
            onBuySelect(2)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        tvNumOne.setOnClickListener {
            onBuySelect(1)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Exactly one label gets bold text and the selected drawable, and the other three get the
     * shared plain drawable. A num outside 1 to 4 matches no branch and leaves all styles as they
     * were. Example: onBuySelect(3) bolds only tvNumThree and gives only it the selected
     * background.
     */
    public fun onBuySelect(num: Int) {
        when (num) {
            1 -> {
                tvNumFour.paint.isFakeBoldText = false
                tvNumThree.paint.isFakeBoldText = false
                tvNumTwo.paint.isFakeBoldText = false
                tvNumOne.paint.isFakeBoldText = true
                tvNumFour.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumThree.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumTwo.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumOne.setBackgroundResource(R.drawable.shape_solid_99ffdfda_radius26)
            }
            2 -> {
                tvNumFour.paint.isFakeBoldText = false
                tvNumThree.paint.isFakeBoldText = false
                tvNumTwo.paint.isFakeBoldText = true
                tvNumOne.paint.isFakeBoldText = false
                tvNumFour.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumThree.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumTwo.setBackgroundResource(R.drawable.shape_solid_99ffdfda_radius26)
                tvNumOne.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
            }
            3 -> {
                tvNumFour.paint.isFakeBoldText = false
                tvNumThree.paint.isFakeBoldText = true
                tvNumTwo.paint.isFakeBoldText = false
                tvNumOne.paint.isFakeBoldText = false
                tvNumFour.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumThree.setBackgroundResource(R.drawable.shape_solid_99ffdfda_radius26)
                tvNumTwo.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumOne.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
            }
            4 -> {
                tvNumFour.paint.isFakeBoldText = true
                tvNumThree.paint.isFakeBoldText = false
                tvNumTwo.paint.isFakeBoldText = false
                tvNumOne.paint.isFakeBoldText = false
                tvNumFour.setBackgroundResource(R.drawable.shape_solid_99ffdfda_radius26)
                tvNumThree.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumTwo.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
                tvNumOne.setBackgroundResource(R.drawable.shape_solid_0a000000_radius26)
            }
        }

    }

    fun setData(priceSelectors: List<PriceSelector>?) {
        this.mPriceSelectors = priceSelectors
        // The view is hidden for null or for any size other than four. For example, a three-item
        // list gives GONE, and the labels keep whatever text they had before.
        visibility = if (priceSelectors != null && priceSelectors.size == 4) View.VISIBLE else View.GONE
        // labels are only filled when all four quantity options are present
        mPriceSelectors?.let { allPriceSelectors ->
            if (allPriceSelectors.size == 4) { allPriceSelectors } else { null }
        }?.forEach {
            // Items are matched by their num rather than their position, so list order does not
            // matter. An item whose num is outside 1 to 4 is skipped, and when two items share a
            // num the later one's text wins.
            when (it.num) {
                4 -> {
                    // A default option shows its price text and turns bold, while the others show
                    // their quantity text and lose bold; backgrounds are not touched here.
                    tvNumFour.text = if (it.isDefault) it.takePriceDesc else it.numDesc
                    tvNumFour.paint.isFakeBoldText = it.isDefault == true
                }
                3 -> {
                    tvNumThree.text = if (it.isDefault) it.takePriceDesc else it.numDesc
                    tvNumThree.paint.isFakeBoldText = it.isDefault == true
                }
                2 -> {
                    tvNumTwo.text = if (it.isDefault) it.takePriceDesc else it.numDesc
                    tvNumTwo.paint.isFakeBoldText = it.isDefault == true
                }
                1 -> {
                    tvNumOne.text = if (it.isDefault) it.takePriceDesc else it.numDesc
                    tvNumOne.paint.isFakeBoldText = it.isDefault == true
                }
                else -> {
                }
            }
        }
    }

    /**
     * Used when the view is inflated from XML; it runs the same init as the other constructors.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr

    ) {
        init(context)
    }
}
