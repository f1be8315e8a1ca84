/*
 * Gives page-level code the hosting activity, context, application, lifecycle owner, fragment,
 * data center and cell type registry through getters only.
 */
package com.dortemex.ui.component.core;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public interface HostContext {
    FragmentActivity getActivity();
    Context getContext();
    Application getApplication();

    androidx.lifecycle.LifecycleOwner getLifecycle();

    Fragment getFragment();

    DataCenter getDataCenter();

    CellTypeRegistry getRegistry();
}
