/*
 * Declares the presenter and view pair for sharing, SecKill reminders and product collection
 * state. The presenter methods take product ids, activity ids and time strings. Results come back
 * through HubDetailView callbacks that carry a share id, an invite-share list, collection data or
 * reminder display flags.
 */
package cn.DorteMex.Activity.Hub.contract;

import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.tireInfo.CollectionData;
import cn.DorteMex.domain.tireInfo.InviteShareBean;

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

public class HubDetailContract {

    public interface HubDetailPresenterApi extends MvpContract.Presenter<HubDetailView> {

        void postInviteShare();

        void loadSecKillRemindState(String productId, String activityId);

        void setSecKillRemind(String pid, String activityId, String time);

        void loadCollectionState(String pid, String tid);

        void processSecKillRemind(String pid, String activityId, String time, boolean isRemind);

        void loadShareInfo();
    }

    public interface HubDetailView extends MvpContract.MvpView {
        void postShareIdSuccess(String id);

        void postInviteShareSuccess(List<InviteShareBean> list);

        void processCollectionSuccess(CollectionData data, String type);

        /**
         * Takes the whole Response wrapper, which is the type
         * HubDetailDataSource.loadProductCollectState delivers, while processCollectionSuccess
         * gets the unwrapped CollectionData.
         */
        void getProductIsCollectionSuccess(Response<CollectionData> data, String type);

        void processShowSecKillRemindState(boolean isShow, boolean isShowTime, String message);

    }
}
