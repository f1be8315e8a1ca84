/*
 * String keys and path segments for bundle assets, engine names and package extras.
 */
package com.dortemex.rn.constants;

public class RNConstants {

    /**
     * THRNPackageLoadUtils treats paths by the plain "assets" prefix, which this value also starts
     * with.
     */
    public static final String RN_ASSET = "assets://";

    public static final String RN_TAG = "ReactNativeJS_SDK";

    public static final String RN_ASSET_ROOT_DIR = "rn/";

    /**
     * Bundle Name
     */
    public static final String RN_BUNDLE_NAME = "index.bundle";

    /**
     * 常规路径分类
     */
    public static final String RN_BUNDLE_PATH_TEST = "test";
    public static final String RN_BUNDLE_PATH_TIRE_LIST = "tirelist";
    public static final String RN_BUNDLE_PATH_PUBLIC = "public";

    /**
     * 引擎类型
     */
    public static final String RN_ENGINE_HERMES = "hermes";
    /**
     * The loader only tests whether a path contains the hermes segment, so any path without it is
     * taken as a non-Hermes bundle.
     */
    public static final String RN_ENGINE_JSC = "jsc";

    public static final String RN_PACKAGE_KEY = "rn_package_key";
    public static final String RN_PACKAGE_VERSION_KEY = "rn_package_version_key";
    public static final String RN_TEST_BUNDLE_URL = "rn_test_bundle_url";

    public RNConstants() {
    }
}
