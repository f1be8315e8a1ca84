package contract.maintenance

import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean
import cn.DorteMex.Activity.NewMaintenance.mvp.presenter.MaintenanceSimplePresenterImpl
import com.dortemex.arch.mvp.MvpContract

/**
 * The maintenance page (MaintenanceActivityV8) as the view of [MaintenanceSimplePresenterImpl]:
 * the results of the page, price, mileage and product-change requests are handed back here. Same
 * results as callback.MaintenanceSimpleContract.MaintenanceSimpleView, for the V8 page.
 */
interface MaintenanceContractView : MvpContract.MvpView {
    fun setPresenter(p0: MaintenanceSimplePresenterImpl?)

    fun setMaintenanceCategoriesData(success: Boolean, newMaintenanceDataBean: NewMaintenanceData?, requestReason: String?)

    fun setUpdateMileageResult(z: Boolean, str: String?, updateMileageResultBean: UpdateMileageResultBean?)

    fun setMaintenancePageExternalData(isCar: Boolean, maintenancePageExternalBeen: MaintenancePageExternalBeen?)

    fun setDynamicData(dynamicDataBean: DynamicDataBean?)

    fun setRefreshProductPrice(
        newProducts: List<NewProduct>?,
        refreshResult: List<RefreshProductPriceResult.RefreshProductPrice>?
    )

    fun setSameSeriesProductsWithDefaultCount(categoryCode: String?, maintenanceItem: NewMaintenanceItem?, combProduct: List<NewProduct>?)

    fun setSameTimeReplaceProducts(
        categoryCode: String?,
        sameTimeReplaceProductsPID: String?,
        maintenanceItem: NewMaintenanceItem?,
        sameTimeReplaceList: List<ReplaceProductBean>?
    )

    fun setChangeProductNew(
        changeProductBean: ChangeProductBean?,
        maintenanceItem: NewMaintenanceItem?,
        categoryItem: NewCategoryItem?,
        currentPID: String?,
        changedPID: String?
    )

    fun toSelectCar(message: String)

    /** Server messages of the presenter's requests (BaseActivity.showToast on the page). */
    fun showToast(content: String?)
}
