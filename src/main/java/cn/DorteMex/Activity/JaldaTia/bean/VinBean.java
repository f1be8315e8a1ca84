package cn.DorteMex.Activity.JaldaTia.bean;

import java.io.Serializable;

/**
 * Result of recognising a VIN from a photo: the VIN read.
 */
public class VinBean implements Serializable {

    private String vin;

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
