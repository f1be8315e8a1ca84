package q2

import android.content.Context
import app.maintenance.rn.MaintenanceParamProvider
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceScene
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory
import cn.DorteMex.domain.PriviRaDetailModel
import cn.dortemex.baseutility.util.JsonUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import net.tsz.afinal.http.RetrofitManager
import net.tsz.afinal.service.MaintenanceService
import okhttp3.ResponseBody

/**
 * The second-page (upgrade) suggestion request of the maintenance page: the list request's own form
 * parameters plus the package types of the loaded list and the first page's primary scenes and
 * packages. The raw response is read by BaseObserverWithRequestId (SecondPageSuggestPackage).
 */
object SecondPageSuggestRepository {

    fun request(
        context: Context,
        categories: List<NewMaintenanceCategory>?,
        car: PriviRaDetailModel?,
        primaryScenes: List<MaintenanceScene>?,
        primaryPackages: List<NewCategoryItem>?,
        pids: String?,
        activityID: String?,
        sourceElement: String? = "",
        sourcePath: String? = "",
        elementId: String? = "",
    ): Observable<retrofit2.Response<ResponseBody>> {
        val params = MaintenanceParamProvider.buildParamMap(
            context = context,
            currentCar = car,
            type = null,
            activityID = activityID,
            pids = pids,
            productActivityId = null,
            isTuHuRecommend = null,
            sourceElement = sourceElement,
            sourcePath = sourcePath,
            elementId = elementId
        )
        // Keys not in the tree: camelCase as the list request's own keys.
        params["categoryPackageTypes"] = JsonUtil.toJson(
            categories.orEmpty().flatMap { it.items.orEmpty() }.mapNotNull { it.packageType })
        params["primarySceneIds"] = JsonUtil.toJson(primaryScenes.orEmpty().mapNotNull { it.sceneId })
        params["primaryPackageTypes"] = JsonUtil.toJson(primaryPackages.orEmpty().mapNotNull { it.packageType })
        return RetrofitManager.getInstance(9)
            .createService(MaintenanceService::class.java)
            .getSecondPageSuggestPackage(params)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
