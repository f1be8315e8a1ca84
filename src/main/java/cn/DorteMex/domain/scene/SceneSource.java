package cn.DorteMex.domain.scene;

import java.io.Serializable;

/**
 * Source section of a scene/scheme request: whether this is the first launch after install and the
 * campaign (utm) id the app was opened with.
 */
public class SceneSource implements Serializable {

    private boolean firstInstall;
    private String utmId;

    public boolean isFirstInstall() {
        return firstInstall;
    }

    public void setFirstInstall(boolean firstInstall) {
        this.firstInstall = firstInstall;
    }

    public String getUtmId() {
        return utmId;
    }

    public void setUtmId(String utmId) {
        this.utmId = utmId;
    }
}
