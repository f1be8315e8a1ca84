/*
 * Holds a latitude and a longitude as doubles.
 */
package cn.DorteMex.domain.tireInfo;

import java.io.Serializable;

public class Location implements Serializable {

    private double latBegin;
    private double lngBegin;

    /**
     * The only constructor takes latitude first, then longitude; for example, new Location(31.2,
     * 121.5) gives getLatBegin 31.2. No range check is made, and the setters allow later changes.
     */
    public Location(double latBegin, double lngBegin) {
        this.latBegin = latBegin;
        this.lngBegin = lngBegin;
    }


    public double getLatBegin() {
        return latBegin;
    }

    public double getLngBegin() {
        return lngBegin;
    }

    public void setLatBegin(double latBegin) {
        this.latBegin = latBegin;
    }

    public void setLngBegin(double lngBegin) {
        this.lngBegin = lngBegin;
    }
}
