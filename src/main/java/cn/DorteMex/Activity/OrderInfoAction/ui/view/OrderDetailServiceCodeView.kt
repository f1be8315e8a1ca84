/*
 * Shows a service QR code block for an order inside a cell list. The layout is inflated at
 * construction, cellInitialized stores the cell and its CodeInfoData, and postBindView hands off
 * to bindData. bindData first chooses a rounded background from the cell's position against the
 * cell count held in the cell's live data. It then either hides the whole block when there is no
 * service code, or draws the QR image and fills the code text, the validity range and the
 * description, hiding each row whose data is missing.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import cn.DorteMex.Activity.MyPersonCenter.MyCenterUtil
import cn.DorteMex.Activity.OrderInfoAction.bean.CodeInfoData
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailServiceCodeCell
import cn.DorteMex.Activity.OrderInfoAction.ui.module.OrderAddressModule
import cn.DorteMex.Activity.order.util.OrderTextUtil
import cn.DorteMex.PhotoCamera.util.CameraBitmapUtil
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.StringUtil
import cn.DorteMex.widget.TuhuRegularTextView
import cn.DorteMex.util.DensityUtil

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener

import scanner.util.QRCodeUtils

/**
 * 服务二维码 view
 *
 */
class OrderDetailServiceCodeView constructor(context: Context?) : LinearLayout(context), CellLifecycleListener {

    /**
     * Source of positionInContainer and of the live cell count used for the background choice.
     */
    private var basecell: BaseCell<*, *>? = null
    private var itemView: View? = null
    private var codeInfoData: CodeInfoData? = null

    init {
        initView()
    }

    fun initView() {
        itemView = inflate(getContext(), R.layout.layout_service_qr_code, this)
    }

    fun bindData() {
        codeInfoData ?: return
        // dataSet is the index of the last cell; a missing count gives 0 - 1 = -1, so no position
        // matches that branch.
        var dataSet =
            (basecell?.getLiveData(OrderAddressModule.BASECELLLENGTH, Int::class.java) ?: 0) - 1
        // A single cell gets corners rounded on every side.
        if (dataSet == 0) {
            findViewById<RelativeLayout>(R.id.explain_service_qr_code_view).background =
                resources.getDrawable(cn.dortemex.kf.R.drawable.bg_shape_white_solid_radius_4)
        } else {
            // Example with 3 cells, so dataSet = 2: position 0 gets top corners, position 2 gets
            // bottom corners, and position 1 gets the plain background. A null position matches
            // neither 0 nor dataSet and falls to else.
            when (basecell?.positionInContainer) {
                0 -> {
                    findViewById<RelativeLayout>(R.id.explain_service_qr_code_view).background =
                        resources.getDrawable(R.drawable.bg_whit_top_corners_4)
                }
                dataSet -> {
                    findViewById<RelativeLayout>(R.id.explain_service_qr_code_view).background =
                        resources.getDrawable(cn.dortemex.kf.R.drawable.bg_white_bottom_corners_4)
                }
                else -> {
                    findViewById<RelativeLayout>(R.id.explain_service_qr_code_view).background =
                        resources.getDrawable(R.drawable.bg_order_product_white)
                }
            }
        }

        if (!TextUtils.isEmpty(codeInfoData?.serviceCode)) {
            findViewById<RelativeLayout>(R.id.explain_service_qr_code_view).visibility = VISIBLE
            // The QR side is 160 dp converted to pixels for this screen.
            var qr_size = DensityUtil.dp2px(160F)
            var qr_Bitmap =
                QRCodeUtils.createQRCode(codeInfoData!!.serviceCode, qr_size)
            // The QR bitmap is copied to RGB_565, compressed at quality 80 and handed to the
            // loader as bytes, not as a Bitmap.
            var qr_Bitmap_decode = qr_Bitmap.copy(Bitmap.Config.RGB_565, false)
            ImageLoader.from(context)
                .loadBytes(
                    CameraBitmapUtil.compressToBytes(qr_Bitmap_decode, 80),
                    findViewById<ImageView>(R.id.explain_service_qr_code)
                )
            if (!TextUtils.isEmpty(codeInfoData?.serviceCodeText)) {
                findViewById<TextView>(R.id.explain_service_code).visibility = VISIBLE
                findViewById<TextView>(R.id.explain_service_code).text =
                    OrderTextUtil.formatServiceCode(
                        codeInfoData!!.serviceCodeText
                    )
            } else {
                findViewById<TextView>(R.id.explain_service_code).visibility = GONE
            }
            // Empty strings become null here, so the check below treats empty and missing the
            // same.
            val servieCodeTime = if (
                !TextUtils.isEmpty(codeInfoData?.serviceCodeStartTime)
            ) codeInfoData!!.serviceCodeStartTime else null
            var servieCodeTime_2 = if (
                !TextUtils.isEmpty(codeInfoData?.serviceCodeEndTime)
            ) codeInfoData!!.serviceCodeEndTime else null

            // The range is shown only when both ends exist. Example: start S and end E give
            // "有效期：S至E"; if either one is missing, the row is hidden.
            if (StringUtil.isNullOrEmpty(servieCodeTime) || StringUtil.isNullOrEmpty(servieCodeTime_2)) {
                findViewById<TuhuRegularTextView>(R.id.explain_service_time).visibility = GONE
            } else {
                findViewById<TuhuRegularTextView>(R.id.explain_service_time).text =
                    StringBuilder("有效期：")
                        .append(MyCenterUtil.nullToEmpty(servieCodeTime))
                        .append('至')
                        .append(MyCenterUtil.nullToEmpty(servieCodeTime_2))
                        .toString()
                findViewById<TuhuRegularTextView>(R.id.explain_service_time).visibility = VISIBLE
            }
            val servieCodeText = if (
                !TextUtils.isEmpty(codeInfoData?.serviceCodeDescribe)
            ) codeInfoData!!.serviceCodeDescribe else null

            if (TextUtils.isEmpty(servieCodeText)) {
                findViewById<TextView>(R.id.explain_service_code_describe).visibility = GONE
            } else {
                findViewById<TextView>(R.id.explain_service_code_describe).text = servieCodeText
                findViewById<TextView>(R.id.explain_service_code_describe).visibility = VISIBLE
            }
            // The loader was given the compressed bytes, so the RGB_565 copy is no longer needed
            // and is recycled.
            qr_Bitmap_decode.recycle()
        } else {
            // With no service code the whole block is hidden, background included.
            findViewById<RelativeLayout>(R.id.explain_service_qr_code_view).visibility = GONE
        }
    }


    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is OrderDetailServiceCodeCell) {
            // Only an OrderDetailServiceCodeCell replaces the data; any other cell leaves the
            // previous CodeInfoData in place.
            codeInfoData = cell.codeInfoData
        }
        basecell = cell
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    /**
     * Nothing is cleared on unbind; the next bindData overwrites every view it touches.
     */
    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
