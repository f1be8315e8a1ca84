package cn.DorteMex.Activity.forum.PersonalPage.ui.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cn.DorteMex.Activity.forum.model.BBSQuickTab
import cn.DorteMex.util.GlideImageLoader
import cn.DorteMex.android.R

/**
 * One row of the fans list: avatar, name, "N 篇内容  M 个赞" and the follow button (id attention),
 * drawn with the followed-users row layout. Clicks are wired by FansListFeedCell.
 */
class FansListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val avatarView: ImageView
    private val nameView: TextView
    private val contentView: TextView
    private val attentionLayout: LinearLayout
    private val followIcon: View
    private val attentionText: TextView

    init {
        inflate(context, R.layout.listitem_attention_user, this)
        avatarView = findViewById(R.id.img_author)
        nameView = findViewById(R.id.txt_name)
        contentView = findViewById(R.id.txt_content)
        attentionLayout = findViewById(R.id.attention)
        followIcon = findViewById(R.id.iftv_follow_car)
        attentionText = findViewById(R.id.text_attention)
    }

    fun setData(tab: BBSQuickTab?) {
        if (tab == null) return
        if (TextUtils.isEmpty(tab.avatar)) {
            avatarView.setImageResource(R.drawable.lable_zhanwei)
        } else {
            GlideImageLoader.with(context).loadAvatar(R.drawable.portrait, tab.avatar, avatarView)
        }
        nameView.text = tab.name ?: ""
        contentView.text = "${tab.post_count} 篇内容  ${tab.vote_count} 个赞"
        // A mutual follow counts as followed, as in the module's follow toggle.
        val followed = tab.is_follow == 1 || tab.is_mutual_follow == 1
        if (followed) {
            attentionLayout.setBackgroundResource(R.drawable.bbs_tag_no_select_bg)
            attentionText.setTextColor(ContextCompat.getColor(context, R.color.gray_99))
            attentionText.text = "已关注"
            followIcon.visibility = View.GONE
        } else {
            attentionLayout.setBackgroundResource(R.drawable.bbs_tag_bg)
            attentionText.setTextColor(ContextCompat.getColor(context, com.dortemex.kefu.R.color.app_red))
            attentionText.text = "关注"
            followIcon.visibility = View.VISIBLE
        }
    }
}
