package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.tireList.TireFilter;

/**
 * 轮胎季节实体类
 */
public class TireSeasonEntity extends TireFilter {

    public TireSeasonEntity(String season) {
        super(season);
    }

    public String getSeason() {
        return getFilterContent();
    }
}
