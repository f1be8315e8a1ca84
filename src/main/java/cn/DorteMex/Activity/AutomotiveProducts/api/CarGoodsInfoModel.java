/*
 * Declares the data operations behind an automotive product detail screen. Each method takes
 * request parameters plus an RxJava Observer and returns nothing, so results arrive asynchronously
 * through that observer. Callers pick the observer type that matches each response wrapper:
 * Response<...>, MaintApiResBean or a plain bean.
 */
package cn.DorteMex.Activity.AutomotiveProducts.api;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductTag;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CollectState;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.Discount;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStore;
import cn.DorteMex.domain.tireInfo.TireGiftsData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuy;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.MaintenanceRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.NewMaintenance.been.MaintApiResBean;
import cn.DorteMex.Activity.OrderSubmit.product.bean.OrderArriveTimeData;
import cn.DorteMex.domain.CouponListResponseBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsData;
import cn.DorteMex.domain.tireInfo.ProductAdWordData;

import io.reactivex.Observer;

import java.util.List;

import net.tsz.afinal.common.observable.BaseObserver;

public interface CarGoodsInfoModel {

  /**
   * pid and bpid together identify the product; the implementation joins them into one
   * pipe-separated key.
   */
  void getCollectState2(String pids, String bpid, Observer<Response<CollectState>> response);

  void getCouponList(String pid, Observer<CouponListResponseBean> response);

  void getGroupBuy(String pid, Observer<GroupBuy> response);

  /**
   * In the implementation, true takes the cancel request and false the add request; the observer
   * gets an untyped Response.
   */
  void updateCollection(String pid, String bpid, String flashId, String oncePrice, boolean addOrCancel, Observer<Response> response);

  void getOutStandingProperties2(String pid, Observer<Response<List<OutStandingPropertiesBean>>> response);

  /**
   * Results for this call come wrapped in MaintApiResBean rather than Response.
   */
  void getMaintenanceRankList(String pid, String activityId, String vehicleId, String unionOfCities, Observer<MaintApiResBean<MaintenanceRankListInfo>> response);

  void getDiscount(String pid, Observer<Discount> response);

  void getAutoProductRankList(String pid, String bpid, String tid, Observer<Response<AutoProductRankListInfo>> response);

  void getCaseStudyList2(String pid, boolean carefullyChosen, Observer<Response<CaseStudyBeanData>> response);

  void getProductAdWord(String pid, Observer<ProductAdWordData> response);

  void getFlagShipStore(String flagStoreId, Observer<FlagShipStore> response);

  /**
   * The only method here that requires a BaseObserver instead of a plain Observer.
   */
  void getGuessULikeFeeds2(String flagStoreId, String currentpid, BaseObserver<UserFeedsData> response);

  void getProductGifts(String pid, String flagStoreId, String currentPid, Observer<TireGiftsData> response);

  void getArriveTime2(String vehicleId, String distanceToStore, String currentPid, String areaid, String cityID, Observer<OrderArriveTimeData> response);

  void getAutoProductTag(String pid, String activityId, String cur_vehicle_id, String bpid, Observer<AutoProductTag> response);

}
