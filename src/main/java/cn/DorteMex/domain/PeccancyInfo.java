/*
 * A list-item model for a traffic-violation summary: five short text fields and a not-logged-in
 * flag, each read from the JSON key that matches its field name.
 */
package cn.DorteMex.domain;

import cn.dortemex.baseutility.bean.ListItem;
import cn.dortemex.baseutility.util.JsonHelper;

/**
 * 违章信息
 */
public class PeccancyInfo implements ListItem {

    /**
     * 详细信息
     */
    private String detail;
    /**
     * 最近违章
     */
    private String zs;
    /**
     * 违章数量
     */
    private String ws;
    /**
     * 扣分
     */
    private String bd;
    /**
     * 罚款
     */
    private String bs;

    /**
     * Read from the JSON boolean notLogin; the two are parsed independently, so the summary
     * strings can still be filled when it is true.
     */
    private boolean notLogin;

    public boolean isNotLogin() {
        return notLogin;
    }

    public void setNotLogin(boolean notLogin) {
        this.notLogin = notLogin;
    }

    public String getBs() {
        return bs;
    }

    public void setBs(String bs) {
        this.bs = bs;
    }

    public String getBd() {
        return bd;
    }

    public void setBd(String bd) {
        this.bd = bd;
    }

    public String getWs() {
        return ws;
    }

    public void setWs(String ws) {
        this.ws = ws;
    }

    public String getZs() {
        return zs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    @Override
    public PeccancyInfo newObject() {
        return new PeccancyInfo();
    }

    @Override
    public void praseFromJson(JsonHelper jp) {

        // Counts, points and fines are kept as strings, so no number parsing happens here, and
        // callers must convert them before any arithmetic.
        setDetail(jp.getString("detail"));
        setZs(jp.getString("zs"));
        setWs(jp.getString("ws"));
        setBd(jp.getString("bd"));
        setBs(jp.getString("bs"));
        setNotLogin(jp.getBoolean("notLogin"));
    }

}
