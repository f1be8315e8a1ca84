package com.dortemex.lib_interfaces;

import androidx.fragment.app.DialogFragment;

/**
 * Service, found through ServiceLoader, that builds the dialog a router url points at.
 */
public interface RouterDialogService {

    /**
     * Dialog for the page at url; null when the url names no dialog.
     */
    DialogFragment createDialog(String url);
}
