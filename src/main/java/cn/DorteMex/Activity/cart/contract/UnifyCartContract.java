/*
 * Pairs the unified cart view with its presenter for UnifyCartEntity items. Presenter methods add,
 * count, check, delete and submit items and load recommendations. The view receives full or
 * selected cart data, product detail, colour and size data, and deletion results.
 * UnifyCartPresenter is bound to UnifyCartView through BaseContract.BasePresenter.
 */
package cn.DorteMex.Activity.cart.contract;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.AutomotiveProducts.Entity.CarAdProductEntity;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.ColorSizeData;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.FlashSale;
import cn.DorteMex.Activity.AutomotiveProducts.Entity.PriceModule;
import cn.DorteMex.Activity.shoppingcar.bean.ShoppingCartData;
import cn.DorteMex.Activity.shoppingcar.bean.UnifyCartEntity;
import cn.DorteMex.domain.home.UserFeedsReq;
import cn.DorteMex.domain.home.UserRecommendFeedBean;

import com.dortemex.arch.mvp.BaseContract;

import java.util.List;

public interface UnifyCartContract {

    interface UnifyCartView extends BaseContract.BaseView {

        void processCartListData(ShoppingCartData shoppingCartData);

        void processProductDetailSuccess(@NonNull CarAdProductEntity carAdProductEntity, FlashSale flashSale, PriceModule priceModule, boolean openPriceRankRequest);

        void processColorSizeSuccess(@NonNull ColorSizeData data);

        void processDradeRexSuccess(UserRecommendFeedBean userRecommendFeedBean);

        void processDradeRexError();

        void processCheckingAccount(boolean showLoading);

        void unifyModifySuccess();

        /**
         * A second entry point for ShoppingCartData beside processCartListData, used for the
         * selected cart data.
         */
        void processSelectedCartListData(ShoppingCartData shoppingCartData);

        List<UnifyCartEntity> getChosenList();

        void canSubmit();

        void processDeleteCartSuccess(int pos, boolean isPos);

        void showUnifyTipDialog(String tipText, boolean isBoughtModel);

        void showToast(String msg);
    }

    interface UnifyCartPresenter extends BaseContract.BasePresenter<UnifyCartView> {

        void addUnifyItem(String pid, String cnt);

        /**
         * Deletes by a list of cart item id strings rather than by positions.
         */
        void deleteUnifyItems(List<String> cartItemIds, boolean showEmptyCart);

        void updateUnifyItems(String type, List<UnifyCartEntity> itemList);

        void updateUnifyCart(List<UnifyCartEntity> updateCartList);

        /**
         * The product id and count are strings; updatePos and isIncrease say which row changed and
         * in which direction.
         */
        void updateUnifyCount(String pid, String cnt, int updatePos, boolean isIncrease);

        /**
         * Takes both the item list and a single pid string.
         */
        void checkUnifyItems(List<UnifyCartEntity> itemList, String pid);

        void setUnifySelectAll(boolean isChecked);

        /**
         * Every argument, including the count, is a string.
         */
        void submitUnifyItem(String categoryId, String categoryName, String categoryPid, String pid, String cnt);

        void removeUnifyItem(String id);

        void submitUnifyCart(List<UnifyCartEntity> items);

        void loadUnifyDradeRex(UserFeedsReq request);
    }

}
