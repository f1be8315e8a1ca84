package cn.DorteMex.Activity.OrderRefund.bean;

import java.io.Serializable;

/**
 * A button of the refund explanation dialog: its text and colour type ("0" grey, anything else
 * red). The dialog hands the whole item back to its option callback on click.
 */
public class RefundBtnListData implements Serializable {
    private String description;
    private String colorType;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }
}
