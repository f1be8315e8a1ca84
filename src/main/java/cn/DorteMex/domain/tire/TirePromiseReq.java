package cn.DorteMex.domain.tire;

import java.io.Serializable;

/**
 * Request for the promise (service guarantee) info shown on the tire detail page.
 */
public class TirePromiseReq implements Serializable {

    private String pid;//商品id

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
