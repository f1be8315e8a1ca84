/*
 * A plain holder for four card strings with getters, setters and a toString; unlike the list-item
 * models it has no parsing method of its own.
 */
package cn.DorteMex.domain;

/**
 * 办卡解绑接口
 */
public class UnCardBean {
//    cardid	卡号
//    cardphone 手机号
//    cardkind	卡类型  1V1 2:SVIP 3汽服门店 4:FT
//    cardname	卡名称
    private String cardid;
    private String cardphone;
    /**
     * The kind code is kept as a string, so comparisons against the listed codes must use text
     * such as "2" rather than the number 2.
     */
    private String cardkind;
    private String cardname;

    public String getCardid() {
        return cardid;
    }

    public void setCardid(String cardid) {
        this.cardid = cardid;
    }

    public String getCardphone() {
        return cardphone;
    }

    public void setCardphone(String cardphone) {
        this.cardphone = cardphone;
    }

    public String getCardkind() {
        return cardkind;
    }

    public void setCardkind(String cardkind) {
        this.cardkind = cardkind;
    }

    public String getCardname() {
        return cardname;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    @Override
    public String toString() {
        return "UnCardBean{" +
                "cardid='" + cardid + '\'' +
                ", cardphone='" + cardphone + '\'' +
                ", cardkind='" + cardkind + '\'' +
                ", cardname='" + cardname + '\'' +
                '}';
    }
}
