/*
 * Shows one circle-info cell in a single container and lets the user follow or unfollow that
 * circle. Data arrives through live data keyed REQUEST_CAR_CIRCLE_INFO; it is stored in
 * mCircleDetailData and drawn by setContainerInfo, which rebuilds the cell. A click on the add
 * button runs addOrExitCircle, then reqAddOrExitCircle, then reqCircleDetail, and ends in
 * setContainerInfo, which swaps in the fresh data. initModule must run before any setContainerInfo
 * call, because that method uses the lateinit mBaseContainer.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBS
import app.bbs.helper.trackRiderCircleClick
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent
import cn.DorteMex.Activity.forum.ui.cell.CarCircleInfoCell
import cn.DorteMex.Activity.forum.ui.cell.CarCircleInfoCell.Companion.ADD_CIRCLE
import cn.DorteMex.Activity.forum.ui.view.CarCircleInfoView
import app.forum.CircleRepository
import cn.DorteMex.Activity.forum.ui.vm.BBSAllViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.dortemex.baseutility.util.JsonUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.Style
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser as ModuleCellFactory
import com.dortemex.ui.component.support.ClickService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.TreeMap
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * 车圈信息
 */
class CarCircleInfoModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<BBSAllViewModel>(context, bridge, config) {

    /**
     * Data the cell shows and the click path reads. It is replaced by setContainerInfo and by
     * live-data updates, and changed in place after a follow or unfollow succeeds.
     */
    private var mCircleDetailData: BBSCircleDetailData? = null

    //  cell 容器
    lateinit var mBaseContainer: BaseContainer

    /**
     * 是否在标题栏显示
     */
    var isShowTitleBar = false

