package com.bun.miitmdid.interfaces;

/**
 * Stand-in for MSA OAID SDK's IdSupplier: no device-identifier service here: no OAID is ever delivered.
 */
public interface IdSupplier {
    boolean isSupported();

    boolean isLimited();

    String getOAID();

    String getVAID();

    String getAAID();
}
