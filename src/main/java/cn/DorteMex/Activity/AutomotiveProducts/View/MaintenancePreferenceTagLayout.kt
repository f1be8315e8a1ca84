package cn.DorteMex.Activity.AutomotiveProducts.View

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtils
import cn.DorteMex.weidget.THDesignTextView

/**
 * 保养单品头部优惠布局
 */
class MaintenancePreferenceTagLayout : LinearLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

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

    // 优惠标题
    private lateinit var tv_promotion_title: THDesignTextView

    // 优惠内容
    private lateinit var tv_promotion_content: THDesignTextView

    // 整体优惠
    private lateinit var tv_promotion_cut_price: THDesignTextView

    // 优惠描述容器
    private lateinit var ll_promotion_desc: LinearLayout

    /**
     * Runs from every constructor. Inflating with this as the parent attaches the layout, so
     * rootView is this view and the lookups below find its children.
     */
    private fun init(context: Context) {
        val rootView = LayoutInflater.from(context)
                .inflate(R.layout.detail_maintenance_preference_tag_layout, this)
        tv_promotion_title = rootView.findViewById(R.id.tv_promotion_title)
        ll_promotion_desc = rootView.findViewById(R.id.ll_promotion_desc)
        // This id comes from the cn.dortemex.kf resource class, not the app's own R like the other
        // three.
        tv_promotion_content = rootView.findViewById(cn.dortemex.kf.R.id.tv_promotion_content)
        tv_promotion_cut_price = rootView.findViewById(R.id.tv_promotion_cut_price)
    }


    /**
     * 数据
     * @param preferentialLabelMsg 优惠内容
     * @param preferentialLabelTitleMsg 优惠标题
     * @param preferentialTotalPrice 优惠总价格
     * @param isMorePreference 多种优惠
     */
    fun setData(
        preferentialLabelMsg: String?,
        preferentialLabelTitleMsg: String?,
        preferentialTotalPrice: Double?,
        isMorePreference: Boolean
    ) {
        // Null titles and contents become empty text, so a reused view never keeps the previous
        // item's strings.
        tv_promotion_title.text = StringUtils.nullToEmpty(preferentialLabelTitleMsg)
        tv_promotion_content.text = StringUtils.nullToEmpty(preferentialLabelMsg)
        // When the total is null the cut-price text is cleared, so a reused view never shows an
        // older amount.
        if (preferentialTotalPrice != null) {
            tv_promotion_cut_price.text = "¥${StringUtils.formatPrice(preferentialTotalPrice)}"
        } else {
            tv_promotion_cut_price.text = ""
        }
        // Every call sets one of the two backgrounds, so the container never keeps a style from an
        // earlier item.
        if (isMorePreference) {
            ll_promotion_desc.setBackgroundResource(R.drawable.detail_total_promotion_bg)
        } else {
            ll_promotion_desc.setBackgroundResource(cn.dortemex.kf.R.drawable.bg_shape_ff270a_right_solid_0dot5_radius_2)
        }
    }
}
