/*
 * Declares the display contract for the maintenance page: each call hands the implementer ids,
 * flags and data objects to render, covering items, categories, products, level-up and replacement
 * lists, activity and external page data, loading state, errors and plain messages. Every method
 * except checkValid returns void, so data flows one way into the implementer, and checkValid is
 * the one place it answers back. The interface itself fixes no call order.
 */
package cn.DorteMex.Activity.NewMaintenance.maintenanceView;

import cn.DorteMex.Activity.NewMaintenance.been.ActivityBeen;
import cn.DorteMex.Activity.NewMaintenance.been.LevelUpProductBeen;
import cn.DorteMex.Activity.NewMaintenance.been.MaintenancePageExternalBeen;
import cn.DorteMex.Activity.NewMaintenance.been.NewCategoryItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.Activity.NewMaintenance.been.NewProduct;
import cn.DorteMex.Activity.NewMaintenance.been.ReplaceProductBean;

import java.util.List;

/**
 * 类描述：接口类
 */
public interface MaintenanceView {

    /**
     * 显示项目信息
     *
     * @param categoryId      大类id
     * @param categoryItemId  项目id
     * @param by_system       判断是 系统默认选中 还是 用户手动选中
     * @param maintenanceItem 本项目的信息。
     */
    void showMaintenanceItem(int categoryId, int categoryItemId, int by_system, NewMaintenanceItem maintenanceItem);

    /**
     * Carries the same category and item ids as showMaintenanceItem, plus a visibility value and a
     * count in mNum, but no by_system flag.
     */
    void showMaintenanceItemCount(int mCategoryId, int mItemId, int visibility, NewMaintenanceItem newMaintenanceItem, int mNum);

    /**
     * 和导航栏对应的状态
     *
     * @param id         大类id
     * @param categoryId 项目id
     * @param type       是否可售
     */
    void showStatusTip(int id, int categoryId, String type);

    /**
     * 弹窗
     *
     * @param id         大类id
     * @param categoryId 项目id
     * @param status     是否可售
     * @param msg        不可售原因
     */
    void showDialog(int id, int categoryId, String status, String msg);

    void showCategory(NewCategoryItem newMaintenanceCategory);

    void showCategoryItem(NewCategoryItem maintenanceCategory, NewMaintenanceItem maintenanceItem);

    void showProductCount(String summaryCount, int totalNum, int emptyProduct_buyNum);

    void showProduct(String inputBrand, NewProduct newProduct);

    void showItemState(boolean changeIcon, int stateIcon, int stateColor, int stateBackground, NewMaintenanceItem changeMaintenanceItem);

    /**
     * One call carries the refresh flag, load state, an error resource, the empty-list text and
     * the list itself, so an implementer handles the loading, failure, empty and filled cases in a
     * single method.
     */
    void showProductList(boolean refresh, int loadState, int errorRes, String emtpyStr, List<NewProduct> productList);

    void showCategoryState(boolean isCategory, int StateIcon, int textStateColor, NewCategoryItem categoryItem);

    void showLevelUpProducts(boolean localLevelUp, int category, int type, List<LevelUpProductBeen> localLevelUpProducts);

    void showActivity(boolean mIsNotice, ActivityBeen activity);

    void showExternalPage(boolean external_changed, MaintenancePageExternalBeen external);

    void showMaintenanceData(boolean flag, NewMaintenanceData newMaintenanceData, String baseVehicleId);

    void showMessage(boolean flag, String string);

    void showResult(boolean flag, String json_circle, String message, String code);

    void showLevelUpList(boolean level_changed, List<LevelUpProductBeen> level_up_products);

    /**
     * The only method with a result: it receives the reload-finished and item-deleted flags with a
     * caller tag and returns a boolean decided by the implementer.
     */
    boolean checkValid(boolean mIsfinishReload, boolean mIsDeletedItem, String tag);

    void updateMaintenanceItem(int mCategoryId, int mItemId, int mNum, NewMaintenanceItem newMaintenanceItem);

    /**
     * Receives both mCategoryId and categoryIndex, so the category's id and its index arrive
     * separately, along with the item id and a tag.
     */
    void showReplaceProducts(boolean replace_changed, int mCategoryId, int categoryIndex, int mItemId, String tag, List<ReplaceProductBean> replaceProducts);

    void setLoading(boolean loading);

    void showErrorCode(int code);

    void showCategories(List<NewMaintenanceCategory> maintenanceCategories);

    void showPrimaryCategories(List<NewMaintenanceCategory> mSecondaryCategories);

    void setTitle(String titleName);

    void showToast(String toastMsg);

    void start2H5(String json_error_circle);

    void showNotice(String msg);

    void showImage(String image);
}
