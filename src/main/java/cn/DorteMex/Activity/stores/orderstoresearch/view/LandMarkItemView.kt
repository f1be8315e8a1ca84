/*
 * Shows one landmark suggestion row built from a map POI detail. Each constructor inflates the row
 * layout into this view, and bindView then looks up the child views by id on every call. It fills
 * the address, distance and name. When keyWord is set beforehand, it replaces the plain name with
 * a spanned copy that styles the first match.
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
import android.widget.TextView
import cn.DorteMex.android.R
import cn.DorteMex.util.DistanceUtil2
import com.baidu.mapapi.search.core.PoiDetailInfo

class LandMarkItemView : FrameLayout {

    /**
     * Read only inside bindView, so set it before binding; a null or blank value leaves the name
     * unstyled.
     */
    var keyWord: String? = null

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.item_order_land_mark_suggest, this)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.item_order_land_mark_suggest, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        LayoutInflater.from(context).inflate(R.layout.item_order_land_mark_suggest, this)
    }

    fun bindView(land: PoiDetailInfo) {
        findViewById<TextView>(R.id.tv_poi_address).text = land.address

        // INVISIBLE rather than GONE keeps the address view's space in the layout when there is no
        // address.
        findViewById<TextView>(R.id.tv_poi_address).visibility =
                if (land.address.isNullOrBlank()) View.INVISIBLE else View.VISIBLE

        // The distance text comes from the POI's coordinates, passed as strings with longitude
        // first; an empty result clears the distance view.
        val distance = DistanceUtil2.getDistanceText(land.location.longitude.toString(), land.location.latitude.toString())
        findViewById<TextView>(R.id.tv_poi_distance).text = if (TextUtils.isEmpty(distance)) "" else "${distance}"

        findViewById<TextView>(R.id.poi_name).text = land.name

        // The plain name is set first and only overwritten on a match. For example, with name
        // "Central Park East" and keyWord "Park", the span covers indices 8 to 12.
        if (!keyWord.isNullOrBlank() && land.name.contains(keyWord!!)) {
            val builder = SpannableStringBuilder(land.name)
            val span = TextAppearanceSpan(context, R.style.order_suggest_land_mark_keyword)
            val keywordIndex = land.name.indexOf(keyWord!!, 0, true)
            builder.setSpan(span, keywordIndex, keywordIndex + keyWord!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            findViewById<TextView>(R.id.poi_name).text = builder

        }
    }
}
