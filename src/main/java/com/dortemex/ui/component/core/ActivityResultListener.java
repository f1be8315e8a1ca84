/*
 * Callback for an activity result: request code, result code and intent.
 */
package com.dortemex.ui.component.core;

import android.content.Intent;

public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
