/*
 * Implements both result callbacks with empty bodies, so it fits wherever either listener is
 * needed and ignores every activity or permission result.
 */
package com.dortemex.ui.component.core;

import android.content.Intent;

import androidx.annotation.NonNull;

public class NoOpResultListener implements ActivityResultListener, PermissionResultListener {

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
    }
}