    /**
     * The cell is registered under its simple class name, the same key that parseCellFromT uses
     * below and in setContainerInfo.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.register(
            CarCircleInfoCell::class.java.simpleName,
            CarCircleInfoCell::class.java,
            CarCircleInfoView::class.java
        )
        mBaseContainer = BaseContainer.ContainerBuilder(
            "container-single",
            this, moduleIndex
        )
            .setStyle(
                Style.Builder()
                    .setMargins(12, 16, 12, 0)
                    .build()
            ).build()

        // Gives the cell an empty object to render before any data arrives, and keeps any value
        // that was already set.
        if (mCircleDetailData == null) {
            mCircleDetailData = BBSCircleDetailData()
        }
        val baseCell = parseCellFromT(
            ModuleCellFactory(this),
            mCircleDetailData,
            CarCircleInfoCell::class.java.simpleName
        )
        mBaseContainer.clear()
        mBaseContainer.addCell(baseCell)
        addContainer(mBaseContainer, true)
        // This is the only click handler. It starts a follow toggle only for the ADD_CIRCLE event
        // of a CarCircleInfoCell; all other clicks are ignored.
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                if (cell?.t != null && cell is CarCircleInfoCell && ADD_CIRCLE == eventType) {
                    addOrExitCircle()
                }
            }
        })
    }

    /**
     * 关注&取关圈子
     */
    private fun addOrExitCircle() {
        // A logged-out user is sent to login, and nothing is tracked or requested.
        if (!UserUtil.getInstance().isLogin()) {
            AppRouter.navigate(activity, FilterRouterAtivityEnums.login.format)
            return
        }
        // Circle id and follow state are captured at click time. A later confirm in the dialog
        // still uses these values, even if mCircleDetailData has been replaced meanwhile.
        val data = mCircleDetailData
        if (data != null) {
            val circleId = data.circleId
            val isFollowCircle = data.isFollowCircle
            // Unfollowing needs confirmation, so its request is sent only from the confirm
            // listener. Following is sent at once.
            if (isFollowCircle) {
                trackRiderCircleClick(isShowTitleBar, circleId, "取消加圈")
                CommonAlertDialog.Builder(activity)
                    .setContent("确认要取消加圈？")
                    .setContentTextSize(18f)
                    .setCancelColor("#050912")
                    .setCancelListener { dialog -> dialog.dismiss() }
                    .setConfirmColor("#FF270A")
                    .setConfirmListener { reqAddOrExitCircle(isFollowCircle, circleId) }
                    .create().show()
            } else {
                trackRiderCircleClick(isShowTitleBar, circleId, "加圈")
                reqAddOrExitCircle(isFollowCircle, circleId)
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun reqAddOrExitCircle(
        isFollowCircle: Boolean,
        circleId: Int?
    ) {
        val param = TreeMap<String, String>().apply {
            put("obj_id", circleId.toString())
            // The action comes from the state before the click: a circle that is already followed
            // sends "unfollow".
            put("action", if (isFollowCircle) "unfollow" else "follow")
            put("follow_type", "circle")
        }
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getAttentionCar(param)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseBBS>() {
                override fun onResponse(isSuccess: Boolean, bbs: BaseBBS?) {
                    // Success is judged by bbs.isSuccessful, not by isSuccess. On failure or error
                    // the flags and the cell stay as they are. The null check also makes the !!
                    // below hold.
                    if (bbs != null && bbs.isSuccessful && mCircleDetailData != null) {
                        EventBus.getDefault().post(CircleChangedEvent())
                        if (isFollowCircle) {
                            NotifyMsgHelper.showMessage(
                                context,
                                context.resources.getString(R.string.bbs_hint_cancel_attention_success),
                                false
                            )
                            // The flags are updated locally, so the cell still shows the new state
                            // when the detail refetch fails. isShowAddOne becomes true only after
                            // a follow.
                            mCircleDetailData?.isFollow = 0
                            mCircleDetailData?.isShowAddOne = false
                        } else {
                            NotifyMsgHelper.showMessage(
                                context,
                                context.resources.getString(R.string.bbs_hint_attention_success),
                                false
                            )
                            mCircleDetailData?.isFollow = 1
                            mCircleDetailData?.isShowAddOne = true
                        }
                        // Refetches the detail so the cell reflects the server after the change.
                        reqCircleDetail(mCircleDetailData!!)
                    }
                }
            })
    }


    /**
     * 请求圈子详情
     */
    @SuppressLint("AutoDispose")
    private fun reqCircleDetail(data: BBSCircleDetailData) {
        // With no circle id this returns without calling setContainerInfo, so the container is not
        // rebuilt.
        if (data.circleId == null) {
            return
        }
        val params = HashMap<String, Any?>()
        params["circleId"] = data.circleId
        // The body is a JSON object holding a single circleId field.
        val body = JsonUtil.GsonString(params).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getCircleDetail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<Response<BBSCircleDetailData?>?>() {
                override fun onResponse(
                    isSuccess: Boolean,
                    response: Response<BBSCircleDetailData?>?
                ) {
                    if (response != null && response.isSuccessful && response.data != null) {
                        // The locally set isShowAddOne overwrites the fetched value, so it stays
                        // true only right after a follow.
                        response.data!!.isShowAddOne = data.isShowAddOne
                        setContainerInfo(response.data)
                    } else {
                        // On an unsuccessful or empty response the cell falls back to the locally
                        // updated data. onError below does the same.
                        setContainerInfo(data)
                    }
                }

                override fun onError(e: Throwable) {
                    setContainerInfo(data)
                }
            })

    }

    private fun setContainerInfo(data: BBSCircleDetailData?) {
        // A null value becomes a fresh empty object, so the cell always has data to render.
        mCircleDetailData = data ?: BBSCircleDetailData()
        val baseCell: BaseCell<*, *>? = parseCellFromT(
            ModuleCellFactory(this),
            mCircleDetailData,
            CarCircleInfoCell::class.java.simpleName
        )

        // The container is cleared first, so it always holds exactly one cell.
        mBaseContainer.clear()
        mBaseContainer.addCell(baseCell)
    }

    override fun onCreated() {
        super.onCreated()
        // This value is only passed to click tracking. A null keeps the last value, which starts
        // as false.
        observeLiveData("_isShowTitleBar", Boolean::class.java) {
            if (it != null) {
                isShowTitleBar = it
            }
        }
        // Every incoming detail resets isShowAddOne to false, so only a follow done in this module
        // sets it to true. Null data ends up as an empty object in setContainerInfo.
        observeLiveData(REQUEST_CAR_CIRCLE_INFO, BBSCircleDetailData::class.java) {
            mCircleDetailData = it
            if (mCircleDetailData != null) {
                mCircleDetailData?.isShowAddOne = false
            }
            setContainerInfo(mCircleDetailData)
        }
    }

    override fun <T : ViewModel?> onCreateViewModel(modelClass: Class<T>): T? {
        // Any other requested class gets null.
        if (BBSAllViewModel::class.java.isAssignableFrom(modelClass)) {
            val application = application
            return BBSAllViewModel(
                application,
                CircleRepository(application),
                dataCenter
            ) as T?
        }
        return null
    }

    /**
     * onCreateViewModel builds this class.
     */
    override fun onBindViewModel(): Class<BBSAllViewModel> {
        return BBSAllViewModel::class.java
    }

    /**
     * REQUEST_CAR_CIRCLE_INFO is the live-data key that onCreated observes for the circle detail.
     */
    companion object {

        // 请求 车圈信息
        const val REQUEST_CAR_CIRCLE_INFO = "_RequestCarCircleInfo"
    }

}
