/*
 * Declares the MVP contract for the maintenance item screen. The generic Presenter is bounded to
 * ActionCallback views, and MaintenancePresenter fixes that bound to MaintenancePresenter2.
 * Despite its name, MaintenancePresenter2 is a view-side interface that extends ActionCallback
 * with coupon, price, shop-verification and error callbacks. A screen implementing it must
 * therefore implement every ActionCallback method too, including the boolean queries, the
 * adapter-facing calls and the result callbacks. MaintenanceSmartRecommendView and BasePresenter2
 * are separate, smaller pieces: the first only receives categories, and the second declares
 * nothing beyond MvpPresenter.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import android.content.Context;

import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.Activity.NewMaintenance.been.ChangeProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.DynamicDataBean;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceShowShopRequest;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopRequestBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceVerifyShopResultBean;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.RefreshProductPriceResult;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;
import cn.DorteMex.Activity.NewMaintenance.been.VideoDescriptionBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.activity.ActivityCenterResBean;

import com.dortemex.arch.mvp.MvpContract.MvpPresenter;
import com.dortemex.arch.mvp.MvpContract.MvpView;

import java.util.List;
import java.util.Map;

public interface MaintenanceActionContract {

    /**
     * showCategories here has the same signature as ActionCallback.showCategories, so a class
     * implementing both interfaces provides one method that serves both.
     */
    interface MaintenanceSmartRecommendView extends MvpView {

        void showCategories(List<NewMaintenanceCategory> allMainCategories);
    }

    interface BasePresenter2<T extends MvpView>  extends MvpPresenter<T> {

    }

    /**
     * The bound T extends ActionCallback means any view attached through this presenter must
     * implement all of ActionCallback, not just MvpView.
     */
    interface Presenter<T extends ActionCallback> extends MvpPresenter<T> {

        /**
         * Names as in MaintenancePresenterImpl; the level-up request takes six arguments and the
         * maintenance-product request eight.
         */
        void loadLevelUpProducts(Context context, PriviRaDetailModel mPriviRaDetail, String VariantId, String VariantIdInterceptor, int shopType, int listId);

        void loadMaintenanceProduct(Context context, PriviRaDetailModel priviRaDetailModel, String VariantId, int pid, int count, int listid, String VariantIdInterceptor, NewMaintenanceItem maintenanceItem);

        void loadLevelUpProductsDefault(Context context, PriviRaDetailModel mPriviRaDetail, String carId, String pid);

        void loadPackageItem(Context context, PriviRaDetailModel mPriviRaDetail, String carId, int shopType, int projectId, String cacheKey, String projectName);

        /**
         * Of the ten parameters, the two String variant ids and the String default inventory id
         * come before the ints shopType, projectId and n, followed by the maintenance item and its
         * category. Pass them by position, since the three Strings can be swapped without a
         * compile error.
         */
        void loadItemProduct(Context context, PriviRaDetailModel priviRaDetailModel, String VariantId, String VariantIdInterceptor, String defaultInventoryId, int shopType, int projectId, int n, NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem);

        void clearRule(Context context, String ruleUrl, String items);

        void checkRule(String carId);

        void loadActivityCenterSetting(PriviRaDetailModel priviRaDetailModel, String VariantId);

        /**
         * pid, cacheKey, projectName and activityId are four Strings in a row at the end, so the
         * compiler cannot catch a swap among them; keep their declared order.
         */
        void loadProductsList(Context context, PriviRaDetailModel mPriviRaDetail, String carId, int variantType, int shopId, int projectId, String pid, String cacheKey, String projectName, String activityId);

        /**
         * vehiclePowerMode is an int here, unlike the String of the same name in
         * EasyMaintenanceContract.Presenter.launchMaintenanceDetail, so a value taken from one
         * cannot be passed to the other without conversion.
         */
        void loadMaintenanceCategories(Context context, PriviRaDetailModel mPriviRaDetail, String VariantId, String maintenanceTime, String maintenanceMileage, String journey, boolean changeCarShow, int vehiclePowerMode, String cacheKey, boolean needChange);

        void loadReplaceProducts(Context context, PriviRaDetailModel priviRaDetailModel, String VariantId, int shopType, int projectId, int n, NewMaintenanceItem maintenanceItem, NewProduct product, String projectName);

        /**
         * Takes the same first eight parameters, in the same order, as loadMaintenanceCategories,
         * without its trailing cacheKey and needChange.
         */
        void loadMaintenancePageExternalData(Context context, PriviRaDetailModel priviRaDetailModel, String VariantId, String maintenanceTime, String maintenanceMileage, String journey, boolean changeCarShow, int vehiclePowerMode);

        void updateCar(Context context, PriviRaDetailModel mPriviRaDetail);
    }

    /**
     * Besides the show methods, this interface has query methods that return a boolean, such as
     * isItemSelected, validateSelection and isSameProduct; through these the screen answers
     * synchronously about its own selection state.
     */
    interface ActionCallback extends MvpView {

        void showSelectionResult(int shopType, int listId, String listName);

        void showLoadingState(boolean b);

        void showSubtitle(String maintDesc);

        /**
         * The parameter is a NewCategoryItem despite the name shopId; go2chooseFiveProperty uses
         * the same name for the same type.
         */
        void showCategoryDetail(NewCategoryItem shopId);

        void showCategoryList(List<NewMaintenanceCategory> categoryList);

        void showVideoDescription(VideoDescriptionBean videoBean);

        void showNotice(String Notice);

        void go2chooseFiveProperty(NewCategoryItem shopId, NewMaintenanceItem maintenanceItem);

        /**
         * The String sits between the product and the ints shopType, listId and n, which are
         * followed by the item and then its category. showItemOptions instead puts shopId and the
         * category before the item.
         */
        void onProductSelected(NewProduct mProduct, String string, int shopType, int listId, int n, NewMaintenanceItem item, NewCategoryItem category);

        void showItemOptions(int shopType, int listId, int shopId, NewCategoryItem categoryItem, NewMaintenanceItem item, int n);

        void showDetailPrompt(int shopType, int listId, String ShowDetailButton, String Tip);

        void showCategoryUpdate(boolean b, int shopType, int shopId, NewCategoryItem categoryItem);

        void showItemDetail(int shopType, int listId, int shopId, NewCategoryItem categoryItem, NewMaintenanceItem item);

        /**
         * carId and n come first, then shopId before listId. This reverses the listId-then-shopId
         * order used by showItemOptions and showItemDetail, and swapping these two ints compiles
         * silently.
         */
        void showSelectedItem(String carId, int n, int shopId, int listId, NewCategoryItem categoryItem, NewMaintenanceItem item);

        void showPriceUpdate(boolean b, String carId, String mVariantDefaultInventoryId, String string);

        void showItemUpdate(boolean b, int shopType, int listId, int shopId, NewMaintenanceItem item);

        void showCountUpdate(String cacheKey, int n, int shopId);

        /**
         * Returns its answer to the caller directly rather than through a later callback.
         */
        boolean isItemSelected(String carId, NewCategoryItem categoryItem, int shopId);

        /**
         * Carries the same leading arguments as showReplaceProducts: a flag, shopType, listId,
         * shopId and a String. The two methods differ only in the element type of the list.
         */
        void showProductList(boolean b, int shopType, int listId, int shopId, String s, List<NewProduct> list);

        void showLevelUpDialog(boolean b, List<LevelUpProductBeen> list);

        void showLevelUpProducts(boolean b, int shopType, int listId, List<LevelUpProductBeen> list);

        void showReplaceProducts(boolean b, int shopType, int listId, int shopId, String s, List<ReplaceProductBean> list);

        void setActivityCenterSetting(boolean b, ActivityCenterResBean centerData);

        boolean validateSelection(boolean b, String carId, String cacheKey);

        boolean isSameProduct(String productId, String productIdInterceptor);

        void start2H5(String url);

        void setMaintenanceCategoriesData(boolean b, NewMaintenanceData data, String cacheKey);

        void setUpdateCarResult(boolean b, String carId);

        void setMaintenancePageExternalData(boolean b, MaintenancePageExternalBeen noticeStyleBean);

        void toSelectCar(String carId);

        void showToast(String message);

        // Calls from the maintenance adapter and its view holders; names and parameters are the
        // implementing fragment's.

        boolean checkRelatedPackages(boolean isMutexRelated, String relatedBaoyangType, String baoyangType);

        /**
         * Returns a boolean the caller can act on at once. oilVolume is an int here, as in
         * showOilOverLimitDialog.
         */
        boolean canChangeFixedPrice(String action, NewCategoryItem item, int oilVolume);

        void showCategories(List<NewMaintenanceCategory> categories);

        /**
         * In the adapter-facing methods below, list positions are always passed as position and
         * then groupPosition, with childPosition third where present.
         */
        void updateLevelUp(int position, int groupPosition, String levelType);

        void changeItemCount(String pid, int position, int groupPosition);

        /**
         * addOneLiterOil and showOilOverLimitDialog share their first five parameters; the dialog
         * version adds the current oilVolume.
         */
        void addOneLiterOil(int position, int groupPosition, int childPosition, NewCategoryItem parent, NewMaintenanceItem item);

        void showOilOverLimitDialog(int position, int groupPosition, int childPosition, NewCategoryItem parent, NewMaintenanceItem item, int oilVolume);

        void updateProduct(int position, int groupPosition, String packageType, String productType);

        boolean isDeletable(String currentPackageType, String multisId);

        /**
         * The three pids are all Strings, so their order (displayPid, sourcePid, originPid) must
         * be kept exactly; the compiler will not catch a swap.
         */
        void updateLevelUpFilter(boolean add, String displayPid, String sourcePid, String originPid);

        void openItemSelector(String action, int position, int groupPosition, int childPosition, NewCategoryItem parent, NewMaintenanceItem item);

        void showCoupon(NewCategoryItem item);

        void loadAdapterPeltaVik(String peltaVik);

        void showPackageDescription(String packageType);

        void playVideo(VideoDescriptionBean videoDescription);

        // Results of the presenter's product requests.

        void onReplaceProducts(boolean isSuccess, int position, int groupPosition, int childPosition, String message, List<ReplaceProductBean> replaceProductBeanList);

        /**
         * Each result callback leads with a success flag and then a position pair.
         * onLevelUpPackage is the only one of these six without positions.
         */
        void onLevelUpProducts(boolean success, int position, int groupPosition, List<LevelUpProductBeen> levelUpProducts);

        void onLevelUpPackage(boolean success, List<LevelUpProductBeen> levelUpProductBeens);

        void onProductsChanged(boolean isSuccess, int position, int groupPosition, int productPosition, String message, List<NewProduct> products);

        void onReplaceItem(boolean isSuccess, int position, int groupPosition, NewCategoryItem newItem);

        /**
         * The second position is named positonGroup but sits in the same slot that groupPosition
         * holds in the other result callbacks.
         */
        void onOilLockAdded(boolean isSuccess, int position, int positonGroup, int productPosition, NewMaintenanceItem newMaintenanceItem);
    }

    interface MaintenancePresenter2 extends ActionCallback {

        /**
         * pid and pid1 are both ints, on either side of position, so their order must follow the
         * declaration exactly.
         */
        void showChangeProduct(ChangeProductBean changeProductBean, String variantId, int pid, int position, int pid1, NewMaintenanceItem item, NewCategoryItem categoryItem);

        void showCouponMap(boolean b, Map<String, List<CouponBean>> map);

        /**
         * The products and their prices arrive as two separate lists.
         * MaintenanceSimpleView.setRefreshProductPrice has the same signature, as does
         * setDynamicData, so one class can implement both views with a single method each.
         */
        void setRefreshProductPrice(List<NewProduct> productList, List<RefreshProductPriceResult.RefreshProductPrice> priceList);

        void setDynamicData(DynamicDataBean result);

        void showVerifyShopResult(MaintenanceVerifyShopResultBean result);

        void dismissLoading();

        void showErrorMessage(String errorMsg, int code);

        /**
         * The androidx FragmentManager type is written fully qualified because it is not among the
         * imports.
         */
        androidx.fragment.app.FragmentManager getHostFragmentManager();

        void start2CheckError(String message);

        void showVerifyFailure(MaintenanceVerifyShopResultBean result);

        void showTip(String observeTip);
    }

    /**
     * Binding Presenter's T to MaintenancePresenter2 lets implementations call its coupon, price
     * and verification callbacks on the attached view without casting.
     */
    interface MaintenancePresenter extends Presenter<MaintenancePresenter2> {

        /**
         * vCarId and shopNo sit before the pid list and request object, and vPid and pidHandler
         * after them. All four are Strings, so keep their order.
         */
        void loadShowShop(PriviRaDetailModel mPriviRaDetail, List<NewMaintenanceCategory> mainCategories, String vCarId, String shopNo, List<String> pids, MaintenanceShowShopRequest request, String vPid, String pidHandler);

        void loadCategoryItems(PriviRaDetailModel priviRaDetailModel, List<NewMaintenanceCategory> mAllMainCategories, String carId, String shopNo, List<String> selectedProjectIdList);

        void loadSelectedIds(List<String> mSelectedProjectIdList);

        void startShopFlow(Context context, PriviRaDetailModel mPriviRaDetail, String carId, String shopNo, String shopId, int projectId, int index, int n, NewMaintenanceItem maintenanceItem, NewCategoryItem categoryItem);

        void showCategoryItems(List<NewCategoryItem> categoryItemsList);

        /**
         * verifyShop and submitVerifyShop take identical parameters, with position first and the
         * verification request list second.
         */
        void verifyShop(int Position, List<MaintenanceVerifyShopRequestBean> list, String carId, String vid, String items, String ProjectName);

        void submitVerifyShop(int position, List<MaintenanceVerifyShopRequestBean> list, String carId, String vid, String items, String ProjectName);

        /**
         * Loads the coupons of the given product pids; the result reaches the view through
         * showCouponMap.
         */
        void requestCoupons(List<String> pids);
    }
}
