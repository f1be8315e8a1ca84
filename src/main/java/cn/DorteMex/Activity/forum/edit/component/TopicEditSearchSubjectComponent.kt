/*
 * Builds the panel under the publish editor that switches between recommended and rewarded topic
 * lists, using a tab layout bound to a ViewPager that holds one search-subject fragment per list.
 * Construction inflates the layout, then hooks a touch listener on the tab group that reports
 * downward drags to the external edit-process listener. initData creates both fragments on its
 * first call and afterwards only pushes new data into the existing ones.
 */
package cn.DorteMex.Activity.forum.edit.component

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import cn.DorteMex.Activity.Coupon.FragmentAdapter
import cn.DorteMex.Activity.forum.edit.TopicEditSearchSubjectFragment
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import ui.tab.TabItem
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTabLayout
import cn.dortemex.util.DisplayUtil
import listener.TopicAllEditProcessListener
import java.io.Serializable

/** 发布页分类+话题界面切换 UI */
internal class TopicEditSearchSubjectComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(
    context,
    attrs,
    defStyleAttr
) {

    /** 进入所有话题 Tab 的类型：0-推荐，1-有奖  */
    private var intoTypeIndex = 0

    /** 过渡控件分类选择 ui  */
    private var tabGroup: LinearLayout? = null
    private var tabLayout: THDesignTabLayout? = null
    private var viewpager: ViewPager? = null

    /** 防重复 Fragment  */
    private var mRecommendSubjectFragment: TopicEditSearchSubjectFragment? = null
    private var mRewardSubjectFragment: TopicEditSearchSubjectFragment? = null

    /** 编辑流程外部回调  */
    var mTopicAllEditProcessListener: TopicAllEditProcessListener? = null

    /**
     * Y of the previous touch event on the tab group; it is updated on every move, so the
     * threshold applies between consecutive events, not to the whole drag.
     */
    private var lastY = 0f
    private val scrollThreshold: Int

    /**
     * initView must run before initListener, because the listener is attached to tabGroup, which
     * initView looks up; in the reverse order the safe call would skip registration silently.
     */
    init {
        initView()
        initListener()
        scrollThreshold = DisplayUtil.dpToPx(context, 5.0f)
    }

    private fun initListener() {
        tabGroup?.setOnTouchListener { v: View?, event: MotionEvent ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> lastY = event.y
                MotionEvent.ACTION_MOVE -> {
                    // Only downward movement counts: y must grow by more than 5dp in pixels
                    // between two events. For example, at a threshold of 15px, a move from y=100
                    // to y=120 fires, and each further qualifying move fires again.
                    if (event.y - lastY > scrollThreshold) {
                        mTopicAllEditProcessListener?.onProcessScrollSubjectTab(true)
                    }
                    lastY = event.y
                }
            }
            // Returning false leaves the event unconsumed, so it still reaches the view's own
            // touch handling.
            false
        }
    }

    private fun initView() {
        // The layout is inflated without attaching and then added explicitly as this FrameLayout's
        // single child.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.bbs_editor_topic_all_subject_layout, this, false)
        addView(view)
        tabGroup = view.findViewById(R.id.tab_search_subject_group)
        tabLayout = view.findViewById(R.id.tab_search_subject_list)
        viewpager = view.findViewById(cn.dortemex.kf.R.id.viewpager)
    }

    fun initData(
        fragment: Fragment?,
        recommendSubject: List<BBSCircleDetailData?>?,
        rewardSubject: List<BBSCircleDetailData?>?,
        search: String?
    ) {
        val list: MutableList<Fragment> = ArrayList<Fragment>()
        // Reuse requires both fragments. This path drops null entries with filterNotNull, while
        // the creation path hands the lists over unfiltered.
        if (mRecommendSubjectFragment != null && mRewardSubjectFragment != null) {
            mRecommendSubjectFragment?.setData(
                recommendSubject?.filterNotNull(),
                search,
                mTopicAllEditProcessListener
            )
            mRewardSubjectFragment?.setData(rewardSubject?.filterNotNull(), search, mTopicAllEditProcessListener)
        } else {
            mRecommendSubjectFragment = TopicEditSearchSubjectFragment()
            // The listener is copied at creation, so it must be set on this component before the
            // first initData; later calls pass the current listener through setData.
            mRecommendSubjectFragment?.mTopicAllEditProcessListener = mTopicAllEditProcessListener
            val bundle: Bundle = Bundle()
            bundle.putString("searchType", "recommend")
            bundle.putString("searchContent", search ?: "")
            // The cast throws if the list passed in does not implement Serializable.
            bundle.putSerializable("subjectList", recommendSubject as Serializable?)
            mRecommendSubjectFragment?.setArguments(bundle)
            list.add(mRecommendSubjectFragment!!)

            mRewardSubjectFragment = TopicEditSearchSubjectFragment()
            mRewardSubjectFragment?.mTopicAllEditProcessListener = mTopicAllEditProcessListener
            val bundle1: Bundle = Bundle()
            bundle1.putString("searchType", "reward")
            bundle1.putString("searchContent", search ?: "")
            bundle1.putSerializable("subjectList", rewardSubject as Serializable?)
            mRewardSubjectFragment?.setArguments(bundle1)
            list.add(mRewardSubjectFragment!!)

            // The adapter uses the host activity's fragment manager and is set only on the first
            // call.
            viewpager?.setAdapter(FragmentAdapter(fragment?.activity?.supportFragmentManager, list))

            // Tab order matches the fragment list: index 0 is recommended and 1 is rewarded, the
            // same meaning intoTypeIndex uses.
            val subjectData: MutableList<TabItem?> = ArrayList<TabItem?>()
            subjectData.add(TabItem("推荐话题"))
            subjectData.add(TabItem("有奖话题"))
            tabLayout?.setIndicatorSize(
                DisplayUtil.dpToPx(context, 24.0f),
                DisplayUtil.dpToPx(context, 4.0f)
            )
            tabLayout?.setTabList(subjectData, intoTypeIndex)
            tabLayout?.addOnTabSelectedListener(TabSelectListener())
            tabLayout?.setupViewPager(viewpager)
        }
        // This runs on both paths, so every refresh moves the pager back to the intoTypeIndex tab.
        viewpager?.currentItem = intoTypeIndex
    }
}
