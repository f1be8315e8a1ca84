/*
 * Pairs a product cart view with its presenter. The presenter changes counts, checked state,
 * selection, submission and cleaning of cart items keyed by string ids. The view receives cart
 * details, totals, product detail and recommendations. CartPresenter is bound to this CartView
 * through BaseContract.BasePresenter.
 */
package cn.DorteMex.Activity.cart.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetail;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface CartProductContract {

    interface CartView extends BaseContract.BaseView {

        void onCartDetailUpdated(CartDetail cartDetail);

        void onCartDetailLoaded(CartDetail cartDetail);

        void showSelectAll(boolean selected);

        void showToast(String msg);

        void showEmptyCart();

        void onCartItemTitle(String title);

        void processCheckingAccount(boolean showLoading);

        void processColorSizeSuccess(@NonNull ColorSizeData data);

        void showDradeRex(UserRecommendFeedBean userRecommendFeedBean);

        void showCartLoading();

        /**
         * Takes a single boolean for the price style, where the three-item contract takes a
         * PriceModule and a rank flag.
         */
        void showProductDetail(@NonNull CarAdProductEntity carAdProductEntity, FlashSale flashSale, boolean attentionStylePrice);

        List<CartDetailsEntity> getChosenList();

        /**
         * Delivers the total as a double together with a list of activity cart ids.
         */
        void showChosenTotal(double totalPrice, List<String> activityCartIds);
    }

    interface CartPresenter extends BaseContract.BasePresenter<CartView> {

        /**
         * Both the item id and the value are passed as strings.
         */
        void updateCartCount(String cartItemId, String value);

        void loadDradeRex(UserFeedsReq request);

        void removeCartItem(String cartItemId);

        void setCartItemChecked(String cartItemId, boolean checked);

        void updateCartState(boolean shouldSelectAll, boolean showFloatingBar);

        void selectCartItems(String selectAllState, String checkedId, boolean checked);

        void submitCartItem(String categoryName, String carCode, String vehicle, String pid, String firstDefaultCode);

        /**
         * The coupon amount and the select-all state arrive as strings, not as numbers or
         * booleans.
         */
        void submitCartOrder(String selectAllState, String recUserId, String couponAmount, List<String> supportOrderTags);

        void cleanShoppingCart(String tag);

        void modifyShoppingCart(String tag);

        void loadCartCoupons();

    }

}
