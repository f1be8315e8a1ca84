/*
 * A TireFilter for a Rof value. getRof returns whatever getFilterContent gives.
 */
package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.tireList.TireFilter;

/**
 * 轮胎防爆胎实体类
 */
public class TireRofEntity extends TireFilter {

    public TireRofEntity(String rof) {
        super(rof);
    }

    public String getRof() {
        return getFilterContent();
    }
}
