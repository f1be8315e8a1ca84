package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import cn.DorteMex.Activity.forum.model.BBSFeedItemData
import cn.DorteMex.Activity.forum.ui.cell.BBSFeedsCell
import cn.DorteMex.android.R
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.weidget.THDesignTextView
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView

/**
 * 飞单社群推荐 card of the forum feed (type 23), drawn with the same layout as the circle invite
 * card (BBSFeedJoinCircleView): the group's cover, title and subtitle, a join button and a close
 * icon. Both buttons go to the feed module as cell events: 1 joins (opens the group's mini
 * program), 2 closes the card.
 */
class BBSFeedJoinGroupView(context: Context) : FrameLayout(context), CellView {

    private var ivHead: ImageView? = null
    private var ivHeadLine: View? = null
    private var tvOwner: THDesignTextView? = null
    private var tvName: THDesignTextView? = null
    private var tvDesc: THDesignTextView? = null
    private var btnJoin: THDesignTextView? = null
    private var iconClose: IconFontTextView? = null

    private var itemData: BBSFeedItemData? = null

    init {
        inflate(context, R.layout.item_bbs_join_circle_layout, this)
        ivHead = findViewById(R.id.iv_join_head)
        ivHeadLine = findViewById(R.id.iv_join_head_line)
        tvOwner = findViewById(R.id.tv_join_owner)
        tvName = findViewById(com.dortemex.android.bbs.R.id.tv_car_name)
        tvDesc = findViewById(R.id.tv_car_desc)
        btnJoin = findViewById(R.id.btn_join)
        iconClose = findViewById(cn.dortemex.kf.R.id.icon_close)
    }

    private fun bindData() {
        val data = itemData ?: return
        GlideImageLoader.createForContext(context).loadCircleImage(
            R.drawable.portrait, data.coverImageUrl, ivHead
        )
        ivHeadLine?.visibility = View.GONE
        tvOwner?.text = data.title ?: ""
        tvName?.visibility = View.GONE
        tvDesc?.text = data.subtitle ?: ""
    }

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        // The feed data only comes from a BBSFeedsCell; other cell types draw nothing.
        if (cell != null && cell is BBSFeedsCell) {
            itemData = cell.getFeedBean()
        }
    }

    override fun postBindView(cell: BaseCell<*, *>?) {
        cell?.setOnClickListener(btnJoin, 1)
        cell?.setOnClickListener(iconClose, 2)
        bindData()
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {
    }
}
