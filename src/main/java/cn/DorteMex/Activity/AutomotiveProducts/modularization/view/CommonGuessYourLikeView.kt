/*
 * Builds one product tile of the guess-your-like grid. The constructor inflates the item layout,
 * looks up its child views once and fixes the tile width. setGuessYourlikeItem then fills those
 * views from a RecommendBean, setting each of them again on every call that has an ElementInfo, so
 * a reused tile does not show an earlier bean's image, text, price or tags.
 */
package cn.DorteMex.Activity.AutomotiveProducts.modularization.view

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.RecommendBean
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.ImageLoaderUtil
import cn.DorteMex.util.ScreenUtil
import cn.DorteMex.util.StringUtils
import cn.DorteMex.view.FlowLayout
import cn.DorteMex.widget.textview.TuhuBoldTextView
import cn.dortemex.kf.R.drawable as DrawableRes
import cn.dortemex.kf.R.id as IdRes
import cn.DorteMex.util.DensityUtil

class CommonGuessYourLikeView (context: Context):LinearLayout(context){
    private val llGuessYourLikeItem : LinearLayout
    private val rlPriceType : RelativeLayout
    private val productImage : ImageView
    private val imgBanner : ImageView
    private val productText: TuhuBoldTextView
    private val tvPriceType : TextView
    private val llPrice : RelativeLayout
    private val tvPrice : TextView
    private val tabInfo: FlowLayout


    init {
        val view = inflate(context, R.layout.guess_your_like_item, this)
        llGuessYourLikeItem = view.findViewById(R.id.ll_guess_your_like)//整个条目
        rlPriceType = view.findViewById(R.id.rl_price_top_desc)//价格类型
        productImage = view.findViewById(R.id.iv_product_image)//商品图片
        imgBanner = view.findViewById(R.id.img_banner)//商品横幅图
        productText = view.findViewById(R.id.tv_product_text)//商品文案
        tvPriceType = view.findViewById(R.id.tv_price_top_desc)//价格类型文案
        llPrice = view.findViewById(IdRes.ll_price)//价格
        tvPrice = view.findViewById(R.id.tv_storage_battery_price)//价格
        tabInfo = view.findViewById(R.id.fl_coupon_info)
        // These params size this outer view itself, while the fixed tile width below is set on the
        // inner item.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // 一行三个，减去两侧边距后平分屏幕宽度
        val layoutParams =  llGuessYourLikeItem.layoutParams as LayoutParams
        // On a 1080px-wide screen where 32dp is 96px, each tile is (1080 - 96) / 3 = 328px wide,
        // and integer division drops any remainder.
        layoutParams.width = (ScreenUtil.screenWidth - DensityUtil.dp2px(context, 32f)) / 3

    }

    fun setGuessYourlikeItem(bean : RecommendBean?){
        // This is set before the null check, so the tile is shown even when bean or ElementInfo is
        // null; in that case no child view is updated.
        llGuessYourLikeItem.visibility = View.VISIBLE
        val elementInfo = bean?.ElementInfo
        if (elementInfo != null) {
            // With no image the placeholder is set directly, since only a non-empty URL triggers
            // a load.
            elementInfo.Image?.let {//商品图片
                // An empty but non-null URL also reaches this call, and the next line then sets
                // the placeholder as well.
                ImageLoader.with(context).loadRoundedImage(DrawableRes.lable_zhanwei_guess, DrawableRes.lable_zhanwei_guess,
                    it, productImage,8f)
            }
            if (elementInfo.Image.isNullOrEmpty()) productImage.setImageResource(DrawableRes.lable_zhanwei_guess)
            if (TextUtils.isEmpty(elementInfo.ProductBannerImage)) {
                imgBanner.visibility = View.GONE
            } else {
                imgBanner.visibility = View.VISIBLE
                ImageLoaderUtil.getInstance(context).loadCornerImage(elementInfo.ProductBannerImage, imgBanner, 8,8,8,8)
            }

            val content = elementInfo.Content
            if(content != null){
                productText.text = content
            }else{
                productText.text = ""
            }
            if(!elementInfo.Description.isNullOrEmpty()){
                rlPriceType.visibility = View.VISIBLE
                tvPriceType.text = elementInfo.Description
            }else{
                // INVISIBLE rather than GONE keeps the row's space, so tiles with and without a
                // description line up. The old text stays but is hidden.
                rlPriceType.visibility = View.INVISIBLE
            }
            val price = elementInfo.Price
            // A null price clears the text so a reused tile shows no earlier price.
            if(price != null){
                tvPrice.text = StringUtils.formatPriceText(price, 18, 13, "#FF270A")
            }else{
                tvPrice.text = ""
            }
            // The row is cleared on every bind so tags from a previous bean are not kept. An
            // absent or empty Tabs list leaves the row empty.
            tabInfo.removeAllViews()
            if (!elementInfo.Tabs.isNullOrEmpty()) {
                for (bean1 in elementInfo.Tabs!!) {
                    val textView = TextView(context)
                    // Only the exact lowercase string "ffffff" gives white text on
                    // bg_car_product_pingtuan. Any other FontColor, including null or "FFFFFF",
                    // gets red text on bg_car_product_zeng.
                    if(bean1.FontColor == "ffffff"){
                        textView.text = bean1.ShortTab
                        textView.setTextColor(Color.parseColor("#FFFFFF"))
                        textView.setBackgroundResource(R.drawable.bg_car_product_pingtuan)
                    }else {
                        textView.text = bean1.ShortTab
                        textView.setTextColor(Color.parseColor("#FF270A"))
                        textView.setBackgroundResource(R.drawable.bg_car_product_zeng)
                    }
                    textView.setTextSize(9f)
                    textView.includeFontPadding = false
                    // These paddings are raw pixels, unlike the right margin, which is converted
                    // from 4dp.
                    textView.setPadding(4, 2, 4, 2)
                    val lp = MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.rightMargin = DensityUtil.dp2px(context, 4f)
                    textView.layoutParams = lp
                    tabInfo.addView(textView)
                }

            }

        }
    }
}
