/*
 * Serializable holder for one media item: its path, a first-frame link and a type code that marks
 * it as picture-with-text or video. Every field stays null until its setter runs.
 */
package cn.DorteMex.authoriztion.bean;

import java.io.Serializable;

public class ImageVideoPathLinks implements Serializable {

    private String pathUrl;
    private String firstFrameUrl;
    private String type; // T01=图文    T02=视频

    public String getPathUrl() {
        return pathUrl;
    }

    public String getFirstFrameUrl() {
        return firstFrameUrl;
    }

    public String getType() {
        return type;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }

    public void setFirstFrameUrl(String firstFrameUrl) {
        this.firstFrameUrl = firstFrameUrl;
    }

    public void setType(String type) {
        this.type = type;
    }
}
