package com.core.android.widget.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;

public abstract class BaseV4DialogFragment extends DialogFragment implements View.OnClickListener {
    protected Context context;
    protected View rootView;

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The Context overload assigns the field on every level. This branch sets it again only
        // below M.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // super.show adds the fragment, and the manager refuses to add one that is already added.
        // So a transaction on this fragment runs first.
        if (isAdded()) {
            manager.beginTransaction().a(this).k();
        }
        super.show(manager, tag);
    }

    @Override
    public void dismissAllowingStateLoss() {
        // This does nothing when the activity is null or finishing, or the dialog is not showing.
        if (getActivity() != null && !getActivity().isFinishing() && getDialog() != null && getDialog().isShowing())
            super.dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        if (getActivity() != null && !getActivity().isFinishing() && getDialog() != null && getDialog().isShowing())
            super.dismiss();
    }

    @Override
    public void onDetach() {
        // Dropping the reference keeps the detached fragment from holding the host.
        if (context != null)
            context = null;
        super.onDetach();
    }
}
