/*
 * A header bar for the car-circle feed, with a sort dropdown and four feed tabs. It highlights the
 * selected tab and reports tab clicks to the hosting cell. The constructor inflates the layout,
 * looks up the child views and builds the `tabs` list, so `bindData` can only be called after
 * construction. `bindData` sets up the popup and click listeners, then applies the tab position
 * and filter type from the data. Each tab click tracks the event, posts the tab index through the
 * cell and restyles the tabs via `changeTabStatus`.
 */
package cn.DorteMex.Activity.forum.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.bbs.helper.trackFeedTabClick
import cn.DorteMex.Activity.forum.dialog.BBSTabRecommendPopWindow
import cn.DorteMex.Activity.forum.model.CircleTabStatusData
import cn.DorteMex.android.R
import cn.DorteMex.weidget.THDesignTextView
import cn.dortemex.util.DisplayUtil
import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.ui.component.cell.BaseCell

/**
 * 车友圈主页头部
 */
class CarCirclesTabView : FrameLayout {

    lateinit var layout_tab_recommend: LinearLayout
    lateinit var tv_tab_recommend: THDesignTextView
    lateinit var icon_tab_recommend: IconFontTextView
    var popWindow: BBSTabRecommendPopWindow? = null
    lateinit var layout_tab_car_circle_all: RelativeLayout
    lateinit var layout_tab_car_circle_comment: RelativeLayout
    lateinit var layout_tab_car_circle_qa: RelativeLayout
    lateinit var layout_tab_car_circle_like: RelativeLayout
    lateinit var tab_car_circle_all: THDesignTextView
    lateinit var tab_car_circle_comment: THDesignTextView
    lateinit var tab_car_circle_qa: THDesignTextView
    lateinit var tab_car_circle_like: THDesignTextView
    lateinit var tab_img_car_circle_comment: ImageView
    val TAB_ALL = 0
    val TAB_COMMENT = 1
    val TAB_QA = 2
    val TAB_LIKE = 3
    var mCurrentTab = TAB_ALL
    /**
     * List indices must equal the `TAB_*` values, because `changeTabStatus` compares each index
     * with the selected position.
     */
    var tabs: MutableList<View> = ArrayList()
    private val SELECT_COLOR = "#FF270A"
    private val UN_SELECT_COLOR = "#101C28"
    /**
     * Click listeners read this when a click happens, so they use whatever the most recent
     * `bindData` call stored.
     */
    private var mCircleTabStatusData: CircleTabStatusData? = null

    lateinit var view_status_bar_bg: View
    lateinit var view_status_bar_bg_line: ImageView

    constructor(context: Context) : super(context) {
        // Inflation must come before `initView`, because `findViewById` only finds children once
        // they are attached to this view.
        View.inflate(context, R.layout.layout_bbs_car_circle_tab, this)
        initView()
        initData()
    }

    private fun initData() {
        tabs.clear()
        tabs.add(tab_car_circle_all)
        // The comment tab is shown as an image and its text is hidden. The image is added at index
        // 1, so it is the view `changeTabStatus` styles for that tab.
        tab_img_car_circle_comment.visibility = VISIBLE
        tab_car_circle_comment.visibility = GONE
        tabs.add(tab_img_car_circle_comment)
        tabs.add(tab_car_circle_qa)
        tabs.add(tab_car_circle_like)
    }

    private fun initView() {
        layout_tab_recommend = findViewById(R.id.layout_tab_recommend)
        tv_tab_recommend = findViewById(R.id.tv_tab_recommend)
        icon_tab_recommend = findViewById(R.id.icon_tab_recommend)
        layout_tab_car_circle_all = findViewById(R.id.layout_tab_car_circle_all)
        layout_tab_car_circle_comment = findViewById(R.id.layout_tab_car_circle_comment)
        layout_tab_car_circle_qa = findViewById(R.id.layout_tab_car_circle_qa)
        layout_tab_car_circle_like = findViewById(R.id.layout_tab_car_circle_like)
        tab_car_circle_all = findViewById(R.id.tab_car_circle_all)
        tab_car_circle_comment = findViewById(R.id.tab_car_circle_comment)
        tab_img_car_circle_comment = findViewById(R.id.tab_img_car_circle_comment)
        tab_car_circle_qa = findViewById(R.id.tab_car_circle_qa)
        tab_car_circle_like = findViewById(R.id.tab_car_circle_like)
        view_status_bar_bg = findViewById(R.id.view_status_bar_bg)
        view_status_bar_bg_line = findViewById(R.id.view_status_bar_bg_line)

        // `mutate` gives this view its own drawable state, so setting alpha does not change other
        // users of the same resource. Both backgrounds start fully transparent.
        view_status_bar_bg.background.mutate().alpha = 0
        view_status_bar_bg_line.background.mutate().alpha = 0

    }

    val SELECT_RECOMMEND = "推荐"
    val SELECT_NEW = "最新"

