package com.dramerio.mobile.library.exceptions;

/**
 * This exception is returned when an attempt to start a video capture fails because the camera is
 * already in use.
 */
public class CameraInUseException extends RuntimeException {
    /**
     * Fixed so serialized instances stay compatible.
     */
    private static final long serialVersionUID = -1866132102949435675L;

    /**
     * The reason text becomes the exception message.
     */
    public CameraInUseException(final String reason) {
        super(reason);
    }
}
