/*
 * Serializable holder for a single MediaData string, with a plain getter and setter.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class DeepLinkEntity implements Serializable {

    private String MediaData;

    public String getMediaData() {
        return MediaData;
    }

    public void setMediaData(String MediaData) {
        this.MediaData = MediaData;
    }
}
