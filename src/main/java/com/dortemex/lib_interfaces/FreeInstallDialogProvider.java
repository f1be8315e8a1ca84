package com.dortemex.lib_interfaces;

import android.app.Dialog;
import android.content.Context;

/**
 * Provider, found through ServiceLoader, of the free-install dialog for a product.
 */
public interface FreeInstallDialogProvider {

    Dialog createFreeInstallDialog(Context context, String pid);
}
