package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioGroup;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

/**
 * Stand-in for SensorsData's old com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
 * (the 5.x/6.0 location). SensorsAnalyticsSDK 6.6.1 has these static methods in
 * com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper (clicks, lists, dialogs,
 * tabs, drawers) and autotrack.aop.FragmentTrackHelper (fragment page views); this class hands each
 * call on to them. Only the methods the project calls are here.
 */
public class SensorsDataAutoTrackHelper {

    public static void trackViewOnClick(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public static void trackListView(AdapterView<?> adapterView, View view, int position) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackListView(adapterView, view, position);
    }

    public static void trackDialog(DialogInterface dialogInterface, int whichButton) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDialog(dialogInterface, whichButton);
    }

    public static void trackRadioGroup(RadioGroup view, int checkedId) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackRadioGroup(view, checkedId);
    }

    public static void trackTabLayoutSelected(Object object, Object tab) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackTabLayoutSelected(object, tab);
    }

    public static void trackDrawerOpened(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDrawerOpened(view);
    }

    public static void trackDrawerClosed(View view) {
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackDrawerClosed(view);
    }

    public static void onFragmentViewCreated(Object object, View rootView, Bundle bundle) {
        FragmentTrackHelper.onFragmentViewCreated(object, rootView, bundle);
    }

    public static void trackFragmentResume(Object object) {
        FragmentTrackHelper.trackFragmentResume(object);
    }

    public static void trackFragmentSetUserVisibleHint(Object object, boolean isVisibleToUser) {
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(object, isVisibleToUser);
    }

    public static void trackOnHiddenChanged(Object object, boolean hidden) {
        FragmentTrackHelper.trackOnHiddenChanged(object, hidden);
    }
}
