package cn.DorteMex.Activity.TirChoose.entity;

import cn.DorteMex.domain.tireList.TireFilter;

/**
 * 轮胎胎纹性能实体类
 */
public class TexturePerformanceEntity extends TireFilter {

    public TexturePerformanceEntity(String performance) {
        super(performance);
    }

    public String getPerformance() {
        return getFilterContent();
    }
}
