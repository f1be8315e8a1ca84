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
         * isFirst marks the opening request of the page.
         */
        void requestPromotionPage(String pid, int count, boolean isFirst);

        /**
         * Product id and count are passed as strings.
         */
        void addPromotionToCart(String selectedPid, String selectedPidCnt);

        void loadPromotionGoods(String activityId, String pid);

        void getActivityData(String pid);

    }
}
