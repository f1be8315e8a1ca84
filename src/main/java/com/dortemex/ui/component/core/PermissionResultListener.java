/*
 * Callback for a permission request's outcome: request code, requested permissions and their grant
 * results.
 */
package com.dortemex.ui.component.core;

import androidx.annotation.NonNull;

public interface PermissionResultListener {
    void onRequestPermissionsResult(int requestCode,
                                    @NonNull String[] permissions,
                                    @NonNull int[] grantResults);
}
