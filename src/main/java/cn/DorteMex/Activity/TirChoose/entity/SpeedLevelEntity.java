package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.tireList.TireFilter;

/**
 * 轮胎速度级别实体类
 */
public class SpeedLevelEntity extends TireFilter {

    public SpeedLevelEntity(String level) {
        super(level);
    }

    public String getLevel() {
        return getFilterContent();
    }
}
