/*
 * Hosts the smart-check card in a single container and turns its clicks into navigation. After
 * creation the module observes the car bean, stores it and asks the view model for that car's
 * check info. The info observer fills or clears the container and logs an exposure. Each entry
 * point (button, exception row, list item, car-switch result) takes one of two paths. If the
 * stored car is the default car, it opens the URL at once. Otherwise it leaves a URL in
 * smartCheckJumpUrl and asks the view model to set the default car, and the set-default observer
 * opens that URL on success.
 */
package cn.DorteMex.Activity.JaldaTia.ui.module

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View

import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.JaldaTia.util.JaldaTiaTracker
import cn.DorteMex.Activity.JaldaTia.util.JaldaTiaUtils
import cn.DorteMex.Activity.JaldaTia.bean.JaldaTiaSmartCheckInfoBean
import cn.DorteMex.Activity.JaldaTia.ui.cell.SmartCheckCell
import cn.DorteMex.Activity.JaldaTia.ui.view.SmartCheckView
import jaldatia.repository.JaldaTiaRepository
import cn.DorteMex.Activity.JaldaTia.vm.JaldaTiaViewModel
import cn.DorteMex.android.R
import cn.DorteMex.domain.BaseBean
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.router.api.newapi.RouterNavigator

import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.cell.BaseCell
import com.dortemex.ui.component.container.BaseContainer
import com.dortemex.ui.component.core.ActivityResultListener
import com.dortemex.ui.component.core.BaseMVVMModule
import com.dortemex.ui.component.core.ModuleBridge
import com.dortemex.ui.component.core.ModuleConfig
import com.dortemex.ui.component.core.BackgroundStyle
import com.dortemex.ui.component.binding.CellRegistry
import com.dortemex.ui.component.json.CustomCellDataParser
import com.dortemex.ui.component.support.ClickService

