/*
 * Checked exception that carries an integer error code next to its message, and optionally a
 * cause, which getErrorCode returns unchanged.
 */
package cn.DorteMex.preloader2;

public class Preload2Exception extends Exception {

    private int mErrorCode;

    public Preload2Exception(int errorCode, String message) {
        super(message);
        mErrorCode = errorCode;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public Preload2Exception(int errorCode, String message, Throwable cause) {
        super(message, cause);
        mErrorCode = errorCode;
    }
}
