/*
 * Holds one growth value record parsed from JSON, with remarks, creation time and integral amount.
 * newObject gives an empty instance that praseFromJson fills by key.
 */
package cn.DorteMex.Activity.MyPersonCenter.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 成长值实体类
 */
public class GrowUp implements ListItem {

    private String Remarks;
    private String CreateTime;
    /**
     * Every field is stored as text, including the integral amount and the creation time, so any
     * arithmetic or date handling must parse it first.
     */
    private String Integral;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getIntegral() {
        return Integral;
    }

    public void setIntegral(String integral) {
        Integral = integral;
    }

    @Override
    public String toString() {
        return "GrowUp{" +
                "Integral='" + Integral + '\'' +
                ", Remarks='" + Remarks + '\'' +
                ", CreateTime='" + CreateTime + '\'' +
                '}';
    }

    @Override
    public GrowUp newObject() {
        return new GrowUp();
    }

    @Override
    public void praseFromJson(JsonHelper parser) {
        // Each key is read on its own, so the order of these calls does not matter.
        setCreateTime(parser.getString("CreateTime"));
        setIntegral(parser.getString("Integral"));
        setRemarks(parser.getString("Remarks"));
    }
}
