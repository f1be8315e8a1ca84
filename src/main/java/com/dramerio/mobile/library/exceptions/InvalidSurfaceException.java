package com.dramerio.mobile.library.exceptions;

/**
 * This exception is returned when the surface in use is invalid.
 * 此异常将返回，当使用的表面是无效的。
 */
public class InvalidSurfaceException extends RuntimeException {
    private static final long serialVersionUID = -7238661340093544496L;

    /**
     * Unchecked, so callers are not forced to catch it.
     */
    public InvalidSurfaceException(final String reason) {
        super(reason);
    }

}
