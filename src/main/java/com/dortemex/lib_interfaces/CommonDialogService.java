package com.dortemex.lib_interfaces;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * Service, found through ServiceLoader, that builds the app's common prompt dialog.
 */
public interface CommonDialogService {

    /**
     * Builds a dialog with the given title and message; the listener is told when it is dismissed.
     */
    DialogFragment createDialogWithListener(String title, String message, DialogInterface.OnDismissListener onDismissListener);
}
