/*
 * Declares three interfaces for the maintenance order page. View is the screen the presenter
 * drives: most of its calls push a success flag with data or messages, while isValidCode,
 * checkResult and isItemAvailable return booleans, so the presenter can also query it. Presenter
 * holds the user actions: loading the page, switching categories, replacing or adding items and
 * products, changing quantities and checking coupons. Every Presenter member except showHint takes
 * the car model, and most also take a Context. MaintenanceView stands apart and extends nothing.
 */
package cn.DorteMex.Activity.NewMaintenance.mvp.contract;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.activity.ActivityCenterResBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

/**
 * 保养单 contract
 *
 */
public interface MaintenanceContract {
    /**
     * Extends both BaseContract.View and MvpContract.MvpView, so an implementing screen has to
     * meet both base contracts.
     */
    interface View extends BaseContract.View, com.dortemex.arch.mvp.MvpContract.MvpView {

        void showLoadResult(boolean isSuccess, String message);


        void showMaintenanceData(boolean isSuccess, NewMaintenanceData maintenance,
                                 String carInfo);

        /**
         * The positional ints (position, categorySize, itemSize) are passed alongside the category
         * and item objects.
         */
        void showProductChange(String pid, int position, int categorySize, int itemSize, NewCategoryItem category, NewMaintenanceItem item);

        void showActivityCenter(boolean isSuccess, ActivityCenterResBean bean);

        void showNotice(String message);

        void start2H5(String url);

        void showToast(String message);

        void setLoading(boolean isLoading);

        /**
         * The view decides whether a code is valid for a product id and returns the answer.
         */
        boolean isValidCode(String code, String pid);

        /**
         * Returns the view's verdict given the success flag and the current and next product ids.
         */
        boolean checkResult(boolean isSuccess, String pid, String nextPid);

        void showCategories(List<NewMaintenanceCategory> newMaintenanceCategories);

        void showCategoryMessage(int position, int categorySize, String message);

        /**
         * Carries the sizes and the position next to the success flag, a message and the
         * replacement products.
         */
        void showReplaceProducts(boolean isSuccess, int categorySize, int itemSize, int position, String message, List<ReplaceProductBean> replaceProductBeans);

        void showCategoryDialog(int position, int size, String replaceMessage, String message);

        void showCategory(NewCategoryItem newCategoryItem);

        void showProductList(boolean isSuccess, int maintIndex, int itemIndex, int count, String packageId, List<NewProduct> newProducts);

        void showCategoryResult(boolean isSuccess, int count, int type, NewCategoryItem packageBeen);

        void showCouponResult(boolean isAvailable, String text, String price, String couponKey);

        void showItemResult(boolean isSuccess, int maintIndex, int itemIndex, int count, NewMaintenanceItem item);

        void showWarning(String tip);

        /**
         * The view answers whether a product id is available for the chosen category and count.
         */
        boolean isItemAvailable(String pid, NewCategoryItem selectedCategory, int count);

        void showPageExternal(boolean isSuccess, MaintenancePageExternalBeen pageExternalBeen);


        void showLevelUpList(boolean isSuccess, List<LevelUpProductBeen> products);


        void showCategoryItem(NewCategoryItem packageBeen, NewMaintenanceItem item);


        void showLevelUpProducts(boolean isSuccess, int count, int type, List<LevelUpProductBeen> products);


        void showProductDetail(NewProduct product, String activityId, int maintSize, int itemSize, int count, NewMaintenanceItem item, NewCategoryItem packageBeen);

        void showMaintenanceItem(int size, int position, int count, NewCategoryItem packageBeen, NewMaintenanceItem item);

        void showMaintenanceItemCount(int categorySize, int categoryIndex, int itemSize, NewCategoryItem packageBeen, NewMaintenanceItem item, int type);

        void showVideoDescription(VideoDescriptionBean description);

        void showSelectedPrompt(String message, int position, int size);

        void showTip(String message);
    }

    /**
     * Bound to this contract's View through BaseContract.Presenter<View>.
     */
    interface Presenter extends BaseContract.Presenter<View> {


        void loadMaintenance(Context context, PriviRaDetailModel priviRaDetailModel);


        void selectMaintenanceCategory(Context context,
                                       PriviRaDetailModel priviRaDetailModel,
                                       String type,
                                       String category);


