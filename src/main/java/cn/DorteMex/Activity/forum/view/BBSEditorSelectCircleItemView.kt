/*
 * Shows a circle picker bar for a post editor: a label and arrow group, a delete group and a
 * horizontal list of quick-pick circles. setInitCirclesData fills the list and picks the first
 * circle. Taps on list items or on the delete group write boardId and boardName into the shared
 * bbsEventBusInfo, redraw through setSelectCircle, then notify onSelectCircleProcessListener.
 * Tapping the label group opens the circle-selection page instead. The public setSelectCircle lets
 * a caller apply a circle directly.
 */
package cn.DorteMex.Activity.forum.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.forum.adapter.BBSTopicCircleAdapter
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import app.bbs.helper.trackTopicPublishBottomClick
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BBSEventBusInfo
import cn.DorteMex.android.R
import cn.DorteMex.domain.CircleInfoBodyData
import app.router3.Router2
import cn.DorteMex.util.DensityUtil
import com.core.android.widget.iconfont.IconFontTextView

/**
 * 封装 布局样式
 *
 * 1.「关联车友圈」，点击进入选择车友圈页面
 * 2.「车友圈标签组件集」，点击后选择车友圈
 *
 */
class BBSEditorSelectCircleItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Shared selection state, changed in place by the private setSelectCircle. While it is null,
     * those writes are skipped and the bar shows the unselected state.
     */
    var bbsEventBusInfo: BBSEventBusInfo? = null
    var mKeyBoardLlCircleGroup: LinearLayout? = null
    var mKeyBoardTvCircle: TextView? = null
    var mKeyBoardArrowCircle: IconFontTextView? = null
    var mRecyclerView: RecyclerView? = null
    var mKeyBoardDeleteGroup: LinearLayout? = null

    /**
     * Request code passed to Router2 when opening the circle-selection page.
     */
    val TOPIC_SELECT_CIRCLE_RESULT = 3

    var mCircleAdapter: BBSTopicCircleAdapter? = null

    var onSelectCircleProcessListener: OnSelectCircleProcessListener? = null

    /**
     * initView must run first so mRecyclerView exists when initData attaches the layout manager
     * and adapter.
     */
    init {
        initView(context)
        initData()
    }

    private fun initData() {
        this.mCircleAdapter = BBSTopicCircleAdapter()
        // A quick-pick tap copies the item's id and name into bbsEventBusInfo, which hides the
        // list, then reports the updated object to the listener.
        mCircleAdapter!!.setOnItemClickListener { _, item ->
            trackTopicPublishBottomClick("图文", "快捷选车圈")
            setSelectCircle(item.circleId, item.circleName)
            onSelectCircleProcessListener?.onCircleSelected(bbsEventBusInfo)
        }
        val layoutManager = LinearLayoutManager(getContext())
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mRecyclerView?.layoutManager = layoutManager
        mRecyclerView?.adapter = mCircleAdapter
    }

    private fun initView(context: Context) {
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        // The layout is inflated with attachToRoot false and added by hand, so the group's
        // MATCH_PARENT params are set afterwards.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_bbs_editor_select_circles, this, false)
        addView(view)
        mKeyBoardLlCircleGroup = view.findViewById(R.id.layout_circle_group)
        mKeyBoardLlCircleGroup?.layoutParams = params
        mKeyBoardTvCircle = view.findViewById(R.id.tv_editor_circle)
        mKeyBoardArrowCircle = view.findViewById(R.id.arrow_editor_circle)
        mRecyclerView = view.findViewById(R.id.recycler_topic_circle)
        mKeyBoardDeleteGroup = view.findViewById(R.id.delete_editor_circle_group)
        mKeyBoardLlCircleGroup?.setOnClickListener(this)
        mKeyBoardDeleteGroup?.setOnClickListener(this)
    }

    /**
     * A null boardId is stored as 0. The object is then passed to the public overload, which
     * reassigns the same reference and redraws.
     */
    private fun setSelectCircle(boardId: Int?, boardName: String?) {
        bbsEventBusInfo?.boardId = boardId ?: 0
        bbsEventBusInfo?.boardName = boardName
        setSelectCircle(bbsEventBusInfo)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layout_circle_group -> {
                trackTopicPublishBottomClick("图文", "选车圈")
                Router2
                        .fromUrl(EwOrNaUrlGlobalConfig.selectCircle.url)
                        .withRequestCode(TOPIC_SELECT_CIRCLE_RESULT)
                        .withAnimation(BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT)
                        .open(getContext())
            }
            R.id.delete_editor_circle_group -> {
                trackTopicPublishBottomClick("图文", "删车圈")
                // The empty name makes setSelectCircle take the unselected branch, which shows the
                // label text, hides delete and shows the list again.
                setSelectCircle(-1, "")
                onSelectCircleProcessListener?.onCircleCleared(bbsEventBusInfo)
            }
        }
    }

    /**
     * A null data is replaced by an empty CircleInfoBodyData, and a null follow list by an empty
     * ArrayList. This lets the steps below run without null checks.
     */
    fun setInitCirclesData(from: Int, eventInfo: BBSEventBusInfo?, data: CircleInfoBodyData?) {
        bbsEventBusInfo = eventInfo
        var circleData = data
        if (circleData == null) circleData = CircleInfoBodyData()
        if (circleData.userFollowCircles == null) circleData.userFollowCircles = ArrayList()
        //如果前页传递了Circle信息且列表中尚无此圈，则添加到list首位
        if (eventInfo != null) {
            if (!TextUtils.isEmpty(eventInfo.boardName)) {
                val bbsCircleDetailData = BBSCircleDetailData(eventInfo.boardId, eventInfo.boardName)
                // Duplicates are matched by circleId only. If the passed circle is already
                // followed, the list keeps its order.
                if (circleData.userFollowCircles.none { it.circleId == bbsCircleDetailData.circleId }) {
                    circleData.userFollowCircles.add(0, bbsCircleDetailData)
                }
            }
        }
        // An empty list leaves the adapter's current data untouched rather than clearing it.
        if (circleData.userFollowCircles != null && !circleData.userFollowCircles.isEmpty()) {
            mCircleAdapter?.setData(circleData.userFollowCircles)
        }
        val userDefaultCar = circleData.userDefaultCar
        val userSelectCarCircleId =
                if (from != 8 && userDefaultCar != null && !userDefaultCar.isEmpty()) {
                    userDefaultCar[0]
                } else null
        if (userSelectCarCircleId != null) {
            //用户默认车辆存在对应车圈时，默认关联此圈子
            setSelectCircle(userSelectCarCircleId.circleId, userSelectCarCircleId.circleName)
        } else {
            //无默认车圈或 from 为 8 时，使用前页传入的圈子信息
            setSelectCircle(eventInfo)
        }
    }

    /**
     * A non-empty boardName means selected. In that case the arrow spans the row with a 20dp end
     * margin and end gravity, delete is shown and the quick list is hidden. Otherwise the arrow
     * wraps with no margin, delete is hidden and the list is shown.
     */
    fun setSelectCircle(eventInfo: BBSEventBusInfo?) {
        bbsEventBusInfo = eventInfo
        if (eventInfo != null && !TextUtils.isEmpty(eventInfo.boardName)) {
            mKeyBoardTvCircle?.text = eventInfo.boardName
            val viewGroupLayoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
            viewGroupLayoutParams.marginEnd = DensityUtil.dp2px(getContext(), 20F)
            mKeyBoardArrowCircle?.layoutParams = viewGroupLayoutParams
            mKeyBoardArrowCircle?.gravity = Gravity.END or Gravity.CENTER_VERTICAL
            mKeyBoardDeleteGroup?.visibility = View.VISIBLE
            mRecyclerView?.visibility = View.GONE
        } else {
            mKeyBoardTvCircle?.text = "关联车友圈"
            val viewGroupLayoutParams: ViewGroup.MarginLayoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT)
            viewGroupLayoutParams.marginEnd = 0
            mKeyBoardArrowCircle?.layoutParams = viewGroupLayoutParams
            mKeyBoardArrowCircle?.gravity = Gravity.CENTER_VERTICAL
            mKeyBoardDeleteGroup?.visibility = View.GONE
            mRecyclerView?.visibility = View.VISIBLE
        }
    }


    /**
     * Both callbacks receive the same bbsEventBusInfo object this view mutates, not a copy.
     */
    interface OnSelectCircleProcessListener {
        /**
         * 选择圈子回调
         * @param circleInfo
         */
        fun onCircleSelected(circleInfo: BBSEventBusInfo?)

        /**
         * 清空圈子回调
         * @param circleInfo
         */
        fun onCircleCleared(circleInfo: BBSEventBusInfo?)
    }
}
