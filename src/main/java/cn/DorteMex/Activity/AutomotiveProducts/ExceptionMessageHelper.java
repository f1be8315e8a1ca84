package cn.DorteMex.Activity.AutomotiveProducts;

/**
 * Builds the error text sent back to a page: a prefix followed by the exception's message.
 */
public final class ExceptionMessageHelper {

    private ExceptionMessageHelper() {
    }

    /**
     * prefix + the message of e ("null" when e or its message is null).
     */
    public static String append(Throwable e, StringBuilder prefix) {
        return prefix.append(e == null ? null : e.getMessage()).toString();
    }
}
