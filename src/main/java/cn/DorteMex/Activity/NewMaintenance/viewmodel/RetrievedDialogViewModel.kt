/*
 * Fetches the packages to show in the retrieved-packages dialog and then opens that dialog. The
 * category list from ComponentParamConfig is ordered and turned into package, part and product
 * items. These are sent as one JSON body to MaintenanceService, and the RxJava Maybe result is
 * turned back into a suspend call through ResponseObserver. The returned bean's retrievedVersion
 * decides which dialog appears, and the user's choices are written back into the same category
 * items.
 */
package cn.DorteMex.Activity.NewMaintenance.viewmodel

import android.annotation.SuppressLint
import android.app.Activity

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel

import cn.DorteMex.Activity.Coupon.bean.MaintenancePageRequestParam
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceOriginalDefaultRetrievedBean
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.RetrievedInstallServicesItem
import cn.DorteMex.Activity.NewMaintenance.been.RetrievedPackageItem
import cn.DorteMex.Activity.NewMaintenance.been.RetrievedPartItem
import cn.DorteMex.Activity.NewMaintenance.been.RetrievedProductItem
import cn.DorteMex.Activity.NewMaintenance.observer.PackageResponseHandler
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceItemResultType
import cn.DorteMex.Activity.NewMaintenance.original.BaoyangTypeUtil
import cn.DorteMex.Activity.NewMaintenance.original.flattenValidCategoryItems
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceSceneUtils
import cn.DorteMex.Activity.NewMaintenance.original.MaintenanceStore
import cn.DorteMex.Activity.NewMaintenance.simplever.biz.component.ComponentParamConfig
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceDataProcessHelper
import cn.DorteMex.Activity.NewMaintenance.utils.MaintenanceUtils
import cn.DorteMex.domain.PriviRaDetailModel
import cn.DorteMex.domain.Response
import cn.DorteMex.util.StringUtil
import cn.DorteMex.view.dialog.MaintenanceOriginalDefaultRetrievedDialog
import cn.DorteMex.view.dialog.MaintenanceRetrievedDialogV2
import cn.dortemex.baseutility.util.GsonUtil

import com.google.gson.JsonObject

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Job

import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import io.reactivex.MaybeObserver
import io.reactivex.disposables.Disposable

