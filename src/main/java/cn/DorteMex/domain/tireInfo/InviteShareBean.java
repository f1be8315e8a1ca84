package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * Invite-to-share entry of a product detail page: the share channel (e.g. "AppShare"), its image and link.
 */
public class InviteShareBean implements Serializable {

    private String channel;
    private String image;
    private String url;

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
