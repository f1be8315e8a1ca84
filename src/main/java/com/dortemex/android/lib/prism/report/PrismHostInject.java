package com.dortemex.android.lib.prism.report;

/**
 * What the host adds to the report identity built from the init parameters: the current page
 * and a place for internal reporting errors. Registered with Dt.setPrismHostInject.
 */
public interface PrismHostInject {

    /**
     * @return the class name of the top activity, or null to use the SDK's own activity monitor
     */
    String getTopActivityClassName();

    /**
     * An error inside the reporting code, for the host to record.
     */
    void onInternalError(Exception e);
}
