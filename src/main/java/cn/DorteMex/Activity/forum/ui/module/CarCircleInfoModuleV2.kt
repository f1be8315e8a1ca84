/*
 * Shows one circle info cell for a car circle and lets the user join or leave that circle from it.
 * initModule builds the cell from an empty BBSCircleDetailData, and the cell is replaced whenever
 * data is posted under REQUEST_CAR_CIRCLE_INFO. A type-1 click runs addOrExitCircle, which sends a
 * follow or unfollow request, flips the local follow flags and then fetches the circle detail
 * again. Every update goes through setContainerInfo, which keeps mCircleDetailData, the cell and
 * two shared live data keys in step.
 */
package cn.DorteMex.Activity.forum.ui.module

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.AutomotiveProducts.AutomotiveProductsBuyFloating.JsonRequestBodyBuilder
import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.forum.dialog.BBSAddCircleSuccessDialog
import cn.DorteMex.Activity.forum.model.AttentionOperateResult
import cn.DorteMex.Activity.forum.model.BBSCircleDetailData
import cn.DorteMex.Activity.forum.model.BaseBBST
import cn.DorteMex.Activity.forum.tools.CircleChangedEvent
import cn.DorteMex.Activity.forum.tools.CircleFollowHelper
import cn.DorteMex.Activity.forum.ui.cell.CarCircleInfoCellV2
import cn.DorteMex.Activity.forum.ui.view.CarCircleInfoViewV2
import cn.DorteMex.Activity.forum.ui.vm.BBSAllViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.Response
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.router.AppRouter
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.support.ClickService
import app.bbs.helper.trackRiderCircleClick
import app.net.observer.observableDismissTransformer
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import app.forum.CircleRepository
import style.CellStyleFactory
import styles.PaddingStyles
import org.greenrobot.eventbus.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.common.observable.BaseObserver
import net.tsz.afinal.common.service.BBSService
import net.tsz.afinal.http.RetrofitManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import java.util.HashMap
import java.util.TreeMap

/**
 * Runs on BBSAllViewModel through BaseMVVMModule, and onCreateViewModel supplies that instance
 * with a CircleRepository and this module's data center.
 */
