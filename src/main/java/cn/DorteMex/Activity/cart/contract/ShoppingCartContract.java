package cn.DorteMex.Activity.cart.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetail;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface ShoppingCartContract {

    /**
     * View for the single-list shopping cart (ShoppingCarUI).
     */
    interface ShoppingCartView extends BaseContract.BaseView {

        /**
         * First load of the cart; processShoppingCartRefresh receives the later ones.
         */
        void processShoppingCartInit(CartDetail cartDetail);

        void processShoppingCartRefresh(CartDetail cartDetail);

        /**
         * Free-postage threshold and the pids that ship free on their own.
         */
        void processPostageFreePrice(double postageFreePrice, List<String> freePids);

        List<CartDetailsEntity> getChosenList();

        void processProductDetailSuccess(@NonNull CarAdProductEntity entity, FlashSale flashSale, boolean skipColorSize);

        void processColorSizeSuccess(@NonNull ColorSizeData colorSizeData);

        void processAccountVerifyPass();

        void processCheckingAccount(boolean isCheckingAccount);

        /**
         * removeChosen echoes the flag given to removeFromCart.
         */
        void processDeleteCartSuccess(boolean removeChosen);

        void processRecommendSuccess(UserRecommendFeedBean userRecommendFeedBean);

        void processRecommendError();

        void showTipDialog(String message);

        void showToast(String msg);
    }

    interface ShoppingCartPresenter extends BaseContract.BasePresenter<ShoppingCartView> {

        void checkoutCart();

        void moveItemToFavorites(String uid, String pid, String vid, String activityId, String itemId);

        void loadCartDetail(boolean refresh, boolean showDialog);

        void cleanShoppingCart(String uid);

        void loadUserFeeds(UserFeedsReq param);

        void loadColorSize(String pid, String activityId);

        void moveChosenToFavorites(String uid);

        /**
         * itemIds are joined by ","; selected tells the view whether the chosen rows were removed.
         */
        void removeFromCart(String itemIds, boolean selected);

        void modifyShoppingCart(String params);

        void loadCarAdProduct(String pid, String vid, boolean badCartProduct);

        void loadDeliveryFee(String province, String city, String district, List<String> pids);
    }

    /**
     * Presenter of the unified cart (ShoppingCartAct); its view is UnifyCartContract.UnifyCartView.
     */
    interface Presenter extends BaseContract.BasePresenter<UnifyCartContract.UnifyCartView> {

        /**
         * Moves one row to the favorites and then deletes it from the cart.
         */
        void moveToCart(String accessToken, String pid, String vid, String activityId, String itemId);

        void loadColorSize(String pid, String activityId);

        /**
         * fromMove is handed back to the view with the number of ids.
         */
        void deleteCartItems(List<String> itemIds, boolean fromMove);

        void modifyCartGoods(List<UnifyCartEntity> goodsList);

        void receiveCoupon(String ruleGuId, List<UnifyCartEntity> goodsList);

        void loadDradeRex(UserFeedsReq userFeedsReq);

        void moveChosenToCollect(String accessToken);

        void loadCartList(boolean toggleLoading);

        void loadAdProductDetail(String itemId, String aid, int amount, boolean isRequestModule);

        void checkCartAccount(List<UnifyCartEntity> goodsList, String couponRuleGuId);

        void loadSelectedCartList(List<UnifyCartEntity> goodsList);
    }
}
