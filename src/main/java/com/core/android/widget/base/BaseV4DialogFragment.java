/*
 * A base dialog fragment that keeps the host context and root view, each in two duplicate fields
 * for subclasses. It guards show and dismiss against invalid states and forwards each dismissal to
 * an optional listener. The onAttach overloads fill the context fields, with the Activity overload
 * doing so only below API 23. onViewCreated fills the view fields, and onDetach clears the
 * contexts.
 */
package com.core.android.widget.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import android.view.View;

public abstract class BaseV4DialogFragment extends DialogFragment implements View.OnClickListener {
    protected Context context;
    protected Context mContext;
    protected View rootView;
    protected View mView;
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * Stores the host context in both context and mContext, so subclasses can read either.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.mContext = context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            this.context = activity;
            this.mContext = activity;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        mView = view;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // If this fragment is already added, a separate transaction removes it before show adds it
        // again.
        if (isAdded()) {
            manager.beginTransaction().remove(this).commit();
        }
        super.show(manager, tag);
    }

    /**
     * Shows the dialog with the class's simple name as the fragment tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    @Override
    public void dismissAllowingStateLoss() {
        // Does nothing unless the host activity exists, is not finishing, and the dialog is
        // showing.
        if (getActivity() != null && !getActivity().isFinishing() && getDialog() != null && getDialog().isShowing())
            super.dismissAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        // Uses the same guard as dismissAllowingStateLoss, so a dismiss while hidden or after the
        // host finishes is ignored.
        if (getActivity() != null && !getActivity().isFinishing() && getDialog() != null && getDialog().isShowing())
            super.dismiss();
    }

    /**
     * Listener told when the dialog is dismissed.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after DialogFragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onDetach() {
        if (context != null)
            context = null;
        // Both context references are cleared so the detached fragment keeps no hold on its host.
        mContext = null;
        super.onDetach();
    }
}
