package cn.DorteMex.Activity.cart.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartUpdateItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface CartContract {

    /**
     * View for the three-item set cart.
     */
    interface CartView extends BaseContract.BaseView {

        void processCartListData(ThreeCartDataBean threeCartDataBean);

        void processProductDetailSuccess(@NonNull CarAdProductEntity carAdProductEntity, FlashSale flashSale, PriceModule priceModule, boolean openPriceRankRequest);

        void processColorSizeSuccess(@NonNull ColorSizeData data);

        void processDradeRexSuccess(UserRecommendFeedBean userRecommendFeedBean);

        void processDradeRexError();

        void processCheckingAccount(boolean showLoading);

        void showUnifyTipDialog(String tipText, boolean isBoughtModel);

        void showToast(String msg);

        /**
         * Items currently chosen, which the presenter reads when checking or submitting.
         */
        List<ThreeItemsBean> getChosenList();

        /**
         * Called when the chosen items may be submitted.
         */
        void canSubmit();

        void processCouponResponse(Response<CartCouponResponse> response);
    }

    interface CartPresenter extends BaseContract.BasePresenter<CartView> {

        void loadThreeCartData();

        void loadCartCoupons();

        /**
         * isIncrease tells whether cnt is the result of a raise or a lowering, so the view can
         * react accordingly.
         */
        void updateThreeCartCount(String cartItemId, String pid, int cnt, boolean isIncrease);

        void updateThreeCartItems(String type, List<ThreeItemsBean> items);

        /**
         * Takes the numeric cart item ids, not adapter positions.
         */
        void deleteThreeCartItems(List<Long> cartItemId);

        void addThreeCartItem(String cid, String oprType);

        void submitThreeCartItems(List<ThreeCartItemsReq> items, int buyCarType);

        void loadDradeRex(UserFeedsReq request);

        void updateThreeCartBatch(List<ThreeCartUpdateItemsReq> request);

        /**
         * isQuick is passed as a long flag, not a boolean.
         */
        void submitThreeCartOrder(String carId, String pids, String couponId, String carName, long isQuick);

        /**
         * Removes by adapter position, unlike deleteThreeCartItems, which takes ids.
         */
        void removeThreeCartItemAt(int position);

        void refreshCart(String oprType);

        void checkThreeCartItems(List<ThreeItemsBean> itemList, String type);
    }

}
