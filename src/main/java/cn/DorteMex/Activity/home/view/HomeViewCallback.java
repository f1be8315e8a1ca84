package cn.DorteMex.Activity.home.view;

import android.content.Intent;

/**
 * Told by the home's default-car receiver (eltano.EltaNoReceiver) when the default car changed.
 */
public interface HomeViewCallback {

    void onDefaultCarChanged(Intent intent);
}
