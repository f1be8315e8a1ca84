package cn.DorteMex.Activity.Orderlogistics.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.BasePresenterLoading;
import cn.DorteMex.util.LoadingDialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;

import butterknife.ButterKnife;

/**
 * 物流相关 Activity 管理: binds the views, reads the intent, builds the page's presenter, shows the
 * loading dialog and clears the presenter's view when the page is destroyed.
 */
public abstract class ExpressActivityManager<P> extends BaseRxActivity implements BasePresenterLoading {

    protected P presenter;

    private Dialog productDialog;

    private Activity context;

    /**
     * Subclasses set their content view before calling this.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ButterKnife.bind(this);
        onIntent();
        presenter = createPresenter();
    }

    protected abstract P createPresenter();

    /**
     * Reads the page's arguments from getIntent(); a page without what it needs closes itself.
     */
    protected abstract void onIntent();

    public boolean isBaseFinishing() {
        return Util.isContextUnusable(context);
    }

    /**
     * state: [0] show a dialog, [1] cancelable, [2] apply [1] to outside touches. Only one dialog
     * exists at a time.
     */
    @Override
    public void showLoading(boolean... state) {
        if (isBaseFinishing() || null == presenter || null != productDialog || state == null
                || state.length < 3 || !state[0]) {
            return;
        }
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

    @Override
    public void cancelLoading() {
        cancelDialog();
    }

    @Override
    public void showFailed(@NonNull String message) {
        if (!isBaseFinishing() && null != presenter) {
            NotifyMsgHelper.w(ExpressActivityManager.this, message, false);
        }
    }

    protected void cancelDialog() {
        if (productDialog != null && productDialog.isShowing()) {
            productDialog.dismiss();
        }
        productDialog = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelDialog();
        if (presenter instanceof ExpressPresenterManager) {
            ((ExpressPresenterManager<?, ?>) presenter).clear();
        }
    }
}
