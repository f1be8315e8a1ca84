/*
 * Declares the store-page requests a presenter accepts. Each call names a lifecycle owner (an
 * activity, or a fragment for tab data) plus ids and models, returns nothing, and has its outcome
 * delivered later through callbacks. StorePresenter implements it by forwarding every call to a
 * repository.
 */
package store.presenter;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.Base.BaseRxFragment;
import cn.DorteMex.domain.PriviRaDetailModel;
import store.StoreDetailView;

import java.util.List;

public interface StoreActions {

    /**
     * This is the only request that takes a fragment rather than an activity; StorePresenter
     * forwards tab and cityID as given.
     */
    void loadFragmentData(BaseRxFragment baseRxFragment, int tab, String cityID,
                          StoreDetailView view);

    /**
     * StorePresenter passes these to loadProducts with the model ahead of storeID, so the argument
     * order differs from this signature.
     */
    void loadPriviRaDetail(BaseRxActivity baseRxActivity, int type, String cityID, String storeID,
                              PriviRaDetailModel historyDetailModel);

    //提交轮胎订单
    void createTireOrder(BaseRxActivity baseRxActivity, int code, String cityID, String storeID, String remark,
                         String orderSource, PriviRaDetailModel priviRaDetailModel, String type,
                         String couponInfo, String couponResult);

    void loadStoreDetail(BaseRxActivity activityRef, String pid);

    void loadStoreBrief(BaseRxActivity activityRef, String pid);

    /**
     * Loads the car's history record for the store, using the same argument shape as
     * loadPriviRaDetail.
     */
    void loadPriviRaInfo(BaseRxActivity baseRxActivity, int type, String cityID, String storeID,
                            PriviRaDetailModel historyDetailModel);

    //门店评论列表
    void loadStoreComments(BaseRxActivity baseRxActivity, String pid);

    //技师列表
    void loadTechnicians(BaseRxActivity baseRxActivity, String pid);

    //提交服务订单
    void submitServiceOrder(BaseRxActivity baseRxActivity, int code, String pid, String phone, String subOrderSource,
                            int serviceId, PriviRaDetailModel priviRaDetailModel);

    //大气球数据
    void loadBubbleData(BaseRxActivity baseRxActivity, String storeID, PriviRaDetailModel historyDetailModel);

    //门店详情案例tab列表数据
    void loadStoreCases(BaseRxActivity baseRxActivity, String pid);

    //根据轮胎ID集合获取轮胎信息
    void loadTireDetailsByIds(BaseRxActivity baseRxActivity, int pageType, List<Integer> ids);

    //获取标签分组详情
    void loadStoreDescTags(BaseRxActivity pBaseRxActivity, int serviceId, String labelGroup);

    //获取门店分类服务列表
    void loadStoreServices(BaseRxActivity pBaseRxActivity, int typeId, String pid, String lastId, int size);

    /**
     * The store id comes last here; StorePresenter moves it ahead of the model when it calls
     * loadDetailByNo.
     */
    void loadShopPhone(BaseRxActivity pBaseRxActivity, PriviRaDetailModel modelInfo, String pid);
}
