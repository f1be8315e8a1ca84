/*
 * Builds a single-module page for completing a car's archive record and for deleting that car.
 * onViewCreated binds the header views and reads the car from the init bundle. onPageCreate then
 * registers one module, publishes the car and a province-request flag through the shared data
 * center, and starts the province request. The back arrow asks before leaving. The right title
 * asks the server whether deletion is allowed and, by the returned status, opens either a plain
 * confirmation or a reason dialog with an SMS option; a successful delete removes the car from the
 * local models store and finishes the activity.
 */
package cn.DorteMex.Activity.JaldaTia.ui.page

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import cn.DorteMex.Activity.Found.util.UserUtil
import cn.DorteMex.Activity.JaldaTia.PerfectArchivesActivity
import cn.DorteMex.Activity.JaldaTia.bean.CheckDeleteUserCarBean
import cn.DorteMex.Activity.JaldaTia.bean.DelUserCarResultBean
import cn.DorteMex.Activity.JaldaTia.bean.ProvinceMappingBean
import cn.DorteMex.Activity.JaldaTia.dao.ProvinceMappingDao
import cn.DorteMex.Activity.JaldaTia.dialog.CheckDelUserCarDialog
import cn.DorteMex.Activity.JaldaTia.ui.module.PerfectArchivesModule
import cn.DorteMex.Activity.NewMaintenance.callback.ResultCallback
import cn.DorteMex.android.R
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.NotifyMsgHelper
import cn.DorteMex.util.TrackUtil
import cn.DorteMex.util.PhoneUtil2
import cn.DorteMex.util.StatusBarUtil2
import cn.DorteMex.util.StringUtil
import cn.DorteMex.weidget.THDesignAlertDialog
import cn.DorteMex.widget.CommonAlertDialog

import com.core.android.widget.iconfont.IconFontTextView
import com.dortemex.android.models.ModelsManager
import com.dortemex.ui.component.core.BasePage
import com.dortemex.ui.component.core.ModuleConfig

import java.util.ArrayList

/**
 * Acts as the click listener for the back arrow and the right-hand title, both wired in
 * onViewCreated.
 */
class PerfectArchivesPage(activity: FragmentActivity?, initData: Bundle?) : BasePage(activity, initData), View.OnClickListener {

    /**
     * Bound in onViewCreated and returned by getContainerView; as a lateinit property, reading it
     * before that binding throws.
     */
    lateinit var recyclerView: RecyclerView

    lateinit var iconBack: IconFontTextView

    lateinit var title: TextView

    lateinit var rightTitle: TextView

    /**
     * Stays null when the bundle lacks a "carInfo" entry, and that null is still published to the
     * data center and passed to every delete request.
     */
    var carInfo: PriviRaDetailModel? = null

    /**
     * Holds the constructor bundle; it is read only in onViewCreated to pull out the car.
     */
    var initData: Bundle? = initData

    override fun getContainerView(): ViewGroup {
        return recyclerView
    }

    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        // The IDs come from three different R classes, so the layout inflated in onCreateView has
        // to contain each of them for these non-null assignments to succeed.
        recyclerView = view.findViewById(com.dortemex.ab.R.id.recyclerView)
        iconBack = view.findViewById(R.id.icon_arrow_back)
        iconBack.setOnClickListener(this)
        title = view.findViewById(cn.dortemex.kf.R.id.tv_title)
        rightTitle = view.findViewById(cn.dortemex.kf.R.id.tv_right_title)
        rightTitle.setOnClickListener(this)
        rightTitle.text = "删除爱车"
        title.text = "完善档案"

