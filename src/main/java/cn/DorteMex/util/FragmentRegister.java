package cn.DorteMex.util;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

/**
 * Registers a page fragment (MaintenanceFragmentV4 calls it from onCreate) for the analytics SDK's
 * automatic page-view tracking of fragments, so the tab is reported as a page of its own.
 */
public class FragmentRegister {

    public static void register(Fragment fragment) {
        SensorsDataAPI.sharedInstance().enableAutoTrackFragment(fragment.getClass());
    }
}
