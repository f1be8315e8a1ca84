/*
 * Fetches up to 30 ranking value entries once, when the module is created, and appends them as
 * cells to one linear container. There is no load-more, and pageIndex never changes, so the
 * request always asks for page 1. Failed or empty replies leave the container as it was. A click
 * on position 0 of a cell opens that entry's enterCircleJumpUrl.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.view.View

import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonBodyHelper
import cn.DorteMex.Activity.forum.model.BBSContentPageIndex
import cn.DorteMex.Activity.forum.model.BBSRankListModel
import cn.DorteMex.Activity.forum.ui.cell.BBSRankingListValueCell
import cn.DorteMex.Activity.forum.ui.view.BBSRankingListValueView
import cn.DorteMex.domain.Response
import cn.DorteMex.util.FastClickGuard
import cn.DorteMex.util.router.AppRouter

import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.container.LinearContainer
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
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

class BBSRankingListValueModel(context: Context?, bridge: ModuleBridge, config: ModuleConfig) : BaseModule(context, bridge, config) {
    private var mContainer: BaseContainer? = null
    private var loadSupport: ModuleLoadMoreSupport? = null
    /**
     * Never modified, so every request sends page 1.
     */
    private var pageIndex: Int = 1

    override fun initModule(registry: CellRegistry?) {
        // This type name must match the string passed to parseCellListFromT in setListData.
        registry?.registerCell("BBSRankingListValueCell", BBSRankingListValueCell::class.java, BBSRankingListValueView::class.java)
        mContainer = BaseContainer.ContainerBuilder("container-linear", this, "1")
                .setStyle(LinearContainer.Style(LinearContainer.Style.Builder()))
                .build()
        // The non-null assertion holds because the field was assigned just above.
        addContainer(mContainer!!, true)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>, position: Int) {
                // Rapid repeat taps that FastClickGuard reports are dropped before routing.
                if (FastClickGuard.isFastClick()) return
                if (cell is BBSRankingListValueCell) {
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
        // This is the only call site, so the list is fetched once per creation of the module.
        reqRankCommentList()
    }

    @SuppressLint("AutoDispose")
    private fun reqRankCommentList() {
        val param = HashMap<String, Any>()

        param["pageIndex"] = pageIndex
        // The whole list comes from one request of up to 30 entries; more than that are never
        // requested.
        param["pageSize"] = 30

        val body = JsonBodyHelper.toRequestBody(param, "GsonString(param)", RequestBody.Companion,
                MediaType.Companion.d("application/json; charset=utf-8"))
        // The request runs on the IO scheduler, and the callbacks run on the main thread, where
        // the container is updated.
        RetrofitManager.getInstance(13).createService(BBSService2::class.java)
                .getCircleValueList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<Response<BBSContentPageIndex<List<BBSRankListModel>>>>() {
                    override fun onResponse(fromCache: Boolean, response: Response<BBSContentPageIndex<List<BBSRankListModel>>>?) {
                        // Cells are added only for a successful, non-null, non-empty list. Any
                        // other reply is ignored, and no loading status is set.
                        if (response?.isSuccessful == true
                                && response.data != null
                                && response.data.data != null
                                && response.data.data.isNotEmpty()) {
                            setListData(response.data.data.toMutableList())
                        }
                    }

                    // Errors are dropped with no retry and no status change, so the container
                    // stays as it was.
                    override fun onError(e: Throwable) {
                    }
                })
    }

    private fun setListData(list: MutableList<BBSRankListModel>?) {
        // Each call appends cells without clearing earlier ones. It runs once per fetch.
        val cells = parseCellListFromT(ModelCellParser(this@BBSRankingListValueModel), list, "BBSRankingListValueCell")
        mContainer?.addCells(cells)
    }

}
