package contract;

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

import com.dortemex.arch.mvp.MvpContract;

import java.util.List;

/**
 * MVP contract between the car goods info page (CarGoodsInfoFragment) and its presenter. Each
 * load method of the presenter answers through one method of the view, with null when there is
 * nothing to show.
 */
public interface CarGoodsInfoContract {

    interface View extends MvpContract.MvpView {

        void showLoadingView();

        void dismissLoadingView();

        boolean isActivityUnavailable();

        void goLogin();

        /**
         * shouldTrack is true when the state is the result of the user's own collect tap.
         */
        void processCollectState(boolean collected, boolean shouldTrack);

        void onGiftsLoaded(@Nullable List<Gifts> list);

        void onGiftImageLoaded(@Nullable String imageUrl);

        void onGroupBuyLoaded(@Nullable GroupBuyInfo groupBuyInfo);

        void onCouponsLoaded(@Nullable List<CouponBean> list);

        void onDiscountLoaded(@NonNull DiscountActivityInfo activityInfo, @NonNull DiscountInfo discountInfo);

        void onDiscountCleared();

        void onRankingLoaded(AutoProductRankListInfo productRanking);

        void onRecommendLoaded(@Nullable List<RecommendFeedBean> list, String requestId);

        void onOutstandingPropertiesLoaded(List<OutStandingPropertiesBean> list);

        void onFlagshipStoreLoaded(@Nullable FlagShipStoreEntity flagShipStoreEntity);

        void showJsdIcon(boolean isShow);

        void onServicesLoaded(@Nullable List<ServiceBean> list);

        void onFlagShopChanged(boolean flagShopValue);

        void onOemLoaded(String content);

        void onLabelsLoaded(List<Label> list);

        void onCaseStudyLoaded(CaseStudyBeanData bean);

        void onAdWordLoaded(@Nullable ProductAdWordInfoBean productAdWordInfoBean);
    }

    /**
     * The name the info fragment implements.
     */
    interface InfoView extends View {
    }

    interface Presenter extends MvpContract.Presenter<View> {

        /**
         * userPTID only decides whether the request is made; without it the view is told "not
         * collected".
         */
        void queryCollectState(String GoodsId, String vehicleId, String userPTID);

        void loadGifts(String GoodsId, String vehicleId, String variantId);

        void loadGroupBuy(String GoodsId);

        void loadCoupons(String GoodsId);

        void loadMaintenanceRankList(String goodsId, String vehicleId, String pid, String brand);

        void loadUserFeeds(String GoodsId, String BigCategoryId);

        /**
         * tempSelected is the collect state the user saw when tapping; on success the view gets
         * its opposite.
         */
        void submitCollect(String GoodsId, String VehicleId, String PTID, String source, boolean tempSelected);

        void loadOutStandingProperties(String PTID);

        void loadRankList(String GoodsId, String BigCategoryId, String BrandName);

        void loadFlagShipStore(String brandName);

        void loadProductTags(String categoryId, String PID, String brand, String GoodsId);

        void loadCaseStudy(String pid, boolean isAllCase);

        void loadProductAdWord(String pid);
    }
}
