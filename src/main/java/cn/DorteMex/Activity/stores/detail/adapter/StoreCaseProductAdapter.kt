/*
 * Shows service case products as ViewPager pages and reports taps on a page's image or buy button
 * to a StoreCaseProductListener. instantiateItem inflates a page, fills it from the product at
 * that position, adds it to the container and returns the view itself as the page key.
 * isViewFromObject compares against that key, and destroyItem removes it. Both kinds of tap are
 * also recorded through SensorsDataAutoTrackHelper.trackViewOnClick.
 */
package cn.DorteMex.Activity.stores.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.DorteMex.android.R
import cn.DorteMex.domain.StoreCaseProduct
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.widget.textview.PriceTextView

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class StoreCaseProductAdapter(
    var products: MutableList<StoreCaseProduct>,
    var context: Context,
    var listener: StoreCaseProductListener

) : androidx.viewpager.widget.PagerAdapter() {




    /**
     * obj is the View returned by instantiateItem, so the cast holds for pages this adapter
     * created.
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount(): Int {
        return products.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_store_detail_service_case, container, false)

        val caseProduct = products[position]
        GlideImageLoader.fromContext(context).loadImage(caseProduct.serviceCaseImage, view.findViewById(R.id.case_image))
        view.findViewById<TextView>(R.id.case_product_name).text = caseProduct.serviceName
        view.findViewById<TextView>(R.id.case_product_time).text = "用时： ${caseProduct.serviceTime}"
        view.findViewById<PriceTextView>(R.id.case_product_price).text =
            "¥${caseProduct.price.let { CarTextUtils.formatParsedDecimal(it.toString()) }}"
        // The price tag is hidden first and shown only when the first product label exists and has
        // non-blank text. Labels after the first are never displayed.
        view.findViewById<TextView>(R.id.product_price_tag).visibility=View.GONE
        if(!caseProduct.productLabels.isNullOrEmpty() && !caseProduct.productLabels!![0].text.isNullOrBlank()){
            view.findViewById<TextView>(R.id.product_price_tag).text=caseProduct.productLabels!![0].text
            view.findViewById<TextView>(R.id.product_price_tag).visibility=View.VISIBLE
        }
        view.findViewById<TextView>(R.id.click_to_buy).setOnClickListener { handleBuyClick(caseProduct, position,it) }
        // The market price appears only for a non-blank originalPrice, formatted through
        // CarTextUtils.formatParsedDecimal. A null or blank value hides it.
        caseProduct.originalPrice.let {
            if (!it.isNullOrBlank()){
                view.findViewById<TextView>(R.id.case_product_market_price).text="门市价 ${it.let { it1 -> CarTextUtils.formatParsedDecimal(it1) }}"
                view.findViewById<TextView>(R.id.case_product_market_price).visibility=View.VISIBLE
            }else{
                view.findViewById<TextView>(R.id.case_product_market_price).visibility=View.GONE
            }

        }

        view.findViewById<ImageView>(R.id.case_image).setOnClickListener {
            handleImageClick(caseProduct, position,it)

        }
        container.addView(view)
        return view
    }



    override fun isViewFromObject(view: View, result: Any): Boolean {
        return view == result
    }

    /**
     * Returning POSITION_NONE for every page makes the ViewPager destroy and re-instantiate all
     * pages on notifyDataSetChanged, so changes to products appear on screen.
     */
    override fun getItemPosition(any: Any): Int {
        return POSITION_NONE
    }


    private fun handleBuyClick(caseProduct: StoreCaseProduct, position: Int,view: View) {
        // A click that CarTextUtils.isRapidRepeatClick flags as a rapid repeat is still tracked
        // but never reaches onBuyClick. Image clicks have no such check.
        if (CarTextUtils.isRapidRepeatClick()){
            SensorsDataAutoTrackHelper.trackViewOnClick(view)

            return
        }
        listener.onBuyClick(caseProduct, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun handleImageClick(caseProduct: StoreCaseProduct, position: Int,view: View) {
        listener.onImageClick(caseProduct, position)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Implemented by the host to react to taps. Each callback receives the tapped product and its
     * index in products.
     */
    interface StoreCaseProductListener {
        /**
         * 点击去购买
         */
        fun onBuyClick(caseProduct: StoreCaseProduct, position: Int)

        /**
         * 点击服务案例图片
         */
        fun onImageClick(caseProduct: StoreCaseProduct, position: Int)
    }
}
