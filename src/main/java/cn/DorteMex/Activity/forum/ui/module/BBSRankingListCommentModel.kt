/*
 * Shows the ranking comment list as pages of 20 appended to one linear container. initModule
 * registers the cell type, builds the container, and attaches load-more support and click routing.
 * onCreated requests page 1 as a refresh, and each load-more callback requests the next page.
 * pageIndex is the state shared by these requests. A successful page is appended as cells, and an
 * empty or unsuccessful reply ends load-more.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonBodyHelper
import cn.DorteMex.Activity.forum.model.BBSContentPageIndex
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.ui.cell.BBSRankingListCommentCell
import cn.DorteMex.Activity.forum.ui.view.BBSRankingListCommentView
import cn.DorteMex.domain.Response
import cn.DorteMex.util.FastClickGuard
import cn.DorteMex.util.router.AppRouter

import com.dortemex.android.bbs.R
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.LinearContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Status
import com.dortemex.ui.component.placeholder.LoadMorePlaceholder
import com.dortemex.ui.component.helper.LoadCallback as LoadMoreCallback
import com.dortemex.ui.component.support.ModuleLoadMoreSupport
import com.dortemex.ui.component.support.ClickService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager

import okhttp3.MediaType
import okhttp3.RequestBody

import parser.ModelCellParser
import com.dortemex.ui.component.binding.CellRegistry

class BBSRankingListCommentModel(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config), LoadMoreCallback {

    /**
     * Created in initModule; every parsed page is appended here.
     */
    private var mContainer: BaseContainer? = null
    /**
     * Created in initModule; reset on refresh and told after each reply whether more pages may
     * follow.
     */
    private var loadSupport: ModuleLoadMoreSupport? = null

    /**
     * Builds the footer placeholder, which shows the load_down_text string.
     */
    override fun createLoadingMoreContainer(): LoadMorePlaceholder {
        val loadDownText = context.resources.getString(R.string.load_down_text)
        return LoadMorePlaceholder.Builder(this, this, true).setText(loadDownText).create()
    }

    override fun updateLoadingMoreStatus(status: Status.LoadingMoreStatus?) {
        setLoadMoreStatus(status)
        // The module is made visible on every status change, whatever the status.
        setVisible(true)
    }

    override fun initModule(registry: CellRegistry?) {
        registry?.registerCell("BBSRankingListCommentCell", BBSRankingListCommentCell::class.java, BBSRankingListCommentView::class.java)
        mContainer = BaseContainer.ContainerBuilder("container-linear", this, "1")
                .setStyle(LinearContainer.Style(LinearContainer.Style.Builder()))
                .build()
        // The non-null assertion holds because the field was assigned on the line above.
        addContainer(mContainer!!, true)
        loadSupport = ModuleLoadMoreSupport(this)
        addLoadMoreSupport(loadSupport!!)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, position: Int) {
                // Repeated taps that FastClickGuard reports as too quick are dropped before any
                // routing.
                if (FastClickGuard.isFastClick()) return
                if (cell is BBSRankingListCommentCell) {
                    // Only clicks reported with position 0 open the model's enterCircleJumpUrl.
                    if (position == 0) {
                        val model = cell.t
                        AppRouter.openUrl(context, model.enterCircleJumpUrl)
                    }
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        reqRankCommentList(true)
    }

    /**
     * start and count are ignored; the page number comes from pageIndex instead.
     */
    override fun reqLoad(start: Int, count: Int) {
        reqRankCommentList(false)
    }

    /**
     * One-based page number of the most recently requested page.
     */
    var pageIndex: Int = 1

    @SuppressLint("AutoDispose")
    private fun reqRankCommentList(refresh: Boolean) {
        val param = HashMap<String, Any>()

        // Refresh resets load support and goes back to page 1, but cells already in the container
        // are not removed here.
        if (refresh) {
            loadSupport?.reset()
            pageIndex = 1
        } else {
            // The counter is rolled back if the request fails, so a retry after an error asks for
            // the same page again.
            pageIndex++
        }
        param["pageIndex"] = pageIndex
        param["pageSize"] = 20

        val body = JsonBodyHelper.toRequestBody(param, "GsonString(param)", RequestBody.Companion,
                MediaType.Companion.d("application/json; charset=utf-8"))
        // The request runs on the IO scheduler, and the callbacks run on the main thread, where
        // the container is updated.
        RetrofitManager.getInstance(13).createService(BBSService2::class.java)
                .reqCircleCommentList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Response<BBSContentPageIndex<List<BBSRankListModel>>>>() {
                    override fun onResponse(fromCache: Boolean, response: Response<BBSContentPageIndex<List<BBSRankListModel>>>?) {
                        // Success needs a non-null, non-empty list. An empty page is treated like
                        // a failed reply and ends load-more, and pageIndex keeps that page's
                        // number. For example, if page 3 comes back empty, loadEnd is called and
                        // pageIndex stays 3.
                        if (response?.isSuccessful == true
                                && response.data != null
                                && response.data.data != null
                                && response.data.data.isNotEmpty()) {
                            // Load support is marked complete before the new cells are appended.
                            loadSupport?.loadComplete(true)
                            setListData(response.data.data.toMutableList())
                        } else {
                            loadSupport?.loadEnd()
                        }
                    }

                    override fun onError(e: Throwable) {
                        // For example, pageIndex goes from 2 to 3 for a load-more, the request
                        // fails, and it drops back to 2. A refresh failure keeps it at 1.
                        if (!refresh) {
                            pageIndex--
                        }
                        // An error reports loadComplete, the same call as a successful page, not
                        // loadEnd.
                        loadSupport?.loadComplete(true)
                    }
                })
    }

    private fun setListData(list: MutableList<BBSRankListModel>?) {
        // The container is marked SUCCESS before each batch of cells is added.
        mContainer?.setLoadingStatus(Status.LoadingStatus.SUCCESS, false)
        // The type name must match the one registered in initModule, or the models are not parsed
        // into this cell type.
        val cells = parseCellListFromT(ModelCellParser(this@BBSRankingListCommentModel), list, "BBSRankingListCommentCell")
        mContainer?.addCells(cells)
    }
}
