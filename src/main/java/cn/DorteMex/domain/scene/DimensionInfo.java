/*
 * Describes one reported action for fatigue counting: the module and page it came from, when it
 * happened, how often it is reported, how many times it has already been counted, and the limit
 * and counting mode that apply. The only constructor takes the module type, so every instance
 * starts with a type and all other fields are filled in afterwards through setters.
 */
package cn.DorteMex.domain.scene;

import java.io.Serializable;

public class DimensionInfo implements Serializable {
    /**
     * 已疲劳次数
     */
    private int fatigueValue;

    /**
     * 可疲劳次数（默认不进行次数限制）
     */
    private int fatigueFrequency = -1;

    /**
     * 疲劳值计算方式
     * 0——累加；1——延续；2——每日重置；3——不做限制
     */
    private int actionType = -1;

    /**
     * 渠道/组件模块/追加模块
     */
    private int moduleCode = -1;

    /**
     * 渠道唯一标识（大全/频道等）
     */
    private String moduleToken;

    /**
     * 模块类型
     */
    private int type;

    /**
     * 动作发生时间（毫秒）
     */
    private String createLong;

    /**
     * 上报频次（默认是次）
     */
    private int frequency;

    /**
     * 页面id
     */
    private String pageId;


    /**
     * fatigueFrequency, actionType and moduleCode start at -1 instead of 0, so an unset value can
     * be told apart from a real zero. fatigueValue and frequency start at 0, and the String fields
     * start at null.
     */
    public DimensionInfo(int type) {
        this.type = type;
    }

    public int getActionType() {
        return actionType;
    }

    public String getCreateLong() {
        return createLong;
    }

    public int getFatigueFrequency() {
        return fatigueFrequency;
    }

    public int getFatigueValue() {
        return fatigueValue;
    }

    public int getFrequency() {
        return frequency;
    }

    public int getModuleCode() {
        return moduleCode;
    }

    public String getModuleToken() {
        return moduleToken;
    }

    public String getPageId() {
        return pageId;
    }

    public int getType() {
        return type;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

    /**
     * createLong holds a millisecond time as a String, and nothing here parses it.
     */
    public void setCreateLong(String createLong) {
        this.createLong = createLong;
    }

    public void setFatigueFrequency(int fatigueFrequency) {
        this.fatigueFrequency = fatigueFrequency;
    }

    public void setFatigueValue(int fatigueValue) {
        this.fatigueValue = fatigueValue;
    }

    public void setFrequency(int frequency) {
        this.frequency = frequency;
    }

    public void setModuleCode(int moduleCode) {
        this.moduleCode = moduleCode;
    }

    public void setModuleToken(String moduleToken) {
        this.moduleToken = moduleToken;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
