package cn.jiguang.verifysdk;

import android.app.Activity;

/**
 * Stand-in for JVerification (JiGuang one-tap login) SDK's CtLoginActivity: no carrier sign-in here: every request answers "not available". The page is never opened.
 */
public class CtLoginActivity extends Activity {

}
