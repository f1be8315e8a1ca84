/*
 * Binds a post card. On initialization it keeps the cell's feed bean. On bind it marks the feed as
 * rendered, registers the click, and then fills the main image, the content text and the author
 * row.
 */
package cn.DorteMex.Activity.dradeRex.view

import android.content.Context
import android.view.View
import cn.DorteMex.Activity.dradeRex.bean.ElementInfoModel
import cn.DorteMex.Activity.dradeRex.cell.DradeRexCell
import cn.DorteMex.android.R
import cn.DorteMex.ui.FeedRenderFlags
import cn.DorteMex.util.GlideImageLoader
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.cell.CellLifecycleListener as CellView
import android.widget.LinearLayout
import android.widget.TextView
import cn.DorteMex.weidget.THDesignTextView
import com.google.android.material.imageview.ShapeableImageView

class GulPostsCardView(context: Context) : GulCommonView(context), CellView {

    /**
     * Each view property is a getter, so every access runs findViewById again instead of caching
     * the view.
     */
    private val iv_main: ShapeableImageView
        get() = findViewById<ShapeableImageView>(R.id.iv_main)

    private val iv_user_head: ShapeableImageView
        get() = findViewById<ShapeableImageView>(R.id.iv_user_head)

    private val ll_user_info: LinearLayout
        get() = findViewById<LinearLayout>(R.id.ll_user_info)

    private val tv_title: THDesignTextView
        get() = findViewById<THDesignTextView>(R.id.tv_title)

    private val tv_user_name: TextView
        get() = findViewById<TextView>(R.id.tv_user_name)

    /**
     * Set in cellInitialized only for DradeRexCell; if it stays null, binding shows an empty title
     * and hides the author row.
     */
    private var elementInfo: ElementInfoModel? = null

    override fun initView() {}

    override fun cellInitialized(cell: BaseCell<*, *>?) {
        if (cell is DradeRexCell) {
            elementInfo = cell.feedBean
        }
    }

    override fun postBindView(cell: BaseCell<*, *>) {
        FeedRenderFlags.feedCardRendered = true
        cell.setOnClickListener(this, 0)
        // Shadows the field with the nested element info, so the reads below take their values
        // from elementInfo.elementInfo.
        val elementInfo = elementInfo?.elementInfo
        loadImg(iv_main, elementInfo?.headImageUrl)

        tv_title?.apply {
            text = elementInfo?.content ?: ""
        }
        setUserInfo(elementInfo?.authorName, elementInfo?.authorImageUrl)
    }

    private fun setUserInfo(authorName: String?, authorImageUrl: String?) {
        // A null or empty author name hides the whole author row and leaves the avatar as it was.
        if (authorName.isNullOrEmpty()) {
            ll_user_info.visibility = View.GONE
            return
        }
        tv_user_name.text = authorName
        ll_user_info.visibility = View.VISIBLE
        // A missing avatar URL falls back to the bundled default drawable instead of loading
        // through Glide.
        if (authorImageUrl.isNullOrEmpty()) {
            iv_user_head.setImageResource(R.drawable.ic_default_tuhu)
        } else {
            GlideImageLoader.withContext(context).loadSimple(authorImageUrl, iv_user_head)
        }
    }

    override fun postUnBindView(cell: BaseCell<*, *>?) {}

    override fun getLayoutID(): Int = R.layout.gul_posts_view
}
