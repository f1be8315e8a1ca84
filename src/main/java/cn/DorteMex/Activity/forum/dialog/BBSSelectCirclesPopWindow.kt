/*
 * Shows a full-screen popup listing forum circles: a fixed "all" row that opens another page
 * through Router2, and a vertical RecyclerView backed by BBSSelectCircleAdapter, which reports row
 * picks to the listener passed in. The constructor inflates the layout and sets up clicks, touch
 * dismissal and window flags, so the popup is ready before setData runs. setData puts a synthetic
 * row first, sizes the list against the screen height and hands the rows to the adapter.
 */
package cn.DorteMex.Activity.forum.dialog

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.forum.adapter.BBSSelectCircleAdapter
import cn.DorteMex.Activity.forum.interface4bbs.EwOrNaUrlGlobalConfig
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.android.R
import cn.DorteMex.util.ClickUtil
import cn.dortemex.util.DisplayUtil
import app.bbs.helper.trackCommunitySelectClick
import app.router3.Router2

/**
 * @Description: Tab 全部圈子列表 popupwindow
 */
class BBSSelectCirclesPopWindow(
    private val activity: Context,
    listener: DismissListener?,
    onSelectCircleListener: BBSSelectCircleAdapter.SelectCircleListener?
) : PopupWindow(activity) {
    var recyclerView: RecyclerView? = null
    var adapter: BBSSelectCircleAdapter? = null

    init {
        val view = LayoutInflater.from(activity).inflate(R.layout.layout_bbs_select_circles, null)
        contentView = view
        val llAllCircle = view.findViewById<LinearLayout>(R.id.ll_select_all)
        recyclerView = view.findViewById(R.id.recyclerView)
        llAllCircle.setOnClickListener {
            // Taps that ClickUtil reports as fast clicks are dropped, so one quick double tap
            // cannot open the page twice.
            if (ClickUtil.isFastClick()) {
                return@setOnClickListener
            }
            trackCommunitySelectClick("", "全部")
            // Opens the selectCircle URL with request code 3 and left-in/left-out animations; the
            // popup is not dismissed here.
            Router2.fromUrl(EwOrNaUrlGlobalConfig.selectCircle.url).withRequestCode(3).withAnimation(
                BaseActivity.ANIMATION_LEFT_IN, BaseActivity.ANIMATION_LEFT_OUT
            ).open(activity)
        }
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        recyclerView?.layoutManager = layoutManager
        adapter = BBSSelectCircleAdapter(activity)
        adapter!!.setOnSelectCircleListener(onSelectCircleListener)
        recyclerView?.adapter = adapter
        setOnDismissListener { listener?.onDismiss() }
        // Any touch that reaches the content root without being consumed by a child view clears
        // focus and dismisses the popup. Returning true consumes the touch.
        view.setOnTouchListener { v, event ->
            isFocusable = false
            dismiss()
            true
        }
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        isFocusable = true
        // From API 23 on, the non-public PopupWindow.setTouchModal is called with false through
        // reflection. Older versions only set isOutsideTouchable to false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val method =
                PopupWindow::class.java.getDeclaredMethod("setTouchModal", Boolean::class.javaPrimitiveType)
            method.isAccessible = true
            method.invoke(this, false)
        } else {
            isOutsideTouchable = false
        }
        setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * Builds the synthetic first row, marked by circleId -1 and the name "ground".
     */
    private fun initGroundItemData(): BBSCircleDetailData {
        val circleDetailData = BBSCircleDetailData()
        circleDetailData.circleName = "ground"
        circleDetailData.circleId = -1
        return circleDetailData
    }

    /**
     * The ground row always comes first, so null data still gives a one-item list.
     */
    fun setData(data: List<BBSCircleDetailData>?) {
        val circleData: MutableList<BBSCircleDetailData> = ArrayList()
        val groundData = initGroundItemData()
        circleData.add(groundData)
        if (data != null) {
            circleData.addAll(data)
        }
        // Space for rows is 70% of the screen height minus 37dp, with each row taken as 70dp. If
        // fewer rows fit than there are items, the list gets that fixed height and scrolls;
        // otherwise it wraps its content. E.g. a 2000px screen at density 3 gives 1400 - 111 =
        // 1289px, and 1289 / 210 ≈ 6.1, so 7 or more items are capped at 1289px.
        val contentHeight =
            DisplayUtil.getScreenHeight(activity) * 0.7f - DisplayUtil.dpToPx(activity, 37f)
        if (contentHeight / DisplayUtil.dpToPx(
                activity, 70f
            ) < circleData.size
        ) {
            val p = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, contentHeight.toInt())
            recyclerView?.layoutParams = p
        } else {
            val p = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            recyclerView?.layoutParams = p
        }
        recyclerView?.invalidate()
        adapter?.setData(circleData)

    }

    fun interface DismissListener {
        fun onDismiss()
    }

}
