/*
 * Shows a modal loading animation that ends in one of a few outcomes: a left or right cross for
 * failure, or a left or right tick for success. Each outcome records a type code, and the dismiss
 * listener receives that code. After a cross, or after the right tick, the dialog either closes at
 * once or posts a delayed message to a handler that the caller supplies. The dialog cannot be
 * closed by touching outside it, but back can cancel it, and a cancel reports whatever type was
 * last recorded.
 */
package cn.DorteMex.Activity.login.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import cn.DorteMex.android.R;
import cn.DorteMex.util.weakHandler.WeakHandler;

import com.core.android.widget.LifecycleDialog;

/**
 * 自定义Dialog
 */
public class GeetLoginDialog extends LifecycleDialog {


    public GeetLoginDialog(@NonNull Context context) {
        super(context, R.style.alert_dialog);
    }

    /**
     * Assigned in onCreate. Methods that use it before the dialog is first created throw a
     * NullPointerException.
     */
    LoadView load_view;
    DialogDismissListener dialogDismiss;
    WeakHandler geetLoginDialogHandler;
    boolean isNotNeedDelayDialogDismiss;
    /**
     * Outcome code passed to onDismiss2: 0 when nothing has finished yet, 1 for the left cross, 2
     * for the right cross, 3 for the right tick.
     */
    int type = 0;
    /**
     * The `what` value of the delayed message sent to the external handler. Whoever handles that
     * message must close the dialog itself.
     */
    public static final int GEET_DIALOG_DISMISS = 1;

    public void setDialogDismiss(DialogDismissListener dialogDismiss) {
        this.dialogDismiss = dialogDismiss;
    }

    public void setDialogHandler(WeakHandler geetLoginDialogHandler) {
        this.geetLoginDialogHandler = geetLoginDialogHandler;
    }

    public void setNotNeedDelayDialogDismiss(boolean notNeedDelayDialogDismiss) {
        isNotNeedDelayDialogDismiss = notNeedDelayDialogDismiss;
    }

    // Dismisses after a delay through the handler, unless an immediate dismissal was requested
    private void isNeedDismiss() {
        if (!isNotNeedDelayDialogDismiss && geetLoginDialogHandler != null) {
            geetLoginDialogHandler.sendEmptyMessageDelayed(GEET_DIALOG_DISMISS, 2000);
        } else {
            dismiss();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.geet_dialog_layout);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        load_view = findViewById(R.id.load_view);
        // Resetting here means every newly created dialog starts out reporting 0.
        type = 0;
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                load_view.startLoading();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (dialogDismiss != null) {
                    dialogDismiss.onDismiss2(type);
                }
            }
        });
    }

    @Override
    public void dismiss() {
        // The request for an immediate close applies to one dismissal only. After it, later
        // outcomes go back to the delayed path.
        if (isNotNeedDelayDialogDismiss) {
            isNotNeedDelayDialogDismiss = false;
        }
        super.dismiss();
    }

    /**
     * Has no isShowing guard, so it needs onCreate to have run already.
     */
    public void startTwo() {
        load_view.restartLoading();
    }

    /**
     * Does nothing unless the dialog is showing. For example, a call after the user has cancelled
     * records no type and schedules no close.
     */
    public void setFailOne(LoadView.OnCrossFinishListener geetuesFail) {
        if (isShowing()) {
            load_view.startCrossLeft(geetuesFail);
            type = 1;
            isNeedDismiss();
        }
    }

    public void setFailTwo(LoadView.OnCrossFinishListener geetuesFail) {
        if (isShowing()) {
            load_view.startCrossRight(geetuesFail);
            type = 2;
            isNeedDismiss();
        }
    }

    /**
     * Unlike the other outcomes, this sets no type and does not close the dialog, so the flow
     * stays open for a second step.
     */
    public void stopOne(LoadView.LoadSuccessListener loadSuccess) {
        if (isShowing()) {
            load_view.startTickLeft(loadSuccess);
        }
    }

    public void stopTwo(LoadView.LoadSuccessListener loadSuccess) {
        if (isShowing()) {
            type = 3;
            load_view.startTickRight(loadSuccess);
            isNeedDismiss();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }


    public interface DialogDismissListener {

        void onDismiss2(int type);

    }

    public interface Dismissible {
        void dismiss();
    }
}
