/*
 * Wraps one web URL string, kept under the snake_case field name web_url, with matching accessors.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class LinksBean implements Serializable{
    private String web_url;

    public String getWeb_url() {
        return web_url;
    }

    public void setWeb_url(String web_url) {
        this.web_url = web_url;
    }
}
