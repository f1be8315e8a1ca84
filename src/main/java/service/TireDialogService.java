package service;

import android.app.Activity;
import android.app.Dialog;

/**
 * Service, found through ServiceLoader, that builds the tire dialogs opened from React Native pages.
 */
public interface TireDialogService {

    /**
     * Free-install dialog of the page at jumpUrl; null when it cannot be built.
     */
    Dialog showFreeInstallDialog(Activity activity, String jumpUrl);
}
