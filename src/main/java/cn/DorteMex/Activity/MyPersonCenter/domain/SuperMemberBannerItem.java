package cn.DorteMex.Activity.MyPersonCenter.domain;

import java.io.Serializable;

/**
 * One line of the super-member text banner: its text, the saved amount shown beside it and the
 * text type ("SAVE_MONEY" shows the amount).
 */
public class SuperMemberBannerItem implements Serializable {

    private String text;
    private String money;
    private String textType;

    public SuperMemberBannerItem() {
    }

    public SuperMemberBannerItem(String text, String money) {
        this.text = text;
        this.money = money;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getTextType() {
        return textType;
    }

    public void setTextType(String textType) {
        this.textType = textType;
    }
}