class RetrievedDialogViewModel : ViewModel() {
    /**
     * Suspends until the request finishes. It returns the response, or null when activity is null
     * or the request fails, so callers must treat null as "no data".
     */
    @SuppressLint("AutoDispose")
    suspend fun fetchRetrievedPackages(
        activity: Activity?,
        componentParamConfig: ComponentParamConfig, //ComponentParamConfig
        bynkCategoryItem: NewCategoryItem?,         //标准保养
        nkdkCategoryItem: NewCategoryItem?,         //年卡点亮按钮
        car: PriviRaDetailModel?,                //车辆信息
        promotionCenterPromotionIds: List<String>?, //promotionCenterPromotionIds
        provinceName: String?,                      //省名称
        cityName: String?,                          //市名称
        pageParams: MaintenancePageRequestParam?    //MaintenancePageRequestParam
    ): Response<MaintenanceOriginalDefaultRetrievedBean>? {
        // The continuation is resumed exactly once: by the elvis branch when activity is null,
        // otherwise by ResponseObserver.
        return suspendCoroutine { continuation: Continuation<Response<MaintenanceOriginalDefaultRetrievedBean>?> ->
            activity?.also {
                // Package types from the scene's primaryDataList give the sort order; any null
                // along the chain yields an empty order list.
                val packageTypeOrder: List<String> =
                    componentParamConfig.getNewMaintenanceData()?.maintSceneData?.primaryDataList?.let { primaryDataList ->
                        BaoyangTypeUtil.getPackageTypes(primaryDataList)
                    } ?: emptyList()
                // Order of the result: scene categories sorted by packageTypeOrder, then the
                // standard-maintenance and year-card items (nulls dropped by listOfNotNull), then
                // the extra categories. Because sortedWith is stable, categories that compare
                // equal keep their flattened order.
                val categoryList: List<NewCategoryItem> =
                    flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                        .filter { category ->
                            MaintenanceSceneUtils.isSceneCategory(
                                category,
                                componentParamConfig.getNewMaintenanceData()
                            )
                        }
                        .sortedWith(PackageTypeComparator(packageTypeOrder))
                        .plus(listOfNotNull(bynkCategoryItem, nkdkCategoryItem))
                        .plus(MaintenanceSceneUtils.getExtraCategories(componentParamConfig.computeCategoryList))
                // Each category becomes one package. Only used items whose resultType is PRODUCT
                // become parts, so a category with null usedItems gets null parts.
                val retrievedPackages: List<RetrievedPackageItem> = categoryList.map { category ->
                    val retrievedParts: List<RetrievedPartItem>? = category.usedItems?.filter { usedItem ->
                        usedItem.resultType == MaintenanceItemResultType.PRODUCT.value
                    }?.groupBy {
                        // groupBy keeps keys in first-seen order, so used items of types A, B, A
                        // give two parts: A with two products and B with one.
                        it.baoYangType
                    }?.entries?.map { retrievedPart ->
                        RetrievedPartItem().apply {
                            partType = retrievedPart.key   //配件类型
                            bynkUseCount = category.useCount   //标准保养使用次数
                            products = retrievedPart.value.map { customPart ->
                                RetrievedProductItem().apply {
                                    packageType = category.packageType  //产品包类型
                                    partType = customPart.baoYangType  //配件类型
                                    skuId = customPart.product.pid      //pid
                                    count = StringUtil.parseInt(customPart.product.count)  //count
                                    // Every product and install service of a category carries that
                                    // category's year-card proofId, which is null when it has no
                                    // yearCardExtentModel.
                                    proofId = category.yearCardExtentModel?.proofId  //年卡点亮ID
                                    //childProducts
                                    childProducts = customPart.product.childrenProducts?.map {
                                        RetrievedProductItem().apply {
                                            packageType = it.packageType  //packageType
                                            partType = it.partType  //partType
                                            skuId = it.pid  //pid
                                            count = it.count.toInt()  //count
                                        }
                                    }
                                }
                            }
                        }
                    }
                    RetrievedPackageItem().apply {
                        packageType = category.packageType
                        parts = retrievedParts
                        installServices =
                            category.getInstallServiceList()?.map { insItem ->
                                RetrievedInstallServicesItem().apply {
                                    skuId = insItem.productId //productId
                                    count = insItem.count  //count
                                    proofId = category.yearCardExtentModel?.proofId  //年卡点亮ID
                                }
                            }
                        // The same scene test used for filtering sets pageTag: 1 for scene
                        // categories, 2 for the appended standard, year-card and extra items,
                        // unless those also pass the scene test.
                        pageTag =
                            if (MaintenanceSceneUtils.isSceneCategory(category, componentParamConfig.getNewMaintenanceData())) 1 else 2
                        isPopup = category.isPopup
                        isCheck = category.isDefaultExpand  //是否展开
                    }
                }

                // The body is a map serialized by GsonUtil. retrievedPackages and pageParams go in
                // as objects, and region is a nested JsonObject holding the province and city
                // names.
                GsonUtil.GsonString(
                    hashMapOf<String, Any?>(
                        "vehicle" to (MaintenanceUtils.buildVehicleJsonString(car, -1) ?: ""),    //车辆信息
                        "channel" to "Android",    //渠道
                        "retrievedPackages" to retrievedPackages,
                        "promotionCenterPromotionIds" to promotionCenterPromotionIds,    //promotionCenterPromotionIds
                        "region" to JsonObject().apply {
                            addProperty("provinceName", provinceName)   // 省
                            addProperty("cityName", cityName)   // 市
                        },
                        "pageParams" to pageParams,    //页面参数
                    )
                ).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
                    .run {
                        // handleResponse shapes the response, bindActivity ties the stream to the
                        // activity, and the subscriber resumes the suspended caller.
                        RetrofitManager.getInstance(9).createService(
                            MaintenanceService::class.java
                        )
                            .getRetrievedPackages(this)
                            .compose(PackageResponseHandler::handleResponse)
                            .compose(PackageResponseHandler.bindActivity(it))
                            .subscribe(ResponseObserver(continuation))
                    }

            } ?: continuation.resume(null)
        }
    }

