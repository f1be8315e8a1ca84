package verify.captcha;

import java.io.Serializable;

/**
 * Captcha id issued by the server: the aid and its encrypted form.
 */
public class CaptchaEntity implements Serializable {
    private String aid;
    private String eaid;

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getEaid() {
        return eaid;
    }

    public void setEaid(String eaid) {
        this.eaid = eaid;
    }
}
