/*
 * Shows a store card inflated from a layout. bindView sets the store name, then picks the icon,
 * the caption and which of two action buttons is visible according to bizType.
 */
package cn.DorteMex.Activity.stores.list.cmsView

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.android.R

class TabStoreMarketView(context: Context) : RelativeLayout(context) {

    init {
        LayoutInflater.from(context).inflate(R.layout.store_tab_market_layout, this)
    }

    fun bindView(shopName: String, bizType: String) {
        findViewById<TextView>(R.id.store_name).text = shopName
        // Only "oftengo" and "waitinstall" change the card. Any other bizType leaves the icon,
        // caption and buttons as they were inflated or last bound, so a reused card keeps its old
        // state.
        when (bizType) {
            "oftengo" -> {
                findViewById<ImageView>(R.id.store_icon).setBackgroundResource(R.drawable.tab_market_store_ofen_go)
                findViewById<TextView>(R.id.marketing_text).text = "您常去的门店"
                // "oftengo" shows the store button and hides navigation; "waitinstall" below does
                // the opposite, so exactly one of the two is visible.
                findViewById<LinearLayout>(R.id.btn_navigation).visibility = GONE
                findViewById<TextView>(R.id.btn_store).visibility = VISIBLE
            }
            "waitinstall" -> {
                findViewById<ImageView>(R.id.store_icon).setBackgroundResource(R.drawable.store_waitting_for_install)
                findViewById<TextView>(R.id.marketing_text).text = "您有新订单商品已到店"
                findViewById<LinearLayout>(R.id.btn_navigation).visibility = VISIBLE
                findViewById<TextView>(R.id.btn_store).visibility = GONE
            }
        }
    }
}
