/*
 * Compile-time constants: a debug flag that is off, the library package name and the build type.
 */
package config;

/**
 * Network library build configuration.
 */
public final class NetworkConfig {
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE = "cn.dortemex.network";
    public static final String BUILD_TYPE = "release";
}
