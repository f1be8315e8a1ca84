/*
 * Holds the SDK version string, which Dt.init copies into DtVersion.version.
 */
package com.dortemex.android.lib.prism;

public class Version {

    public static final String version = "0.2.10";

    public static final String fullCrashVersion = "THDt " + version;

    private Version() {}

}
