/*
 * Shows the user's cars in a banner on a page. It keeps a list of vehicles and a selected index,
 * turns the list into banner cells through a custom cell parser, and pushes those cells into one
 * nested container. Results from the view model arrive through observed live data and events. Each
 * result either rebuilds every cell or edits the selected entry, and then republishes the selected
 * car for other modules. currentNewPosition carries a requested position from an activity result
 * or a page refresh into the next list load, where it is used and reset to -1. A Handler-based
 * message scrolls the banner 500 ms after a list load and is torn down in onDestroy.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.ViewModel
import cn.DorteMex.Activity.Base.BaseActivity
import cn.DorteMex.Activity.JaldaTia.JaldaTiaJumpUtil
import cn.DorteMex.Activity.JaldaTia.JaldaTiaUtil
import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.CarInfoBannerCell
import com.dortemex.ui.component.container.banner2.BannerCell as CarBannerCell
import com.dortemex.ui.component.container.banner2.BannerView as CarBannerView
import cn.DorteMex.Activity.JaldaTia.ui.view.CarInfoBannerView
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.vehicle.UserVehicleModel
import cn.DorteMex.ui.TuHuApplication
import cn.DorteMex.util.ClickUtil
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.SpUtil
import cn.DorteMex.widget.CommonAlertDialog
import cn.dortemex.kf.R
import cn.dortemex.router.api.FilterRouterAtivityEnums
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.EmptyActivityListener
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.support.ClickService
import com.dortemex.ui.component.binding.CellRegistry
import app.router3.Router2
import app.car.dialog.isValidCarId
import app.ui.layout.TextCellGroup
import com.dortemex.ui.component.json.CustomCellDataParser
import app.vehicle.VehicleRepository
import jaldatia.repository.JaldaTiaRepository
import handler.CustomerServiceHandler
import java.util.Arrays
import java.util.Objects

/**
 * The list and mileage observers use mBaseContainer with !!, so initModule must build the
 * container before a non-empty list or a successful mileage update arrives.
 */
