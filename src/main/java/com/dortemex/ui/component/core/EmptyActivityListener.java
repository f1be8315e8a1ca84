/*
 * Implements both result-listener interfaces with empty bodies, so activity results and permission
 * results passed to it are accepted and ignored.
 */
package com.dortemex.ui.component.core;

import android.content.Intent;

import androidx.annotation.NonNull;

public class EmptyActivityListener implements ActivityResultListener, PermissionResultListener {
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }
}
