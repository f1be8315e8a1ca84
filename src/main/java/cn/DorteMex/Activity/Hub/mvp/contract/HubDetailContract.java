/*
 * Pairs the view callbacks and presenter actions of the hub detail activity, and each view
 * callback receives its result together with the pid or from value it belongs to.
 */
package cn.DorteMex.Activity.Hub.mvp.contract;

import cn.DorteMex.domain.tireInfo.CollectionData;

import com.dortemex.arch.mvp.BaseContract;

/**
 * 轮毂Activity契约
 */
public class HubDetailContract {

    public interface HubDetailView extends BaseContract.View {
        void processCollectionSuccess(CollectionData collectionData, String pid);

        void getProductIsCollectionSuccess(CollectionData collectionData, String from);

        void processShowSecKillRemindState(boolean canSecKillRemind, boolean secKillRemind, String pid);

    }

    public interface IHubDetailPresenter extends BaseContract.Presenter<HubDetailView> {

        void checkProductIsCollection(String pid, String shopID);

        /**
         * Takes the same arguments as IHubDetailModel.changeCollection, minus its observer.
         */
        void changeCollection(String pid, String variantId, String flashSaleId, boolean isDelete);
        void loadSecKillRemindState(String pid, String vehicleId);
        void setSecKillRemind(String pid, String activityId);
    }
}
