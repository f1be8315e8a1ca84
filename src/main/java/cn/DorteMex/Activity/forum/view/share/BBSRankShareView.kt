/*
 * Fills a share card that lists up to ten ranked entries and shows a QR code of the share link.
 * The constructor inflates the layout and stores four views. initData builds a fresh adapter and
 * vertical layout manager on the recycler view, so each call replaces the previous list. With
 * entries, the QR container, the normal background and the comment rank type are shown; with none,
 * the QR container hides and the adapter switches to its empty state.
 */
package cn.DorteMex.Activity.forum.view.share

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Adapter.BBSRankShareListAdapter
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.tools.QrCodeUtils
import cn.DorteMex.android.R

class BBSRankShareView : LinearLayout {

    private var img_rank_bg: ImageView
    private var recyclerview: RecyclerView
    private var img_code: ImageView
    private var ll_img_code: RelativeLayout

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        View.inflate(context, R.layout.bbs_rank_share_dialog, this)
        img_rank_bg = findViewById(R.id.img_rank_bg)
        recyclerview = findViewById(R.id.recyclerview)
        img_code = findViewById(R.id.img_code)
        ll_img_code = findViewById(R.id.ll_img_code)
    }

    fun initData(datas: List<BBSRankListModel>?, shareUrl: String?) {
        val bbsRankShareListAdapter = BBSRankShareListAdapter(context)
        val linearLayoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        recyclerview.layoutManager = linearLayoutManager
        recyclerview.adapter = bbsRankShareListAdapter
        if (!datas.isNullOrEmpty()) {
            ll_img_code.visibility = View.VISIBLE
            img_rank_bg.setImageResource(R.drawable.bbs_rank_share_bg)
            val modelList = ArrayList<BBSRankListModel>()
            // More than ten entries keep only the first ten, copied into a new list, so fifteen
            // entries give entries 0 to 9.
            modelList.addAll(if (datas.size > 10) datas.subList(0, 10) else datas)
            bbsRankShareListAdapter.setRankListType(BBSRankShareListAdapter.RankListType.RankComment)
            bbsRankShareListAdapter.showEmptyView(false)
            bbsRankShareListAdapter.setData(modelList)
        } else {
            ll_img_code.visibility = View.GONE
            img_rank_bg.setImageResource(R.drawable.bbs_rank_share_empty_bg)
            bbsRankShareListAdapter.setRankListType(BBSRankShareListAdapter.RankListType.RankEmpty)
            bbsRankShareListAdapter.showEmptyView(true)
        }
        // The QR bitmap is made whenever the URL is non-blank, even with no entries, when its
        // container stays hidden. A null bitmap leaves img_code unchanged.
        val codeSizePx = context.resources.getDimension(R.dimen.bbs_share_code_width)
        if (!shareUrl.isNullOrBlank()) {
            QrCodeUtils.createQrCode(
                shareUrl, codeSizePx.toInt(), codeSizePx.toInt()
            )?.let {
                img_code.setImageBitmap(it)
            }
        }
    }
}
