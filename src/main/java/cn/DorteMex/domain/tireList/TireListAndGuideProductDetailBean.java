/*
 * One row of the combined tire and oil list: int codes for type, style and positionType, two
 * insert flags, a product bean and a lumbarPit bean. The codes are stored as given and never
 * range-checked.
 */
package cn.DorteMex.domain.tireList;

import java.io.Serializable;

public class TireListAndGuideProductDetailBean implements Serializable {

    private int positionType;  // -1 轮胎 ，机油为按分组-1，-2，-3

    private int type; // 1 轮胎 ，2机油

    private int style; //1 无边框代表轮胎，2有边框 腰斩使用，3机油整体样式

    /**
     * Defaults to false. It is separate from needInsertPidForLog, so the two flags can differ for
     * the same row.
     */
    private boolean needInsertPid;

    private boolean needInsertPidForLog;

    /**
     * Null until set. Per the lumbarPit field comment, oil lumbar-cut rows use lumbarPit instead,
     * so callers should check for null.
     */
    private TireListAndGuideProductBean product;

    private TireListAndGuideLumbarPitBean lumbarPit; //机油腰斩单独使用

    public int getPositionType() {
        return positionType;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is accepted here, including values other than the 1 and 2 named in the field
     * comment.
     */
    public void setType(int type) {
        this.type = type;
    }

    public boolean isNeedInsertPid() {
        return needInsertPid;
    }

    public boolean isNeedInsertPidForLog() {
        return needInsertPidForLog;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public TireListAndGuideProductBean getProduct() {
        return product;
    }

    public TireListAndGuideLumbarPitBean getLumbarPit() {
        return lumbarPit;
    }

    public void setLumbarPit(TireListAndGuideLumbarPitBean lumbarPit) {
        this.lumbarPit = lumbarPit;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setProduct(TireListAndGuideProductBean product) {
        this.product = product;
    }

    public void setNeedInsertPid(boolean needInsertPid) {
        this.needInsertPid = needInsertPid;
    }

    public void setNeedInsertPidForLog(boolean needInsertPidForLog) {
        this.needInsertPidForLog = needInsertPidForLog;
    }

}
