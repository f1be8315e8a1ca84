/*
 * Renders one address entry in a cell-based list. The host cell hands over its address data in
 * cellInitialized, and postBindView then fills the inflated layout from that data. The showType
 * value picks which of lyt_view, lyt_address and the two edit icons are visible. The legal flag
 * decides between a composed address line and a red reason text. Clicks are handed back to the
 * cell with the integers 0, 1 and 2, so cellInitialized must run before postBindView, or binding
 * returns without touching the views.
 */
package cn.DorteMex.Activity.Address.ui.view

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.Address.bean.AddressParentInfo
import cn.DorteMex.Activity.Address.ui.cell.CheckAddressCell
import cn.DorteMex.Activity.OrderSubmit.bean.TagInfosBean
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.view.textview.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * Also acts as the cell's lifecycle listener, so the cell drives binding through the overridden
 * callbacks.
 */
class CheckAddressView(context: Context?) : LinearLayout(context), CellView {
    private lateinit var itemView: View
    /**
     * Set only when the host cell is a CheckAddressCell; otherwise it stays null and postBindView
     * does nothing.
     */
    private var addressInfo: AddressParentInfo? = null
    private var basecell: BaseCell<*, *>? = null
    private var source: String? = null

    init {
        initView()
    }

    override fun cellInitialized(basecell: BaseCell<*, *>?) {
        if (basecell is CheckAddressCell) {
            addressInfo = basecell.addressInfoData
        }
        // Kept so postBindView can register click listeners through the same cell.
        this.basecell = basecell
        source = basecell?.getLiveData("AddressBase_sourcePath", String::class.java)
    }

    fun initView() {
        // Inflating with this view as root attaches the layout's children directly to it, which is
        // why later findViewById calls on this view find them.
        itemView = View.inflate(context, R.layout.layout_select_address, this)
        // Full width, with height following the inflated content.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        val mAddressInfo = addressInfo ?: return
        // Types 0 and 2 show lyt_address and the address edit icon, while 1 and 3 hide lyt_address
        // and show the name edit icon instead; only 2 and 3 show lyt_view. Any other value leaves
        // these views as a previous binding left them. The edit icons need isEditable to be
        // exactly true, so null counts as not editable.
        when (mAddressInfo.showType) {
            0 -> {
                findViewById<View>(R.id.lyt_view).visibility = View.GONE
                findViewById<IconFontTextView>(R.id.icon_edit_contanctName).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lyt_address).visibility = View.VISIBLE
                findViewById<IconFontTextView>(R.id.icon_edit_address).visibility =
                    if (mAddressInfo.isEditable == true) View.VISIBLE else View.GONE
            }
            1 -> {
                findViewById<View>(R.id.lyt_view).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lyt_address).visibility = View.GONE
                findViewById<IconFontTextView>(R.id.icon_edit_contanctName).visibility =
                    if (mAddressInfo.isEditable == true) View.VISIBLE else View.GONE
            }
            2 -> {
                findViewById<View>(R.id.lyt_view).visibility = View.VISIBLE
                findViewById<IconFontTextView>(R.id.icon_edit_contanctName).visibility = View.GONE
                findViewById<RelativeLayout>(R.id.lyt_address).visibility = View.VISIBLE
                findViewById<IconFontTextView>(R.id.icon_edit_address).visibility =
                    if (mAddressInfo.isEditable == true) View.VISIBLE else View.GONE
            }
            3 -> {
                findViewById<View>(R.id.lyt_view).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.lyt_address).visibility = View.GONE
                findViewById<IconFontTextView>(R.id.icon_edit_contanctName).visibility =
                    if (mAddressInfo.isEditable == true) View.VISIBLE else View.GONE
            }
        }
        findViewById<TextView>(R.id.icon_default).visibility =
            if (mAddressInfo.isDefaultAddress == true) View.VISIBLE else View.GONE //是否展示默认标识
        findViewById<TextView>(R.id.txt_contactName).text = mAddressInfo.consigneeInfo?.userName //显示联系人姓名
        findViewById<TextView>(R.id.txt_phone).text = mAddressInfo.consigneeInfo?.userTel //显示联系人手机号
        // A false or missing legal flag falls through to the reason branch.
        if (mAddressInfo.addressInfo?.legalInfo?.isLegal == true) {
            val txt_address = findViewById<TextView>(R.id.txt_address)
            txt_address.visibility = View.VISIBLE
            // Parts are joined with no separator, and null or empty parts are skipped; for
            // example, province A, an empty city, district C, no street and detail D give ACD.
            var address = ""
            val province = mAddressInfo.addressInfo?.addressDetailInfo?.areaInfo?.province
            if (!TextUtils.isEmpty(province)) address = StringBuilder(address).append(province).toString()
            val city = mAddressInfo.addressInfo?.addressDetailInfo?.areaInfo?.city
            if (!TextUtils.isEmpty(city)) address = StringBuilder(address).append(city).toString()
            val district = mAddressInfo.addressInfo?.addressDetailInfo?.areaInfo?.district
            if (!TextUtils.isEmpty(district)) address = StringBuilder(address).append(district).toString()
            val street = mAddressInfo.addressInfo?.addressDetailInfo?.areaInfo?.street
            if (!TextUtils.isEmpty(street)) address = StringBuilder(address).append(street).toString()
            val addressInfo = mAddressInfo.addressInfo?.addressDetailInfo?.address
            if (!TextUtils.isEmpty(addressInfo)) address = StringBuilder(address).append(addressInfo).toString()
            txt_address.text = address
            txt_address.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_blackblue6))
        } else {
            val reason = mAddressInfo.addressInfo?.legalInfo?.illegalReason
            // With no reason text either, the address line is hidden entirely.
            if (!TextUtils.isEmpty(reason)) {
                val txt_address = findViewById<TextView>(R.id.txt_address)
                txt_address.visibility = View.VISIBLE
                txt_address.text = reason
                txt_address.setTextColor(ContextCompat.getColor(context, cn.dortemex.kf.R.color.ued_red6))
            } else {
                findViewById<TextView>(R.id.txt_address).visibility = View.GONE
            }
        }
        // Reset first so that a reused view does not keep an image from an earlier binding. Only
        // the first tag counts, and only a tag of type 1 with a non-blank image shows it again.
        findViewById<ImageView>(R.id.img_tag_country_subsidy).visibility = View.GONE
        val addressTagInfo: TagInfosBean? = mAddressInfo.tagInfos?.firstOrNull()
        if (addressTagInfo?.tagType == 1) {
            val image = addressTagInfo?.tagImage
            if (!image.isNullOrBlank()) {
                findViewById<ImageView>(R.id.img_tag_country_subsidy).visibility = View.VISIBLE
                GlideImageLoader.withContext(context)
                    .loadSimple(image, findViewById<ImageView>(R.id.img_tag_country_subsidy))
            }
        }
        // Registered on every bind. The integer tells the cell which view was tapped: 0 for the
        // address edit icon, 1 for the name edit icon and 2 for the whole row.
        basecell?.setOnClickListener(findViewById<IconFontTextView>(R.id.icon_edit_address), 0)
        basecell?.setOnClickListener(findViewById<IconFontTextView>(R.id.icon_edit_contanctName), 1)
        basecell?.setOnClickListener(findViewById<LinearLayout>(R.id.lyt_parent), 2)
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
