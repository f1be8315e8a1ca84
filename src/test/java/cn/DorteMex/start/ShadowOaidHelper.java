package cn.DorteMex.start;

import app.device.OaidHelper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Test stand-in for the OAID SDK's native library (libmsaoaidsec, built for Android devices
 * only), which OaidHelper's constructor loads and a JVM cannot: under Robolectric the constructor
 * sets the helper's starting state without loading it. The rest of OaidHelper runs as written,
 * against the SDK's stand-in in stubs/. Registered in robolectric.properties (with app.device
 * instrumented).
 */
@Implements(OaidHelper.class)
public class ShadowOaidHelper {

    @RealObject
    private OaidHelper realHelper;

    @Implementation
    protected void __constructor__() {
        realHelper.status = OaidHelper.STATE_NOT_STARTED;
        realHelper.sdkEnabled = true;
    }
}
