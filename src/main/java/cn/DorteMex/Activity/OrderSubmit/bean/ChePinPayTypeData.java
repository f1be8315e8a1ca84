/*
 * Describes one payment option a user can pick: its numeric code, display name and whether it is
 * currently selected.
 */
package cn.DorteMex.Activity.OrderSubmit.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class ChePinPayTypeData implements Serializable {
    private int payTypeCode;//支付类型  1.储值卡，2.信用卡
    private String payTypeName;//支付类型名称
    /**
     * Pins the JSON key to isSelect, since isSelect()/setSelect() alone imply a property named
     * select.
     */
    @JSONField(name = "isSelect")
    private boolean isSelect;//是否选择该支付方式

    public int getPayTypeCode() {
        return payTypeCode;
    }

    public String getPayTypeName() {
        return payTypeName;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setPayTypeCode(int payTypeCode) {
        this.payTypeCode = payTypeCode;
    }

    public void setPayTypeName(String payTypeName) {
        this.payTypeName = payTypeName;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
