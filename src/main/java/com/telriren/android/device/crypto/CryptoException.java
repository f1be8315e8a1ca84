package com.telriren.android.device.crypto;

public class CryptoException extends Exception {

    /**
     * Exception Class.
     */
    public CryptoException() {
        super();
    }

    /**
     * Creates the exception with a message.
     *
     * @param s exception message
     */
    public CryptoException(String s) {
        super(s);
    }

}
