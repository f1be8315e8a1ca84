package cn.DorteMex.Activity.OrderInfoAction.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;

import butterknife.ButterKnife;

/**
 * 订单详情相关 Activity 管理: builds the page's presenter, shows the loading dialog and detaches the
 * presenter's view when the page is destroyed.
 */
public abstract class OrderInfoActivityManager<P> extends BaseRxActivity implements LoadingView {

    protected P presenter;

    private Dialog productDialog;

    private Activity context;

    /**
     * Subclasses set their content view before calling this: the base binds the views, lets the
     * page set up its defaults, reads the intent and then builds the presenter.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        onDefault();
        onIntent();
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    /**
     * Sets up the page's own helpers before the intent is read.
     */
    protected abstract void onDefault();

    /**
     * Reads the page's arguments from getIntent(); a page without what it needs closes itself.
     */
    protected abstract void onIntent();

    public boolean isBaseFinishing() {
        return Util.isContextUnusable(context);
    }

    @Override
    public void showLoading(boolean[] state) {
        createDialog(state);
    }

    @Override
    public void showFailed(String message) {
        if (!isBaseFinishing() && null != presenter) {
            NotifyMsgHelper.w(OrderInfoActivityManager.this, message, false);
        }
    }

    @Override
    public void cancelLoading() {
        cancelDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismiss the dialog and detach the presenter's view so no callback reaches a destroyed
        // screen.
        cancelDialog();
        if (presenter instanceof OrderInfoPresenterManager) {
            ((OrderInfoPresenterManager<?, ?>) presenter).detachView();
        }
    }

    /**
     * state: [0] show a dialog, [1] cancelable, [2] apply [1] to outside touches. Only one dialog
     * exists at a time.
     */
    private void createDialog(boolean[] state) {
        if (!isBaseFinishing() && null != presenter && null == productDialog && state[0]) {
            productDialog = LoadingDialogUtil.createLoadingDialog(context);
            if (null != productDialog && !productDialog.isShowing()) {
                productDialog.show();
                if (state[2]) {
                    productDialog.setCanceledOnTouchOutside(state[1]);
                } else {
                    productDialog.setCancelable(false);
                }
            }
        }
    }

    private void cancelDialog() {
        if (productDialog != null && productDialog.isShowing()) {
            productDialog.dismiss();
        }
        productDialog = null;
    }
}
