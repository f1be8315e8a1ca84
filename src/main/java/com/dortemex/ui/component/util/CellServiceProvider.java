package com.dortemex.ui.component.util;

import android.os.Bundle;

/**
 * Services a module registers on its service manager for its cells to read.
 */
public class CellServiceProvider {

    /**
     * Extras a module hands to its cells (module.register(CellExtraService.class, ...); a cell
     * reads them back with serviceManager.getService(CellExtraService.class)).
     */
    public static class CellExtraService {

        private final Bundle extras = new Bundle();

        public void put(String key, boolean value) {
            extras.putBoolean(key, value);
        }

        public Bundle getExtras() {
            return extras;
        }
    }
}
