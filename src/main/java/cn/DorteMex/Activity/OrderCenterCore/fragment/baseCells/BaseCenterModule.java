/*
 * Base for UI modules that own a presenter and act as its loading view: it shows and hides one
 * loading dialog and shows failure messages. The subclass creates the presenter through
 * createPresenter, called from onCreated. Until then showLoading and showFailed do nothing,
 * because both require the presenter. initModule hands the cell registry to the subclass's
 * registerModule.
 */
package cn.DorteMex.Activity.OrderCenterCore.fragment.baseCells;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.Activity.OrderSubmit.product.base.LoadingView;
import cn.DorteMex.util.DialogUtil;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.dortemex.util.Util;

import com.dortemex.ui.component.core.ModuleConfig;
import com.dortemex.ui.component.core.BaseModule;
import com.dortemex.ui.component.core.ModuleBridge;

import com.dortemex.ui.component.binding.CellRegistry;

public abstract class BaseCenterModule<P> extends BaseModule
        implements LoadingView {

    /**
     * Tracks the current loading dialog; it is cleared when it is dismissed.
     */
    private Dialog productDialog;

    /**
     * Null until onCreated runs.
     */
    protected P presenter;

    public BaseCenterModule(Context context, @NonNull ModuleBridge baseProductCell, @NonNull ModuleConfig moduleConfig) {
        super(context, baseProductCell, moduleConfig);
    }

    /**
     * 加载框
     */
    @Override
    public void showLoading(boolean[] config) {
        createDialog(config);
    }

    /**
     * 关闭加载框
     */
    @Override
    public void cancelLoading() {
        cancelDialog();
    }

    /**
     * 显示失败提示
     */
    @Override
    public void showFailed(String msg) {
        // Messages are dropped when there is no context or the presenter has not been created yet.
        if (mContext != null && presenter != null) {
            NotifyMsgHelper.showMessage(mContext, msg, false);
        }
    }

    /**
     * view 是否销毁
     */
    public boolean isBaseFinishing() {
        // Reports whatever Util.isContextFinishing returns for the module's context.
        return BaseProductFinishing();
    }

    /**
     * create Presenter
     */
    protected abstract P createPresenter();

    private boolean BaseProductFinishing() {
        return Util.isContextFinishing(mContext);
    }

    private void cancelDialog() {
        // A dialog that exists but is not showing is neither dismissed nor cleared here, and the
        // next createDialog replaces it.
        if (productDialog != null && productDialog.isShowing()) {
            productDialog.dismiss();
            productDialog = null;
        }
    }

    private void createDialog(boolean[] config) {
        // At most one dialog at a time. A second showLoading call does nothing while one is showing.
        // mContext must be a BaseRxActivity.
        if (mContext != null && presenter != null && (productDialog == null || !productDialog.isShowing())) {
            // config[0] decides whether to show at all; when it is true, config[1] and config[2]
            // are read too, so the array needs three entries. With {true, false, true}, outside
            // touches are set not to cancel the dialog; with {true, true, false}, it is made
            // non-cancelable and config[1] is ignored.
            if (config[0]) {
                productDialog = DialogUtil.createLoadingDialog((BaseRxActivity) mContext);
                if (productDialog != null && !productDialog.isShowing()) {
                    boolean touchable = config[1];
                    boolean cancelable = config[2];
                    productDialog.show();
                    if (cancelable) {
                        productDialog.setCanceledOnTouchOutside(touchable);
                    } else {
                        productDialog.setCancelable(false);
                    }
                }
            }
        }
    }

    protected abstract void registerModule(CellRegistry registry);

    @Override
    public void initModule(CellRegistry registry) {
        registerModule(registry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // The presenter is created after the base setup, so calls that depend on it work only from
        // this point.
        presenter = createPresenter();
    }


}
