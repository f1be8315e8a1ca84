package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Result of updating a car's mileage: status 1 means saved, 0 means refused (desc tells why), any
 * other status asks the user to confirm the mileage before it is sent again.
 */
public class UpdateMileageResultBean implements Serializable {

    private int status;
    private String desc;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /** The same status, under the name the car info module reads. */
    public int getUpdateStatus() {
        return status;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
