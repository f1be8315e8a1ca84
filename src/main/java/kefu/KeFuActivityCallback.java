package kefu;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Supplied by the host app: opens its order confirmation for goods chosen in the chat.
 */
public interface KeFuActivityCallback {

    void startOrderConfirm(FragmentActivity fragmentActivity, Bundle bundle);
}
