package net.tsz.afinal.common.customConvert;

/**
 * A failed API call: the server's (or a local) error code and the message to show the user.
 */
public class CustomApiException extends RuntimeException {

    private final String code;
    private final String displayMessage;

    public CustomApiException(String code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public CustomApiException(String code, String displayMessage, Throwable cause) {
        super(displayMessage, cause);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
