/*
 * Carries the result of a share callback, namely the platform, whether it succeeded and an error
 * message, as a mutable bean filled through setters and read through getters.
 */
package cn.DorteMex.domain;

/**
 * 分享回调
 */
public class ShareCallbackEntity {

    /**
     * Defaults to false, so an entity reads as failed until setSuccess(true) is called.
     */
    private boolean success;

    private String platform;
    /**
     * Stays null unless setErrorMessage is called.
     */
    private String errorMessage;

    public String getPlatform() {
        return platform;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        // Prints only platform and success; the error message is left out of this text.
        return "ShareCallbackEntity{" +
                "platform=" + platform +
                ", success=" + success +
                '}';
    }
}
