/*
 * Declares the MVP contract for the simple maintenance screen. MaintenanceSimplePresenterApi is
 * bound to MaintenanceSimpleView through MvpPresenter's type argument and takes car detail and
 * selection arguments for loading data, selecting products and opening pages. Results are reported
 * through the view's set methods. Several view methods have exactly the same signatures as methods
 * in the other maintenance contracts, so one screen class implementing several views writes a
 * single method for each.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import android.content.Context;

import cn.DorteMex.Activity.JaldaTia.bean.UpdateMileageResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.activity.ActivityCenterResBean;

import com.dortemex.arch.mvp.MvpContract.MvpPresenter;
import com.dortemex.arch.mvp.MvpContract.MvpView;

import java.util.List;

public interface MaintenanceSimpleContract {

    interface MaintenanceSimpleView extends MvpView {

        void setActivityCenterSetting(boolean isRefresh, ActivityCenterResBean centerData);

        void setMaintenanceCategoriesData(boolean isRefresh, NewMaintenanceData data, String cacheKey);

        /**
         * The second argument is named carId here but preMileage in
         * MileageUpdateView.setUpdateMileageResult. The types match, so a class implementing both
         * has one method and must pick a single meaning for that String.
         */
        void setUpdateMileageResult(boolean isSuccess, String carId, UpdateMileageResultBean result);

        void setMaintenancePageExternalData(boolean isRefresh, MaintenancePageExternalBeen externalBeen);

        void setDynamicData(DynamicDataBean result);

        void setRefreshProductPrice(List<NewProduct> productList, List<RefreshProductPriceResult.RefreshProductPrice> priceList);

        void setSameSeriesProductsWithDefaultCount(String variantId, NewMaintenanceItem item, List<NewProduct> list);

        /**
         * Pid comes before variantId here, while setSameSeriesProductsWithDefaultCount puts
         * variantId first and setChangeProductNew puts it near the end. These are all Strings, so
         * a swap compiles silently.
         */
        void setSameTimeReplaceProducts(String Pid, String variantId, NewMaintenanceItem maintenanceItem, List<ReplaceProductBean> replaceProductBeanNews);

        void setChangeProductNew(ChangeProductBean productBean, NewMaintenanceItem item, NewCategoryItem categoryItem, String variantId, String handler);

        void toSelectCar(String carId);

        void showToast(String message);
    }

    interface MaintenanceSimplePresenterApi extends MvpPresenter<MaintenanceSimpleView> {

        void loadCarItems(PriviRaDetailModel mPriviRaDetail, String carId);

        void loadCategories(PriviRaDetailModel mPriviRaDetail, List<NewMaintenanceCategory> mainCategories, String cacheKey, String variantId, List<String> selectedProjectIdList);

        /**
         * Four Strings run in a row (VariantID, MaintenanceTime, MaintenanceMileage, cacheKey),
         * then needChange, ProjectID and changeCarShow. The two booleans are separated only by
         * ProjectID, so pass all of them in declared order.
         */
        void queryMaintenanceItems(Context context, PriviRaDetailModel mPriviRaDetail, String VariantID, String MaintenanceTime, String MaintenanceMileage, String cacheKey, boolean needChange, String ProjectID, boolean changeCarShow);

        void selectProduct(Context context, PriviRaDetailModel mPriviRaDetail, String VariantID, NewMaintenanceItem item, NewProduct product, String maintenanceCacheKey);

        void openProductDetail(Context context, PriviRaDetailModel mPriviRaDetail, String carId, String pid, NewMaintenanceItem item, String variantId, String cacheKey);

        void checkCarInfo(String carId);

        void openCarSelector(Context context, String carId, String pid);

        /**
         * shopNo and pid are adjacent Strings after carId, and the category comes last, after the
         * maintenance item.
         */
        void openCategoryPage(Context context, PriviRaDetailModel mPriviRaDetail, String carId, String shopNo, String pid, NewMaintenanceItem maintenanceItem, NewCategoryItem category);

        void openShopDetail(Context context, PriviRaDetailModel mPriviRaDetail, String carId);

        void openLink(Context context, String ruleUrl, String title);

        void showCategoryItems(List<NewCategoryItem> categoryItemList);
    }
}
