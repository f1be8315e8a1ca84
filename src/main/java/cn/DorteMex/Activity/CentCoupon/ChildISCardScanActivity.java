/*
 * Card-scan activity subclass: when the back key (key code 4) is pressed, it sets result code 1111
 * and finishes before the event goes on to the superclass.
 */
package cn.DorteMex.Activity.CentCoupon;

import android.os.Bundle;
import android.view.KeyEvent;

import com.pelrofen.vlcardscansdk.ISCardScanActivity;

public class ChildISCardScanActivity extends ISCardScanActivity {

    public static final int BACK_RESULT = 1111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == 4) {
            setResult(BACK_RESULT);
            finish();
        }
        // The key event is still handed to the superclass after finishing, for the back key as
        // well.
        return super.onKeyDown(keyCode, event);
    }
}
