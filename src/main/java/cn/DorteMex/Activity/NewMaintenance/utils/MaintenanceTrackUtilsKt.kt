/*
 * Helpers for the maintenance screens. Three functions attach Sensors Analytics view properties to
 * a view, and each reads mileage, tid and vehicle ID from the shared
 * MaintenanceGlobalState.priviRaDetail at call time, so that state must already describe the
 * current vehicle. Two navigation functions pack the same item, product and price extras into an
 * Intent. One opens the item-selection page through RouterNavigator and the other opens the
 * product page through MaintenanceNavigator, each with its own request code for the caller's
 * result handling. The rest format dates, store a display date, show the numeric keyboard and open
 * a car-details prompt.
 */
@file:JvmName("MaintenanceTrackUtilsKt")

package cn.DorteMex.Activity.NewMaintenance.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentManager

import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.helper.MaintenancePriceHelper
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.util.CarTextUtils
import cn.DorteMex.util.PreferenceUtil2
import cn.DorteMex.widget.IOSAlertDialog
import cn.DorteMex.widget.dialogfragment.NumKeyboardDialogFragment
import cn.dortemex.router.api.FilterRouterAtivityEnums
import cn.dortemex.router.api.newapi.RouterNavigator

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.dortemex.android.models.ModelsManager

import java.text.SimpleDateFormat
import java.util.Date

import org.json.JSONException
import org.json.JSONObject

/**
 * 神策专用工具类保养封装
 *
 * 1.设置项目元素通用属性(项目元素使用)
 *
 * 2.设置项目元素属性-根据PID和packageType区分唯一item,其余属性根据调用方法传入(项目元素使用)
 *
 * 3.设置按钮元素通用属性 （按钮元素使用）
 */

