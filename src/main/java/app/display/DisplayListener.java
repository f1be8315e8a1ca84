/*
 * Callback interface that receives the View whose display has changed.
 */
package app.display;

import android.view.View;

public interface DisplayListener {
    void onDisplayChanged(View v);
}
