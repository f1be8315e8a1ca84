/*
 * A DialogFragment base that hands its subclasses a centered dialog that can't be cancelled, and
 * guards show and dismiss against the host's lifecycle state. The host context is captured in
 * whichever onAttach overload matches the API level, and isActive uses it to decide whether
 * showing or dismissing may proceed. When the view is created, createContentView is called first;
 * its view is set directly on the dialog window, and then onContentViewCreated gets the same view.
 * Before adding itself again, show removes an instance that is already added, and it skips the add
 * once the manager's state is saved.
 */
package cn.DorteMex.Activity.evaluation.Dialog;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.DorteMex.android.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public abstract class BaseAllFragmentDialog extends DialogFragment {
    private View contentView;
    private Context context;

    private Dialog createDialog() {
        // Uses the context stored in onAttach, so the dialog can only be built after attachment;
        // setCancelable(false) stops back-press and outside-touch from closing it.
        Dialog dialog = new Dialog(context, R.style.umeng_socialize_popup_dialog);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * For an Activity host this is true while it is not finishing, and still true while it is
     * finishing but not yet destroyed. For any other context it is true only if the fragment is
     * added and its dialog is showing. It is false when no context was stored.
     */
    public boolean isActive() {
        if (context != null) {
            if (context instanceof Activity) {
                if (((Activity) context).isFinishing()) {
                    if (!((Activity) context).isDestroyed()) {
                        return true;
                    }
                } else {
                    return true;
                }
            } else if (isAdded() && isDialogShowing()) {
                return true;
            }
            return false;
        }
        return false;
    }

    /**
     * Called from onCreateView before onContentViewCreated; a null result leaves the dialog
     * without content, but onContentViewCreated is still called with null.
     */
    public abstract View createContentView();

    public abstract void onContentViewCreated(View contentView);

    @Override
    public void dismissAllowingStateLoss() {
        // Dismissal is skipped when the host is inactive or the dialog isn't showing, so calling
        // this early or late is a no-op rather than a fragment transaction.
        if (isActive() && isDialogShowing()) {
            super.dismissAllowingStateLoss();
        }
    }


    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only this overload stores the context on API 23 and up, and the Activity overload below
        // covers older versions, so each API level keeps exactly one assignment.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//API 23
            this.context = context;
        }
    }

    public void dismissIfShowing() {
        if (isDialogShowing()) {
            dismissAllowingStateLoss();
        }
    }

    public boolean isDialogShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    public void showSafely(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return createDialog();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        contentView = createContentView();
        if (contentView != null) {
            // The content is placed on the dialog itself instead of being returned as the
            // fragment's view; with no dialog yet, the view is created but not shown.
            if (getDialog() != null) {
                // 居中显示
                WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
                params.gravity = Gravity.CENTER;
                getDialog().getWindow().setAttributes(params);
                getDialog().setContentView(contentView);
            }
        }
        // Runs even when the view could not be attached to a dialog.
        onContentViewCreated(contentView);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy so a dialog still on screen is closed once the fragment is
        // destroyed.
        dismissIfShowing();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Removes an instance already attached to this host, so the add below doesn't add the same
        // fragment twice.
        if (isActive() && isAdded() && manager != null && !manager.isStateSaved()) {
            FragmentTransaction transaction = manager.beginTransaction()
                    .remove(this);
            transaction.commit();
        }
        if (manager != null) {
            // The add is skipped when the manager reports its state as already saved (isStateSaved).
            if (!manager.isStateSaved()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.add(this, tag);
                ft.commit();
                // Applied again after each add, keeping the shown dialog non-cancelable whatever
                // the caller set before.
                setCancelable(false);
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        //API 23之前传入的是Activity的Context
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {//API 23
            this.context = activity;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }


}
