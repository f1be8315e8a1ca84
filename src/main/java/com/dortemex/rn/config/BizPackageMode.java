package com.dortemex.rn.config;

/**
 * 1、包含公共包
 * 2、未包含公共包
 */

public enum BizPackageMode {
    /**
     * BIZ includes the common package; PAGE does not.
     */
    BIZ, PAGE
}
