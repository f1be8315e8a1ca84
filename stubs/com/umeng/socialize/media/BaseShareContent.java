package com.umeng.socialize.media;

/**
 * Stand-in for Umeng social share SDK (old 4.x API)'s BaseShareContent: no sharing service here: share requests do nothing and report failure. It keeps the share text, link, title and image; the project calls its setters by minified names.
 */
public abstract class BaseShareContent {
    private String text;
    private String targetUrl;
    private String title;
    private UMImage image;

    /** setShareContent */
    public void a(String text) {
        this.text = text;
    }

    /** setTargetUrl */
    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    /** setTitle */
    public void e(String title) {
        this.title = title;
    }

    /** setShareImage */
    public void a(UMImage image) {
        this.image = image;
    }
}
