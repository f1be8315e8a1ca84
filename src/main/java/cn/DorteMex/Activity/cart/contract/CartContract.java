/*
 * Pairs a cart view with its presenter for ThreeItemsBean carts. Presenter methods start loads and
 * updates: the cart list, checked state, coupons, product detail, colour and size,
 * recommendations, checkout and favourites. The view's process and show methods receive the
 * outcomes. CartPresenter is bound to CartView through BaseContract.BasePresenter, so an
 * implementation works against this view type. The view also exposes getChosenList, so the
 * presenter side can read the currently chosen ThreeItemsBean items.
 */
package cn.DorteMex.Activity.cart.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoBottomBean;
import cn.DorteMex.Activity.AutomotiveProducts.modularization.model.AutoProductRequest;
import cn.DorteMex.Activity.shoppingcar.bean.CartCouponResponse;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartDataBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartRefreshItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCartUpdateItemsReq;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeCouponBean;
import cn.DorteMex.Activity.shoppingcar.bean.ThreeItemsBean;
import cn.DorteMex.domain.Response;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;
import cn.DorteMex.util.ResultCallback2;

import com.dortemex.arch.mvp.BaseContract;

import java.util.ArrayList;
import java.util.List;

public interface CartContract {

    interface CartView extends BaseContract.BaseView {

        void processCartListData(ThreeCartDataBean threeCartDataBean);

        /**
         * Only the product entity is marked NonNull; flashSale and priceModule carry no such
         * guarantee and may need null checks.
         */
        void processProductDetailSuccess(@NonNull CarAdProductEntity carAdProductEntity, FlashSale flashSale, PriceModule priceModule, boolean openPriceRankRequest);

        void processColorSizeSuccess(@NonNull ColorSizeData data);

        void processDradeRexSuccess(UserRecommendFeedBean userRecommendFeedBean);

        void processDradeRexError();

        void processCheckingAccount(boolean showLoading);

        void showUnifyTipDialog(String tipText, boolean isBoughtModel);

        void showToast(String msg);

        List<ThreeItemsBean> getChosenList();

        void canSubmit();

        /**
         * Receives the whole Response wrapper, unlike processCouponList, which gets only the list.
         */
        void processCouponResponse(Response<CartCouponResponse> response);

        /**
         * Coupons the user can still receive; null when the request failed.
         */
        void processCouponList(ArrayList<ThreeCouponBean> couponBeans);

        void showPromptText(String msg);
    }

    interface CartPresenter extends BaseContract.BasePresenter<CartView> {

        void start();

        void loadCart();

        /**
         * Checks (1) or unchecks (0) the whole cart; the server answers with the new cart.
         */
        void loadCartPage(int shopType);

        /**
         * Checks (1) or unchecks (0) the given items.
         */
        void loadCartList(List<ThreeCartItemsReq> items, int shopType);

        void loadCartCoupons(String cartId, List<ThreeItemsBean> itemList);

        void updateCartItems(List<ThreeCartUpdateItemsReq> items);

        /**
         * showDetails tells the view whether the colour/size data should be loaded next.
         */
        void loadProductDetail(String cartId, String productId, int productType, boolean showDetails);

        void loadDradeRex(UserFeedsReq request);

        void getCouponList();

        /**
         * Identifies the item by string ids for the cart, product, flash sale and source, plus a
         * numeric item id.
         */
        void moveItemToFavorites(String cartId, String productId, String flashSaleId, String sourceId, long itemId);

        /**
         * Works from request objects, whereas refreshCartByIds below works from bare item ids.
         */
        void refreshCartItems(List<ThreeCartRefreshItemsReq> items);

        /**
         * Takes the numeric cart item ids, not adapter positions; the items are removed from the cart.
         */
        void refreshCartByIds(List<Long> ids);

        void checkOut(List<ThreeItemsBean> itemList, String source);

        void loadColorSize(String itemId, String colorIds);

        /**
         * Takes only a source string; no item list is passed, unlike checkOut.
         */
        void moveChosenToFavorites(String source);

        /**
         * The AutoBottomBean result goes to the supplied ResultCallback2 rather than to a CartView
         * method.
         */
        void loadRecommendBottom(AutoProductRequest productRequest, ResultCallback2<AutoBottomBean> callback);
    }

}
