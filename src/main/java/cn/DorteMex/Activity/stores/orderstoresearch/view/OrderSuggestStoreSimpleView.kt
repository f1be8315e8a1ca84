/*
 * Renders a compact store suggestion row from a TabStoreBean. Each constructor inflates the layout
 * attached to this view and caches the three text views, so bindView only sets text and
 * visibility. A missing bean or missing shop info hides the whole row. Otherwise the name is shown
 * with the keyword's first case-insensitive match styled, the address is shown or made invisible,
 * and the distance is shown or removed from the layout. keyWord is read only in bindView, so it
 * must be assigned before binding.
 */
package cn.DorteMex.Activity.stores.orderstoresearch.view

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import cn.DorteMex.android.R
import cn.DorteMex.domain.store.bean.TabStoreBean
import cn.DorteMex.util.TextUtil
import cn.DorteMex.weidget.THDesignTextView

class OrderSuggestStoreSimpleView : FrameLayout {

    var businessLine: String? = null
    /**
     * Null or blank means no styling; matching against the shop name ignores case.
     */
    var keyWord: String? = null

    private val tvStoreName: THDesignTextView
    private val tvStoreAddress: THDesignTextView
    private val tvStoreDistance: THDesignTextView

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order_suggest_store_simple, this, true)
        // The name view's id comes from the tire module's R class, while the other two ids come
        // from the app's R class.
        tvStoreName = findViewById(cn.DorteMex.android.tire.R.id.tv_store_name)
        tvStoreAddress = findViewById(R.id.tv_store_address)
        tvStoreDistance = findViewById(R.id.tv_store_distance)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_suggest_store_simple, this, true)
        tvStoreName = findViewById(cn.DorteMex.android.tire.R.id.tv_store_name)
        tvStoreAddress = findViewById(R.id.tv_store_address)
        tvStoreDistance = findViewById(R.id.tv_store_distance)
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.item_order_suggest_store_simple, this, true)
        tvStoreName = findViewById(cn.DorteMex.android.tire.R.id.tv_store_name)
        tvStoreAddress = findViewById(R.id.tv_store_address)
        tvStoreDistance = findViewById(R.id.tv_store_distance)
    }

    fun bindView(store: TabStoreBean?) {
        val shop = store?.shopBaseInfo
        // Either null hides the row and returns before any text is touched, so the views keep
        // whatever an earlier bind put in them.
        if (store == null || shop == null) {
            visibility = View.GONE
            return
        }
        // Restores visibility, because an earlier call with missing data may have set this view to
        // GONE.
        visibility = View.VISIBLE

        //门店名称
        val shopName = shop.shopName.orEmpty()
        // Both contains and indexOf ignore case, so "park" styles the "Park" in "Central Park".
        // The index check still guards the span range before setSpan.
        if (!keyWord.isNullOrBlank() && shopName.contains(keyWord!!, true)) {
            val builder = SpannableStringBuilder(shopName)
            val span = TextAppearanceSpan(context, R.style.order_suggest_store_name_keyword)
            val keywordIndex = shopName.indexOf(keyWord!!, 0, true)
            if (keywordIndex >= 0) {
                builder.setSpan(
                    span,
                    keywordIndex,
                    keywordIndex + keyWord!!.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            tvStoreName.text = builder
        } else {
            tvStoreName.text = shopName
        }
        //门店地址
        val address = shop.address.orEmpty()
        tvStoreAddress.text = address

        tvStoreAddress.visibility =
            if (TextUtils.isEmpty(address)) View.INVISIBLE else View.VISIBLE

        //距离
        val distance = store.showDistance
        // Unlike the address, a blank distance is cleared and set to GONE, so it gives up its
        // space in the row.
        if (!TextUtil.isBlankText(distance)) {
            tvStoreDistance.text = distance
            tvStoreDistance.visibility = View.VISIBLE
        } else {
            tvStoreDistance.text = ""
            tvStoreDistance.visibility = View.GONE
        }
    }
}
