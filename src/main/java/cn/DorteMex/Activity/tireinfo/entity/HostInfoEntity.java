/*
 * Holds one row of a tire sales ranking: rank, share of sales and brand. Each value is kept as a
 * String exactly as given, with no parsing or range check. Being Serializable lets the row travel
 * whole through Java serialization.
 */
package cn.DorteMex.Activity.tireinfo.entity;

import java.io.Serializable;

public class HostInfoEntity implements Serializable {

    private String rank; //排名
    private String ratio; //销量占比
    private String brand; //轮胎品牌

    /**
     * Leaves all three fields null until the setters are called.
     */
    public HostInfoEntity() {

    }

    public HostInfoEntity(String rank, String ratio, String brand) {
        this.rank = rank;
        this.ratio = ratio;
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public String getRank() {
        return rank;
    }

    public String getRatio() {
        return ratio;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    @Override
    public String toString() {
        return "HostInfo{" +
                "rank='" + rank + '\'' +
                ", ratio='" + ratio + '\'' +
                ", brand='" + brand + '\'' +
                '}';
    }
}
