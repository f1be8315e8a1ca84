package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * Cart information shown on the personal center's cart entry: the label (such as a price-drop
 * tip) when the cart has one.
 */
public class ShowPriceReductionTips implements Serializable {

    private String labelText;

    public String getLabelText() {
        return labelText;
    }

    public void setLabelText(String labelText) {
        this.labelText = labelText;
    }
}