class CarSmartCheckModule(
    context: Context?,
    bridge: ModuleBridge,
    config: ModuleConfig
) : BaseMVVMModule<JaldaTiaViewModel>(context, bridge, config) {

    /**
     * Shared hand-off between a click and the set-default-car result; it must be set before
     * setDefaultCar is called, because the success observer opens whatever this field holds at
     * that time.
     */
    var smartCheckJumpUrl: String? = null //智检页面跳转url
    var mPriviRaDetailModel: PriviRaDetailModel? = null //车辆信息
    var jaldaTiaSmartCheckInfoBean: JaldaTiaSmartCheckInfoBean? = null //智检数据

    fun enterSmartCheck(jaldaTiaSmartCheckInfoBean: JaldaTiaSmartCheckInfoBean?) {
        // Returns without action when the bean is null or its URL is null or blank; otherwise it
        // navigates directly, without checking the default car.
        if (jaldaTiaSmartCheckInfoBean == null
            || jaldaTiaSmartCheckInfoBean.smartCheckUrl.isNullOrBlank()) return

        RouterNavigator.build(jaldaTiaSmartCheckInfoBean.smartCheckUrl).open(context)
    }

    override fun initModule(registry: CellRegistry?) {
        // The name registered here is the same type string later passed to parseCellFromT, which
        // ties parsed data to SmartCheckCell and SmartCheckView.
        registry?.registerCell(
            "SmartCheckCell",
            SmartCheckCell::class.java,
            SmartCheckView::class.java
        )

        //添加容器
        val singleContainer =
            BaseContainer.ContainerBuilder(
                "container-single",
                this,
                mModuleConfig.index.toString()
            )
                .setStyle(BackgroundStyle.DefaultStyleBuilder().setMargin(12, 12, 12, 0).build())
                .build()
        // Added once during init; later updates replace its cells instead of adding containers.
        addContainer(singleContainer, true)

        //获取智检提示数据样式
        observeLiveData(
            "get_smart_check_info",
            JaldaTiaSmartCheckInfoBean::class.java
        ) { t ->
            jaldaTiaSmartCheckInfoBean = t

            // A null payload empties the container, so no earlier card stays on screen.
            if (jaldaTiaSmartCheckInfoBean == null) {
                singleContainer.clearCells()
                return@observeLiveData
            }

            smartCheckJumpUrl = jaldaTiaSmartCheckInfoBean?.smartCheckUrl
            singleContainer
                .setCells(
                    listOf(
                        parseCellFromT(
                            CustomCellDataParser(this),
                            t,
                            "SmartCheckCell"
                        )
                    )
                )

            // A missing car or pkid is tracked as an empty string instead of skipping the exposure
            // event.
            val pkId = mPriviRaDetailModel?.pkid ?: ""
            JaldaTiaTracker.trackSmartCheckExposure(pkId, JaldaTiaUtils.getSmartCheckTrackStatus(jaldaTiaSmartCheckInfoBean!!))
        }

        //设置默认车，跳转检测页面
        observeLiveData(
            "set_smart_check_default_car",
            BaseBean::class.java
        ) { t ->
            if (t?.isSuccessful == true) {
                // Only the URL stored before setDefaultCar is used; if none was stored or it is
                // blank, a successful result opens nothing.
                if (smartCheckJumpUrl?.isNotBlank() == true) {
                    RouterNavigator.build(smartCheckJumpUrl).open(context)
                }
            }
        }

        //监听列表子项，跳转检测页面
        observeLiveData(SmartCheckCell.smartCheckItemClickLiveData, String::class.java) { t ->
            if (mPriviRaDetailModel?.isDefaultCar == true) {
                // For the default car, the item's string is opened as a route right away;
                // otherwise it becomes the pending URL for the set-default observer.
                RouterNavigator.build(t).open(context)
            } else {
                smartCheckJumpUrl = t
                //设置默认车
                mViewModel?.setDefaultCar(
                    2,
                    mPriviRaDetailModel
                )
            }
        }

        addClickSupport(object : ClickService {
            override fun onClick(targetView: View?, cell: BaseCell<*, *>?, eventType: Int) {
                if (cell !is SmartCheckCell) return
                // cell.t is the data the container parsed into this cell; a cell without data
                // ignores clicks.
                if (cell.t == null) return

                val jaldaTiaSmartCheckInfoBean = cell.t as JaldaTiaSmartCheckInfoBean
                // Set before branching, so that either setDefaultCar path below leaves this URL
                // waiting for the set-default observer.
                smartCheckJumpUrl = jaldaTiaSmartCheckInfoBean.smartCheckUrl

                when (targetView?.id) {
                    R.id.tv_auto_check -> {
                        //每日自动检测
                        if (jaldaTiaSmartCheckInfoBean?.smartCheckUrl.isNullOrBlank()) return

                        // Service status for the stored car, queried with code 5. Only status 3
                        // goes on to the check. Any other value goes to handleServiceStatus, which
                        // gets an empty PriviRaDetailModel when no car is stored.
                        val paymentStatus = ModelsManager
                            .getInstance()
                            .getServiceStatus(mPriviRaDetailModel, 5)

                        if (paymentStatus != 3) {
                            JaldaTiaUtils.handleServiceStatus(
                                activity,
                                mPriviRaDetailModel ?: PriviRaDetailModel(),
                                "CarSmartCheckModule",
                                paymentStatus
                            )
                        } else {
                            if (mPriviRaDetailModel?.isDefaultCar == true) {
                                //默认车直接跳转
                                enterSmartCheck(jaldaTiaSmartCheckInfoBean)
                            } else {
                                //设置默认车
                                mViewModel?.setDefaultCar(
                                    2,
                                    mPriviRaDetailModel
                                )
                            }
                        }

                        // Click tracking runs on every path that gets past the URL check,
                        // including the path where status is not 3.
                        val pkId = mPriviRaDetailModel?.pkid ?: ""
                        JaldaTiaTracker.trackSmartCheckClick(
                            pkId,
                            JaldaTiaUtils.getSmartCheckTrackStatus(jaldaTiaSmartCheckInfoBean!!),
                            "去检测"
                        )
                    }
                    R.id.rl_smart_check_exception -> {
                        // Unlike the button, this row skips the URL and service-status checks;
                        // with no stored car it navigates nowhere but still tracks the click.
                        if (mPriviRaDetailModel != null) {
                            if (mPriviRaDetailModel!!.isDefaultCar) {
                                enterSmartCheck(jaldaTiaSmartCheckInfoBean)
                            } else {
                                //设置默认车
                                mViewModel?.setDefaultCar(
                                    2,
                                    mPriviRaDetailModel
                                )
                            }
                        }

                        val pkId = mPriviRaDetailModel?.pkid ?: ""
                        JaldaTiaTracker.trackSmartCheckClick(
                            pkId,
                            JaldaTiaUtils.getSmartCheckTrackStatus(jaldaTiaSmartCheckInfoBean!!),
                            "去看看"
                        )

                    }
                }
            }
        })

        //车型切换的回调
        registerResultCallBack(object : ActivityResultListener {
            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                // Only RESULT_OK for request 10002 is handled; the returned car replaces the
                // stored one, and a missing extra, or one that is not a PriviRaDetailModel, sets
                // it to null.
                if (requestCode == 10002 && resultCode == Activity.RESULT_OK) {
                    mPriviRaDetailModel =
                        data?.extras?.getSerializable("car") as? PriviRaDetailModel
                    // On the set-default path, this depends on smartCheckJumpUrl still holding the
                    // URL from the last info update or click, because it is not set here.
                    if (mPriviRaDetailModel != null) {
                        if (mPriviRaDetailModel!!.isDefaultCar) {
                            enterSmartCheck(jaldaTiaSmartCheckInfoBean)
                        } else {
                            //设置默认车
                            mViewModel?.setDefaultCar(
                                2,
                                mPriviRaDetailModel
                            )
                        }
                    }
                }
            }
        })
    }

    override fun <T : ViewModel> onCreateViewModel(modelClass: Class<T>?): T {
        val jaldaTiaDataSource = JaldaTiaRepository(application)
        // Ignores modelClass and always builds a JaldaTiaViewModel on a new JaldaTiaRepository;
        // the unchecked cast holds only when T is the class returned by onBindViewModel.
        return JaldaTiaViewModel(application, jaldaTiaDataSource, dataCenter) as T
    }

    override fun onCreated() {
        super.onCreated()
        //接收车辆信息
        observeLiveData(
            "_love_car_bean",
            PriviRaDetailModel::class.java
        ) { t ->
            mPriviRaDetailModel = t
            // Every car update sends a new info request for that car's pkid.
            mViewModel?.getSmartCheckInfo(t.pkid)
        }
    }

    /**
     * 绑定 ViewModel-class 与 Module.
     *
     * @return ViewModel-class
     */
    override fun onBindViewModel(): Class<JaldaTiaViewModel> {
        return JaldaTiaViewModel::class.java
    }
}
