/*
 * Request naming a scheme along with the coupons and packs involved, a type code, a harassment
 * switch, an optional SceneCar, a module token, a session id and a pass-through parameter. The
 * only constructor takes the scheme id, so each instance starts with that id set (possibly to
 * null) and everything else at its Java default.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;
import java.util.List;

public class SceneAwardReg implements Serializable {
    /**
     * couponIds and packIds are stored by reference without a copy, so later changes to the
     * caller's list show in this request; both stay null until set.
     */
    private List<String> couponIds;

    private List<String> packIds;
    /**
     * 1-领取  2-使用
     */
    private int type;

    /**
     * 方案Id
     */
    private String schemeId;

    /**
     *  骚扰开关
     */
    private int harassmentSwitch;
    /**
     * car is optional and stays null until setCar runs; setCar keeps the caller's object rather
     * than a copy.
     */
    private SceneCar car;
    private String moduleToken;

    public SceneAwardReg(String schemeId){
        this.schemeId = schemeId;
    }

    public List<String> getCouponIds() {
        return couponIds;
    }

    public int getHarassmentSwitch() {
        return harassmentSwitch;
    }

    public List<String> getPackIds() {
        return packIds;
    }

    public String getSchemeId() {
        return schemeId;
    }

    public int getType() {
        return type;
    }

    public void setCouponIds(List<String> couponIds) {
        this.couponIds = couponIds;
    }

    public void setHarassmentSwitch(int harassmentSwitch) {
        this.harassmentSwitch = harassmentSwitch;
    }

    public void setPackIds(List<String> packIds) {
        this.packIds = packIds;
    }

    public void setSchemeId(String schemeId) {
        this.schemeId = schemeId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SceneCar getCar() {
        return car;
    }

    public void setCar(SceneCar car) {
        this.car = car;
    }

    public String getModuleToken() {
        return moduleToken;
    }

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }

    private String sessionId;
    private String transparentParam;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getTransparentParam() {
        return transparentParam;
    }

    public void setTransparentParam(String transparentParam) {
        this.transparentParam = transparentParam;
    }
}
