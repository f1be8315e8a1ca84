/*
 * Builds one pager page per StoreCaseProduct in the service case carousel of the store detail
 * page. Each page shows the case image, name, service time and price, plus an optional label tag
 * and market price. Taps on the buy button and on the image go to CaseListener with the product
 * and its page index. instantiateItem adds each page's root view to the container and returns that
 * view as the page key, and destroyItem removes it again. Because getItemPosition returns
 * POSITION_NONE, every page is rebuilt from data after notifyDataSetChanged.
 */
package cn.DorteMex.Activity.stores.detail.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import cn.DorteMex.android.R
import cn.DorteMex.domain.StoreCaseProduct
import cn.DorteMex.util.ImageLoader2
import cn.DorteMex.util.TextUtil
import cn.DorteMex.widget.textview.PriceTextView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

/**
 *描述:门店详情-服务案例-item
 */
class StoreServiceCaseAdapter (
    var data: MutableList<StoreCaseProduct>,
    var context: Context,
    var listener: CaseListener
) :
    PagerAdapter() {

    /**
     * Both callbacks receive the bound product and its index in data, which is also its pager
     * position.
     */
    interface CaseListener {
        /**
         * the case image listener
         */
        fun onCaseImageClick(product: StoreCaseProduct,position: Int)

        /**
         * the buy click listener
         */
        fun onBuyClick(product: StoreCaseProduct,position: Int)
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The key object is the root view returned by instantiateItem, so the cast holds for pages
        // this adapter created.
        container.removeView(`object` as View)
    }

    override fun getCount(): Int {
        return data.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // The view is inflated with attachToRoot false and added to the container explicitly at
        // the end of instantiateItem.
        val rootView: View = LayoutInflater.from(context)
            .inflate(R.layout.item_store_detail_service_case, container, false)
        // The position must be below data.size, which getCount guarantees while data is unchanged;
        // otherwise this throws IndexOutOfBoundsException.
        val product = data[position]
        //服务案例图片
        ImageLoader2.createForContext(context)
            .loadSimple(product.serviceCaseImage, rootView.findViewById(R.id.case_image))
        //服务案例名称
        rootView.findViewById<TextView>(R.id.case_product_name).text = product.serviceName
        //服务时长
        rootView.findViewById<TextView>(R.id.case_product_time).text =
            StringBuilder("用时： ").append(product.serviceTime).toString()
        //商品价格
        rootView.findViewById<PriceTextView>(R.id.case_product_price).text =
            StringBuilder().append('\u00A5')
                .append(TextUtil.formatStringNumber(product.price.toString()))
                .toString()

        // The tag is hidden first so that it shows only when the first label has non-blank text; a
        // null or empty label list leaves it hidden.
        rootView.findViewById<TextView>(R.id.product_price_tag).visibility = View.GONE
        product.productLabels?.let {
            if (it.isNotEmpty()) {
                // Only the first label is shown; any later labels are ignored.
                val text=it[0].text
                if (!text.isNullOrBlank()) {
                    rootView.findViewById<TextView>(R.id.product_price_tag).text=it[0].text
                    rootView.findViewById<TextView>(R.id.product_price_tag).visibility=View.VISIBLE
                }
            }
        }
        //点击购买按钮
        rootView.findViewById<TextView>(R.id.click_to_buy).setOnClickListener { v ->
            if (TextUtil.isDoubleClick()) {
                // When isDoubleClick returns true, the tap is still tracked but onBuyClick is not
                // called.
                SensorsDataAutoTrackHelper.trackViewOnClick(v)
                return@setOnClickListener
            }
            listener.onBuyClick(product, position);
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // Copying the value into a local val lets the compiler treat it as non-null inside the
        // isNullOrBlank check.
        val originalPrice = product.originalPrice
        if (!originalPrice.isNullOrBlank()) {
            //市场价格
            rootView.findViewById<TextView>(R.id.case_product_market_price).text =
                StringBuilder("门市价 ").append(TextUtil.formatStringNumber(originalPrice))
                    .toString()
            // Visibility is set in both branches, so a rebuilt page never keeps a stale market
            // price.
            rootView.findViewById<TextView>(R.id.case_product_market_price).visibility =
                View.VISIBLE
        } else
            rootView.findViewById<TextView>(R.id.case_product_market_price).visibility =
                View.GONE
        //轮播图点击事件
        rootView.findViewById<ImageView>(R.id.case_image).setOnClickListener { v ->
            listener.onCaseImageClick(product, position)
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
        }
        // The view must be added here, since the pager expects instantiateItem to attach the page
        // it returns.
        container.addView(rootView)
        return rootView
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Identity comparison works because the page view itself is the key object.
        return view === `object`
    }

    override fun getItemPosition(`object`: Any): Int {
        // POSITION_NONE makes the pager discard and recreate every page on notifyDataSetChanged
        // instead of keeping old views.
        return PagerAdapter.POSITION_NONE
    }

}
