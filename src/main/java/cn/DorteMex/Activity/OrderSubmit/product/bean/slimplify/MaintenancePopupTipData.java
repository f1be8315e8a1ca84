package cn.DorteMex.Activity.OrderSubmit.product.bean.slimplify;

import java.io.Serializable;

/**
 * A tip of the maintenance order page, shown as a pop-up or a toast: its type, title, content and
 * button text.
 */
public class MaintenancePopupTipData implements Serializable {

    private int type;
    private String title;
    private String content;
    private String buttonText;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }
}
