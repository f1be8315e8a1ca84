package cn.DorteMex.Activity.beauty.entity;

import android.net.Uri;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * Description: 美容年卡（次卡）：卡的 id、标签与说明、单价、比门市价节省的金额、包含的服务次数、
 * 购买页地址，以及用户是否已持有该卡
 */
public class BeautyAnnualCard implements Serializable {

    private int cardId;
    private String cardLabel;
    private String cardDescription;
    private double unitPrice;
    private double saveMoney;
    private int productNumber;
    private String url;
    private boolean userExistCard;

    public int getCardId() {
        return cardId;
    }

    public void setCardId(int cardId) {
        this.cardId = cardId;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public String getCardDescription() {
        return cardDescription;
    }

    public void setCardDescription(String cardDescription) {
        this.cardDescription = cardDescription;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public double getSaveMoney() {
        return saveMoney;
    }

    public void setSaveMoney(double saveMoney) {
        this.saveMoney = saveMoney;
    }

    public int getProductNumber() {
        return productNumber;
    }

    public void setProductNumber(int productNumber) {
        this.productNumber = productNumber;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isUserExistCard() {
        return userExistCard;
    }

    public void setUserExistCard(boolean userExistCard) {
        this.userExistCard = userExistCard;
    }

    /**
     * The purchase page url with the entry it is opened from and the service pid appended as
     * query parameters; empty values are left out, and an empty url stays as it is.
     */
    public String getSourceUrl(String source, String pid) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!TextUtils.isEmpty(source)) {
            builder.appendQueryParameter("source", source);
        }
        if (!TextUtils.isEmpty(pid)) {
            builder.appendQueryParameter("pid", pid);
        }
        return builder.build().toString();
    }
}
