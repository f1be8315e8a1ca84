/*
 * Base dialog fragment that ignores dismiss calls unless the host activity is alive and the dialog
 * is showing. It keeps the attached context and created view in fields for subclasses. Lifecycle
 * and visibility callbacks are forwarded to the Sensors Data auto-track helper. mContext comes
 * from onAttach(Context) on API 23 and later, from onAttach(Activity) on older releases, and is
 * cleared in onDetach. show removes an already-added instance before showing again.
 */
package com.core.android.widget.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

abstract public class BaseDialogFragment extends DialogFragment implements View.OnClickListener {
    protected Context mContext;
    protected View mView;

    @Override
    public void dismiss() {
        // Missing activity, finishing activity, absent dialog or hidden dialog all make the call a
        // silent no-op, so callers may dismiss repeatedly without checking state.
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismiss();
            }
        }
    }

    @Override
    public void dismissAllowingStateLoss() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            if (getDialog() != null && getDialog().isShowing()) {
                super.dismissAllowingStateLoss();
            }
        }
    }

    @TargetApi(23)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // On API 23 and later the platform calls both onAttach overloads, so this one supplies
        // mContext and the Activity overload skips its own assignment.
        mContext = context;
    }

    @Override
    public void onDetach() {
        if (mContext != null) {
            // Cleared so the fragment stops referencing the host after detach; subclasses must not
            // rely on mContext after onDetach.
            mContext = null;
        }
        super.onDetach();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mView = view;
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        if (isAdded()) {
            // Removing the existing instance first means the add inside super.show does not meet a
            // fragment that is already added.
            manager.beginTransaction().remove(this).commit();
        }
        super.show(manager, tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Below API 23 the Context overload is never called by the platform, so this is the only
        // place mContext gets set there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mContext = activity;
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
