/*
 * Declares the MVP contract for choosing a right product for a maintenance item.
 * RightProductPresenter is bound to RightProductView through MvpPresenter's type argument, and the
 * view receives results through its three methods.
 */
package cn.DorteMex.Activity.NewMaintenance.callback;

import android.content.Context;

import cn.DorteMex.Activity.NewMaintenance.been.MaintenanceRightProduct;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceData;
import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceItem;
import cn.DorteMex.domain.PriviRaDetailModel;

import com.dortemex.arch.mvp.MvpContract.MvpPresenter;
import com.dortemex.arch.mvp.MvpContract.MvpView;

public interface RightProductContract {

    interface RightProductView extends MvpView {

        /**
         * Carries the same MaintenanceRightProduct and NewMaintenanceItem pair that
         * selectRightProduct takes, plus an int type and the isRefresh flag.
         */
        void showRightProduct(boolean isRefresh, int type, MaintenanceRightProduct mRightProduct, NewMaintenanceItem maintenanceItem);

        /**
         * Has the same signature as ActionCallback.setMaintenanceCategoriesData and
         * MaintenanceSimpleView.setMaintenanceCategoriesData, so a class implementing these views
         * provides one method for all of them.
         */
        void setMaintenanceCategoriesData(boolean isRefresh, NewMaintenanceData data, String cacheKey);

        void toSelectCar(String carId);
    }

    interface RightProductPresenter extends MvpPresenter<RightProductView> {

        void selectRightProduct(Context context, PriviRaDetailModel mPriviRaDetail, String VariantId, int pos, MaintenanceRightProduct mRightProduct, NewMaintenanceItem maintenanceItem);

        /**
         * The PriviRaDetailModel here is named pid, and VariantId is an int rather than the
         * String used elsewhere. Pass arguments by position and type, not by name.
         */
        void openRightProductDetail(Context mContext, PriviRaDetailModel pid, String vid, String vehicleId, String protectPrice, String selectedIdList, boolean needChange, int VariantId, String path, boolean isLogin);
    }

}
