package com.bun.supplier;

/**
 * Stand-in for MSA OAID SDK's IIdentifierListener: no device-identifier service here: no OAID is ever delivered.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
