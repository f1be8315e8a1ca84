/*
 * Base activity for order confirm screens that owns one presenter, one loading dialog and the
 * scene marketing hook. onCreate builds the presenter through createPresenter, and onDestroy
 * dismisses the dialog and then detaches and clears the presenter. Once the presenter is null,
 * error messages and loading dialogs become no-ops. onSceneCouponDialogManager wraps a
 * CouponDialogListener in a RequestSchemeListener on the inherited mSceneMarketingManager. Each
 * callback re-checks the listener and canShowSceneDialog at the moment it fires, not when it is
 * registered.
 */
package cn.DorteMex.Activity.OrderSubmit.product.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;

import listener.CouponDialogListener;

import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.domain.scene.ModuleActionList;
import cn.DorteMex.location.CityLocationManager;
import cn.DorteMex.marketing.SceneMarketingManager;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.util.permission.PermissionHelper;
import cn.DorteMex.widget.CityChangeManager;
import cn.DorteMex.util.NetworkUtil;
import cn.dortemex.util.Util;

import app.order.contract.ConfirmContract;

import listener.RequestSchemeListener;

public abstract class BaseConfirmActivity<P extends ConfirmContract.Presenter> extends BaseRxActivity implements ConfirmContract.Model {
    /**
     * Loading dialog created by showLoading and released by cancelDialog; null means none is
     * currently held.
     */
    private Dialog productDialog;
    /**
     * Set in onCreate and nulled in onDestroy; showFailed and showLoading check it, so they do
     * nothing after release.
     */
    public P presenter;
    /**
     * The activity itself, checked through Util.isContextInvalid to decide whether UI work may
     * still run.
     */
    private Activity context;

    /**
     * Called once from onCreate, after super.onCreate has run.
     */
    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        this.presenter = createPresenter();

    }


    //释放 Presenter
    private void unPresenter() {
        // detachView runs before the field is cleared, so the presenter is released exactly once
        // even if onDestroy is reached again.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    @Override
    public void showFailed(String error) {
        // Messages are dropped once the context is invalid or the presenter has been released.
        if (!BaseProductFinishing() && presenter != null) {
            NotifyMsgHelper.showMessage(this, error, false);
        }
    }


    /**
     * Public wrapper over the context-validity check; canShowSceneDialog also uses it.
     */
    public boolean isBaseFinishing() {
        return BaseProductFinishing();
    }

    private boolean BaseProductFinishing() {
        return Util.isContextInvalid(context);
    }

    @Override
    public void showLoading(boolean[] flags) {
        createDialog(flags);
    }


    private void createDialog(boolean[] flags) {
        if (!BaseProductFinishing() && presenter != null) {
            // Only one dialog is held at a time; a second showLoading before cancelLoading is
            // ignored, even if its flags differ.
            if (productDialog == null) {
                if (flags[0]) {
                    productDialog = LoadingDialogs.createLoadingDialog(context);
                    // A non-null dialog that is already showing stays stored, so cancelLoading can
                    // still dismiss it.
                    if (productDialog == null || productDialog.isShowing()) {
                        return;
                    }
                    boolean canClick = flags[1];
                    boolean canCancel = flags[2];
                    productDialog.show();
                    if (canCancel) {
                        productDialog.setCanceledOnTouchOutside(canClick);
                    } else {
                        productDialog.setCancelable(false);
                    }
                }
            }
        }

    }

    @Override
    public void cancelLoading() {
        cancelDialog();
    }

    private void cancelDialog() {
        if (productDialog != null) {
            if (productDialog.isShowing()) {
                productDialog.dismiss();
            }
            // Cleared whether or not the dialog is still showing, so a later showLoading call
            // can create a new one.
            productDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed before the presenter is detached, so no loading UI outlives its
        // owner.
        super.onDestroy();
        cancelDialog();
        unPresenter();
    }



    /**
     * Does nothing when the inherited manager is null. The couponTag and listener are captured,
     * and every callback acts only when the listener is non-null, listener.isShowDialog() is true
     * and the scene dialog is allowed.
     */
    public void onSceneCouponDialogManager(String couponTag, CouponDialogListener listener) {
        if (mSceneMarketingManager != null) {
            mSceneMarketingManager.setOnRequestSchemeListener(new RequestSchemeListener() {
                @Override
                public void onRequestScheme(String schemeCode, ModuleActionList model, String originData) {
                    if (listener != null && listener.isShowDialog()) {
                        if (isSceneDialogAllowed(BaseConfirmActivity.this)) {
                            listener.onModuleAction(schemeCode, model, originData);
                        }
                    }
                }

                @Override
                public void onSchemeFailed(String e) {
                    // On scheme failure the listener gets the couponTag captured at registration,
                    // via onReceiveCoupon.
                    if (listener != null && listener.isShowDialog()) {
                        if (isSceneDialogAllowed(BaseConfirmActivity.this)) {
                            listener.onReceiveCoupon(couponTag);
                        }
                    }
                }

                @Override
                public void onProductEnter() {
                    if (listener != null && listener.isShowDialog()) {
                        if (isSceneDialogAllowed(BaseConfirmActivity.this)) {
                            mSceneMarketingManager.resolveProductEnterAction();
                        }
                    }

                }

                @Override
                public boolean onProductLeave() {
                    // Passes on the manager's result only when all checks pass; otherwise it
                    // reports false.
                    if (listener != null && listener.isShowDialog()) {
                        if (isSceneDialogAllowed(BaseConfirmActivity.this)) {
                            return mSceneMarketingManager.resolveProductLeaveAction();
                        }
                    }
                    return false;
                }

                @Override
                public void onProductStay() {
                    if (listener != null && listener.isShowDialog()) {
                        if (isSceneDialogAllowed(BaseConfirmActivity.this)) {
                            mSceneMarketingManager.showProductStayAction();
                        }
                    }

                }
            });
        }
    }

    /**
     * Static entry point to the private check, used by the anonymous listener.
     */
    public static boolean isSceneDialogAllowed(BaseConfirmActivity activity) {
        return activity.canShowSceneDialog();
    }

    // 页面结束、无网络或已有其他弹窗时不展示场景弹窗
    private boolean canShowSceneDialog() {
        if (isBaseFinishing()) {
            return false;
        }
        // Permission, city-change and location dialogs each block the scene dialog; the checks run
        // in order, and the first one that matches returns false.
        if (PermissionHelper.isDialogShowing()) {
            return false;
        }
        if (NetworkUtil.isNoNetwork()) {
            return false;
        }
        if (CityChangeManager.isShowing()) {
            return false;
        }
        return !CityLocationManager.getInstance().isDialogShowing();
    }
}