        /**
         * Replacement takes both the package size and the item's index, plus the item and its
         * category object.
         */
        void replaceMaintenanceItem(Context context,
                                    PriviRaDetailModel priviRaDetailModel,
                                    String activityId,
                                    String packageType,
                                    String packageId,
                                    int count,
                                    int packageSize,
                                    int index,
                                    NewMaintenanceItem item,
                                    NewCategoryItem newCategoryItem);

        /**
         * The position argument is named Position and typed as String; isChangeStoreReRequest and
         * the int type are passed with it.
         */
        void loadMaintenanceProducts(Context context,
                                                             PriviRaDetailModel priviRaDetailModel, String activityId,
                                                             String Position,
                                                             String maintenanceType,
                                                             String originPid,
                                                             boolean isChangeStoreReRequest,
                                                             int type);

        /**
         * pagerIndex is a boolean and selectedIndex the int index; attributes is a single string,
         * and notNeedShowLoading is passed alongside.
         */
        void loadFilteredMaintenanceProducts(Context context,
                                                                    PriviRaDetailModel priviRaDetailModel,
                                                                    String activityId,
                                                                    String packageType,
                                                                    String originPid,
                                                                    String categoryItem,
                                                                    boolean pagerIndex,
                                                                    int selectedIndex,
                                                                    String attributes,
                                                                    boolean notNeedShowLoading
        );

        /**
         * Takes both a minimum count and a new count for the product id.
         */
        void updateMaintenanceQuantity(Context context, PriviRaDetailModel priviRaDetailModel,
                                                                 String activityId,
                                                                 String pid,
                                                                 int minCount,
                                                                 int count);

        /**
         * The only Presenter member without a car argument; it takes just a window description.
         */
        void showHint(String windowDesc);

        /**
         * Apart from showHint, the only Presenter member without a Context; it pairs the car with
         * a coupon code.
         */
        void loadMaintenanceCoupon(PriviRaDetailModel priviRaDetailModel,
                                   String code);

        /**
         * Takes the product ids as one pids string, together with position, size, select count and
         * the package and activity ids; the gooods argument is passed alongside.
         */
        void addMaintenanceByPids(Context context, PriviRaDetailModel priviRaDetailModel, String gooods, int position, int size, int selectCount, String maintenanceTitle, String pids, String packageId, String activityId
        );

        /**
         * Adds one product to a maintenance item at a position; addMaintenanceItem below takes a
         * recommended item instead of a product.
         */
        void addMaintenanceProduct(Context context, PriviRaDetailModel priviRaDetailModel, String pid, int position, int size, int selectCount, NewMaintenanceItem maintenanceItem, NewProduct newProduct);

        void changeMaintenanceItem(Context context, PriviRaDetailModel priviRaDetailModel, String packageType, int quantity, int maintenanceSize, String packageId, String pid
        );

        void addMaintenanceItem(Context context, PriviRaDetailModel priviRaDetailModel, String pid, int position, int size, int selectCount, NewMaintenanceItem recommendItem
        );
    }

    /**
     * The page behind the tree list of BaseMaintenanceAdapterV5: it is told when the categories or
     * one category item changed, asked whether the chosen packages may go to the cashier together,
     * asked to request level-up products, and told the new count of a pricing-activity item.
     */
    interface MaintenanceView {

        /**
         * Receives the current toCashier flag and two package types, and returns the decision.
         */
        boolean checkToCashier(boolean toCashier, String packageType, String otherPackageType);

        void onCategoriesChanged(List<NewMaintenanceCategory> categories);

        void refreshCategoryItem(int categoryPosition, int itemPosition, String message);

        void requestLevelUpProducts(String data, int categoryPosition, int groupPosition);

        void showToast(String message);

        void updateActivityItem(String action, NewCategoryItem categoryItem, int count);

        // Called by the product rows (viewHolder/MaintenanceProductViewHolderV5).

        void go2chooseFiveProperty(NewCategoryItem categoryItem, NewMaintenanceItem item);

        /**
         * Receives an action, an adapter position and group and child positions, along with the
         * category and the item.
         */
        void openItemSelector(String action, int position, int groupPosition, int childPosition, NewCategoryItem categoryItem, NewMaintenanceItem item);

        void playVideo(String url, int orientation);

        void openChatRoom(String roomId);

        void loadAdapterPeltaVik(String dataTip);

        /**
         * Identifies the product by position and group position, and passes the package and
         * install types.
         */
        void updateProduct(int position, int groupPosition, String packageType, String installType);

        // Called by the category item rows (viewHolder/MaintenanceCategoryItemViewHolder).

        void start2CheckError(String maintenanceCode);
    }
}