        // A missing key leaves carInfo null, and the cast to a nullable type also lets a stored
        // null through. A stored value of another type throws ClassCastException.
        if (initData != null) {
            if (initData!!.containsKey("carInfo")) {
                carInfo = initData!!.getSerializable("carInfo") as PriviRaDetailModel?
            }
        }

    }

    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)

        StatusBarUtil2.setStatusBar(getActivity())


        registerModule(PerfectArchivesModule::class.java)

        // Holds one config entry. Its last argument is the list size read before the add, so the
        // module gets position 0.
        val moduleConfigList: ArrayList<ModuleConfig> = ArrayList()
        moduleConfigList.add(
            ModuleConfig(
                PerfectArchivesModule::class.java.simpleName,
                "0",
                PerfectArchivesModule::class.java.simpleName,
                moduleConfigList.size
            )
        )
        setModuleList(moduleConfigList)
        // Publishes the car read in onViewCreated to the shared data center so the registered module
        // can read it; onViewCreated runs before onPageCreate, so the car is already read here.
        dataCenter.getLiveData(CAR_INFO_DATA_KEY, PriviRaDetailModel::class.java).setValue(carInfo)
        // Only success or failure of this request reaches the data center, as a Boolean under
        // PROVINCE_DATA_KEY.
        requestProvinceData()
    }

    override fun onCreateView(parent: ViewGroup?): View {
        return LayoutInflater.from(context)
            .inflate(R.layout.layout_perfect_archives_page, parent, false)
    }

    companion object {
        const val REQUEST_CODE = 155
        /**
         * These keys are shared with whatever reads the page's data center, so a reader has to use
         * the same strings to see the car and the province flag.
         */
        const val CAR_INFO_DATA_KEY = "_car_info_data"
        const val PROVINCE_DATA_KEY = "_request_province_data"
    }

    /**
     * Sets PerfectArchivesActivity.isBackExitWay before finishing. The delete path finishes the
     * activity without setting it.
     */
    fun exitPage() {
        PerfectArchivesActivity.isBackExitWay = true
        getActivity().finish()
    }

    /**
     * Shown when the back arrow is pressed. Only the cancel button leaves, through exitPage; the
     * confirm listener runs no code, so the user stays on the page.
     */
    fun showExitDialog() {
        CommonAlertDialog.Builder(getActivity())
            .setContent("亲，差一点点就完善成功啦")
            .setCancelText("残忍离开")
            .setCancelColor("#050912")
            .setCancelListener {
                exitPage()
            }
            .setConfirmText("继续完善")
            .setConfirmColor("#FF270A")
            .setConfirmListener {

            }
            .create().show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.icon_arrow_back -> {
                showExitDialog()
            }
            cn.dortemex.kf.R.id.tv_right_title -> {
                // The possibly null car goes to checkDeleteUserCar. Status 2 opens the plain
                // confirmation and status 1 opens the reason dialog listing the returned assets.
                // Any other status, or a null result, does nothing.
                ProvinceMappingDao(context)
                    .checkDeleteUserCar(carInfo, object : ResultCallback<CheckDeleteUserCarBean> {
                        override fun onSuccess(data: CheckDeleteUserCarBean?) {
                            if (data != null) {
                                if (data.getStatus() == 2) {
                                    showDeleteDialog("")
                                } else if (data.getStatus() == 1) {
                                    showDeleteReasonDialog(data.getCarAssetList())
                                }
                            }
                        }

                        // An empty error message is dropped without any feedback.
                        override fun onFailure(errMessage: String) {
                            if (!TextUtils.isEmpty(errMessage)) {
                                Toast.makeText(context, errMessage, Toast.LENGTH_SHORT).show()
                            }
                        }
                    })
            }
        }
    }

    /**
     * Builds two strings from the same non-blank entries: a bulleted, newline-separated text shown
     * in the dialog, and a comma-joined text sent with every tracking event of this dialog. A null
     * or all-blank list gives two empty strings.
     */
    private fun showDeleteReasonDialog(carAssetList: List<String?>?) {
        val reason = SpannableStringBuilder()
        val logValues = SpannableStringBuilder()
        if (carAssetList != null) {
            for (i in carAssetList.indices) {
                if (!StringUtil.isEmpty(carAssetList[i])) {
                    reason.append("\u00B7").append(carAssetList[i])
                    logValues.append(carAssetList[i])
                    // A separator is added only when a later non-blank entry follows; e.g.
                    // ["A","B",""] gives "·A\n·B" and "A,B".
                    if (carAssetList.subList(i + 1, carAssetList.size).any { !StringUtil.isEmpty(it) }) {
                        reason.append("\n")
                        logValues.append(",")
                    }
                }
            }
        }
        // The masked phone is only displayed; the SMS and delete requests read the unmasked phone
        // again from UserUtil.
        val mobile = PhoneUtil2.maskPhone(UserUtil.getInstance().getUserPhone(context))
        CheckDelUserCarDialog.Builder(context)
            .setReason(reason.toString())
            .setPhone(mobile)
            .setOnConfirmListener { reason ->
                deleteCar(reason)
                TrackUtil.reportClickReason(
                    "confirm",
                    carInfo?.pkid,
                    "a1.b114.c1752.d566.clickElement",
                    logValues.toString()
                )
            }
            .setOnSendSmsListener {
                // The success callback is empty; a failed send shows its message, and the click
                // is tracked.
                ProvinceMappingDao(context)
                    .sendDeleteCarSms(UserUtil.getInstance().getUserPhone(context),
                        object : ResultCallback<Boolean?> {
                            override fun onSuccess(aBoolean: Boolean?) {}
                            override fun onFailure(errMessage: String?) {
                                if (!TextUtils.isEmpty(errMessage)) {
                                    NotifyMsgHelper.show(context, errMessage)
                                }
                            }
                        })
                TrackUtil.reportClickReason(
                    "sms",
                    carInfo?.pkid,
                    "a1.b114.c1752.d566.clickElement",
                    logValues.toString()
                )
            }
            .setOnCancelListener {
                TrackUtil.reportClickReason(
                    "cancel",
                    carInfo?.pkid,
                    "a1.b114.c1752.d566.clickElement",
                    logValues.toString()
                )
            }
            .create().show()
        // The show event is reported after show() returns, carrying the comma-joined asset list.
        TrackUtil.reportShowReason(
            "my_garage_delete_car",
            carInfo?.pkid,
            "a1.b114.c1752.d566.showElement",
            logValues.toString()
        )
    }

    /**
     * Shared by both dialogs. Only status 1 clears the local car data and finishes the activity.
     * Any other status shows desc when it is non-empty, while a null bean or an empty failure
     * message gives no feedback.
     */
    private fun deleteCar(reason: String) {
        ProvinceMappingDao(context)
            .deleteUserCar(
                carInfo,
                UserUtil.getInstance().getUserPhone(context),
                reason,
                object : ResultCallback<DelUserCarResultBean?> {
                    override fun onSuccess(bean: DelUserCarResultBean?) {
                        if (bean == null) return
                        if (bean.status == 1) {
                            clearLocalCarData()
                            getActivity().finish()
                        } else if (!TextUtils.isEmpty(bean.desc)) {
                            NotifyMsgHelper.show(context, bean.desc)
                        }
                    }

                    override fun onFailure(errMessage: String) {
                        if (!TextUtils.isEmpty(errMessage)) {
                            NotifyMsgHelper.show(context, errMessage)
                        }
                    }
                })
    }

    /**
     * Reports the show event before building the dialog. Both buttons report their click and then
     * dismiss. The delete button starts deleteCar with the given message and dismisses at once,
     * without waiting for the request.
     */
    private fun showDeleteDialog(message: String) {
        TrackUtil.reportShowReason(
            "my_garage_delete_car",
            carInfo?.pkid,
            "a1.b114.c1752.d561.showElement",
            null
        )
        val dialog = THDesignAlertDialog
            .Builder(getActivity())
            .setTitle("删除爱车")
            .setMessage("删除车辆后，车型数据及相关权益不再保留，您确认要删除吗？")
            .setNegativeButton("再想想") {
                TrackUtil.reportClickReason(
                    "cancel",
                    carInfo?.pkid,
                    "a1.b114.c1752.d561.clickElement",
                    null
                )
                it.dismiss()
            }
            .setPositiveButton("确认删除") {
                TrackUtil.reportClickReason(
                    "delete",
                    carInfo?.pkid,
                    "a1.b114.c1752.d561.clickElement",
                    null
                )
                deleteCar(message)
                it.dismiss()
            }
            .create()
        // Touches outside the dialog do not close it, so the user has to pick one of the two
        // buttons or back out by other means.
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    /**
     * 清除本地爱车数据
     */
    private fun clearLocalCarData() {
        // vehicleId is null when carInfo is null. The lookup gates the delete, so only a car found
        // in the models store is removed.
        val vehicleId: String? = carInfo?.getVehicleID()
        if (ModelsManager.getInstance().findCarByVehicleId(vehicleId) != null) {
            ModelsManager.getInstance().deleteCarByVehicleId(vehicleId)
        }
        // 若删除的是默认车辆，清空默认车辆
        if (carInfo != null && carInfo!!.isDefaultCar) {
            ModelsManager.getInstance().updateDefaultCar(null)
        }
    }

    /**
     * 请求省市区code
     */
    fun requestProvinceData() {
        // Like the other requests on this page, it creates a fresh ProvinceMappingDao bound to the
        // page context.
        ProvinceMappingDao(context).requestProvinceMapping(object : ResultCallback<List<ProvinceMappingBean>?> {
            override fun onSuccess(data: List<ProvinceMappingBean>?) {
                // Set to true even when the returned list is null or empty, because only the
                // callback path decides the flag.
                dataCenter.getLiveData(PROVINCE_DATA_KEY, Boolean::class.java).setValue(true)
            }

            override fun onFailure(errMessage: String?) {
                dataCenter.getLiveData(PROVINCE_DATA_KEY, Boolean::class.java).setValue(false)
            }
        })
    }


}
