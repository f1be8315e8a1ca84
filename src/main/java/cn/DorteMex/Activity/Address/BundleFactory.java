package cn.DorteMex.Activity.Address;

import android.os.Bundle;

/**
 * Builds the Bundle of page arguments from two string extras.
 */
public class BundleFactory {

    private BundleFactory() {
    }

    public static Bundle create(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }
}
