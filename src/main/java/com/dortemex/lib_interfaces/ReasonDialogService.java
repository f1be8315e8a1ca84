package com.dortemex.lib_interfaces;

import androidx.fragment.app.FragmentManager;

/**
 * Service, found through ServiceLoader, that shows the dialog explaining why an item is recommended:
 * the page at url under the given title, in the given fragment manager.
 */
public interface ReasonDialogService {

    void onFragmentResult(String url, String title, FragmentManager fragmentManager);
}
