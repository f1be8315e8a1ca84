package cn.DorteMex.rn;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.Nullable;

/**
 * RN host for pages with text input ("/carAssistant"): the base container, with the window
 * resized above the soft keyboard (the mode the embedded container uses for the same page).
 */
public class ReactNativeSoftInputContainerActivity extends ReactNativeContainerActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
    }
}
