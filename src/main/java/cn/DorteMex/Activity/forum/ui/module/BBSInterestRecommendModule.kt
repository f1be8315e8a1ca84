/*
 * Loads recommended interest circles and shows them as cells in a horizontally scrolling, white,
 * rounded card. Loading runs on creation and on every page refresh. Pending exposure records are
 * uploaded first, then the recommendation request runs on the IO scheduler, and its result
 * replaces the container's cells on the main thread. A tap opens either the item's own jump URL or
 * the circle detail page, and a CircleListExposure built from the page URL is registered as
 * exposure support.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View

import cn.DorteMex.Activity.Base.BaseRxActivity
import cn.DorteMex.Activity.forum.model.BBSCircleRecommendResponse
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.model.CircleList
import cn.DorteMex.Activity.forum.ui.cell.BBSInterestRecommendCell
import cn.DorteMex.Activity.forum.ui.view.BBSInterestRecommendView
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.router.AppRouter
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums

import com.trello.rxlifecycle2.android.ActivityEvent
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService

import app.router3.Router2
import app.ui.layout.HorizonScrollContainer

import style.CellStyleFactory

import app.exposure3.CircleListExposure

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager

import styles.PaddingStyles

import com.dortemex.ui.component.binding.CellRegistry

import com.dortemex.ui.component.json.CustomCellDataParser

import schedulers.RxSchedulers
import app.scheduler.MainScheduler

/**
 * @description: 车友圈-兴趣发现推荐
 */
class BBSInterestRecommendModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseModule(context, bridge, config) {
    private var mBaseContainer: BaseContainer? = null
    /**
     * Assigned in initModule just before addExposeSupport, which is what its non-null assertion
     * relies on.
     */
    private var moduleExpose: CircleListExposure? = null
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType(
            "BBSInterestRecommendCell",
            BBSInterestRecommendCell::class.java,
            BBSInterestRecommendView::class.java
        )
        val builder: BaseContainer.ContainerBuilder =
            BaseContainer.ContainerBuilder("container-horizon-scroll", this, moduleIndex)
        val styleBuilder = PaddingStyles.margin(12, 0, 12, 12)
            .padding(0, 8, 0, 8).color("#FFFFFF")
            .backgroundRadius(8)
        builder.container.style =
            CellStyleFactory.build(styleBuilder, styleBuilder)
        mBaseContainer = builder.build()
        addContainer(mBaseContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(
                view: View?,
                cell: BaseCell<*, *>?,
                position: Int
            ) {
                // Repeated quick taps are ignored, so one tap cannot open the target twice.
                if (ClickUtil.isFastClick()) return
                val data = cell?.t as CircleList
                // Without a jump URL, the circle detail page opens with the item's circleId and
                // circleType fixed at 2, sliding in from the left; otherwise the URL is handed to
                // AppRouter.
                if (data.jumpUrl.isNullOrBlank()) {
                    val bundle = Bundle()
                    bundle.putInt("circleId", data.circleId)
                    bundle.putInt("circleType", 2)
                    Router2.fromUrl(FilterRouterAtivityEnums.CarCirclesDetailActivity.format)
                        .withBundle(bundle)
                        .withAnimation(R.anim.push_left_in, R.anim.push_left_out)
                        .start(context)
                } else {
                    AppRouter.openUrl(activity, data.jumpUrl)
                }
            }
        })
        val url = dataCenter.pageUrl
        moduleExpose = CircleListExposure(url, this)
        addExposeSupport(moduleExpose!!)
    }

    override fun onCreated() {
        super.onCreated()
        getInterestList()
    }

    override fun onPageRefresh(isPullToRefresh: Boolean) {
        super.onPageRefresh(isPullToRefresh)
        getInterestList()
    }

    @SuppressLint("AutoDispose")
    private fun getInterestList() {
        // Exposure records for the list shown so far are uploaded before the request replaces that
        // list.
        upLoadExposeList()
        // The host must be a BaseRxActivity, because its lifecycle binding stops delivery once the
        // activity is destroyed.
        val activity = activity as BaseRxActivity
        val service =
            RetrofitManager.getInstance(13).createService(BBSService::class.java)
        service.searchRecommendList()
            .subscribeOn(RxSchedulers.io())
            .compose(activity.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<BaseBBST<BBSCircleRecommendResponse>>() {
                override fun onResponse(
                    success: Boolean,
                    o: BaseBBST<BBSCircleRecommendResponse>?
                ) {
                    // The success flag is not checked, so a missing body, data or interests list
                    // reaches setModuleCells as null and hides the module.
                    setModuleCells(o?.data?.interests)
                }
            })
    }

    private fun setModuleCells(interests: List<CircleList>?) {
        // Old cells are cleared first, so a refresh replaces the list rather than appending to it.
        mBaseContainer?.clearCells()
        if (interests == null || interests.isEmpty()) {
            setVisible(false)
        } else {
            setVisible(true)
            // For example, three interests give every item view style 0 and four give every item
            // style 1; the size check applies to the whole list, not to each item.
            val isSingleItem = interests.size <= 3
            interests.forEach {
                it.setViewStyle(if (isSingleItem) 0 else 1)
            }
            val list = parseCellListFromT(
                CustomCellDataParser(this), interests, "BBSInterestRecommendCell"
            )
            mBaseContainer?.updateCells( list)

        }
        (mBaseContainer as? HorizonScrollContainer)?.scrollToPosition(0)
        // This runs on both branches, after the list is reset and scrolled back to its first item,
        // so exposure tracking follows the new content.
        refreshExposeList()
    }
}
