package com.dortemex.lib_interfaces;

import androidx.fragment.app.DialogFragment;

/**
 * Service, found through ServiceLoader, that builds the ranking-list dialog a router url points to.
 */
public interface IRankingDialogService {

    /**
     * Builds the ranking dialog for the router url, or null when the url opens none.
     */
    DialogFragment getRankingDialog(String router);
}
