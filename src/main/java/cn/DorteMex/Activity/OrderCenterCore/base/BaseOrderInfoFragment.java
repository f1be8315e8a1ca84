/*
 * Abstract base for order-centre fragments that own a presenter of type P and act as its
 * LoadingView, showing at most one loading dialog plus failure messages. onAttach keeps the
 * context, onCreate builds the presenter and then runs initViews, and onDestroy dismisses the
 * dialog before an order presenter drops its view. Dialog and message calls need the context set,
 * the fragment added and a presenter present.
 */
package cn.DorteMex.Activity.OrderCenterCore.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

public abstract class BaseOrderInfoFragment<P> extends BaseFragment implements LoadingView {
    /**
     * Set once in onCreate from createPresenter; if that returns null, showLoading and showFailed
     * stay silent for the fragment's whole life.
     */
    protected P presenter;

    public Context context;

    /**
     * Non-null means a dialog is held, and further showLoading calls are ignored until
     * cancelLoading or onDestroy clears it.
     */
    private Dialog loadingDialog;

    protected abstract P createPresenter();

    protected abstract void initViews();

    private void dismissLoadingDialog() {
        if (loadingDialog != null) {
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            loadingDialog = null;
        }
    }

    // data[0]: show, data[1]: cancel on touch outside, data[2]: cancelable
    private void showLoadingDialog(boolean[] data) {
        if (context != null && isAdded() && presenter != null) {
            // data is read only when no dialog is held, and then needs three entries if data[0] is
            // true; {false, ...} shows nothing.
            if (loadingDialog == null && data[0]) {
                // The host context is cast to BaseRxActivity, so attaching this fragment to any
                // other host makes this throw ClassCastException.
                loadingDialog = DialogUtil.createLoadingDialog((BaseRxActivity) context);
                if (loadingDialog != null && !loadingDialog.isShowing()) {
                    boolean cancel = data[1], cancelAble = data[2];
                    loadingDialog.show();
                    // Example: {true, false, true} keeps back-key cancelling but ignores outside
                    // touches; {true, true, false} turns off cancelling by back and by touch, and
                    // data[1] is never applied.
                    if (cancelAble) {
                        loadingDialog.setCanceledOnTouchOutside(cancel);
                    } else {
                        loadingDialog.setCancelable(false);
                    }
                }
            }
        }
    }

    @Override
    public void showLoading(boolean[] data) {
        showLoadingDialog(data);
    }

    @Override
    public void cancelLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showFailed(String errMsg) {
        if (context != null && isAdded() && presenter != null) {
            NotifyMsgHelper.showMessage(context, errMsg, false);
        }
    }

    private boolean isNetworkConnected() {
        return NetworkUtil.isNetworkConnected(context);
    }

    public boolean isNetworkAvailable() {
        return isNetworkConnected();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is made first so initViews can already use it.
        presenter = createPresenter();
        initViews();
    }

    private void detachPresenters() {
        // The order-centre presenters (list, evaluate, content) all derive from
        // BaseOrderPresenterManager; their view is dropped. Any other P is left as it is.
        if (presenter != null && presenter instanceof BaseOrderPresenterManager) {
            ((BaseOrderPresenterManager<?, ?>) presenter).clearView();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        detachPresenters();
    }
}
