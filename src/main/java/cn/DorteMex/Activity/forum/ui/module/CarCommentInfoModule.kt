/*
 * Shows a single review-summary cell for the current circle, only while tab index 1 is selected.
 * Tab and circle LiveData events update tabResult and circleId and then call setCommentModule.
 * That call either hides the module or requests comment info on the IO scheduler and delivers it
 * on the main thread. showData then clears the container and either hides the module or fills it
 * with one cell. Replies are dropped if the tab or circle changed while the request was in flight.
 * initModule must run before any showData call, because mBaseContainer is lateinit.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.ViewModel

import com.dortemex.ui.component.json.CustomCellDataParser
import app.forum.CircleRepository
import com.dortemex.ui.component.binding.CellRegistry
import cn.DorteMex.Activity.forum.model.BBSTabBar
import cn.DorteMex.Activity.forum.model.CarCirclesTabInfo
import cn.DorteMex.Activity.forum.model.CarCommentInfoData
import cn.DorteMex.Activity.forum.ui.cell.CarCommentInfoCell
import cn.DorteMex.Activity.forum.ui.view.CarCommentInfoView
import cn.DorteMex.Activity.forum.ui.vm.BBSAllViewModel
import cn.DorteMex.domain.Response

import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig

import style.CellStyleFactory

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager

import app.scheduler.MainScheduler

import styles.PaddingStyles

import schedulers.RxSchedulers

class CarCommentInfoModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<BBSAllViewModel>(context, bridge, config) {

    private var circleName: String? = ""
    private var circleId = 0
    private var isCircleDetailPage = false
    /**
     * Last tab index reported by the tab LiveData keys; only the value 1 makes the module visible
     * and fetch data.
     */
    private var tabResult = 0
    private lateinit var mBaseContainer: BaseContainer

    /**
     * The parameter shadows the field on purpose: the callbacks compare this captured id with the
     * current field. For example, a request for circle 5 whose reply arrives after a switch to
     * circle 7 is ignored.
     */
    @SuppressLint("AutoDispose")
    private fun reqCommentInfo(circleId : Int?){

        // A null id returns without touching visibility, so the module keeps the visible state
        // that setCommentModule has just set.
        if(circleId == null) return

        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getCommentInfo(circleId, null)
            .subscribeOn(RxSchedulers.io())
            .observeOn(MainScheduler.mainThread())
            .subscribe(object : BaseObserver<Response<CarCommentInfoData?>?>() {
                override fun onResponse(
                    isLoaded: Boolean,
                    response: Response<CarCommentInfoData?>?
                ) {
                    // Stale-reply guard: the tab has left index 1 or the circle has changed since
                    // the request started.
                    if (tabResult != 1 || this@CarCommentInfoModule.circleId != circleId) return
                    // A missing body, an unsuccessful response or null data all go to
                    // showData(null), which hides the module.
                    if (response == null || !response.isSuccessful || response.data == null) {
                        showData(null)
                    } else {
                        showData(response.data)
                    }
                }

                override fun onError(e: Throwable) {
                    // Errors also hide the module, unless the reply is stale.
                    if (tabResult != 1 || this@CarCommentInfoModule.circleId != circleId) return
                    showData(null)
                }
            })
    }

    /**
     * Called from every observer and from page refresh; each call with tab 1 starts a fresh
     * request.
     */
    private fun setCommentModule() {
        if (tabResult == 1) {
            setVisible(true)
            reqCommentInfo(circleId)
        } else{
            setVisible(false)
        }
    }

    private fun showData(data: CarCommentInfoData?) {
        mBaseContainer.clearCells()
        // count is compared as a string: a null or "0" count hides the module, and "12" shows it.
        if (data?.reviewsIndicator == null || data.reviewsIndicator?.count == null || data.reviewsIndicator?.count == "0") {
            setVisible(false)
        } else {
            setVisible(true)
            // The flag is written into the data before parsing so that the cell receives it.
            data.isCircleDetailPage = isCircleDetailPage
            mBaseContainer.updateCells(
                listOf(
                    parseCellFromT(
                        CustomCellDataParser(this),
                        data,
                        "CarCommentInfoCell"
                    )
                )
            )
        }
    }

    /**
     * The cell type name registered here must match the name that showData passes to
     * parseCellFromT.
     */
    override fun initModule(registry: CellRegistry?) {

        registry?.registerCellType(
            "CarCommentInfoCell",
            CarCommentInfoCell::class.java,
            CarCommentInfoView::class.java
        )
        val styleBuilder = PaddingStyles.padding(12, 4, 12, 12)
        val builder = BaseContainer.ContainerBuilder("container-single", this, moduleIndex)
            .setStyle(CellStyleFactory.build(styleBuilder, styleBuilder))
        mBaseContainer = builder.build()
        addContainer(mBaseContainer, true)

        // Only an initial position of 1 is applied; any other value leaves tabResult at its
        // default of 0.
        observeLiveData("_initTabPosition", Int::class.java) {
            if(it != null && it == 1){
                tabResult = it
                setCommentModule()
            }
        }

        // 类别切换
        observeLiveData ("_CLICK_CIRCLE_TAB", Int::class.java){
            // A null tab becomes 0, which hides the module.
            tabResult = it?:0
            setCommentModule()
        }
        observeLiveData("_circle_select_sticky_tab", CarCirclesTabInfo::class.java) {
            tabResult = it?.tab?: 0
            setCommentModule()
        }

        // 圈子切换
        observeLiveData("_changeCircle", BBSTabBar::class.java) {
            // A null event becomes circle 0, and reqCommentInfo still sends it, since it skips
            // only null.
            circleId = it?.circleId?: 0
            setCommentModule()
        }
    }

    override fun onBindViewModel(): Class<BBSAllViewModel> {
        return BBSAllViewModel::class.java
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>?): T? {
        // modelClass must be BBSAllViewModel or a subclass; any other class yields null. The cast
        // to T is unchecked.
        return if (modelClass != null && BBSAllViewModel::class.java.isAssignableFrom(modelClass)) {
            BBSAllViewModel(
                application,
                CircleRepository(application),
                dataCenter
            ) as T
        } else {
            null
        }
    }

    override fun onModuleConfigChanged(isConfigChanged: Boolean) {
        super.onModuleConfigChanged(isConfigChanged)
        val data = mModuleConfig.extraData
        // Extra data replaces the circle id, name and detail-page flag only when it is present;
        // otherwise the previous values stay.
        if (data != null) {
            circleId = data.getInt(KEY_CIRCLE_ID)
            circleName = data.getString(KEY_CIRCLE_NAME)
            isCircleDetailPage = data.getBoolean(IS_CIRCLE_DETAIL_PAGE,false)
        }
    }

    override fun onPageRefresh(isPullDownRefresh: Boolean) {
        super.onPageRefresh(isPullDownRefresh)
        // A refresh re-runs the tab check, so on tab 1 the data is fetched again.
        setCommentModule()
    }

    companion object {
        const val KEY_CIRCLE_ID = "_circleId"
        const val KEY_CIRCLE_NAME = "_circleName"
        const val IS_CIRCLE_DETAIL_PAGE = "_is_circle_detail_page"
    }
}
