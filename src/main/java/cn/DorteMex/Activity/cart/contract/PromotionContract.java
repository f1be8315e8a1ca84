package cn.DorteMex.Activity.cart.contract;

import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;

import com.dortemex.arch.mvp.BaseContract;

public interface PromotionContract {

    /**
     * View side of adding promotion goods to an order.
     */
    interface AddToOrderView extends BaseContract.BaseView {

        void showPromotionDataList(PromotionGoodList data);

        void dataRequestError(boolean isError);

        void activityDataFailed();

        /**
         * Called with the product id and count that were just added.
         */
        void onAddCartSuccessful(String pid, String cnt);

        void addActivityData(String pid, String imgUrl, double price, int minCount);

        void onFailedToAddCart(String pid);
    }

    interface AddToOrderPresenter extends BaseContract.BasePresenter<AddToOrderView> {

        /**
         * isFitClient is handed to the observer; the page index counts from the first page.
         */
        void loadPromotionGoods(String promoId, int pageIndex, boolean isFitClient);

        /**
         * The product count is passed as a JSON string, the source page as a string.
         */
        void submitAddToCart(String productCount, String sourcePage);

        void addCartItem(String productsId, String sourcePage);

        void getActivityData(String pid);

    }
}