class CarCircleInfoModuleV2 @JvmOverloads constructor(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig,
) : BaseMVVMModule<BBSAllViewModel>(context, bridge, config) {

    /**
     * Read once from page data in initModule. It is passed to click tracking and copied into
     * isDetailPage on every setContainerInfo call.
     */
    var isShowTitleBar = false

    /**
     * Because this is lateinit, initModule must run before the onCreated observer or any request
     * callback reaches setContainerInfo, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBaseContainer: BaseContainer
    /**
     * Created lazily and reused, so repeated joins show or remove the same dialog instance.
     */
    private var mAddCircleDialog: BBSAddCircleSuccessDialog? = null
    /**
     * The circle now shown. The click handler and the follow request read it, and setContainerInfo
     * replaces it.
     */
    private var mCircleDetailData: BBSCircleDetailData? = null

    override fun initModule(cellRegistry: CellRegistry?) {
        cellRegistry?.registerCellType(
            "CarCircleInfoCellV2",
            CarCircleInfoCellV2::class.java,
            CarCircleInfoViewV2::class.java
        )
        // Falls back to false when the page data has no _isShowTitleBar entry.
        isShowTitleBar = dataCenter.pageData.getBoolean("_isShowTitleBar", false)

        val builder = BaseContainer.ContainerBuilder("container-single", this, moduleIndex)
        val styleBuilder = PaddingStyles.padding(0, 6, 0, 0) as BackgroundStyle.DefaultStyleBuilder
        builder.container.style = CellStyleFactory.build(styleBuilder, styleBuilder)
        mBaseContainer = builder.build()

        // Makes sure the first cell is built from a non-null empty model, so the container holds
        // one cell before any data arrives.
        if (mCircleDetailData == null) {
            mCircleDetailData = BBSCircleDetailData()
        }
        val cell = parseCellFromT(CustomCellDataParser(this), mCircleDetailData, "CarCircleInfoCellV2")
        mBaseContainer.updateCells(mutableListOf(cell))
        addContainer(mBaseContainer, true)

        addClickSupport(object : ClickService {
            override fun onClick(view: View?, cell: BaseCell<*, *>?, clickType: Int) {
                if (cell is CarCircleInfoCellV2) {
                    // Clicks on a cell that has no model are ignored.
                    cell.getT() ?: return
                    // Only click type 1 toggles membership. isFastClick drops rapid repeats, so
                    // one tap burst sends only one request.
                    if (clickType == 1) {
                        if (ClickUtil.isFastClick()) return
                        addOrExitCircle()
                    }
                }
            }
        })
    }

    override fun onBindViewModel(): Class<BBSAllViewModel> = BBSAllViewModel::class.java

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T? {
        // Builds the view model only when the requested class is BBSAllViewModel or a subclass of
        // it, and returns null for any other class.
        return if (modelClass != null && BBSAllViewModel::class.java.isAssignableFrom(modelClass)) {
            BBSAllViewModel(
                application,
                CircleRepository(application),
                dataCenter
            ) as T
        } else null
    }

    override fun onCreated() {
        super.onCreated()
        // Each value posted under REQUEST_CAR_CIRCLE_INFO replaces the circle that is shown.
        observeLiveData(
            REQUEST_CAR_CIRCLE_INFO,
            BBSCircleDetailData::class.java
        ) { data ->
            mCircleDetailData = data
            setContainerInfo(data)
        }
    }


    /**
     * 加圈或退圈，未登录时跳转登录页
     */
    private fun addOrExitCircle() {
        if (UserUtil.getInstance().isNotLoggedIn) {
            AppRouter.openUrl(activity, FilterRouterAtivityEnums.login.getFormat())
            return
        }

        // Nothing happens when no circle data is held.
        mCircleDetailData?.let {
            val circleId = it.circleId
            val isFollowed = it.isFollowCircle

            // Leaving asks for confirmation first, while joining sends the request at once. The
            // leave tracking event is recorded before the dialog opens.
            if (isFollowed) {
                trackRiderCircleClick(isShowTitleBar, circleId, "取消加圈")
                val flowDayHintText = it.followDaysTipsV2
                var title =
                    activity.resources.getString(R.string.bbs_join_circle_toast)
                // The follow-days tip is formatted into the string resource, and a null tip
                // becomes an empty string.
                title = String.format(title, flowDayHintText ?: "")
                // In this dialog the cancel button sends the leave request and the confirm button
                // only dismisses, so confirming keeps the membership.
                CommonAlertDialog.Builder(activity)
                    .let { buider ->
                        buider.content = title
                        buider.contentTextSize = 16f
                        buider.setCancelColor("#101C28")
                            .setCancelText("退圈")
                            .setCancelColor("#475467")
                            .setConfirmText("不退圈")
                            .setConfirmColor("#FF270A")
                            .setCancelListener { di ->
                                reqAddOrExitCircle(isFollowed, circleId)
                            }
                            .setConfirmColor("#FF270A")
                            .setConfirmListener { di -> di.dismiss() }
                            .create()
                            .show()
                    }

            } else {
                trackRiderCircleClick(isShowTitleBar, circleId, "加圈")
                reqAddOrExitCircle(isFollowed, circleId)
            }
        }
    }

    @SuppressLint("AutoDispose")
    private fun reqAddOrExitCircle(isFollowed: Boolean, circleId: Int?) {
        // The params are sorted by key in a TreeMap. action is unfollow when the user already
        // follows and follow otherwise, and a null circleId is sent as the text "null".
        val params = TreeMap<String, String>()
        params["obj_id"] = circleId.toString()
        if (isFollowed) {
            params["action"] = "unfollow"
        } else {
            params["action"] = "follow"
        }
        params["follow_type"] = "circle"

        // The request runs on the io scheduler, its result is delivered on the main thread, and it
        // is composed with observableDismissTransformer for the activity.
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getAttentionCar(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableDismissTransformer(activity))
            .subscribe(object : BaseObserver<BaseBBST<AttentionOperateResult>>() {
                override fun onResponse(cache: Boolean, bbstResponse: BaseBBST<AttentionOperateResult>?) {
                    // A null response, an unsuccessful response or a null mCircleDetailData leaves
                    // the local state untouched.
                    bbstResponse ?: return
                    if (bbstResponse.isSuccessful && null != mCircleDetailData) {

                        // 发送加入、退出圈子事件
                        EventBus.getDefault().post(CircleChangedEvent())
                        // Only a join asks reqCircleDetail to show the success dialog and mark the
                        // join item for removal.
                        var needCircleDetail = false
                        if (isFollowed) {
                            NotifyMsgHelper.showAlertWithOffset(
                                context,
                                context.resources.getString(R.string.bbs_hint_cancel_attention_success),
                                false,
                                17,
                                0,
                                0
                            )
                            // The flags are flipped on the local object before the detail request.
                            // The fallback paths of reqCircleDetail render this same object, so
                            // the UI shows the new state even if that request fails.
                            mCircleDetailData?.isFollow = 0
                            mCircleDetailData?.isShowAddOne = false
                        } else {
                            mCircleDetailData?.isFollow = 1
                            mCircleDetailData?.isShowAddOne = true
                            needCircleDetail = true
                        }

                        // The !! relies on the null check above, since both run on the main
                        // thread.
                        reqCircleDetail(needCircleDetail, mCircleDetailData!!)
                    }
                }
            })
    }

    @SuppressLint("AutoDispose")
    private fun reqCircleDetail(showSuccessDialog: Boolean, circleData: BBSCircleDetailData) {
        // With no circle id, no detail request is made and the local state that was just flipped
        // is not rendered again.
        if (null == circleData.circleId) {
            return
        }
        val params = HashMap<String, Any?>()
        params["circleId"] = circleData.circleId
        val body = JsonRequestBodyBuilder.build(
            params,
            "GsonString(params)",
            RequestBody.Companion,
            "application/json; charset=utf-8".toMediaType()
        )
        RetrofitManager.getInstance(13)
            .createService(BBSService::class.java)
            .getCircleDetail(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .compose(observableDismissTransformer(activity))
            .subscribe(object : BaseObserver<Response<BBSCircleDetailData>>() {
                override fun onResponse(cache: Boolean, response: Response<BBSCircleDetailData>?) {
                    // Success needs a non-null response, the success flag and non-null data.
                    // Anything else falls back to rendering the locally updated circleData.
                    if (null != response && response.isSuccessful && null != response.data) {
                        // isShowAddOne is copied from the local object over the server data, so
                        // the join-only flag survives the refresh.
                        response.data.isShowAddOne = circleData.isShowAddOne
                        // 加入成功弹框
                        if (showSuccessDialog) {
                            showAddCircleSuccessDialog(response.data)
                            // Posts true under _needRemoveCurrentJoinCircleItem only after a join.
                            getDataCenter().getOrCreateLiveData(
                                "_needRemoveCurrentJoinCircleItem",
                                Boolean::class.java
                            ).postValue(true)
                        }

                        // 加入或退出成功，更新关注状态
                        CircleFollowHelper.updateFollowedCircleIds(
                            context,
                            showSuccessDialog,
                            response.data.circleId
                        )

                        // The fresh server detail becomes the shown circle and flows out through
                        // both live data keys.
                        setContainerInfo(response.data)
                    } else {
                        setContainerInfo(circleData)
                    }
                }

                // A failed request still renders circleData, so the toggled follow state stays
                // visible.
                override fun onError(error: Throwable) {
                    setContainerInfo(circleData)
                }
            })
    }

    /**
     * A null input is replaced by an empty model, so the cell always has data. isDetailPage is set
     * after the _topAddCircleInfo post and before the _set_add_circle_info post, and both posts
     * carry the same instance.
     */
    private fun setContainerInfo(circleData: BBSCircleDetailData?) {
        if (null == circleData) {
            mCircleDetailData = BBSCircleDetailData()
        } else {
            mCircleDetailData = circleData
        }
        mBaseContainer.updateCells(mutableListOf(parseCellFromT(CustomCellDataParser(this), mCircleDetailData, "CarCircleInfoCellV2")))
        getDataCenter().getOrCreateLiveData(
            "_topAddCircleInfo",
            BBSCircleDetailData::class.java
        ).postValue(mCircleDetailData)
        mCircleDetailData?.isDetailPage = isShowTitleBar
        getDataCenter().getOrCreateLiveData(
            "_set_add_circle_info",
            BBSCircleDetailData::class.java
        ).postValue(mCircleDetailData)
    }

    /**
     * One dialog fragment is reused across calls.
     */
    private fun showAddCircleSuccessDialog(data: BBSCircleDetailData) {
        if (null == mAddCircleDialog) {
            mAddCircleDialog = BBSAddCircleSuccessDialog()
        }
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager == null) {
            return
        }
        // The dialog is shown only when it is not added, visible or being removed and no fragment
        // with the tag exists. Otherwise the held instance is removed, so a second call while it
        // is up closes it instead of stacking another.
        if (mAddCircleDialog?.isAdded == false &&
            mAddCircleDialog?.isVisible == false &&
            mAddCircleDialog?.isRemoving == false &&
            fragmentManager.findFragmentByTag("BBSAddCircleSuccessDialog") == null) {
            val mBundle = Bundle()
            // The refreshed detail is passed as a serializable argument under Circle_Info.
            mBundle.putSerializable("Circle_Info", data)
            mAddCircleDialog?.arguments = mBundle
            mAddCircleDialog?.show(fragmentManager, "BBSAddCircleSuccessDialog")
        } else {
            val transaction = fragmentManager.beginTransaction()
            // commitAllowingStateLoss lets the removal go through even after the activity state
            // has been saved.
            transaction.remove(mAddCircleDialog!!).commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The live data key that onCreated observes for circle detail to show.
         */
        const val REQUEST_CAR_CIRCLE_INFO = "_RequestCarCircleInfo"
    }
}
