package com.dortemex.android.lib.dt.core.callback;

/**
 * Implemented by pages that can be open more than once: the monitoring log adds getPageUnique()
 * to the page class so the instances can be told apart.
 */
public interface IDtListener {

    String getPageUnique();
}
