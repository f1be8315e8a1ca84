package cn.DorteMex.Activity.OrderSubmit.product.view;

import cn.DorteMex.Activity.OrderSubmit.product.bean.ConfirmProductData;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;

/**
 * Callbacks of the product confirm (ConfirmProductPresenter) order page: each one hands the view the result, or the
 * message, of one request; showLoading and cancelLoading come from LoadingView.
 */
public interface ConfirmBaseView extends LoadingView {

    void onLoadConfirmFailed(String message);

    void onLoadConfirmProductData(ConfirmProductData data);

    void onLoadPreSaleConfirmProductData(ConfirmProductData data);
}