    fun bindData(cell: BaseCell<*, *>, data: CircleTabStatusData?) {
        mCircleTabStatusData = data
        // For null data the field is cleared, but nothing is rebound and any listeners set by an
        // earlier call stay in place.
        if (data == null) return
        // The popup is built once per view. Its item listener keeps the data and cell from the
        // first non-null `bindData` call.
        if (popWindow == null) {
            popWindow = BBSTabRecommendPopWindow(context)
            popWindow?.mOnItemClickListener = SortSelectListener(data, this, cell)
            popWindow?.setOnDismissListener {
                icon_tab_recommend.text = context.resources.getString(cn.dortemex.kf.R.string.search_down)
            }
        }

        layout_tab_recommend.setOnClickListener {
            // A click while the popup is open only closes it; the dismiss listener then sets the
            // icon back to the down arrow.
            if (popWindow?.isShowing == true) {
                popWindow?.dismiss()
                return@setOnClickListener
            }
            icon_tab_recommend.text = context.resources.getString(cn.dortemex.kf.R.string.search_up)
            // The dropdown appears 8dp below the header, converted to pixels for the current
            // screen density.
            val dp = DisplayUtil.dpToPx(context, 8f)
            popWindow?.showAsDropDown(layout_tab_recommend, 0, dp)
        }

        layout_tab_car_circle_all?.setOnClickListener {
            // Clicking the tab that is already selected does nothing: there is no tracking, no
            // post and no restyle.
            if (mCurrentTab == TAB_ALL) return@setOnClickListener
            val isCircleDetailPage = mCircleTabStatusData?.isCircleDetailPage == true
            trackFeedTabClick(isCircleDetailPage, "全部")
            // `CLICK_TAB_ALL` equals `TAB_ALL`, so the value receivers get matches the index used
            // for styling.
            cell.postLiveData(CLICK_CIRCLE_TAB, Int::class.java, CLICK_TAB_ALL)
            changeTabStatus(TAB_ALL)
        }
        layout_tab_car_circle_comment?.setOnClickListener {
            if (mCurrentTab == TAB_COMMENT) return@setOnClickListener
            val isCircleDetailPage = mCircleTabStatusData?.isCircleDetailPage == true
            trackFeedTabClick(isCircleDetailPage, "点评")
            cell.postLiveData(CLICK_CIRCLE_TAB, Int::class.java, CLICK_TAB_COMMENT)
            changeTabStatus(TAB_COMMENT)
        }
        layout_tab_car_circle_qa?.setOnClickListener {
            if (mCurrentTab == TAB_QA) return@setOnClickListener
            val isCircleDetailPage = mCircleTabStatusData?.isCircleDetailPage == true
            trackFeedTabClick(isCircleDetailPage, "问答")
            cell.postLiveData(CLICK_CIRCLE_TAB, Int::class.java, CLICK_TAB_QA)
            changeTabStatus(TAB_QA)
        }

        layout_tab_car_circle_like?.setOnClickListener {
            if (mCurrentTab == TAB_LIKE) return@setOnClickListener

            val isCircleDetailPage = mCircleTabStatusData?.isCircleDetailPage == true
            trackFeedTabClick(isCircleDetailPage, "种草")
            cell.postLiveData(CLICK_CIRCLE_TAB, Int::class.java, CLICK_TAB_LIKE)
            changeTabStatus(TAB_LIKE)
        }
        // Restores state from the data. A `tabPosition` outside 0..3 matches no index, so every
        // tab is drawn unselected.
        changeTabStatus(data.tabPosition)
        changePopWindowStatus(data.filterType)
    }

    fun setBgVisible(isShow: Boolean) {
        // Alpha 255 is fully opaque and 0 is fully transparent.
        view_status_bar_bg.background.mutate().alpha = if (isShow) 255 else 0
        view_status_bar_bg_line.background.mutate().alpha = if (isShow) 255 else 0
    }

    private fun changePopWindowStatus(click_position: Int) {
        // Only 0 shows the recommend label; any other value, for example 1, shows the newest
        // label. The popup is also told which item to mark.
        tv_tab_recommend.text = if (click_position == 0) SELECT_RECOMMEND else SELECT_NEW
        popWindow?.changeItemStatus(click_position)
    }

    /**
     * For example, a `click_position` of 1 gives normal grey text at indices 0, 2 and 3, and the
     * selected comment icon at index 1.
     */
    private fun changeTabStatus(click_position: Int) {
        mCurrentTab = click_position
        val size = tabs.size
        for (i in 0 until size) {
            val view = tabs[i]
            // Text tabs are bolded and recoloured. The image tab is switched between its select
            // and unselect drawables. A view of any other type is skipped.
            if (view is THDesignTextView) {
                if (i == click_position) {
                    view.setFontWeight(Typeface.BOLD)
                    view.setTextColor(Color.parseColor(SELECT_COLOR))
                } else {
                    view.setFontWeight(Typeface.NORMAL)
                    view.setTextColor(Color.parseColor(UN_SELECT_COLOR))
                }
            } else if (view is ImageView) {
                if (i == click_position) {
                    view.setImageResource(R.drawable.icon_bbs_tab_comment_select)
                } else {
                    view.setImageResource(R.drawable.icon_bbs_tab_comment_unselect)
                }
            }
        }
    }

    companion object {
        /**
         * The key under which tab clicks are posted through the cell's `postLiveData`.
         */
        const val CLICK_CIRCLE_TAB = "_CLICK_CIRCLE_TAB"

        const val CLICK_TAB_RECOMMEND_SORT = "_CLICK_TAB_RECOMMEND_SORT"

        /**
         * These values are the payloads posted for each tab, and they equal the `TAB_*` indices.
         */
        const val CLICK_TAB_ALL = 0
        const val CLICK_TAB_COMMENT = 1
        const val CLICK_TAB_QA = 2
        const val CLICK_TAB_LIKE = 3
    }
}
