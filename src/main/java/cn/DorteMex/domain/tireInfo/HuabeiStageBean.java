package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

/**
 * One instalment plan of a credit-stage payment: who bears the fee and the rate.
 */
public class HuabeiStageBean implements Serializable {

    private String onwer;
    private String rate;

    public String getOnwer() {
        return onwer;
    }

    public void setOnwer(String onwer) {
        this.onwer = onwer;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
