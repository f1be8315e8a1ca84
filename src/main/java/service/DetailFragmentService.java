package service;

import androidx.fragment.app.DialogFragment;

/**
 * Service, found through ServiceLoader, that builds the dialogs of the product detail pages opened
 * from React Native pages.
 */
public interface DetailFragmentService {

    /**
     * Health monitor dialog with the given title showing the page at url; onDismiss runs when the
     * user closes it. The caller shows the returned dialog.
     */
    DialogFragment showHealthMonitorDialog(String title, String url, Runnable onDismiss);
}
