/*
 * Stand-in for the BuildConfig that Gradle generates for the async-storage React Native package
 * (its sources come from the npm registry, build/npm-packages.txt), with the defaults of that
 * package's build.gradle: a 6 MB database, no dedicated executor, the legacy storage.
 */
package com.reactnativecommunity.asyncstorage;

public final class BuildConfig {
    public static final Long AsyncStorage_db_size = 6L;
    public static final boolean AsyncStorage_useDedicatedExecutor = false;
    public static final boolean AsyncStorage_useNextStorage = false;
}
