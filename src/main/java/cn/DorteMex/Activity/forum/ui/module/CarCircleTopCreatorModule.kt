/*
 * Shows one top-creator cell for a circle and opens the creator's route when tapped. initModule
 * reads the circle id from page data and adds a cell whose model starts as null. Data is fetched
 * from the onCreated observer and on every page refresh. A response with data makes the module
 * visible and rebuilds its cell, and any other response hides the module.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.forum.model.BBSCircleTopCreatorData
import cn.DorteMex.Activity.forum.ui.cell.CarCircleTopCreatorCell
import cn.DorteMex.Activity.forum.ui.view.CarCircleTopCreatorView
import cn.DorteMex.domain.Response
import cn.DorteMex.util.router.AppRouter
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import style.CellStyleFactory
import styles.PaddingStyles
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService2
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import java.util.HashMap

class CarCircleTopCreatorModule @JvmOverloads constructor(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseModule(context, bridge, config) {

    private var mBaseContainer: BaseContainer? = null

    /**
     * Null until the first response with data. The click handler and the cell both read it.
     */
    private var mBBSCircleTopCreatorData: BBSCircleTopCreatorData? = null

    /**
     * Defaults to 0 when page data has no _initCircleId, and it is sent in the request as it is.
     */
    private var circleId = 0

    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry?.registerCellType(
            "CarCircleTopCreatorCell",
            CarCircleTopCreatorCell::class.java,
            CarCircleTopCreatorView::class.java
        )

        val builder = BaseContainer.ContainerBuilder("container-single", this, moduleIndex)
        val styleBuilder = PaddingStyles.padding(12, 0, 12, 8) as BackgroundStyle.DefaultStyleBuilder
        builder.container.style = CellStyleFactory.build(styleBuilder, styleBuilder)
        mBaseContainer = builder.build()

        circleId = dataCenter.pageData.getInt("_initCircleId", 0)
        // The cell is built before any data exists, so its model is null at first.
        val data = parseCellFromT(CustomCellDataParser(this), mBBSCircleTopCreatorData, "CarCircleTopCreatorCell")

        mBaseContainer?.addCell(data)
        addContainer(mBaseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, clickType: Int) {
                // Any click on the module opens the route, and nothing happens while the route is
                // null or blank.
                if (!mBBSCircleTopCreatorData?.route.isNullOrBlank()) {
                    AppRouter.openUrl(
                        activity,
                        mBBSCircleTopCreatorData?.route ?: ""
                    )
                }
            }
        })
    }

    override fun onCreated() {
        super.onCreated()
        observeLiveData(INIT_CAR_CIRCLE_TOP_CREATOR_DATA, String::class.java) { res ->
            if (res === "true") {
                getTopCreatorData()
            }
        }
    }

    override fun onPageRefresh() {
        super.onPageRefresh()
        // Every page refresh fetches the data again.
        getTopCreatorData()
    }

    @SuppressLint("AutoDispose")
    private fun getTopCreatorData() {
        val params = HashMap<String, Any?>()
        // The body carries only circleId, taken from page data in initModule.
        params["circleId"] = circleId
        val body = JsonRequestBodyBuilder.build(
            params,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaType()
        )
        RetrofitManager.getInstance(13)
            .createService(BBSService2::class.java)
            .getTopCreatorInfo(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<BBSCircleTopCreatorData>>() {
                override fun onResponse(
                    cache: Boolean,
                    response: Response<BBSCircleTopCreatorData>?
                ) {
                    // Only non-null data is checked here, with no success flag, so any response
                    // that carries data counts.
                    if (null != response && response.data != null) {
                        mBBSCircleTopCreatorData = response.data
                        setVisible(true)
                        setContainerData()
                    } else {
                        // An empty response hides the whole module.
                        setVisible(false)
                    }
                }

            })
    }

    private fun setContainerData() {
        // Clearing before adding keeps exactly one cell in the container after each refresh.
        mBaseContainer?.clearCells()
        val data = parseCellFromT(CustomCellDataParser(this), mBBSCircleTopCreatorData, "CarCircleTopCreatorCell")
        mBaseContainer?.addCell(data)
    }

    companion object {
        /**
         * The live data key that onCreated observes to start the data fetch.
         */
        const val INIT_CAR_CIRCLE_TOP_CREATOR_DATA = "_initCarCircleTopCreatorDATA"
    }
}
