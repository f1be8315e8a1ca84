/*
 * Supplies an identifier from one of two sources. of() stores a preset value in a static field and
 * returns the shared instance, while create() builds an instance bound to a context. get() reads
 * the static value, so a value set through of() also applies to instances made by create().
 */
package cn.zenbedex.android.core.tuhu.device;

import android.content.Context;
import android.text.TextUtils;

final class StringOrContextSupplier implements Collector.ThrowingSupplier {
    private static String value;
    /**
     * The shared instance has no context, so its get() passes a null context to getUniqueId when
     * the preset value is empty.
     */
    private static StringOrContextSupplier INSTANCE = new StringOrContextSupplier();
    private Context context;

    private StringOrContextSupplier() {
    }

    /**
     * Overwrites the preset for every instance, not just the one returned.
     */
    static StringOrContextSupplier of(String value) {
        StringOrContextSupplier.value = value;
        return INSTANCE;
    }

    private StringOrContextSupplier(Context context) {
        this.context = context;
    }

    public static StringOrContextSupplier create(Context context) {
        return new StringOrContextSupplier(context);
    }

    // Returns the preset value if one was given, otherwise looks it up from the context.
    @Override
    public Object get() {
        return TextUtils.isEmpty(value) ? DeviceInfoCollector.getUniqueId(this.context) : value;
    }
}