class CarInfoBannerModule(context: Context?, bridge: ModuleBridge, config: ModuleConfig) :
    BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {
    /**
     * Set true by rnRefreshJaldaTiaPage and from the isChange extra of activity results. Every
     * activity result resets it to false first.
     */
    var isModelLibraryChanged = false
    /**
     * True from reqCarListData until the love_car_list_data event arrives. While it is set,
     * onResume and rnRefreshJaldaTiaPage do not request the list again.
     */
    var isReqCarListData = false
    var isShow = false
    var mBaseContainer: BaseContainer? = null
    var mDefaultCar: PriviRaDetailModel? = null
    var mWeakHandler: CustomerServiceHandler? = null
    /**
     * Holds the last positive trip distance received. It is sent as a string to
     * updateUserCarMileage and written into the selected car only after a successful update.
     */
    var totalMileage = 0
    /**
     * Holds the cars in banner order. cells holds one parsed cell per car and is always rebuilt in
     * full from this list.
     */
    var mList: MutableList<UserVehicleModel> = ArrayList()
    var cells: MutableList<BaseCell<*, *>> = ArrayList()
    /**
     * Index into mList of the selected car, or -1 before the first list arrives. Handlers that
     * index mList with it check isEmptyListAndCells first.
     */
    var currentPosition = -1
    /**
     * Position requested by an activity result or a page refresh. The next
     * resetCarListAndPositionData applies it if it is in range, then sets it back to -1.
     */
    var currentNewPosition = -1
    var saveCarFrom = "carInfoBanner"
    override fun onBindViewModel(): Class<JaldaTiaViewModel> {
        return JaldaTiaViewModel::class.java
    }

    /**
     * When modelClass is JaldaTiaViewModel or a subclass of it, builds a JaldaTiaViewModel from
     * the application, a new repository and the shared dataCenter. For any other class it returns
     * null.
     */
    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T? {
        if (modelClass != null && JaldaTiaViewModel::class.java.isAssignableFrom(modelClass)) {
            return JaldaTiaViewModel(
                application,
                JaldaTiaRepository(application), dataCenter
            ) as T
        }
        return null
    }

    /**
     * Removes any pending delayed scroll and detaches the callback, so no message reaches the
     * container after destruction. Because the field is nulled, a later setBannerCurrentItem
     * builds a new handler.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mWeakHandler != null) {
            mWeakHandler!!.removeCallbacksAndMessages(null)
            mWeakHandler!!.setCallback(null)
            mWeakHandler = null
        }
    }

    override fun onPause() {
        super.onPause()
        isShow = false
    }

    /**
     * Reloads the list on every resume unless a request is already pending. This is how a position
     * returned from another page gets applied.
     */
    override fun onResume() {
        super.onResume()
        isShow = true
        if (!isReqCarListData) {
            reqCarListData()
        }
    }

    override fun onCreated() {
        super.onCreated()
        setWeakMessageHandler()
        // Car list result. isReqCarListData is reset first so onResume and rnRefreshJaldaTiaPage
        // can request again. A non-empty list rebuilds every cell, then selects and scrolls to
        // currentPosition, with -1 meaning the first car. An empty list only stops the refresh and
        // returns early, so the list size is not published. A null list also raises the empty-page
        // flag.
        observeEventData("love_car_list_data", List::class.java) { carList ->
            Objects.toString(carList)
            isReqCarListData = false
            if (carList != null) {
                if (carList.isNotEmpty()) {
                    resetCarListAndPositionData(carList as List<UserVehicleModel>)
                    cells.clear()
                    cells.addAll(
                        parseCellListFromT(
                            CustomCellDataParser(this), mList, "CarInfoBannerCell"
                        )
                    )

                    // updateCells gets a new list object, so the later clear and addAll calls on
                    // cells do not change the list handed to the container.
                    val newCells = ArrayList(cells)
                    mBaseContainer!!.updateCells(newCells)
                    if (currentPosition == -1) {
                        currentPosition = 0
                    }
                    postCurrentItem(currentPosition)
                    // The data is published at once, but the banner scroll is delayed through the
                    // handler.
                    setBannerCurrentItem(currentPosition)
                } else {
                    finishRefresh()
                    return@observeEventData
                }
            } else {
                finishRefresh()
                dataCenter.getOrCreateLiveData("_load_love_car_empty_config", Boolean::class.java)
                    .postValue(true)
            }

            // The intent bundle key stored in FROM_HOME_PAGE decides whether the size is
            // published. When it is true, LOVE_CAR_LIST_SIZE is never set here.
            val isPopupMilInputDialog =
                dataCenter.intentBundle.getBoolean(FROM_HOME_PAGE, false)

            if (!isPopupMilInputDialog) {
                // On the null-list path, mList was not reset, so this publishes the size left by
                // the previous list.
                setLiveData(LOVE_CAR_LIST_SIZE, Int::class.java, mList.size)
            }
        }
        // A single refreshed car replaces the selected entry in place, and the cells are rebuilt
        // from the list.
        observeLiveData("_result_get_car_info", UserVehicleModel::class.java) { userVehicleModel ->
            finishRefresh()
            if (userVehicleModel != null) {
                // A car is replaced only when cells exist and currentPosition is a valid index.
                // Otherwise the refreshed model is dropped, and only the refresh is ended.
                if (!isEmptyListAndCells()) {
                    mList[currentPosition] = userVehicleModel
                    cells.clear()
                    cells.addAll(
                        parseCellListFromT(
                            CustomCellDataParser(this), mList, "CarInfoBannerCell"
                        )
                    )
                    mBaseContainer!!.updateCells(ArrayList(cells))
                    postCurrentItem(currentPosition)
                }
            }
        }
        // Receives the banner's settled page as a string. An empty string, or the index already
        // selected, is ignored. For example, with currentPosition 0 and "2", the third car becomes
        // default through the view model, its estimate is refetched, and it is published as
        // current.
        observeLiveData("_post_current_banner_position_idle_car", String::class.java) { position ->
            if (!(position.isEmpty()) && position.toInt() != currentPosition) {
                currentPosition = position.toInt()
                mDefaultCar = JaldaTiaUtil.toPriviRa(mList[currentPosition])
                JaldaTiaUtil.trackCarBasicInfoClick(mDefaultCar, "设为默认")
                mViewModel?.setDefaultCar(1, mDefaultCar)
                VehicleRepository(
                    context
                ).fetchEstimateMileage(mDefaultCar, false)
                postCurrentItem(currentPosition)
            }
        }
        // This is the result of setDefaultCar. On success, only the selected entry is flagged as
        // default. With three cars and currentPosition 1, the flags become false, true, false. The
        // cells are not rebuilt here.
        observeLiveData("set_default_car", Boolean::class.java) { success ->
            if (!success) {
                NotifyMsgHelper.show(context, "设置默认车型失败,请重试")
            } else {
                if (isEmptyListAndCells()) {
                    return@observeLiveData
                }
                for (i in mList.indices) {
                    mList[i].isDefaultCar = (i == currentPosition)
                }
            }
        }
        // A null, zero or negative distance is ignored. A positive one is stored and sent for the
        // selected car with a final argument of 0.
        observeLiveData(
            "love_car_banner_update_trip_distance",
            Int::class.java
        ) { tripDistance ->
            if (tripDistance != null && tripDistance > 0) {
                if (isEmptyListAndCells()) {
                    return@observeLiveData
                }
                totalMileage = tripDistance
                mViewModel?.updateUserCarMileage(
                    totalMileage.toString(), mList[currentPosition].carId, 0
                )
            }
        }
        // Branches on updateStatus. A null bean shows a toast, 0 shows a failure dialog with desc,
        // and 1 applies the mileage. Any other value asks the user to confirm and then resends the
        // update.
        observeLiveData("_result_update_mileage", UpdateMileageResultBean::class.java) { bean ->
            finishRefresh()
            if (bean == null) {
                NotifyMsgHelper.show(context, "操作失败,请重试")
            } else if (bean.updateStatus == 0) {
                val builder = CommonAlertDialog.Builder(activity)
                builder.style = 7
                builder.setTitle("更新失败")
                    .setContent(bean.desc)
                    .setConfirmListener { di -> di?.dismiss() }
                    .create().show()
            } else if (bean.updateStatus == 1) {
                if (isEmptyListAndCells()) {
                    return@observeLiveData
                }
                // The mileage is written into the local model only after the server reports status
                // 1. The cells are then rebuilt so the banner shows it.
                mList[currentPosition].setTotalMileage(totalMileage)

                cells.clear()
                cells.addAll(
                    parseCellListFromT(
                        CustomCellDataParser(this), mList, "CarInfoBannerCell"
                    )
                )
                val newCell = ArrayList(cells)
                mBaseContainer!!.updateCells(newCell)
                postCurrentItem(currentPosition)
                mDefaultCar = JaldaTiaUtil.toPriviRa(mList[currentPosition])
                // A default car is saved through JaldaTiaUtil and its estimate is refetched. Other
                // cars are only stored in ModelsManager.
                if (mList[currentPosition].isDefaultCar()) {
                    JaldaTiaUtil.cacheDefaultCarIfDefault(mDefaultCar, true)
                    VehicleRepository(
                        context
                    ).fetchEstimateMileage(mDefaultCar, false)
                } else {
                    ModelsManager.getInstance().saveCarModel(mDefaultCar)
                }
            } else {
                // For any other status, for example 2, the dialog shows desc. Confirming resends
                // the same totalMileage for the same car with a final argument of 1 instead of 0.
                val builder = CommonAlertDialog.Builder(activity)
                builder.style = 1
                builder.content = bean.desc
                builder.setConfirmColor("#ff270a")
                    .setContent(bean.desc)
                    .setCancelListener { di -> di?.dismiss() }
                    .setConfirmListener { di ->
                        mViewModel?.updateUserCarMileage(
                            totalMileage.toString(), mList[currentPosition].carId, 1
                        )
                        di?.dismiss()
                    }.create().show()
            }
        }
        // Unless a request is pending, the page refresh asks for the first car by setting
        // currentNewPosition to 0 and reloads the list.
        observeLiveData("rnRefreshJaldaTiaPage", String::class.java) {
            if (!isReqCarListData) {
                isModelLibraryChanged = true
                currentNewPosition = 0
                reqCarListData()
            }
        }
    }

    /**
     * Posts two events that end the pull-to-refresh and close the loading dialog. The car-info and
     * mileage results call it, and so do empty and null lists. A non-empty list does not.
     */
    private fun finishRefresh() {
        dataCenter.getOrCreateEvent("_finishPullRefresh", Boolean::class.java).postValue(true)
        dataCenter.getOrCreateEvent("_finish_dialog_loading", Boolean::class.java).postValue(false)
    }

    /**
     * Compares the two lists by their sorted carIds, so order does not matter. [A,B] against [B,A]
     * gives false, and [A,B] against [A,C] gives true. It also returns false when either list is
     * empty or the sizes differ, so callers must check the size first.
     */
    private fun isCarIdsChanged(
        currentList: List<UserVehicleModel>,
        list: List<UserVehicleModel>
    ): Boolean {
        if (currentList.isEmpty() || list.isEmpty() || currentList.size != list.size) {
            return false
        }
        val currentCarIds = arrayOfNulls<String>(list.size)
        for (i in currentList.indices) {
            val model = currentList[i]
            currentCarIds[i] = model.carId
        }
        val newCarIds = arrayOfNulls<String>(list.size)
        for (i in list.indices) {
            val model = list[i]
            newCarIds[i] = model.carId
        }
        Arrays.sort(currentCarIds)
        Arrays.sort(newCarIds)
        return !Arrays.equals(currentCarIds, newCarIds)
    }

    /**
     * Returns true when there is no list or no cells to edit, or when currentPosition is outside
     * mList. Otherwise it returns false.
     */
    private fun isEmptyListAndCells(): Boolean {
        if (cells == null || cells.size <= 0 || mList == null || mList.size <= 0) {
            return true
        }
        return if (currentPosition < 0 || currentPosition >= mList.size) {
            true
        } else false
    }

    /**
     * Publishes the car at position as the page's current car: its electric flag under
     * LOVE_CAR_STYLE, its history model under LOVE_CAR_BEAN, and JaldaTiaUtil's current car. -1 or
     * an index past the list does nothing.
     */
    private fun postCurrentItem(position: Int) {
        // -1 means nothing has been selected yet, so nothing is published.
        if (mList == null || position == -1) {
            return
        }
        // A non-negative index past the end of the list is skipped without publishing.
        if (position < mList.size) {
            var model = mList[position]
            var mDefaultCarModel = JaldaTiaUtil.toPriviRa(model)
            setLiveData(
                LOVE_CAR_STYLE, Boolean::class.java,
                mList[position].isElectricCar()
            )
            setLiveData(LOVE_CAR_BEAN, PriviRaDetailModel::class.java, mDefaultCarModel)
            JaldaTiaUtil.cacheDefaultUserCar(mList[position])
        }
    }

    /**
     * The flag is set before the call, so a resume during the request does not send a second one.
     */
    private fun reqCarListData() {
        isReqCarListData = true
        mViewModel?.reqCarListData()
    }

    /**
     * Merges a new list into mList and chooses currentPosition. If the size or the set of carIds
     * changed, the list is replaced. currentNewPosition is then selected if it is in range,
     * otherwise 0. If the carIds are the same, the old order is kept and only each entry's model
     * is swapped.
     */
    private fun resetCarListAndPositionData(list: List<UserVehicleModel>) {
        if (list.isEmpty()) {
            return
        }
        if (mList.size != list.size) {
            mList.clear()
            mList.addAll(list)
            if (currentNewPosition != -1 && currentNewPosition >= 0 && currentNewPosition < mList.size) {
                currentPosition = currentNewPosition
            } else {
                currentPosition = 0
            }
            currentNewPosition = -1
        } else {
            if (isCarIdsChanged(mList, list)) {
                mList.clear()
                mList.addAll(list)
                if (currentNewPosition != -1 && currentNewPosition >= 0 && currentNewPosition < mList.size) {
                    currentPosition = currentNewPosition
                } else {
                    currentPosition = 0
                }
                currentNewPosition = -1
            } else {
                // Each kept entry takes the new model with the same carId. If the new list repeats
                // a carId, the last match wins.
                for (i in mList.indices) {
                    val model = mList[i]
                    for (m in list) {
                        if (TextUtils.equals(m.carId, model.carId)) {
                            mList[i] = m
                        }
                    }
                }
                // currentNewPosition indexes the new list, but the selection must index the kept
                // order. With old [A,B,C], new [C,A,B] and a request for 0, cM is C, which sits at
                // old index 2, so currentPosition becomes 2.
                if (currentNewPosition != -1 && currentNewPosition >= 0 && currentNewPosition < mList.size) {
                    var cM = list[currentNewPosition]
                    for (c in mList.indices) {
                        val m = mList[c]
                        if (TextUtils.equals(cM.carId, m.carId)) {
                            currentPosition = c
                        }
                    }
                }

                // If no request applied and the old selection no longer fits, the selection falls
                // back to the first car.
                if (currentPosition < 0 || currentPosition >= mList.size) {
                    currentPosition = 0
                }
                currentNewPosition = -1
            }
        }
    }

    /**
     * Rebuilds the handler if onDestroy cleared it. The position travels in arg1 and is applied
     * 500 ms later.
     */
    private fun setBannerCurrentItem(position: Int) {
        if (mWeakHandler == null) {
            setWeakMessageHandler()
        }
        val m = Message()
        m.what = REFRESH_VIEWPAGER_POSITION
        m.arg1 = position
        // If the handler is still null, no scroll is sent.
        if (null != mWeakHandler) {
            mWeakHandler!!.sendMessageDelayed(m, 500)
        }
    }

    /**
     * The handler is given the activity. The callback reads it back through the handler's
     * reference, and when that yields null it takes the message without acting.
     */
    private fun setWeakMessageHandler() {
        mWeakHandler = CustomerServiceHandler(object : Handler.Callback {
            override fun handleMessage(msg: Message): Boolean {
                val activity: Activity? =
                    if ((null != mWeakHandler)) mWeakHandler!!.reference?.get() as Activity? else null
                if (null == activity) {
                    return true
                }
                // Scrolls only for scroll messages with a non-negative position, and only when the
                // container is a TextCellGroup whose cell is a CarBannerCell.
                if (msg.what == REFRESH_VIEWPAGER_POSITION && msg.arg1 >= 0) {
                    if (mBaseContainer != null) {
                        if (mBaseContainer is TextCellGroup) {
                            val container: TextCellGroup = (mBaseContainer as TextCellGroup)
                            if (container.getCell() is CarBannerCell) {
                                val carBannerCell: CarBannerCell = container.getCell() as CarBannerCell
                                carBannerCell.setCurrentItem(msg.arg1)
                            }
                        }
                    }
                }
                // Returns true in every case, so the message counts as handled.
                return true
            }
        }, activity)
    }

    /**
     * Registers the outer banner cell and the per-car cell. "CarInfoBannerCell" is the type name
     * the parser calls use for each car. The container takes this module's index as its id.
     */
    override fun initModule(registry: CellRegistry?) {
        registry?.registerCellType("CarBannerCell", CarBannerCell::class.java, CarBannerView::class.java)
        registry?.registerCellType("CarInfoBannerCell", CarInfoBannerCell::class.java, CarInfoBannerView::class.java)
        mBaseContainer =
            BaseContainer.ContainerBuilder("container-simple-nest", this, "${mModuleConfig.index}")
                .setName("CarBannerCell").build()
        addContainer(mBaseContainer, true)
        addClickSupport(object : ClickService {
            override fun onClick(targetView: View, cell: BaseCell<*, *>?, position: Int) {
                if (cell is CarInfoBannerCell) {
                    val bannerCell: CarInfoBannerCell = cell as CarInfoBannerCell
                    if (bannerCell.t != null) {
                        // A click first makes the clicked car the selection, counted without
                        // header or footer. Later mileage or default-car results then apply to it.
                        currentPosition = bannerCell.getPositionExcludeHeaderAndFooter()
                        val userVehicleModelData = bannerCell.t
                        val userVehicleModel = JaldaTiaUtil.toPriviRa(userVehicleModelData)
                        val id = targetView.id
                        if (id == R.id.ll_certify_label) {
                            JaldaTiaJumpUtil.getInstance().startCertificationFlow(activity, userVehicleModel)
                            // A certificationStatus of -1 tracks the first label, and any other
                            // value tracks the second.
                            if (userVehicleModel.certificationStatus == -1) {
                                JaldaTiaUtil.trackCarBasicInfoClick(userVehicleModel, "去认证")
                            } else {
                                JaldaTiaUtil.trackCarBasicInfoClick(userVehicleModel, "查看认证结果")
                            }
                        } else if (id == R.id.icon_car_stickers) {
                            Router2.fromUrl("tuhu:///enhancedWebView?url=carSticker&fullScreen=1&navHidden=1")
                                .open(context)
                            JaldaTiaUtil.trackCarBasicInfoClick(userVehicleModel, "途虎车贴标签")
                        } else if (id == R.id.car_archives) {
                            // Rapid repeat clicks are dropped before any work is done.
                            if (ClickUtil.isFastClick()) {
                                return
                            }
                            if (userVehicleModel == null) {
                                return
                            }
                            // Stores the click time under "fast_to_perfect_info" before
                            // navigating.
                            SpUtil.putLong(
                                TuHuApplication.getInstance(),
                                "fast_to_perfect_info", System.currentTimeMillis()
                            )
                            var bundle: Bundle = Bundle()
                            bundle.putString("carId", userVehicleModel.pkid)
                            var url: String
                            // A car without a plate number, or one failing
                            // PriviRaDialogs.isValidCarId, goes to the completion page.
                            // Otherwise its archive opens with the three completion flags.
                            if (TextUtils.isEmpty(userVehicleModelData.getCarNumber()) || !isValidCarId(
                                    userVehicleModel
                                )
                            ) {
                                JaldaTiaUtil.trackCarBasicInfoClick(userVehicleModel, "完善信息")
                                bundle.putSerializable("carInfo", userVehicleModel)
                                url = FilterRouterAtivityEnums.PerfectArchives.format
                            } else {
                                JaldaTiaUtil.trackCarBasicInfoClick(userVehicleModel, "查看档案")
                                bundle.putSerializable("car", userVehicleModel)
                                bundle.putBoolean(
                                    "insureCompleted",
                                    userVehicleModelData.isInsureCompleted
                                )
                                bundle.putBoolean(
                                    "drivingLicenseCompleted",
                                    userVehicleModelData.isDrivingLicenseCompleted
                                )
                                bundle.putBoolean(
                                    "baseInfoCompleted",
                                    userVehicleModelData.isBaseInfoCompleted
                                )
                                url = FilterRouterAtivityEnums.WatchArchives.format
                            }
                            // The page opens with request code 1008. Its result skips the four
                            // request codes in the result listener and is handled only through the
                            // sourceChannel branch.
                            Router2.fromUrl(url).withExtras(bundle)
                                .setRequestCode(1008)
                                .setAnimation(
                                    BaseActivity.ANIMATION_LEFT_IN,
                                    BaseActivity.ANIMATION_LEFT_OUT
                                )
                                .open(mContext)
                        }
                    }
                }
            }
        })
        // Records the page's returned position and isChange flag, but does not reload. For
        // example, RESULT_OK with position 2 sets currentNewPosition to 2, and the next list load
        // from onResume selects index 2 if it is in range.
        registerResultCallBack(object : EmptyActivityListener() {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                isModelLibraryChanged = false
                if ((requestCode == 10009 || requestCode == 10002
                            || requestCode == 10004 || requestCode == 10003) && resultCode == Activity.RESULT_OK) {
                    if (data != null && data.hasExtra("position")) {
                        // This local val shadows the field, so the selection itself is not changed
                        // here.
                        val currentPosition = data.getIntExtra("position", -1)
                        val hasAddNewCar = data.getBooleanExtra("isChange", false)
                        isModelLibraryChanged = hasAddNewCar
                        currentNewPosition = currentPosition
                    }
                } else if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("sourceChannel")) {
                    val activityFrom = data.getStringExtra("sourceChannel")
                    if ("fromRightsModule" == activityFrom) {
                        // Only results whose sourceChannel is "fromRightsModule" and that carry a
                        // position are recorded. Any other channel leaves currentNewPosition as it
                        // was.
                        if (data.hasExtra("position")) {
                            val currentPosition = data.getIntExtra("position", -1)
                            val hasAddNewCar = data.getBooleanExtra("isChange", false)
                            isModelLibraryChanged = hasAddNewCar
                            currentNewPosition = currentPosition
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Message code for the delayed banner scroll. The handler acts on no other code.
         */
        const val REFRESH_VIEWPAGER_POSITION = 0x1102
        var LOVE_CAR_STYLE = "_love_car_style"
        const val REFRESH = "_refresh"
        /**
         * Key in the page's intent bundle. When it is true, the list observer does not publish
         * LOVE_CAR_LIST_SIZE.
         */
        const val FROM_HOME_PAGE = "isPopupMilInputDialog"
        const val LOVE_CAR_BEAN = "_love_car_bean"
        const val LOVE_CAR_LIST_SIZE = "_love_car_list_size"
    }
}
