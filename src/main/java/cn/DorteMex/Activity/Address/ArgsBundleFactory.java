package cn.DorteMex.Activity.Address;

import android.os.Bundle;

/**
 * Builds the argument Bundle of a page or fragment from two string extras; callers add the rest
 * of their arguments to the returned Bundle. The Bundle itself is made by {@link BundleFactory}.
 */
public class ArgsBundleFactory {

    private ArgsBundleFactory() {
    }

    public static Bundle create(String key1, String value1, String key2, String value2) {
        return BundleFactory.create(key1, value1, key2, value2);
    }

    public static Bundle of(String key1, String value1, String key2, String value2) {
        return BundleFactory.create(key1, value1, key2, value2);
    }

    public static Bundle withStrings(String key1, String value1, String key2, String value2) {
        return BundleFactory.create(key1, value1, key2, value2);
    }
}
