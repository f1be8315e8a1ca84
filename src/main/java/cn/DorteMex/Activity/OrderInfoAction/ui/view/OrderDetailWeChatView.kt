/*
 * Shows a WeChat welfare banner for an order. cellInitialized keeps the cell and, for an
 * OrderDetailWeChatCell, its WeChatWelfareInfo. postBindView then registers the click, sends an
 * exposure event, sizes the banner to the screen and loads its image asynchronously.
 */
package cn.DorteMex.Activity.OrderInfoAction.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.RelativeLayout
import cn.DorteMex.Activity.OrderInfoAction.bean.WeChatWelfareInfo
import cn.DorteMex.Activity.OrderInfoAction.ui.cell.OrderDetailWeChatCell
import cn.DorteMex.Activity.forum.view.RoundImageView
import cn.DorteMex.Activity.order.track.OrderTrackUtil
import cn.DorteMex.widget.DrawableTarget
import cn.DorteMex.android.R
import cn.DorteMex.util.ImageLoader
import cn.DorteMex.util.DensityUtil
import com.bumptech.glide.request.transition.Transition
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener
import org.json.JSONArray

class OrderDetailWeChatView(mContext: Context?) : RelativeLayout(mContext), CellLifecycleListener {

    private var basecell: BaseCell<*, *>? = null
    private var weChat: WeChatWelfareInfo? = null
    private var itemView: View? = null

    init {
        initView()
    }

    fun bindData() {

        if (weChat == null) {
            return
        }
        // Clicks on the whole inflated layout are routed through the cell's setOnClickListener.
        basecell!!.setOnClickListener(itemView, 0)
        // The show-element event is sent on every bind, so a rebind reports it again.
        OrderTrackUtil.trackShowElement(
            "order_addWeChat", weChat?.orderId,
            JSONArray(), "a1.b12.c384.showElement"
        )
        // Banner width is the screen width less 32 dp; height keeps the 343:51 ratio, so a width
        // of 1000 px gives 51000 / 343 = 148 px after integer division.
        val screenWidth: Int = DensityUtil.getScreenWidth(context) - DensityUtil.dp2px(context, 32f)
        val params = findViewById<RoundImageView>(R.id.img_head).layoutParams
        params.width = screenWidth
        params.height = (screenWidth * 51) / 343 //宽高比为343 ：51
        findViewById<RoundImageView>(R.id.img_head).setRadius(DensityUtil.dp2px(context, 8f))
        // The banner is shown only once a drawable arrives and is hidden if loading fails;
        // clearing the request leaves the view as it is.
        ImageLoader.with(context).setOption(true)
            .loadDrawable(weChat?.banner, false, object : DrawableTarget<Drawable>() {

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    this@OrderDetailWeChatView.findViewById<RoundImageView>(R.id.img_head)?.visibility = View.VISIBLE
                    this@OrderDetailWeChatView.findViewById<RoundImageView>(R.id.img_head)?.setImageDrawable(resource)
                }

                override fun onLoadFailed(drawable: Drawable?) {
                    this@OrderDetailWeChatView.findViewById<RoundImageView>(R.id.img_head)?.visibility = View.GONE
                }

                override fun onLoadCleared(drawable: Drawable?) {}
            })
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // weChat is set only for an OrderDetailWeChatCell; with other cells bindData returns at
        // once unless earlier data remains.
        if (cell is OrderDetailWeChatCell) {
            weChat = cell.weChatWelfareInfo
        }
        basecell = cell
    }

    fun initView() {
        itemView = inflate(
            context,
            R.layout.layout_order_detail_wchat, this
        )
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {

    }
}
