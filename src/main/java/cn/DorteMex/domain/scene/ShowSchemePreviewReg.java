/*
 * Preview request for a scheme: the scheme, screening and template ids, two online flags, and an
 * optional location and car.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class ShowSchemePreviewReg implements Serializable {
    private String schemeId;
    private String screeningId;
    private String templateId;

    /**
     * 是否上线
     */
    private boolean isOnLine;

    /**
     * 是否上线
     */
    private boolean online;
    private SceneLocation location;
    private SceneCar car;

    /**
     * Sets schemeId and the isOnLine field only; online stays false, and the other ids, location
     * and car stay null until their setters run.
     */
    public ShowSchemePreviewReg(String schemeId,boolean isOnline) {
        this.schemeId = schemeId;
        this.isOnLine = isOnline;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public String getScreeningId() {
        return screeningId;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * isOnLine() reads the isOnLine field and isOnline() reads the online field. The two names
     * differ only in the case of L, and each flag is set separately.
     */
    public boolean isOnLine() {
        return isOnLine;
    }

    public boolean isOnline() {
        return online;
    }

    /**
     * Writes isOnLine; setOnline below writes the other flag.
     */
    public void setOnLine(boolean onLine) {
        isOnLine = onLine;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setScreeningId(String screeningId) {
        this.screeningId = screeningId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public SceneLocation getLocation() {
        return location;
    }

    public void setLocation(SceneLocation location) {
        this.location = location;
    }

    public SceneCar getCar() {
        return car;
    }

    public void setCar(SceneCar car) {
        this.car = car;
    }
}
