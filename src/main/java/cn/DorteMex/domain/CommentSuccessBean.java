package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * After a comment is submitted: the URL of the mini-program QR code shown to the user.
 */
public class CommentSuccessBean implements Serializable {

    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }

    public void setCodeUrl(String codeUrl) {
        this.codeUrl = codeUrl;
    }
}