    /**
     * Chooses and shows a dialog from retrievedVersion. The callbacks write each package's checked
     * state into the matching category's default-expand flag. openNextPage runs whenever no dialog
     * is shown.
     */
    fun openOriginalDefaultRetrievedDialog(
        retrievedInfo: MaintenanceOriginalDefaultRetrievedBean,
        componentParamConfig: ComponentParamConfig,
        s: String?,
        supportManager: FragmentManager,
        openNextPage: () -> Unit,
        simplePriceChangeInvoke: () -> Job,
        priceChanged: () -> Unit
    ) {
        // Version 0 uses the original dialog with fatigue control, version 1 uses the V2 dialog,
        // and any other value goes straight to the next page.
        when (retrievedInfo.retrievedVersion) {
            //原版本弹窗
            0 -> {
                // 弹窗疲劳度控制
                val checkBaoyangType =
                    MaintenanceStore.externalPageBean
                        ?.let { config ->
                            config.fatigueConfig?.let {
                                BaoyangTypeUtil.checkFatigueConfig(it, s)
                            }
                        }
                        ?: false
                if (checkBaoyangType) {
                    // First callback: it saves each package's checked state, updates the category,
                    // waits for the price-refresh job to finish, and only then refreshes the
                    // dialog so it shows the new prices.
                    MaintenanceOriginalDefaultRetrievedDialog.create(
                        retrievedInfo,
                        { dialog, packages ->
                            packages.forEach { item ->
                                BaoyangTypeUtil.savePackageChecked(item.packageType, item.checked)
                                // The flattened list is rebuilt for each package, and only the
                                // first category with the same packageType is updated; packages
                                // with no match are ignored.
                                flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                                    .find { item.packageType == it.packageType }
                                    ?.apply {
                                        setIsDefaultExpand(item.checked)  //设置默认展开
                                    }
                            }//更新"默认是否展开"选择数据
                            //处理是否需要刷新价格
                            simplePriceChangeInvoke.invoke().join()
                            dialog.refresh()
                        },
                        openNextPage,
                        { packages ->
                            packages.forEach { item ->
                                flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                                    .find { item.packageType == it.packageType }
                                    ?.setIsDefaultExpand(item.checked)
                            }
                            priceChanged()
                        }
                    )
                        .show(supportManager)
                    // The shown dialog is recorded against s only on this branch, so a dialog
                    // suppressed by fatigue is not counted.
                    BaoyangTypeUtil.recordDialogShown(s)
                }
                //弹框不能展示
                else openNextPage()
            }
            // In the V2 confirm callback, the packages list may be null, in which case no flags
            // change. priceChanged runs before openNextPage. The second callback only moves on.
            1 ->
                MaintenanceRetrievedDialogV2
                    .create(
                        retrievedInfo,
                        { packages ->
                            packages?.forEach { item ->
                                flattenValidCategoryItems(componentParamConfig.computeCategoryList)
                                    .find { item.packageType == it.packageType }
                                    ?.setIsDefaultExpand(item.checked)
                            }
                            priceChanged()
                            openNextPage()
                        },
                        { openNextPage() }
                    )
                    .show(supportManager)
            else -> openNextPage()
        }
    }

    /**
     * Adapts the Maybe result to the continuation: success resumes with the response and any error
     * resumes with null.
     */
    private class ResponseObserver(private val continuation: Continuation<Response<MaintenanceOriginalDefaultRetrievedBean>?>) :
        MaybeObserver<Response<MaintenanceOriginalDefaultRetrievedBean>> {
        /**
         * The Disposable is not kept, so the request cannot be cancelled from here.
         */
        override fun onSubscribe(d: Disposable) {}
        override fun onSuccess(maintenanceOriginalDefaultRetrievedResponse: Response<MaintenanceOriginalDefaultRetrievedBean>) {
            continuation.resume(maintenanceOriginalDefaultRetrievedResponse)
        }

        override fun onError(e: Throwable) {
            continuation.resume(null)
        }

        override fun onComplete() {}
    }

    /**
     * Sorts categories by the position of their packageType in order. A type missing from order
     * gets index -1 and sorts first: with order [a, b], categories b, x, a become x, a, b.
     */
    private class PackageTypeComparator(private val order: List<Any?>?) :
        Comparator<NewCategoryItem?> {
        override fun compare(
            o1: NewCategoryItem?,
            o2: NewCategoryItem?
        ) = compareValues(order!!.indexOf(o1!!.packageType), order.indexOf(o2!!.packageType))
    }
}
