/*
 * Request object with two strings, a module token and a last shown ad id, named like the matching
 * fields of AdRecord; both stay null until set.
 */
package cn.DorteMex.domain.ad;

import java.io.Serializable;

public class AdReq implements Serializable{
    private String moduleToken;//当前屏幕token
    private String lastSplashId;//最近一次展示广告id

    public String getLastSplashId() {
        return lastSplashId;
    }

    public String getModuleToken() {
        return moduleToken;
    }

    public void setLastSplashId(String lastSplashId) {
        this.lastSplashId = lastSplashId;
    }

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }
}
