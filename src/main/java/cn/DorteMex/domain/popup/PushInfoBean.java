/*
 * Describes one push entry, and PopupInfoData reads a list of these. All fourteen fields are
 * strings, ids and types included, and the accessors store and return them unchanged, so numeric
 * comparison or choosing by type needs parsing the text first.
 */
package cn.DorteMex.domain.popup;

import java.io.Serializable;

public class PushInfoBean implements Serializable {

    /**
     * actionId and ruleType are strings here, while PopupAction keeps its id and ruleType as ints,
     * so comparing values between the two classes needs a conversion.
     */
    private String actionId;
    private String content;
    private String elementAction;
    private String elementType;
    /**
     * The three address fields, link, pageUrl and targetUrl, sit side by side, and nothing in this
     * class picks between them or checks their format.
     */
    private String link;
    private String pageUrl;
    private String pushId;
    private String pushName;
    private String pushTemplateId;
    private String pushType;
    private String ruleId;
    private String ruleType;
    private String targetUrl;
    private String title;


    /**
     * Getters return the stored references directly and setters accept null, so a field that was
     * never set reads back as null.
     */
    public String getActionId() {
        return actionId;
    }

    public String getContent() {
        return content;
    }

    public String getElementAction() {
        return elementAction;
    }

    public String getElementType() {
        return elementType;
    }

    public String getLink() {
        return link;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public String getPushId() {
        return pushId;
    }

    public String getPushName() {
        return pushName;
    }

    public String getPushTemplateId() {
        return pushTemplateId;
    }

    public String getPushType() {
        return pushType;
    }

    public String getRuleId() {
        return ruleId;
    }

    public String getRuleType() {
        return ruleType;
    }

    public String getTargetUrl() {
        return targetUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setActionId(String actionId) {
        this.actionId = actionId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setElementAction(String elementAction) {
        this.elementAction = elementAction;
    }

    public void setElementType(String elementType) {
        this.elementType = elementType;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public void setPushTemplateId(String pushTemplateId) {
        this.pushTemplateId = pushTemplateId;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
