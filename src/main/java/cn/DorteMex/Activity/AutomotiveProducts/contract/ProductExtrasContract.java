/*
 * Declares the MVP pair for secondary product-page content. The presenter's query methods return
 * void, and results are pushed to the view's show* methods, many of whose parameters are
 * @Nullable, so the view must handle absent data. attachedActivityIsNull is the only view method
 * that returns a value, which gives the presenter a way to query the view's state.
 */
package cn.DorteMex.Activity.AutomotiveProducts.contract;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.AutoProductRankListInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.CaseStudyBeanData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountActivityInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.DiscountInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlagShipStoreEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.GroupBuyInfo;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.OutStandingPropertiesBean;
import cn.DorteMex.Activity.Coupon.bean.CouponBean;
import cn.DorteMex.domain.Gifts;
import cn.DorteMex.domain.ServiceBean;
import cn.DorteMex.domain.draderex.Label;
import cn.DorteMex.domain.home.RecommendFeedBean;
import cn.DorteMex.domain.tireInfo.ProductAdWordInfoBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface ProductExtrasContract {

    /**
     * Each query takes plain string inputs and reports nothing to its caller; outcomes only reach
     * the ExtrasView.
     */
    interface ExtrasPresenter extends BaseContract.Presenter<ExtrasView> {
        void queryFlagShipStore(String brandId);
        void queryServices(String pid);
        void queryCaseStudy(String pid);
        void queryAdWord(String pid);
        void queryGroupBuy(String pid, String brandId, String vehicleId);
        void queryDiscountActivity(String pid, String vid, String cid, String brandId);
        /**
         * isNetWork is the only boolean input among the presenter's methods apart from isTire in
         * queryProductLabels.
         */
        void setFavoriteState(String tid, boolean isNetWork);
        void queryRecommendFeeds(String pid, String vid, String cid);
        void queryRankList(String pid, String vid, String cmd);
        void getDiscountInfo(String pid);
        void queryCoupons(String vid, String pid);
        void queryGiftList(String pid);
        void queryProperties(String pid, String vid, String cid, String vendorCode);
        void queryProductLabels(String pid, String vid, String cid, String vendorCode, boolean isTire);
    }

    interface ExtrasView extends BaseContract.View {
        void showFlagShipStore(@Nullable FlagShipStoreEntity flagShipStoreEntity);
        void showServices(@Nullable List<ServiceBean> serviceBeans);
        void showInstallService(boolean show);
        /**
         * Both arguments are annotated non-null, unlike most show* methods here, so callers must
         * have both objects before calling it.
         */
        void showDiscountInfo(@NonNull DiscountActivityInfo activityInfo, @NonNull DiscountInfo discountInfo);
        void showLabels(List<Label> list);
        void showCaseStudy(CaseStudyBeanData bean);
        /**
         * feeds may be null, and pid is passed alongside so the view knows which product the feeds
         * belong to.
         */
        void showRecommendFeeds(@Nullable List<RecommendFeedBean> feeds, String pid);
        boolean attachedActivityIsNull();
        void showUnitPrice(String unitPrice);
        void showLoading(boolean isShow);
        void showRankList(AutoProductRankListInfo data);
        /**
         * showEmptyView, showNoData and showLoadFailed are three separate empty or failed states,
         * so an implementation must choose which one applies.
         */
        void showEmptyView();
        void showGifts(@Nullable List<Gifts> gifts);
        /**
         * Has the same signature as ProductDetailContract.ProductDetailView.processCollectState,
         * so one class can implement both views with a single method.
         */
        void processCollectState(boolean isCollect, boolean isForce);
        void showAdWord(@Nullable ProductAdWordInfoBean adWordInfo);
        void showGroupBuy(@Nullable GroupBuyInfo groupBuyInfo);
        void showNoData();
        void showLoadFailed();
        void showCoupons(@Nullable List<CouponBean> couponBeans);
        void showNotice(@Nullable String notice);
        void showProperties(List<OutStandingPropertiesBean> propertiesBeanList);
    }
}
