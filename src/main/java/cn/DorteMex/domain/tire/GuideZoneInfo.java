/*
 * Describes a zone by an id, a type and an originalZone flag.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class GuideZoneInfo implements Serializable {

    /**
     * Boxed types let each of the three fields be null when not given; unboxing a null getter
     * result into a boolean or int throws NullPointerException.
     */
    private Boolean originalZone;

    //专区id
    private Integer zoneId;

    //专区类型
    private Integer zoneType;

    public Boolean getOriginalZone() {
        return originalZone;
    }

    public Integer getZoneId() {
        return zoneId;
    }

    public Integer getZoneType() {
        return zoneType;
    }

    public void setOriginalZone(Boolean originalZone) {
        this.originalZone = originalZone;
    }

    public void setZoneId(Integer zoneId) {
        this.zoneId = zoneId;
    }

    public void setZoneType(Integer zoneType) {
        this.zoneType = zoneType;
    }
}
