/*
 * Renders the delivery-address card in an order detail list. The cell framework first calls
 * cellInitialized, which keeps the cell and, for an OrderDetailAddressCell, its address data.
 * postBindView then runs bindData, which picks a rounded background from the card's place in the
 * container, shows or hides the arrival-date note, and fills in the name, phone and joined
 * address. The layout is inflated into this view once, from the constructor, so every findViewById
 * lookup searches that inflated layout.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import cn.DorteMex.Activity.OrderInfoAction.bean.AddressInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailAddressCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.android.R
import cn.DorteMex.util.StringUtil
import cn.DorteMex.util.DensityUtil
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

class OrderDetailAddressView constructor(context: Context?) : LinearLayout(context), CellLifecycleListener {

    private var addressInfoData: AddressInfoData? = null
    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null

    init {
        initView()
    }

    /**
     * Does nothing until cellInitialized has supplied address data; basecell is set in that same
     * call, so the !! reads below are then non-null.
     */
    private fun bindData() {
        if (addressInfoData == null) {
            return
        }
        // BASECELLLENGTH holds the number of cells, so this is the last index: 3 cells give 2, and
        // 1 cell gives 0.
        val orderItemCount = basecell!!.getLiveData(OrderAddressModule.BASECELLLENGTH, Int::class.java) - 1
        // A lone card gets a background with all four corners rounded.
        if (orderItemCount == 0) {
            findViewById<RelativeLayout>(R.id.logistics_address_view).background = resources.getDrawable(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4)
        } else {
            val position: Int = basecell!!.getPositionInContainer()
            // With 3 cells, position 0 rounds the top, position 2 rounds the bottom, and position
            // 1 gets the plain middle background.
            if (position == 0) {
                findViewById<RelativeLayout>(R.id.logistics_address_view).background = resources.getDrawable(R.drawable.bg_whit_top_corners_4)
            } else if (position == orderItemCount) {
                findViewById<RelativeLayout>(R.id.logistics_address_view).background = resources.getDrawable(cn.dortemex.kf.R.drawable.bg_white_bottom_corners_4)
            } else {
                findViewById<RelativeLayout>(R.id.logistics_address_view).background = resources.getDrawable(R.drawable.bg_order_product_white)
            }
        }
        findViewById<RelativeLayout>(R.id.logistics_address_view).visibility = VISIBLE
        // The arrival-date note is hidden when arrivedBookDateInfo is empty or null, so no blank
        // line shows.
        findViewById<TextView>(R.id.logistics_notice_address_message).visibility = if (StringUtil.isEmpty(addressInfoData?.arrivedBookDateInfo)) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.logistics_notice_address_message).text = addressInfoData?.arrivedBookDateInfo
        val userName = addressInfoData?.userName
        val userTel = addressInfoData?.userTel
        findViewById<TextView>(R.id.logistics_address_iphone).text = userTel
        findViewById<TextView>(R.id.logistics_address_username).text = userName
        // Despite the name, this is the screen width minus 200 dp converted to pixels, used only
        // to cap the width of the user name.
        val screenWidth: Int = DensityUtil.getScreenWidth(context) - DensityUtil.dip2px(context, 200F)
        findViewById<TextView>(R.id.logistics_address_username).maxWidth = screenWidth
        val province = StringUtil.nullToEmpty(addressInfoData?.province)
        val city = StringUtil.nullToEmpty(addressInfoData?.city)
        val region = StringUtil.nullToEmpty(addressInfoData?.district)
        val subRegion = StringUtil.nullToEmpty(addressInfoData?.street)
        val addressDetail = StringUtil.nullToEmpty(addressInfoData?.addressDetail)
        // Parts are joined with no separator, in the order province, city, district, street,
        // detail.
        findViewById<TextView>(R.id.logistics_address_describe).text = "$province$city$region$subRegion$addressDetail"
    }

    /**
     * The cell is kept whatever its type, but only an OrderDetailAddressCell supplies data; with
     * any other cell the previous address stays.
     */
    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailAddressCell) {
            addressInfoData = cell.addressInfoData
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(context, R.layout.layout_order_detail_address, this)
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}
}
