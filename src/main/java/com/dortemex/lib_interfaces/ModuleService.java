package com.dortemex.lib_interfaces;

import android.app.Dialog;
import android.content.Context;

/**
 * Service, found through ServiceLoader, that builds a module's dialog for the given screen.
 */
public interface ModuleService {

    Dialog createDialog(Context context);

    /**
     * Builds a message dialog that shows the page at url.
     */
    Dialog createMessageDialog(Context context, String url);
}
