package cn.dortemex.gohttp.exception;

/**
 * A failed GoHttp request: the HTTP status, or a negative code for a local failure
 * (-1 I/O or other error, -2 empty result).
 */
public class GoHttpException extends Exception {

    private final int code;

    public GoHttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public GoHttpException(int code, Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "GoHttpException{code=" + code + ", message=" + getMessage() + "}";
    }
}
