/*
 * Pairs one appointment filter type code with the id string it applies to.
 */
package cn.DorteMex.domain.tire;

import java.io.Serializable;

public class AppointFilters implements Serializable{

    /**
     * 筛选类型
     */
    private int type;
    private String  commonId;

    public AppointFilters(@AppointFilterType int type, String commonId){
        this.type=type;
        this.commonId=commonId;
    }

    public String getCommonId() {
        return commonId;
    }

    public int getType() {
        return type;
    }

    public void setCommonId(String commonId) {
        this.commonId = commonId;
    }

    public void setType(int type) {
        this.type = type;
    }
}
