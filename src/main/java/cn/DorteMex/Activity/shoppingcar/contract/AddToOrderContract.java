/*
 * MVP contract that pairs a view and a presenter for adding items to an order. The presenter loads
 * activity data, removes an add-on item and adds products to the cart. The view receives activity
 * data, promotion lists, add-to-cart results and request errors.
 */
package cn.DorteMex.Activity.shoppingcar.contract;

import cn.DorteMex.Activity.shoppingcar.bean.PromotionGoodList;

import com.dortemex.arch.mvp.BaseContract;

public interface AddToOrderContract {
    interface View extends BaseContract.View {
        void addActivityData(String pid, String name, double num, int limitNum);

        void activityDataFailed();

        void showPromotionDataList(PromotionGoodList promotionWaterfallProductList);

        void onAddCartSuccessful(String pid, String name);

        void onFailedToAddCart(String message);

        void dataRequestError(boolean isNoData);
    }

    interface Presenter extends BaseContract.Presenter<View> {
        void getActivityData(String cartPid);

        void removeAddOnItem(String cartPid, String pid);

        void addToCart(String pid, int num, boolean isRecycler);
    }
}
