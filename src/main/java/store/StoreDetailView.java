/*
 * Callback contract for a store detail screen, layered on the comment callbacks of
 * BaseCommentView. Each method delivers one loaded result, such as store details, car info, tags,
 * technicians, comments, case products, tire details or an order creation outcome.
 */
package store;

import cn.DorteMex.Activity.stores.technician.TechnicianListDataBean;
import cn.DorteMex.domain.PriviRaDetailModel;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.StoreCaseProduct;
import cn.DorteMex.domain.StoreTireOrderData;
import cn.DorteMex.domain.store.ShopInfoData;
import cn.DorteMex.domain.store.StoreComment;
import cn.DorteMex.domain.store.StoreDescTagBean;
import cn.DorteMex.domain.store.StoreDetailBean;
import cn.DorteMex.domain.store.StoreDetailServiceBean;
import cn.DorteMex.domain.store.StoreTireDetailBean;

import java.util.List;

import progress.BaseCommentView;

public interface StoreDetailView extends BaseCommentView {

    /**
     * 获取门店详情成功返回数据
     *
     * @param item 门店详情
     */
    void onStoreDetailData(StoreDetailBean item);

    /**
     * 获取车辆信息成功 返回数据
     *
     * @param item 车辆信息
     */
    void onCarInfo(PriviRaDetailModel item);

    /**
     * 返回门店描述标签
     *
     * @param item 门店描述标签
     */
    void onDescTagList(List<StoreDescTagBean> item);

    /**
     * 返回技师列表数据
     *
     * @param item 技师列表
     */
    void onTechnicianList(TechnicianListDataBean item);

    /**
     * 返回门店详情评论
     *
     * @param item 用户评论
     */
    void onStoreDetailCommentData(List<StoreComment> item);

    /**
     * 返回门店案例车型图片/案例名字
     *
     * @param item 门店案例车型图片/案例名字
     */
    void onStoreCaseProduct(List<StoreCaseProduct> item);

    void onStoreBriefData(ShopInfoData shopInfoData);

    /**
     * The tagId arrives together with the service detail it belongs to.
     */
    void onStoreServiceDetail(String tagId, StoreDetailServiceBean item);

    void onStoreDetailPhone(String phone);

    /**
     * Receives whether the live rights can be used, together with a message string.
     */
    void onCheckLiveRightsResult(boolean canUse, String msg);

    void onTireDetail(StoreTireDetailBean item);

    /**
     * Receives a boolean status together with the full Response of the tire order request.
     */
    void onCreateTireOrder(boolean status, Response<StoreTireOrderData> result);

    void onShopPhoneShowStatusData(String showPhoneType);
}
