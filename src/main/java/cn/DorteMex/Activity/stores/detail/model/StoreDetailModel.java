/*
 * Declares the store-detail loads; each starts an asynchronous request and reports through the
 * listener or callback it is given, with activityId passed back so the caller can tell which load
 * a start or failure belongs to.
 */
package cn.DorteMex.Activity.stores.detail.model;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.Activity.MyPersonCenter.memberGrowthValue.INetResultCallBack;
import cn.DorteMex.Activity.stores.comment.listener.OtherCommentListListener;
import cn.DorteMex.Activity.stores.detail.listener.OnStoreDetailListener;
import cn.DorteMex.domain.PriviRaDetailModel;

import java.util.List;

public interface StoreDetailModel {

    void loadUserCarInfo(BaseRxActivity baseActivity, int activityId, OnStoreDetailListener onStoreDetailListener);

    void loadStoreCommentDetail(BaseRxActivity baseActivity, int activityId, String shopId, PriviRaDetailModel priviRaDetailModel, OnStoreDetailListener onStoreDetailListener);

    void loadStoreTabData(BaseRxActivity baseActivity, int activityId, String shopId, PriviRaDetailModel priviRaDetailModel, OnStoreDetailListener onStoreDetailListener, String tabType);

    void loadStoreDetail(BaseRxActivity baseActivity, int activityId, String shopId, PriviRaDetailModel priviRaDetailModel, String tabType, OnStoreDetailListener onStoreDetailListener);

    void loadOtherComments(BaseRxActivity baseActivity, int activityId, List<Integer> commentIds, OtherCommentListListener listener);

    /**
     * Takes a fragment instead of an activity, so the request's lifetime follows that fragment.
     */
    void loadStoreBrief(BaseRxFragment baseFragment, int activityId, String shopId, OnStoreDetailListener onStoreDetailListener);

    /**
     * Answers whether the newer beauty module should show, through the callback rather than a
     * return value.
     */
    void checkBeautyConfigSwitch(INetResultCallBack<Boolean> callBack);
}
