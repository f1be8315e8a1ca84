package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Answer of the vehicle certification submit: result tells whether it was accepted; status gives
 * the reason of a refusal (-1 repeated, -2 rule hit, -3 car model missing).
 */
public class ResultBean implements Serializable {

    private boolean result;
    private int status;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
