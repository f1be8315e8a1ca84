/*
 * Serializable value object for one page view: real or virtual URL, the referrer pair, the page
 * that was current when this one was created, an instance id and extension properties. Both
 * Bundles are transient, so Java serialization drops them and a deserialized copy has null
 * bundles. The constructor and setters store references as given, with no checks.
 */
package com.dortemex.android.lib.track.pageview;

import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

public class TrackPage implements Serializable {
    //当前页面URL
    private String currentUrl;
    //当前页面虚拟URL 例如：activity
    private String virUrl;
    //上一个页面的URL
    private String referUrl;
    //上一个页面的虚拟URL
    private String referVirUrl;

    /**
     * URL of the page that was current when this page was created, set apart from the referrer
     * fields, which follow the previously entered page.
     */
    private String sourceUrl;
    //当前页面的Code
    private String pageInstanceId;
    /**
     * Instance id of that same source page, empty or null when none was tracked.
     */
    private String sourcePageInstanceId;
    //扩展Property
    private Map<String, Object> exts;

    /**
     * Extras or arguments of this page; not serialized.
     */
    private transient Bundle currentBundle;

    private transient Bundle referBundle;

    public TrackPage() {
    }

    /**
     * All seven strings share one type and are positional, so a swap still compiles; keep the
     * order current, virtual, referrer, referrer virtual, source, instance id, source instance id.
     */
    public TrackPage(String currentUrl, String virUrl, String referUrl, String referVirUrl,
                     String sourceUrl, String pageInstanceId, String sourcePageInstanceId, Bundle currentBundle, Bundle referBundle) {
        this.currentUrl = currentUrl;
        this.virUrl = virUrl;
        this.referUrl = referUrl;
        this.referVirUrl = referVirUrl;
        this.sourceUrl = sourceUrl;
        this.pageInstanceId = pageInstanceId;
        this.sourcePageInstanceId = sourcePageInstanceId;
        this.currentBundle = currentBundle;
        this.referBundle = referBundle;
    }

    public Bundle getCurrentBundle() {
        return currentBundle;
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    public Map<String, Object> getExts() {
        return exts;
    }

    public String getPageInstanceId() {
        return pageInstanceId;
    }

    public Bundle getReferBundle() {
        return referBundle;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public String getReferVirUrl() {
        return referVirUrl;
    }

    public String getSourcePageInstanceId() {
        return sourcePageInstanceId;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getVirUrl() {
        return virUrl;
    }

    public void setCurrentBundle(Bundle currentBundle) {
        this.currentBundle = currentBundle;
    }

    public void setCurrentUrl(String currentUrl) {
        this.currentUrl = currentUrl;
    }

    public void setExts(Map<String, Object> exts) {
        this.exts = exts;
    }

    public void setPageInstanceId(String pageInstanceId) {
        this.pageInstanceId = pageInstanceId;
    }

    public void setReferBundle(Bundle referBundle) {
        this.referBundle = referBundle;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public void setReferVirUrl(String referVirUrl) {
        this.referVirUrl = referVirUrl;
    }

    public void setSourcePageInstanceId(String sourcePageInstanceId) {
        this.sourcePageInstanceId = sourcePageInstanceId;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setVirUrl(String virUrl) {
        this.virUrl = virUrl;
    }
}
