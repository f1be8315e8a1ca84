/*
 * Shows a horizontally scrolling toolbox list in the home header with a custom scroll bar, plus
 * two tag views that page the inherited viewFlipper. Each constructor inflates the layout and
 * registers the tag listeners before initData builds the adapter, layout manager and scroll bar,
 * because initData looks up views that exist only after inflation. setToolBoxListData passes
 * module items to the adapter and uses mToolBoxDataHash to skip rebinding identical data. It sets
 * the exposure cell fields only when the data changes, and shows or hides the scroll bar depending
 * on whether items remain.
 */
package cn.DorteMex.Activity.home.cms.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.cms.entity.CMSModuleEntity
import cn.DorteMex.Activity.home.adapter.HomeToolboxAdapter
import cn.DorteMex.Activity.home.business.track.HomeTracker
import cn.DorteMex.Activity.home.view.transformerslayout.view.RecyclerViewScrollBar
import cn.DorteMex.android.R
import cn.dortemex.util.Logger
import cn.DorteMex.util.StringUtils

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

class HomeToolboxView : HomeHeaderBaseView, View.OnClickListener {

    /**
     * Holds the hashCode of the last bound module; it is set to an empty string when input is
     * missing, so it no longer matches the module bound before.
     */
    private var mToolBoxDataHash: String? = null
    /**
     * Created in initData; setToolBoxListData treats a null adapter the same as missing data.
     */
    private var adapter: HomeToolboxAdapter? = null

    constructor(context: Context) : super(context) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
        initData()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView()
        initData()
    }

    private fun initData() {
        adapter = HomeToolboxAdapter()
        // Horizontal orientation lays the tools out in a single row that scrolls sideways.
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerViewScrollBar>(R.id.slider_bottom).setTrackColor(resources.getColor(R.color.colorD9D9D9))
                .setThumbColor(resources.getColor(R.color.home_red))
                .setRadius(4f)
                .applyStyle()
        // The bar is attached to the list only if the layout leaves it visible at construction;
        // the later visibility changes in setToolBoxListData do not attach it.
        if (findViewById<RecyclerViewScrollBar>(R.id.slider_bottom).visibility == View.VISIBLE) {
            findViewById<RecyclerViewScrollBar>(R.id.slider_bottom).attachRecyclerView(findViewById<RecyclerView>(R.id.recyclerView))
        }
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.item_home_toolbox, this)
        findViewById<View>(R.id.v_left_tag).setOnClickListener(this)
        findViewById<View>(R.id.v_right_tag).setOnClickListener(this)
    }


    @SensorsDataInstrumented
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.v_left_tag -> {
                viewFlipper?.inAnimation = animLeftIn
                viewFlipper?.outAnimation = animLeftOut
                viewFlipper?.showNext()
            }
            R.id.v_right_tag -> {
                viewFlipper?.inAnimation = animRightIn
                viewFlipper?.outAnimation = animRightOut
                viewFlipper?.showPrevious()
            }
        }
        // Reported for every click, whether or not a tag id matched.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)

    }

    fun setToolBoxListData(mHomeCmsModuleItemInfo: CMSModuleEntity?) {
        // A missing adapter, module or item list, or an empty list, clears the stored hash and
        // leaves the adapter's current data and the scroll bar as they were.
        if (adapter == null || mHomeCmsModuleItemInfo == null || mHomeCmsModuleItemInfo.items == null || mHomeCmsModuleItemInfo.items.size == 0) {
            mToolBoxDataHash = ""
            return
        }
        // skip rebinding when the data hash is unchanged
        if (StringUtils.isEqual(mHomeCmsModuleItemInfo.hashCode, mToolBoxDataHash)) {
            Logger.e("HomeCarouselViewHolder-----------------前后数据一致")
            return
        }
        // The exposure fields are set only on a data change, with the toolbox label used as the
        // uri.
        exposeCell.stringType = "78"
        exposeCell.uri = HomeTracker.toolboxLabel

        Logger.e("HomeCarouselViewHolder-----------------前后数据不一致")

        // The hash is stored before binding, so a later call carrying the same hashCode returns
        // early.
        mToolBoxDataHash = mHomeCmsModuleItemInfo?.hashCode
        adapter?.setData(mHomeCmsModuleItemInfo?.items)
        // The guard above has already ruled out null and zero-size lists, so only isEmptyData can
        // still hide the bar here.
        if (mHomeCmsModuleItemInfo.items == null || mHomeCmsModuleItemInfo.items.isEmptyData() || mHomeCmsModuleItemInfo.items.size == 0) {
            findViewById<RecyclerViewScrollBar>(R.id.slider_bottom).visibility = View.GONE
        } else {
            findViewById<RecyclerViewScrollBar>(R.id.slider_bottom).visibility = View.VISIBLE
        }
    }

    companion object {
        var TAG: String = HomeToolboxView::class.java.simpleName
    }

}
