/*
 * Callback an implementer receives with a Bundle when a new intent arrives.
 */
package cn.DorteMex.Activity.OrderSubmit.Listener;

import android.os.Bundle;

public  interface ConfirmNewIntentListener {

    void onNewIntent(Bundle bundle);
}
