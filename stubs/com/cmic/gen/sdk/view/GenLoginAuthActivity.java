package com.cmic.gen.sdk.view;

import android.app.Activity;

/**
 * Stand-in for China Mobile one-tap login SDK's GenLoginAuthActivity: no carrier sign-in here: every request answers "not available". The auth page is never opened.
 */
public class GenLoginAuthActivity extends Activity {

}
