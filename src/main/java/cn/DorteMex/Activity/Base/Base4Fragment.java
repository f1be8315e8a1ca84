/*
 * Keeps the host as both a Context and a FragmentActivity from attach to detach, and stores the
 * created root view. On each view creation it calls setUpView and then setUpData.
 */
package cn.DorteMex.Activity.Base;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

public abstract class Base4Fragment extends BaseRxFragment implements View.OnClickListener {

    protected View rootView;
    protected FragmentActivity activity;
    protected Context context;
    protected final String className = getClass().getName();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // This cast assumes the host is a FragmentActivity; any other host throws
        // ClassCastException here.
        this.activity = (FragmentActivity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
        this.activity = null;
    }

    @Override
    public void onViewCreated(@NonNull View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        this.rootView = rootView;
        // Falls back to getActivity() if onAttach did not set the fields, so setUpView and
        // setUpData see a non-null host whenever one is attached.
        if (context == null) {
            context = this.getActivity();
        }
        if (activity == null) {
            activity = this.getActivity();
        }
        setUpView();
        setUpData();
    }

    protected abstract void setUpView();

    protected abstract void setUpData();
}
