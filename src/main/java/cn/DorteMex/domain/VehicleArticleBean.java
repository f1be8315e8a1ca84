/*
 * Carries an article's url and a webview string as a plain Serializable holder with no logic of
 * its own.
 */
package cn.DorteMex.domain;

import java.io.Serializable;

public class VehicleArticleBean implements Serializable{



    private String url;
    private String webview;


    public String getUrl() {
        return url;
    }

    public String getWebview() {
        return webview;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWebview(String webview) {
        this.webview = webview;
    }
}
