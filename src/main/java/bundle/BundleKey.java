package bundle;

/**
 * Keys shared by request bodies and bundles.
 */
public class BundleKey {

    /** 类型 */
    public static final String TYPE_KEY = "type";
}
