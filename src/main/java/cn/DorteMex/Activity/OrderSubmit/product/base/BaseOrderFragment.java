/*
 * Fragment counterpart of the confirm base: it holds a generic presenter, a loading dialog and the
 * attached context. onAttach stores the context, onCreate builds the presenter, and onDestroy
 * dismisses the dialog and then detaches the presenter. Because P has no bound, detaching is done
 * by matching against known presenter classes. It also offers two-colour HTML text and a simple
 * tip dialog.
 */
package cn.DorteMex.Activity.OrderSubmit.product.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import cn.DorteMex.Activity.Base.BaseFragment;
import cn.DorteMex.Activity.Base.BaseRxActivity;
import cn.DorteMex.util.LoadingDialogs;
import cn.DorteMex.util.NotifyMsgHelper;
import cn.DorteMex.widget.CommonTipDialog;
import cn.dortemex.util.Util;

import app.mvp.LoadingView;

import app.ordersubmit.OrderSubmitPresenter;
import app.ordersubmit.OrderSubmitPresenter2;
import app.ordersubmit.OrderSubmitPresenter3;
import app.ordersubmit.OrderSubmitPresenter4;
import app.ordersubmit.OrderSubmitPresenter5;
import app.ordersubmit.OrderSubmitPresenterImpl;
import app.ordersubmit.SprayOrderPresenter;

public abstract class BaseOrderFragment<P> extends BaseFragment implements LoadingView {
    private Dialog productDialog;
    public P  presenter;
    /**
     * Set in onAttach; until then createDialog returns early and showFailed shows nothing.
     */
    public Context mContext;
    // Same attached context under the name the product fragments use.
    protected Context context;

    /**
     * Called from onCreate, which in the fragment lifecycle runs after onAttach.
     */
    public abstract P createPresenter();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.presenter = createPresenter();

    }


    //释放 Presenter
    private void unPresenter() {
        // Each match calls detachView, and the checks are separate ifs, so a presenter matching
        // several listed types is detached once per match. A presenter of any other type is only
        // nulled.
        if (presenter != null) {
            if (presenter instanceof OrderSubmitPresenter4) {
                ((OrderSubmitPresenter4)presenter).detachView();
            }
            if (presenter instanceof OrderSubmitPresenter3) {
                ((OrderSubmitPresenter3)presenter).detachView();
            }
            if (presenter instanceof OrderSubmitPresenter) {
                ((OrderSubmitPresenter) presenter).detachView();
            }
            if (presenter instanceof SprayOrderPresenter) {
                ((SprayOrderPresenter)presenter).detachView();
            }
            if(presenter instanceof OrderSubmitPresenter2){
                ((OrderSubmitPresenter2)presenter).detachView();
            }
            if(presenter instanceof OrderSubmitPresenter5){
                ((OrderSubmitPresenter5)presenter).detachView();
            }
            if(presenter instanceof OrderSubmitPresenterImpl){
                ((OrderSubmitPresenterImpl)presenter).detachView();
            }
            presenter = null;
        }
    }

    @Override
    public void showFailed(String error) {
        // Needs an attached context, an added fragment and a live presenter.
        if (mContext != null && isAdded() && presenter != null) {
            NotifyMsgHelper.showMessage(mContext, error, false);
        }
    }


    public boolean isBaseFinishing() {
        return BaseProductFinishing();
    }

    private boolean BaseProductFinishing() {
        return Util.isContextInvalid(mContext);
    }

    @Override
    public void showLoading(boolean[] flags) {
        createDialog(flags);
    }


    private void createDialog(boolean[] flags) {
        if (mContext == null) {
            return;
        }
        // Uses isAdded in place of the context-validity check that the activity version uses.
        if (isAdded() && presenter != null && productDialog == null) {
            if (flags[0]) {
                // The host context must be a BaseRxActivity, or this cast throws
                // ClassCastException.
                productDialog = LoadingDialogs.createLoadingDialog((BaseRxActivity) mContext);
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

    @Override
    public void cancelLoading() {
        cancelDialog();
    }

    private void cancelDialog() {
        if (productDialog != null) {
            if (productDialog.isShowing()) {
                productDialog.dismiss();
            }
            productDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelDialog();
        unPresenter();
    }
    /**
     * Wraps each string in its own font tag. Colours are written as Java ints, so 0xFFFF0000
     * becomes "-65536". The strings are inserted unescaped, so any markup in them is parsed.
     */
    public CharSequence getTextContent(String first, @ColorInt int firstColor, String sec,
        @ColorInt int SecondColor) {
        return Html.fromHtml("<font color='" + firstColor + "'>" + first + "</font>"
                + "<font color='" + SecondColor + "'>" + sec + "</font>");
    }

    /**
     * Returns true after showing a CommonTipDialog, and false for null or empty text, since
     * TextUtils.isEmpty treats both as empty.
     */
    public boolean showErrorDialog(String Message) {
        if (!TextUtils.isEmpty(Message)) {
            CommonTipDialog.Builder builder = new CommonTipDialog.Builder(mContext);
            builder.setText(Message);
            builder.create().show();
            return true;
        }
        return false;
    }

}
