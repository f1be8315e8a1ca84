package tuhu.api.push;

import java.io.Serializable;

/**
 * Server result of a push token report: code 10000 means the token was accepted, message
 * describes the result.
 */
public class PushTokenResult implements Serializable {

    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
