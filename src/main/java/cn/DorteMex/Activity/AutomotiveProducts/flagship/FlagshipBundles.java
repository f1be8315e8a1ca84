package cn.DorteMex.Activity.AutomotiveProducts.flagship;

import android.os.Bundle;

/**
 * Builds the Bundle of extras a page is opened with from a string extra and an int extra, such as
 * the source page and the car level, or the shop id and the service type.
 */
public class FlagshipBundles {

    private FlagshipBundles() {
    }

    public static Bundle createBundle(String stringKey, String stringValue, String intKey, int intValue) {
        Bundle bundle = new Bundle();
        bundle.putString(stringKey, stringValue);
        bundle.putInt(intKey, intValue);
        return bundle;
    }
}
