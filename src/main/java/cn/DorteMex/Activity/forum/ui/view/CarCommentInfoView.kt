/*
 * A FrameLayout that inflates a review-summary layout and fills it from CarCommentInfoData.
 * setTopData shows the headline score and count, and makes a tap on the score group open or close
 * a tips popup. setContentData sends the grade indicators to a vertical list and the praise and
 * belittle indicator lists to two owner comment blocks. setCarUsersComment first sets each block's
 * visibility, then reads those visibilities back to pick the container's orientation, the second
 * block's margins, the tag background and the container's own visibility, so those later steps
 * must stay after both blocks are filled.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.forum.adapter.BBSCircleTagAdapter
import cn.DorteMex.Activity.forum.adapter.BBSCommentLevelAdapter
import cn.DorteMex.Activity.forum.dialog.BBSCommentTipsPopWindow
import cn.DorteMex.Activity.forum.model.BBSCircleTagData
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil

class CarCommentInfoView(context: Context) : FrameLayout(context) {

    lateinit var ll_comment_car_satisfied_group: LinearLayout
    lateinit var tv_comment_title_num: TextView
    lateinit var tv_comment_title_num_desc: TextView
    lateinit var tv_comment_title_right: TextView
    lateinit var ll_comment_car_satisfied: LinearLayout
    lateinit var recycler_comment_level: RecyclerView

    lateinit var ll_car_owner_comment: LinearLayout
    lateinit var ll_car_owner_comment_one: LinearLayout
    lateinit var tv_car_owner_comment_num_one: THDesignTextView
    lateinit var tv_car_owner_comment_desc_one: THDesignTextView
    lateinit var recycler_car_owner_comment_one: RecyclerView
    lateinit var ll_car_owner_comment_two: LinearLayout
    lateinit var tv_car_owner_comment_num_two: THDesignTextView
    lateinit var tv_car_owner_comment_desc_two: THDesignTextView
    lateinit var recycler_car_owner_comment_two: RecyclerView

    lateinit var icon_bbs_comment_tag_bg: ImageView

    /**
     * 车友满意指标 弹窗
     */
    private var popWindow: BBSCommentTipsPopWindow? = null

    init {
        // The layout must be inflated before initView runs, because findViewById only finds
        // children that inflate has already attached; reading any lateinit view before initView
        // would throw.
        inflate(context, R.layout.layout_bbs_car_comment_info, this)
        initView()
    }

    private fun initView() {
        ll_comment_car_satisfied_group = findViewById(R.id.ll_comment_car_satisfied_group)
        tv_comment_title_num = findViewById(R.id.tv_comment_title_num)
        tv_comment_title_num_desc = findViewById(R.id.tv_comment_title_num_desc)
        tv_comment_title_right = findViewById(R.id.tv_comment_title_right)
        ll_comment_car_satisfied = findViewById(R.id.ll_comment_car_satisfied)
        recycler_comment_level = findViewById(R.id.recycler_comment_level)

        ll_car_owner_comment = findViewById(R.id.ll_car_owner_comment)
        ll_car_owner_comment_one = findViewById(R.id.ll_car_owner_comment_one)
        tv_car_owner_comment_num_one = findViewById(R.id.tv_car_owner_comment_num_one)
        tv_car_owner_comment_desc_one = findViewById(R.id.tv_car_owner_comment_desc_one)
        recycler_car_owner_comment_one = findViewById(R.id.recycler_car_owner_comment_one)
        ll_car_owner_comment_two = findViewById(R.id.ll_car_owner_comment_two)
        tv_car_owner_comment_num_two = findViewById(R.id.tv_car_owner_comment_num_two)
        tv_car_owner_comment_desc_two = findViewById(R.id.tv_car_owner_comment_desc_two)
        recycler_car_owner_comment_two = findViewById(R.id.recycler_car_owner_comment_two)

        icon_bbs_comment_tag_bg = findViewById(R.id.icon_bbs_comment_tag_bg)
    }


    /**
     * Hides the list when the tags are null or empty. Otherwise it maps each tag's tagName into
     * BBSCircleTagData and installs a new adapter and a horizontal manager on every call.
     * setCarUsersComment later reads the visibility this leaves behind.
     */
    private fun setCommentTagList(view: RecyclerView, list: List<CarCommentInfoData.ReviewsIndicatorTag>?) {
        if (list==null || list.isEmpty()){
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        val adapter = BBSCircleTagAdapter(1)
        view.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        view.adapter = adapter
        val lists = ArrayList<BBSCircleTagData>()
        list.forEach {
            lists.add(BBSCircleTagData(it.tagName))
        }
        adapter.setList(lists)
    }

    /**
     * 车主车友评价 info
     */
    fun setCarUsersComment(
        infoOne: List<CarCommentInfoData.ReviewsIndicatorDTO>?,
        infoTwo: List<CarCommentInfoData.ReviewsIndicatorDTO>?
    ) {
        // Only the first DTO of each list is shown, and any further entries are ignored. The
        // recycler is hidden along with the block so that a VISIBLE state left over from an
        // earlier call cannot affect the layout checks below.
        if (infoOne==null || infoOne.isEmpty()||infoOne[0]==null) {
            ll_car_owner_comment_one.visibility = View.GONE
            recycler_car_owner_comment_one.visibility = View.GONE
        }else {
            ll_car_owner_comment_one.visibility = View.VISIBLE
            val dto = infoOne[0]
            // A null or blank score shows as empty text; any other score is shown exactly as
            // given.
            tv_car_owner_comment_num_one.text = if (dto?.score.isNullOrBlank()) "" else "${dto?.score}"
            tv_car_owner_comment_desc_one.text = dto?.name ?: ""
            setCommentTagList(recycler_car_owner_comment_one, dto?.tags)
        }

        if (infoTwo==null || infoTwo.isEmpty()||infoTwo[0]==null) {
            ll_car_owner_comment_two.visibility = View.GONE
            recycler_car_owner_comment_two.visibility = View.GONE
        }else {
            ll_car_owner_comment_two.visibility = View.VISIBLE
            val dto = infoTwo[0]
            tv_car_owner_comment_num_two.text = if (dto?.score.isNullOrBlank()) "" else "${dto?.score}"
            tv_car_owner_comment_desc_two.text = dto?.name ?: ""
            setCommentTagList(recycler_car_owner_comment_two, dto?.tags)
        }

        // Side by side only when both comments are shown without tags
        if (recycler_car_owner_comment_one.visibility==View.GONE && recycler_car_owner_comment_two.visibility==View.GONE
            && ll_car_owner_comment_one.visibility==View.VISIBLE && ll_car_owner_comment_two.visibility==View.VISIBLE){
            // For example, when both blocks are shown and neither has tags, the blocks sit in one
            // row and block two gets a 12dp left gap and no top gap.
            ll_car_owner_comment.orientation = LinearLayout.HORIZONTAL
            // The cast assumes block two's parent is a LinearLayout; the margins are changed on
            // the existing params object.
            val params = ll_car_owner_comment_two.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = DisplayUtil.dp2px(context, 12f)
            params.topMargin = 0
        }else{
            ll_car_owner_comment.orientation = LinearLayout.VERTICAL
            val params = ll_car_owner_comment_two.layoutParams as LinearLayout.LayoutParams
            params.leftMargin = 0
            // For example, when block one is hidden and block two is shown, the top margin is 0,
            // so block two starts at the top without an empty gap.
            params.topMargin = if (ll_car_owner_comment_one.visibility==View.VISIBLE) DisplayUtil.dp2px(context, 12f) else 0
        }
        // A block that is hidden also has its recycler hidden, so the tag background appears only
        // when at least one shown block has tags.
        if (recycler_car_owner_comment_one.visibility!=View.GONE || recycler_car_owner_comment_two.visibility!=View.GONE){
            icon_bbs_comment_tag_bg.visibility = View.VISIBLE
        }else{
            icon_bbs_comment_tag_bg.visibility = View.GONE
        }
        // The whole container is hidden only when both blocks are hidden, for example when both
        // lists are null.
        if (ll_car_owner_comment_one.visibility==View.GONE && ll_car_owner_comment_two.visibility==View.GONE){
            ll_car_owner_comment.visibility = View.GONE
        }else{
            ll_car_owner_comment.visibility = View.VISIBLE
        }
    }

    /**
     * 车友满意指标 评级
     */
    fun setLevels(list: List<CarCommentInfoData.ReviewsIndicatorDTO>?) {
        // A null or empty list hides the level list. Each non-empty call replaces the previous
        // adapter and manager with new ones.
        if (list == null || list.isEmpty()) {
            recycler_comment_level.visibility = View.GONE
            return
        }
        recycler_comment_level.visibility = View.VISIBLE
        val adapter = BBSCommentLevelAdapter()
        val manager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        recycler_comment_level.layoutManager = manager
        recycler_comment_level.adapter = adapter
        adapter.setList(list)
    }

    /**
     * 点评内容：满意指标评级，以及车主好评、差评两组指标
     */
    fun setContentData(data: CarCommentInfoData?) {
        // Both setters run with null-safe reads, so a null data hides the level list, both comment
        // blocks and their container.
        setLevels(data?.estimateGradeIndicators)
        setCarUsersComment(data?.praiseIndicators, data?.belittleIndicators)
    }

    /**
     * 车友满意 评分
     */
    fun setTopData(dto: CarCommentInfoData.ReviewsIndicatorDTO?) {
        // The score view is made visible even when dto is null; in that case the score and the
        // count both show as empty text.
        tv_comment_title_num.visibility = View.VISIBLE
        tv_comment_title_num.text = dto?.score ?: ""
        tv_comment_title_num_desc.text = dto?.totalCount ?: ""
        // Each call replaces the click listener, and the new listener captures this call's dto.
        ll_comment_car_satisfied_group.setOnClickListener {
            // The popup is created on the first tap and then reused, so its text comes from the
            // dto seen at that first tap. Later setTopData calls with a different
            // indicatorDefinition do not change it. A null definition falls back to a fixed
            // default text.
            if(popWindow ==null){
                popWindow = BBSCommentTipsPopWindow(context, dto?.indicatorDefinition?:"源于点评中用车满意度选项，根据不同档位换算为百分比")
            }
            // Repeated taps open and close the popup in turn. It opens below
            // ll_comment_car_satisfied, shifted 16dp to the left and 7dp down.
            if (popWindow!!.isShowing){
                popWindow?.dismiss()
            }else{
                popWindow?.showAsDropDown(ll_comment_car_satisfied, -DisplayUtil.dp2px(context, 16f), DisplayUtil.dp2px(context, 7f))
            }
        }
    }

}
