package tireservice;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import androidx.fragment.app.DialogFragment;

/**
 * Service, found through ServiceLoader (TirePromiseDialogProvider), that builds the tire dialogs'
 * parts for callers outside the tire module.
 */
public interface TireDialogService {

    /**
     * Pager adapter of the promise dialog's description pages (a RecyclerView adapter that takes
     * the promises through AskRiderItemListeners.setData), for the given dialog.
     */
    Object createPromiseDescAdapter(Context context, DialogFragment dialogFragment);

    /**
     * Free-install dialog showing msg.
     */
    Dialog createFreeInstallDialog(Activity context, String msg);
}
