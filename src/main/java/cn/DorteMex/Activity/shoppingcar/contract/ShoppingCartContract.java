/*
 * MVP contract for the shopping cart screen. The presenter covers account checks, clearing and
 * changing the cart, deleting entries given as a JSONArray of ids, postage-free checks,
 * recommendations, selection of single items or the whole cart, color and size lookup, and adding
 * products. The view takes the results through its process callbacks, shows tips and toasts, and
 * gives out the chosen entities through getChosenList.
 */
package cn.DorteMex.Activity.shoppingcar.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetail;
import cn.DorteMex.Activity.shoppingcar.bean.CartDetailsEntity;
import cn.DorteMex.domain.draderex.RecommendProduct;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

import org.json.JSONArray;

public interface ShoppingCartContract {
    interface View extends BaseContract.View {
        List<CartDetailsEntity> getChosenList();

        void processCheckingAccount(boolean isChecking);

        void processAccountVerifyPass();

        void processShoppingCartInit(CartDetail cartDetailResponse);

        void showTipDialog(String tips);

        void processDeleteCartSuccess(boolean hasPromotion);

        void processShoppingCartRefresh(CartDetail cartDetail);

        void processPostageFreePrice(double postageFree, List<String> desc);

        void processColorSizeSuccess(@NonNull final ColorSizeData colorSizeData);

        void processProductDetailSuccess(@NonNull final CarAdProductEntity detail, FlashSale flashSale, boolean isMemberService);

        void showToast(String msg);

        /**
         * The list is declared non-null, and a separate callback handles failure.
         */
        void processRecommendSuccess(@NonNull List<RecommendProduct> entities);

        void processRecommendError();
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void verifyAccount();

        void cleanShoppingCart(String promotionId);

        void modifyShoppingCart(String promotionId);

        void submitCartDeletion(boolean hasPromotion,boolean isGroup, JSONArray deleteIds);

        /**
         * Quantity and province are passed as strings, and the city as a list of ids.
         */
        void checkPostageFree(String pid, String num, String prov, List<String> cityId);

        void requestRecommendations(String pid);

        void setCartItemChecked(String cartId,String cartPid,boolean isCartId);

        void fetchColorSizeData(String id);

        void addProductToCart(String id, String count, String kind, String cartId, String goodsId);

        void setAllChecked(boolean isGroup, boolean isSelected);

        void setProductSelected(String productId, boolean isSelected);
    }
}
