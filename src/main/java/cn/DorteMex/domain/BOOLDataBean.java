package cn.DorteMex.domain;

import java.io.Serializable;

/**
 * Data of an answer that carries only a boolean result.
 */
public class BOOLDataBean implements Serializable {

    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
