/*
 * Request model for a preview. It names the skin, module, item, corner and rule it targets by int
 * ids, together with a preview type and content. It has no Gson annotations, so if Gson serializes
 * it, its field names become the keys.
 */
package cn.DorteMex.domain.home;

public class PreviewInfoReq {
    private int cornerId;
    private int itemId;
    private int moduleId;
    private int previewType ;
    private int ruleId;
    private int skinId;
    private int skinType;
    private String previewContent;
    /**
     * previewTime is the one field the constructor leaves out; it stays null until setPreviewTime
     * is called.
     */
    private String previewTime;


    /**
     * Arguments come in a different order from the fields: previewType, skinId, moduleId, itemId,
     * cornerId, skinType, ruleId, then content. Seven ints in a row means swapped ids still
     * compile, so keep this order at call sites.
     */
    public PreviewInfoReq(int previewType, int skinId, int moduleId, int itemId, int cornerId, int skinType, int ruleId, String previewContent) {
        this.previewType = previewType;
        this.skinId = skinId;
        this.moduleId = moduleId;
        this.itemId = itemId;
        this.cornerId = cornerId;
        this.skinType = skinType;
        this.ruleId = ruleId;
        this.previewContent = previewContent;
    }

    public int getCornerId() {
        return cornerId;
    }

    public int getItemId() {
        return itemId;
    }

    public int getModuleId() {
        return moduleId;
    }

    public String getPreviewContent() {
        return previewContent;
    }

    public String getPreviewTime() {
        return previewTime;
    }

    public int getPreviewType() {
        return previewType;
    }

    public int getRuleId() {
        return ruleId;
    }

    public int getSkinId() {
        return skinId;
    }

    public int getSkinType() {
        return skinType;
    }

    public void setCornerId(int cornerId) {
        this.cornerId = cornerId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public void setModuleId(int moduleId) {
        this.moduleId = moduleId;
    }

    public void setPreviewContent(String previewContent) {
        this.previewContent = previewContent;
    }

    public void setPreviewTime(String previewTime) {
        this.previewTime = previewTime;
    }

    public void setPreviewType(int previewType) {
        this.previewType = previewType;
    }

    public void setRuleId(int ruleId) {
        this.ruleId = ruleId;
    }

    public void setSkinId(int skinId) {
        this.skinId = skinId;
    }

    public void setSkinType(int skinType) {
        this.skinType = skinType;
    }
}
