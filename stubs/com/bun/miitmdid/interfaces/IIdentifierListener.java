package com.bun.miitmdid.interfaces;

/**
 * Stand-in for MSA OAID SDK's IIdentifierListener: no device-identifier service here: no OAID is ever delivered.
 */
public interface IIdentifierListener {
    void onSupport(IdSupplier supplier);
}
