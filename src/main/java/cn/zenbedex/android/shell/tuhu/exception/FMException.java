/*
 * Checked throwable that carries only a description, passed straight to the Throwable constructor.
 */
package cn.zenbedex.android.shell.tuhu.exception;

public class FMException extends Throwable {
    public FMException(String description) {
        super(description);
    }
}
