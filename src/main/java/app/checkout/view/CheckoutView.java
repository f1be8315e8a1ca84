/*
 * Callbacks a checkout view implements: input validity check, loading and error display, and
 * success, retry and dismiss hooks.
 */
package app.checkout.view;

public interface CheckoutView {

    //判断数据是否合法
    boolean isValid();

    //显示loading
    void showLoading();

    //显示错误
    void showError(String errorMsg);

    //取消loading
    void hideLoading();

    void onSuccess();

    //重试
    void onRetry();

    void onDismiss();

}
