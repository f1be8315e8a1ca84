package cn.DorteMex.domain.tireList;

import java.io.Serializable;
import java.util.List;

/**
 * 胎面花纹筛选：一个品牌及其花纹名称列表
 */
public class TirePatternBean implements Serializable {
    private String brand;
    private List<String> tirePatterns;

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public List<String> getTirePatterns() {
        return tirePatterns;
    }

    public void setTirePatterns(List<String> tirePatterns) {
        this.tirePatterns = tirePatterns;
    }
}