// 设置项目元素通用属性(项目元素使用),里程,vehicleId,tid
fun setPackageViewProperties(contentView: View, packageType: String, baoyangType: String) {
    // A JSONException is only logged. Keys put before the failure stay, and the partial object is
    // still attached below.
    val properties = JSONObject()
    try {
        properties.put("packageType", packageType)
        properties.put("baoyangType", baoyangType)
        properties.put("mileage", MaintenanceGlobalState.priviRaDetail.tripDistance)
        properties.put("tid", MaintenanceGlobalState.priviRaDetail.tid)
        properties.put("vehicleId", MaintenanceGlobalState.priviRaDetail.vehicleID)
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    // The properties are bound to the view, so the SDK adds them to events it records for that
    // view.
    SensorsDataAPI.sharedInstance().setViewProperties(contentView, properties)
}

/**
 * 设置项目元素属性
 *
 * 根据PID和packageType区分唯一item,其余属性根据调用方法传入 (项目元素使用)
 */
fun setPidViewProperties(contentView: View, pid: String, packageType: String, baoyangType: String, algorithmRankId: String) {
    // Uses the same base keys as setPackageViewProperties, plus PID (which together with
    // packageType identifies the item), a fixed isNRTU flag and algorithmRankId.
    val properties = JSONObject()
    try {
        properties.put("PID", pid)
        properties.put("packageType", packageType)
        properties.put("baoyangType", baoyangType)
        properties.put("mileage", MaintenanceGlobalState.priviRaDetail.tripDistance)
        properties.put("tid", MaintenanceGlobalState.priviRaDetail.tid)
        properties.put("vehicleId", MaintenanceGlobalState.priviRaDetail.vehicleID)
        properties.put("isNRTU", true)
        properties.put("algorithmRankId", CarTextUtils.emptyIfBlank(algorithmRankId))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    SensorsDataAPI.sharedInstance().setViewProperties(contentView, properties)
}


// 设置按钮元素通用属性(按钮元素使用),里程,vehicleId,tid,action
fun setActionViewProperties(contentView: View, packageType: String, action: String, algorithmRankId: String) {
    val properties = JSONObject()
    try {
        properties.put("packageType", packageType)
        // Button elements have no maintenance type, so baoyangType is sent as an empty string,
        // which keeps the key set the same as in the item functions.
        properties.put("baoyangType", "")
        properties.put("mileage", MaintenanceGlobalState.priviRaDetail.tripDistance)
        properties.put("tid", MaintenanceGlobalState.priviRaDetail.tid)
        properties.put("vehicleId", MaintenanceGlobalState.priviRaDetail.vehicleID)
        properties.put("action", action)
        properties.put("isNRTU", true)
        properties.put("algorithmRankId", CarTextUtils.emptyIfBlank(algorithmRankId))
    } catch (e: JSONException) {
        e.printStackTrace()
    }
    SensorsDataAPI.sharedInstance().setViewProperties(contentView, properties)
}

/**
 * 跳转统一保养项目选择页
 */
fun startSelectItemActivity(car: PriviRaDetailModel?, activityID: String?, newCategoryItem: NewCategoryItem, maintenanceItem: NewMaintenanceItem, context: Context, itemCount: String) {
    // pidcount is derived from the item and this maintenance type, and it travels with the other
    // extras to the selection page.
    val pidcount = MaintenancePlanUtils.buildPidCountString(newCategoryItem, maintenanceItem.baoYangType)
            val intent = Intent().apply {
                putExtra("car", car)
                putExtra("activityID", activityID)
                putExtra("baoyangType", maintenanceItem.baoYangType)
                putExtra("pidcount", pidcount)
                putExtra("packageType", newCategoryItem.packageType)
                putExtra("isPricingActivityItem", newCategoryItem.isPricingActivityItem)// 是否是 定价活动
                putExtra("isDiscountActivityItem", newCategoryItem.isDiscountActivityItem)// 是否是 打折活动
                putExtra("newMaintenanceItem", maintenanceItem)
                putExtra("newCategoryItem", newCategoryItem)
                putExtra("changedPid", maintenanceItem.product.pid)
                putExtra(
                    "originalPrice",
                    MaintenancePriceHelper.getOriginalPrice(newCategoryItem, maintenanceItem.product)
                )
                putExtra("itemCount", itemCount)
                putExtra("initExpand", newCategoryItem.isInitExpand)
            }
    // Only the Intent's extras are used, so the Intent serves just to build the bundle. Request
    // code 10010 is what the calling screen sees in its result callback.
    RouterNavigator.build(FilterRouterAtivityEnums.maintenanceSelectItem.format)
        .setExtras(intent.extras)
        .setRequestCode(10010)
        .navigate(context)
}

/**
 * 按指定格式格式化日期
 */
@SuppressLint("SimpleDateFormat")
fun Date.formatDate(format: String): String {
    // A new formatter is made on each call, using the default locale. Pattern letters follow
    // SimpleDateFormat, so "yyyy-MM-dd" yields a zero-padded year-month-day string.
    val formatter = SimpleDateFormat(format)
    return formatter.format(this)
}


/**
 * 跳转保养项目详情页面
 */
fun startPackageDetail(car: PriviRaDetailModel?, activityID: String?, newCategoryItem: NewCategoryItem, maintenanceItem: NewMaintenanceItem, context: Activity) {
    val pidcount = MaintenancePlanUtils.buildPidCountString(newCategoryItem, maintenanceItem.baoYangType)
    // Carries the same extras as startSelectItemActivity, except itemCount and initExpand.
    val intent = Intent().apply {
        putExtra("car", car)
        putExtra("activityID", activityID)
        putExtra("baoyangType", maintenanceItem.baoYangType)
        putExtra("pidcount", pidcount)
        putExtra("packageType", newCategoryItem.packageType)
        putExtra("isPricingActivityItem", newCategoryItem.isPricingActivityItem)
        putExtra("isDiscountActivityItem", newCategoryItem.isDiscountActivityItem)
        putExtra("newMaintenanceItem", maintenanceItem)
        putExtra("newCategoryItem", newCategoryItem)
        putExtra("changedPid", maintenanceItem.product.pid)
        putExtra(
            "originalPrice",
            MaintenancePriceHelper.getOriginalPrice(newCategoryItem, maintenanceItem.product)
        )
    }
    // Opens with source "maintenance" and request code 10012. The last argument is true when the
    // item is either a pricing or a discount activity item.
    MaintenanceNavigator.getInstance()
        .openProductItem(
            context,
            intent,
            newCategoryItem.packageType,
            maintenanceItem.baoYangType,
            maintenanceItem.product,
            "maintenance",
            10012,
            newCategoryItem.isPricingActivityItem,
            newCategoryItem.isDiscountActivityItem || newCategoryItem.isPricingActivityItem
        )
}

// 记录显示里程说明的时间
fun saveTripDistanceShowTime() {
    // Only the day is stored, so repeated calls on the same day write the same value.
    PreferenceUtil2.putString("trip_distance_show_time", Date().formatDate("yyyy-MM-dd"))
}

// 显示数字键盘
fun showNumKeyboard(distance: String, fragmentManager: FragmentManager, callback: (String, Boolean) -> Unit) {
    NumKeyboardDialogFragment.newInstance(distance)
        .apply {
            // Passes the entered string and the dialog's update flag to the caller unchanged.
            setListener { dataStr, isUpdate ->
                callback(dataStr, isUpdate)
            }
        }.show(fragmentManager)
}

// 显示车辆信息提示弹窗
fun showCarAlertDialog(context: Activity, car: PriviRaDetailModel?, message: String) {
    IOSAlertDialog.Builder(context)
        .setMessage(message)
        .setConfirmListener { di ->
            val bundle = Bundle()
            // When car is null, an empty PriviRaDetailModel is sent, so the "car" key is always
            // present.
            bundle.putSerializable(
                "car", if (car != null) ModelsManager.getInstance().clearCarDetails(car) else PriviRaDetailModel()
            )
            bundle.putInt("carLevel", 5)
            bundle.putString("source", "/maintenance")
            // This runs only on confirm. Request code 10002 identifies the return in the
            // Activity's result handling.
            ModelsManager.getInstance().addOrUpdateCar(context, bundle, 10002)
        }
        .create()
        .show()
}
