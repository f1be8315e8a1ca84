/*
 * Pairs a public and a private image URL as plain strings with no checks; both are null until
 * their setters are called.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class ImageUrlBean implements Serializable {
    private String publicImageUrl;
    private String privateImageUrl;


    public String getPrivateImageUrl() {
        return privateImageUrl;
    }

    public void setPrivateImageUrl(String privateImageUrl) {
        this.privateImageUrl = privateImageUrl;
    }

    public String getPublicImageUrl() {
        return publicImageUrl;
    }

    public void setPublicImageUrl(String publicImageUrl) {
        this.publicImageUrl = publicImageUrl;
    }
}
