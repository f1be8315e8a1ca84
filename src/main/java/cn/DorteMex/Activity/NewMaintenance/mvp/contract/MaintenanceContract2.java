package cn.DorteMex.Activity.NewMaintenance.mvp.contract;

import com.dortemex.arch.mvp.MvpContract.MvpPresenter;
import com.dortemex.arch.mvp.MvpContract.MvpView;

import java.util.List;

import cn.DorteMex.Activity.NewMaintenance.been.NewMaintenanceCategory;

/**
 * Contract of the smart-recommend list: MaintenanceSmartRecommendFragment (the view), its
 * MaintenanceSmartRecommendPresenter and the BaseSmartRecommendAdapter that holds the view.
 */
public interface MaintenanceContract2 {

    interface MaintenanceView2 extends MvpView {

        /** The recommended categories to list. */
        void onCategoriesLoaded(List<NewMaintenanceCategory> categories);
    }

    interface MaintenancePresenter2<V extends MaintenanceView2> extends MvpPresenter<V> {
    }
}
