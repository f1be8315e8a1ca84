/*
 * Holds card display data as a mutable bean: title, subtitle, price, saving, a product id, a proof
 * id and a jump link, with getItemViewType fixed at 12. Its accessors only read or write their own
 * field.
 */
package cn.DorteMex.domain.store;

public class BlackCard implements ServiceBaseItem {
    @Override
    public int getItemViewType() {
        return 12;
    }

    private String beautyBlackCardPid;
    private double cardPrice;
    private String jumpUrl;
    private String proofId;
    /**
     * A String here, while cardPrice is a double and BeautyCard keeps savedMoney as a double; no
     * conversion happens in this class.
     */
    private String savedMoney;
    private String subTitle;
    private String title;

    public String getBeautyBlackCardPid() {
        return beautyBlackCardPid;
    }

    public double getCardPrice() {
        return cardPrice;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getProofId() {
        return proofId;
    }

    public String getSavedMoney() {
        return savedMoney;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getTitle() {
        return title;
    }

    public void setBeautyBlackCardPid(String beautyBlackCardPid) {
        this.beautyBlackCardPid = beautyBlackCardPid;
    }

    public void setCardPrice(double cardPrice) {
        this.cardPrice = cardPrice;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public void setProofId(String proofId) {
        this.proofId = proofId;
    }

    public void setSavedMoney(String savedMoney) {
        this.savedMoney = savedMoney;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
